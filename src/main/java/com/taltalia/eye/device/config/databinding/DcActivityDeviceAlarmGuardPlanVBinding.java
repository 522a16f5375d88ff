/*
 * Binds the dc_activity_device_alarm_guard_plan_v layout: a LinearLayout root, a Button and a
 * nested LinearLayout for ll_days. Both inflate overloads end in bind, which finds each id below
 * the root. It returns a binding only when both views exist and otherwise throws
 * NullPointerException carrying the id's resource name.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceAlarmGuardPlanVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * llDays is exposed as a LinearLayout so callers can add, remove or walk its children; the
   * binding itself adds none.
   */
  @NonNull
  public final LinearLayout llDays;

  private DcActivityDeviceAlarmGuardPlanVBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull LinearLayout llDays) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.llDays = llDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAlarmGuardPlanVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAlarmGuardPlanVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_alarm_guard_plan_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAlarmGuardPlanVBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ll_days;
      LinearLayout llDays = ViewBindings.findChildViewById(rootView, id);
      if (llDays == null) {
        break missingId;
      }

      return new DcActivityDeviceAlarmGuardPlanVBinding((LinearLayout) rootView, btSave, llDays);
    }
    // getResourceName turns the integer id into its full package:id/entry name, so the message
    // ends in id/ll_days instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
