/*
 * Binds the activity_device_lock_time layout to its one list container. inflate builds the tree
 * and hands the root to bind, which requires a view with id ll_lock_list and a LinearLayout root.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.qvfun.device_setting.R;

/**
 * View binding for the activity_device_lock_time layout: a LinearLayout root holding the lock
 * list.
 */
public final class ActivityDeviceLockTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLockList;

  /**
   * Private, so a binding exists only after bind has found the list.
   */
  private ActivityDeviceLockTimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLockList) {
    this.rootView = rootView;
    this.llLockList = llLockList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLockTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLockTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. If attaching was requested, the root is added before bind, so it
    // stays in the parent even when bind throws.
    View root = inflater.inflate(R.layout.activity_device_lock_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLockTimeBinding bind(@NonNull View rootView) {
    // findViewById also checks the root itself, so a root that carried ll_lock_list would be
    // returned as the list.
    LinearLayout llLockList = rootView.findViewById(R.id.ll_lock_list);
    if (llLockList == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ll_lock_list)));
    }
    // The cast comes after the lookup, so a missing list is reported before a wrong root type.
    return new ActivityDeviceLockTimeBinding((LinearLayout) rootView, llLockList);
  }
}
