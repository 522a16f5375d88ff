/*
 * Turns an inflated dci_activity_device_alarm_config layout into typed references for five
 * MyOptionView rows, a ScrollView and an included retry view. Both inflate overloads end in bind,
 * which looks up each id in turn. The included view is wrapped in its own DeviceRetryViewBinding
 * before the remaining lookups run. A missing view breaks out to a single throw site; on success
 * the private constructor stores every reference once in final fields.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.databinding.DeviceRetryViewBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for the dci_activity_device_alarm_config layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class DciActivityDeviceAlarmConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View, so callers reach the retry layout's children
   * through it; it is built from the view found under cl_network_unavailable.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovCryDetection;

  @NonNull
  public final MyOptionView ovHumanDetection;

  @NonNull
  public final MyOptionView ovMotionDetection;

  @NonNull
  public final MyOptionView ovPetDetection;

  @NonNull
  public final MyOptionView ovPirDetection;

  @NonNull
  public final ScrollView svWindow;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a non-null
   * view.
   */
  private DciActivityDeviceAlarmConfigBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovCryDetection,
      @NonNull MyOptionView ovHumanDetection, @NonNull MyOptionView ovMotionDetection,
      @NonNull MyOptionView ovPetDetection, @NonNull MyOptionView ovPirDetection,
      @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovCryDetection = ovCryDetection;
    this.ovHumanDetection = ovHumanDetection;
    this.ovMotionDetection = ovMotionDetection;
    this.ovPetDetection = ovPetDetection;
    this.ovPirDetection = ovPirDetection;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout root's layout_ attributes are not turned into layout params;
   * whoever later adds the view supplies them.
   */
  @NonNull
  public static DciActivityDeviceAlarmConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * R here is the iot module's resource class, so the layout and ids come from that module, while
   * DeviceRetryViewBinding is imported from the config module's bindings.
   */
  @NonNull
  public static DciActivityDeviceAlarmConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dci_activity_device_alarm_config, parent, false);
    // Adding happens before bind, so a missing child makes bind throw after root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; otherwise the cast in the return throws ClassCastException
   * once every lookup has passed.
   */
  @NonNull
  public static DciActivityDeviceAlarmConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // Example: if this view and ov_cry_detection are found but ov_human_detection is not, id
      // stays R.id.ov_human_detection at the break, and the motion, pet, PIR and scroll views are
      // never searched.
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Runs before the later lookups, so anything that fails inside the nested bind surfaces
      // before any of the six later ids are checked. Nothing here catches it, so it propagates out
      // of this bind unchanged.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_cry_detection;
      MyOptionView ovCryDetection = ViewBindings.findChildViewById(rootView, id);
      if (ovCryDetection == null) {
        break missingId;
      }

      id = R.id.ov_human_detection;
      MyOptionView ovHumanDetection = ViewBindings.findChildViewById(rootView, id);
      if (ovHumanDetection == null) {
        break missingId;
      }

      id = R.id.ov_motion_detection;
      MyOptionView ovMotionDetection = ViewBindings.findChildViewById(rootView, id);
      if (ovMotionDetection == null) {
        break missingId;
      }

      id = R.id.ov_pet_detection;
      MyOptionView ovPetDetection = ViewBindings.findChildViewById(rootView, id);
      if (ovPetDetection == null) {
        break missingId;
      }

      id = R.id.ov_pir_detection;
      MyOptionView ovPirDetection = ViewBindings.findChildViewById(rootView, id);
      if (ovPirDetection == null) {
        break missingId;
      }

      // The last lookup; once it passes, all seven required views have been found.
      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // The nested binding, not the raw view found for cl_network_unavailable, is what gets
      // stored.
      return new DciActivityDeviceAlarmConfigBinding((LinearLayout) rootView,
          binding_clNetworkUnavailable, ovCryDetection, ovHumanDetection, ovMotionDetection,
          ovPetDetection, ovPirDetection, svWindow);
    }
    // This line is reached only through a labeled break, since the block always ends in a return.
    // It turns the failing id into a full name of the form package:id/sv_window for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
