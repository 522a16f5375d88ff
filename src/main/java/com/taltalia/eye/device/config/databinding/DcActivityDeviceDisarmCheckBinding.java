/*
 * Binds the dc_activity_device_disarm_check layout to a holder with its LinearLayout root, the
 * Button bt_save and the RecyclerView rv_main. The inflate overloads inflate that layout and hand
 * its root to bind. bind finds bt_save, then rv_main, and builds the holder only when both are
 * present.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceDisarmCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final RecyclerView rvMain;

  /**
   * Private, so each holder comes from bind with both views already checked for null.
   */
  private DcActivityDeviceDisarmCheckBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSave, @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceDisarmCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceDisarmCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_disarm_check, parent, false);
    // Adding the root by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceDisarmCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // Reached only after bt_save was found, so a message naming rv_main means only that view is
      // missing.
      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      return new DcActivityDeviceDisarmCheckBinding((LinearLayout) rootView, btSave, rvMain);
    }
    // id holds the failed lookup; its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
