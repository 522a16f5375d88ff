/*
 * Exposes the dc_activity_device_config_v layout as a holder with its LinearLayout root and twenty
 * MyOptionView rows, one per ov_ id. The inflate overloads build the tree from that layout and
 * pass its root to bind. bind finds the rows one by one in a fixed order and calls the private
 * constructor only when all of them are present. Callers read the public final fields directly,
 * and nothing in the holder changes after construction.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for the dc_activity_device_config_v layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class DcActivityDeviceConfigVBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot hands it out so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ov_ field is final and is set once by the constructor, from a view that bind has already
   * checked for null.
   */
  @NonNull
  public final MyOptionView ovAdvanceSettings;

  @NonNull
  public final MyOptionView ovAiConfig;

  @NonNull
  public final MyOptionView ovAlarmAudio;

  @NonNull
  public final MyOptionView ovAlarmDisarm;

  @NonNull
  public final MyOptionView ovAlarmSettings;

  @NonNull
  public final MyOptionView ovAudioEncode;

  @NonNull
  public final MyOptionView ovControl;

  @NonNull
  public final MyOptionView ovDetail;

  @NonNull
  public final MyOptionView ovIpsAudioLibrary;

  @NonNull
  public final MyOptionView ovIpsBroadcast;

  @NonNull
  public final MyOptionView ovLightSettings;

  @NonNull
  public final MyOptionView ovLinkedCemera;

  @NonNull
  public final MyOptionView ovLinkedDevice;

  @NonNull
  public final MyOptionView ovNetworkService;

  @NonNull
  public final MyOptionView ovNetworkSettings;

  @NonNull
  public final MyOptionView ovSoundLightSettings;

  @NonNull
  public final MyOptionView ovStorageManage;

  @NonNull
  public final MyOptionView ovUserManager;

  @NonNull
  public final MyOptionView ovVideoEncode;

  @NonNull
  public final MyOptionView ovVideoProgram;

  /**
   * Private, so instances come only from bind; all twenty row parameters share one type, so two
   * swapped arguments still compile but leave a field pointing at the wrong row.
   */
  private DcActivityDeviceConfigVBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovAdvanceSettings, @NonNull MyOptionView ovAiConfig,
      @NonNull MyOptionView ovAlarmAudio, @NonNull MyOptionView ovAlarmDisarm,
      @NonNull MyOptionView ovAlarmSettings, @NonNull MyOptionView ovAudioEncode,
      @NonNull MyOptionView ovControl, @NonNull MyOptionView ovDetail,
      @NonNull MyOptionView ovIpsAudioLibrary, @NonNull MyOptionView ovIpsBroadcast,
      @NonNull MyOptionView ovLightSettings, @NonNull MyOptionView ovLinkedCemera,
      @NonNull MyOptionView ovLinkedDevice, @NonNull MyOptionView ovNetworkService,
      @NonNull MyOptionView ovNetworkSettings, @NonNull MyOptionView ovSoundLightSettings,
      @NonNull MyOptionView ovStorageManage, @NonNull MyOptionView ovUserManager,
      @NonNull MyOptionView ovVideoEncode, @NonNull MyOptionView ovVideoProgram) {
    this.rootView = rootView;
    // Fields are assigned in declaration order; none is checked here, since bind has already
    // rejected every null.
    this.ovAdvanceSettings = ovAdvanceSettings;
    this.ovAiConfig = ovAiConfig;
    this.ovAlarmAudio = ovAlarmAudio;
    this.ovAlarmDisarm = ovAlarmDisarm;
    this.ovAlarmSettings = ovAlarmSettings;
    this.ovAudioEncode = ovAudioEncode;
    this.ovControl = ovControl;
    this.ovDetail = ovDetail;
    this.ovIpsAudioLibrary = ovIpsAudioLibrary;
    this.ovIpsBroadcast = ovIpsBroadcast;
    this.ovLightSettings = ovLightSettings;
    this.ovLinkedCemera = ovLinkedCemera;
    this.ovLinkedDevice = ovLinkedDevice;
    this.ovNetworkService = ovNetworkService;
    this.ovNetworkSettings = ovNetworkSettings;
    this.ovSoundLightSettings = ovSoundLightSettings;
    this.ovStorageManage = ovStorageManage;
    this.ovUserManager = ovUserManager;
    this.ovVideoEncode = ovVideoEncode;
    // After this last assignment the holder is complete; there are no setters, so binding a
    // different tree needs a new holder from bind.
    this.ovVideoProgram = ovVideoProgram;
  }

  /**
   * Narrows ViewBinding.getRoot from View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root carries no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dc_activity_device_config_v, parent, false);
    // addView runs before bind, so when a row is missing the exception is thrown after the root is
    // already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any root works, not only one from inflate, as long as every ov_ id sits among its descendants
   * and the root itself is a LinearLayout.
   */
  @NonNull
  public static DcActivityDeviceConfigVBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // findChildViewById is generic, so a view with this id but of another type throws
      // ClassCastException at the assignment instead of breaking to the missing-id path.
      id = R.id.ov_advance_settings;
      MyOptionView ovAdvanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovAdvanceSettings == null) {
        break missingId;
      }

      id = R.id.ov_ai_config;
      MyOptionView ovAiConfig = ViewBindings.findChildViewById(rootView, id);
      if (ovAiConfig == null) {
        break missingId;
      }

      id = R.id.ov_alarm_audio;
      MyOptionView ovAlarmAudio = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmAudio == null) {
        break missingId;
      }

      id = R.id.ov_alarm_disarm;
      MyOptionView ovAlarmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmDisarm == null) {
        break missingId;
      }

      id = R.id.ov_alarm_settings;
      MyOptionView ovAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSettings == null) {
        break missingId;
      }

      id = R.id.ov_audio_encode;
      MyOptionView ovAudioEncode = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioEncode == null) {
        break missingId;
      }

      // Lookups follow the field order, so with both ov_control and ov_detail absent the message
      // names ov_control, and ov_detail is never searched.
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

      id = R.id.ov_ips_audio_library;
      MyOptionView ovIpsAudioLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ovIpsAudioLibrary == null) {
        break missingId;
      }

      id = R.id.ov_ips_broadcast;
      MyOptionView ovIpsBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (ovIpsBroadcast == null) {
        break missingId;
      }

      id = R.id.ov_light_settings;
      MyOptionView ovLightSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovLightSettings == null) {
        break missingId;
      }

      // The layout must define exactly ov_linked_cemera, the same spelling the field uses, or R.id
      // has no such constant.
      id = R.id.ov_linked_cemera;
      MyOptionView ovLinkedCemera = ViewBindings.findChildViewById(rootView, id);
      if (ovLinkedCemera == null) {
        break missingId;
      }

      id = R.id.ov_linked_device;
      MyOptionView ovLinkedDevice = ViewBindings.findChildViewById(rootView, id);
      if (ovLinkedDevice == null) {
        break missingId;
      }

      id = R.id.ov_network_service;
      MyOptionView ovNetworkService = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkService == null) {
        break missingId;
      }

      id = R.id.ov_network_settings;
      MyOptionView ovNetworkSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkSettings == null) {
        break missingId;
      }

      id = R.id.ov_sound_light_settings;
      MyOptionView ovSoundLightSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovSoundLightSettings == null) {
        break missingId;
      }

      id = R.id.ov_storage_manage;
      MyOptionView ovStorageManage = ViewBindings.findChildViewById(rootView, id);
      if (ovStorageManage == null) {
        break missingId;
      }

      id = R.id.ov_user_manager;
      MyOptionView ovUserManager = ViewBindings.findChildViewById(rootView, id);
      if (ovUserManager == null) {
        break missingId;
      }

      id = R.id.ov_video_encode;
      MyOptionView ovVideoEncode = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncode == null) {
        break missingId;
      }

      // Once this last check passes, all twenty locals are non-null, which the constructor's
      // @NonNull fields rely on.
      id = R.id.ov_video_program;
      MyOptionView ovVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoProgram == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DcActivityDeviceConfigVBinding((LinearLayout) rootView, ovAdvanceSettings,
          ovAiConfig, ovAlarmAudio, ovAlarmDisarm, ovAlarmSettings, ovAudioEncode, ovControl,
          ovDetail, ovIpsAudioLibrary, ovIpsBroadcast, ovLightSettings, ovLinkedCemera,
          ovLinkedDevice, ovNetworkService, ovNetworkSettings, ovSoundLightSettings,
          ovStorageManage, ovUserManager, ovVideoEncode, ovVideoProgram);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; an id unknown to
    // the root's resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also escapes both inflate overloads, so a layout lacking any row fails at
    // inflation, not at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
