/*
 * Wraps a pop-up layout of four text entries and three plain views, giving typed access to each
 * and exposing its ConstraintLayout root. Callers either inflate the layout through one of the
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which looks up
 * every child by ID and builds the instance only when all seven are found.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

public final class PopSelectBluetoothModeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvManualUnlock;

  @NonNull
  public final TextView tvNearUnlock;

  @NonNull
  public final TextView tvShakeUnlock;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private PopSelectBluetoothModeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvManualUnlock, @NonNull TextView tvNearUnlock,
      @NonNull TextView tvShakeUnlock, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvManualUnlock = tvManualUnlock;
    this.tvNearUnlock = tvNearUnlock;
    this.tvShakeUnlock = tvShakeUnlock;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectBluetoothModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectBluetoothModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, which
    // is what bind needs; attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_select_bluetooth_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectBluetoothModeViewBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup, so breaking out of this labeled block leaves id holding
    // the first child that was not found.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_manual_unlock;
      TextView tvManualUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvManualUnlock == null) {
        break missingId;
      }

      id = R.id.tv_near_unlock;
      TextView tvNearUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvNearUnlock == null) {
        break missingId;
      }

      id = R.id.tv_shake_unlock;
      TextView tvShakeUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvShakeUnlock == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new PopSelectBluetoothModeViewBinding((ConstraintLayout) rootView, tvCancel,
          tvManualUnlock, tvNearUnlock, tvShakeUnlock, view1, view2, view3);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
