/*
 * Binds the ten MyOptionView rows of the dci_activity_device_config layout to fields so callers
 * reach each one without their own lookups. The one-argument inflate delegates with no parent; the
 * three-argument inflate builds the tree, optionally attaches it, then hands it to bind. bind
 * resolves each id in a fixed order and either builds the binding or throws on the first id not
 * found. Every field is final and set once in the private constructor, which only bind calls.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for the dci_activity_device_config layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class DciActivityDeviceConfigBinding implements ViewBinding {
  /**
   * The root given to bind, kept so getRoot returns the same LinearLayout the bound views sit
   * under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovAdvanceSetting;

  @NonNull
  public final MyOptionView ovAlarmSetting;

  @NonNull
  public final MyOptionView ovControl;

  @NonNull
  public final MyOptionView ovDetail;

  @NonNull
  public final MyOptionView ovLinkedCemera;

  @NonNull
  public final MyOptionView ovManualAlarmAudio;

  @NonNull
  public final MyOptionView ovNightVision;

  @NonNull
  public final MyOptionView ovSoundLight;

  @NonNull
  public final MyOptionView ovThirdPushSetting;

  @NonNull
  public final MyOptionView ovVideoProgram;

  /**
   * Parameter order matches the order bind looks the views up, which is alphabetical by id.
   */
  private DciActivityDeviceConfigBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovAdvanceSetting, @NonNull MyOptionView ovAlarmSetting,
      @NonNull MyOptionView ovControl, @NonNull MyOptionView ovDetail,
      @NonNull MyOptionView ovLinkedCemera, @NonNull MyOptionView ovManualAlarmAudio,
      @NonNull MyOptionView ovNightVision, @NonNull MyOptionView ovSoundLight,
      @NonNull MyOptionView ovThirdPushSetting, @NonNull MyOptionView ovVideoProgram) {
    this.rootView = rootView;
    this.ovAdvanceSetting = ovAdvanceSetting;
    this.ovAlarmSetting = ovAlarmSetting;
    this.ovControl = ovControl;
    this.ovDetail = ovDetail;
    this.ovLinkedCemera = ovLinkedCemera;
    this.ovManualAlarmAudio = ovManualAlarmAudio;
    this.ovNightVision = ovNightVision;
    this.ovSoundLight = ovSoundLight;
    this.ovThirdPushSetting = ovThirdPushSetting;
    this.ovVideoProgram = ovVideoProgram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dci_activity_device_config, parent, false);
    // Only this branch adds the view to the parent; otherwise the caller must add getRoot to a
    // hierarchy itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // Lookups run in alphabetical id order; if ov_control and ov_detail are both absent, the
      // break at ov_control fires first and the message names ov_control.
      id = R.id.ov_advance_setting;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when the id is absent, which triggers the break.
      MyOptionView ovAdvanceSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovAdvanceSetting == null) {
        break missingId;
      }

      id = R.id.ov_alarm_setting;
      MyOptionView ovAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSetting == null) {
        break missingId;
      }

      id = R.id.ov_control;
      MyOptionView ovControl = ViewBindings.findChildViewById(rootView, id);
      if (ovControl == null) {
        break missingId;
      }

      id = R.id.ov_detail;
      MyOptionView ovDetail = ViewBindings.findChildViewById(rootView, id);
      if (ovDetail == null) {
        break missingId;
      }

      id = R.id.ov_linked_cemera;
      MyOptionView ovLinkedCemera = ViewBindings.findChildViewById(rootView, id);
      if (ovLinkedCemera == null) {
        break missingId;
      }

      id = R.id.ov_manual_alarm_audio;
      MyOptionView ovManualAlarmAudio = ViewBindings.findChildViewById(rootView, id);
      if (ovManualAlarmAudio == null) {
        break missingId;
      }

      id = R.id.ov_night_vision;
      MyOptionView ovNightVision = ViewBindings.findChildViewById(rootView, id);
      if (ovNightVision == null) {
        break missingId;
      }

      id = R.id.ov_sound_light;
      MyOptionView ovSoundLight = ViewBindings.findChildViewById(rootView, id);
      if (ovSoundLight == null) {
        break missingId;
      }

      id = R.id.ov_third_push_setting;
      MyOptionView ovThirdPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovThirdPushSetting == null) {
        break missingId;
      }

      id = R.id.ov_video_program;
      MyOptionView ovVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoProgram == null) {
        // Only when this last check passes have all ten lookups succeeded, so control reaches the
        // constructor.
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DciActivityDeviceConfigBinding((LinearLayout) rootView, ovAdvanceSetting,
          ovAlarmSetting, ovControl, ovDetail, ovLinkedCemera, ovManualAlarmAudio, ovNightVision,
          ovSoundLight, ovThirdPushSetting, ovVideoProgram);
    }
    // Reached only by a break; id still holds the failed lookup, and getResourceName gives its
    // package:type/name form, so a missing ov_night_vision yields a message ending in
    // id/ov_night_vision.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
