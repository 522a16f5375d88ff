/*
 * Binds the dc_activity_device_broadcast layout, a LinearLayout root with two Buttons, bt_schedule
 * and bt_priority. inflate builds the tree and passes it to bind, which looks up bt_schedule and
 * then bt_priority. On the first one not found, bind leaves the block and throws
 * NullPointerException naming that id, so it never returns a partly filled binding.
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

public final class DcActivityDeviceBroadcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSchedule;

  @NonNull
  public final Button btPriority;

  /**
   * The constructor is private, so bind is the only path to an instance, and every field it sets
   * has already been checked for null.
   */
  private DcActivityDeviceBroadcastBinding(@NonNull LinearLayout rootView, @NonNull Button btSchedule, @NonNull Button btPriority) {
    this.rootView = rootView;
    this.btSchedule = btSchedule;
    this.btPriority = btPriority;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the returned root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceBroadcastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_schedule;
      Button btSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btSchedule == null) {
        break missingId;
      }

      id = R.id.bt_priority;
      Button btPriority = ViewBindings.findChildViewById(rootView, id);
      if (btPriority == null) {
        break missingId;
      }

      return new DcActivityDeviceBroadcastBinding((LinearLayout) rootView, btSchedule, btPriority);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
