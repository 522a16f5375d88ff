/*
 * Binds the dc_activity_device_alarm_detail_v layout to four typed children: a Button, a
 * RecyclerView, a SwitchCompat and a TextView under a LinearLayout root. inflate only creates the
 * view tree and defers to bind, so both entry points share the same lookup and failure path. The
 * binding holds references and does no setup on the views.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceAlarmDetailVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final RecyclerView rvCopy;

  @NonNull
  public final SwitchCompat swEnable;

  @NonNull
  public final TextView tvGuardPlan;

  private DcActivityDeviceAlarmDetailVBinding(@NonNull LinearLayout rootView, @NonNull Button btCopy,
      @NonNull RecyclerView rvCopy, @NonNull SwitchCompat swEnable, @NonNull TextView tvGuardPlan) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.rvCopy = rvCopy;
    this.swEnable = swEnable;
    this.tvGuardPlan = tvGuardPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAlarmDetailVBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so the returned root carries no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAlarmDetailVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_alarm_detail_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAlarmDetailVBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null: if rv_copy and tv_guard_plan were
    // both absent, the exception names rv_copy and tv_guard_plan is never searched.
    missingId: {
      id = R.id.bt_copy;
      Button btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.rv_copy;
      RecyclerView rvCopy = ViewBindings.findChildViewById(rootView, id);
      if (rvCopy == null) {
        break missingId;
      }

      id = R.id.sw_enable;
      SwitchCompat swEnable = ViewBindings.findChildViewById(rootView, id);
      if (swEnable == null) {
        break missingId;
      }

      id = R.id.tv_guard_plan;
      TextView tvGuardPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardPlan == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // LinearLayout surfaces as ClassCastException rather than as the missing-view message.
      return new DcActivityDeviceAlarmDetailVBinding((LinearLayout) rootView, btCopy, rvCopy, swEnable, tvGuardPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
