package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View binding for the dc_popup_select_disarming_type_view_new layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class DcPopupSelectDisarmingTypeViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView ivOnceState;

  @NonNull
  public final ImageView ivScheduleState;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout selectModeOff;

  @NonNull
  public final LinearLayout selectModeOnce;

  @NonNull
  public final LinearLayout selectModeSchedule;

  private DcPopupSelectDisarmingTypeViewNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageView ivOnceState,
      @NonNull ImageView ivScheduleState, @NonNull Button okButton,
      @NonNull LinearLayout selectModeOff, @NonNull LinearLayout selectModeOnce,
      @NonNull LinearLayout selectModeSchedule) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ivOnceState = ivOnceState;
    this.ivScheduleState = ivScheduleState;
    this.okButton = okButton;
    this.selectModeOff = selectModeOff;
    this.selectModeOnce = selectModeOnce;
    this.selectModeSchedule = selectModeSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcPopupSelectDisarmingTypeViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcPopupSelectDisarmingTypeViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dc_popup_select_disarming_type_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcPopupSelectDisarmingTypeViewNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.iv_once_state;
      ImageView ivOnceState = ViewBindings.findChildViewById(rootView, id);
      if (ivOnceState == null) {
        break missingId;
      }

      id = R.id.iv_schedule_state;
      ImageView ivScheduleState = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleState == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.select_mode_off;
      LinearLayout selectModeOff = ViewBindings.findChildViewById(rootView, id);
      if (selectModeOff == null) {
        break missingId;
      }

      id = R.id.select_mode_once;
      LinearLayout selectModeOnce = ViewBindings.findChildViewById(rootView, id);
      if (selectModeOnce == null) {
        break missingId;
      }

      id = R.id.select_mode_schedule;
      LinearLayout selectModeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (selectModeSchedule == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DcPopupSelectDisarmingTypeViewNewBinding((LinearLayout) rootView, cancelButton,
          ivOnceState, ivScheduleState, okButton, selectModeOff, selectModeOnce,
          selectModeSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
