/*
 * Turns an inflated popup_broadcast_cycle_mode_view layout into typed references for its save
 * button, three check icons, three option rows and a RecyclerView. Both inflate overloads end in
 * bind, which looks up each required id in a fixed order. It either builds the binding through the
 * private constructor or stops at the first missing view. Every field is final and set once, so a
 * binding keeps the same views for its whole life.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View binding for the popup_broadcast_cycle_mode_view layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class PopupBroadcastCycleModeViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivDurationCheck;

  @NonNull
  public final ImageView ivMultipleTimesCheck;

  @NonNull
  public final ImageView ivOnceOnlyCheck;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llMultipleTimes;

  @NonNull
  public final LinearLayout llOnceOnly;

  @NonNull
  public final RecyclerView rvMain;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private PopupBroadcastCycleModeViewBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull ImageView ivDurationCheck, @NonNull ImageView ivMultipleTimesCheck,
      @NonNull ImageView ivOnceOnlyCheck, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llMultipleTimes, @NonNull LinearLayout llOnceOnly,
      @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivDurationCheck = ivDurationCheck;
    this.ivMultipleTimesCheck = ivMultipleTimesCheck;
    this.ivOnceOnlyCheck = ivOnceOnlyCheck;
    this.llDuration = llDuration;
    this.llMultipleTimes = llMultipleTimes;
    this.llOnceOnly = llOnceOnly;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout root's own layout_ attributes have no parent to build layout
   * params from, so whoever later adds the view supplies them.
   */
  @NonNull
  public static PopupBroadcastCycleModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBroadcastCycleModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_broadcast_cycle_mode_view, parent, false);
    // The view is added before bind runs, so if a child is missing the exception is thrown after
    // root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast throws ClassCastException, and that happens
   * only after all lookups have succeeded.
   */
  @NonNull
  public static PopupBroadcastCycleModeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // Example: if bt_save and iv_duration_check are found but iv_multiple_times_check is not,
      // the break leaves id at R.id.iv_multiple_times_check and the remaining five ids are never
      // searched.
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.iv_duration_check;
      ImageView ivDurationCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDurationCheck == null) {
        break missingId;
      }

      id = R.id.iv_multiple_times_check;
      ImageView ivMultipleTimesCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMultipleTimesCheck == null) {
        break missingId;
      }

      id = R.id.iv_once_only_check;
      ImageView ivOnceOnlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOnceOnlyCheck == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_multiple_times;
      LinearLayout llMultipleTimes = ViewBindings.findChildViewById(rootView, id);
      if (llMultipleTimes == null) {
        break missingId;
      }

      id = R.id.ll_once_only;
      LinearLayout llOnceOnly = ViewBindings.findChildViewById(rootView, id);
      if (llOnceOnly == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      // Reached only when all eight lookups have returned non-null views.
      return new PopupBroadcastCycleModeViewBinding((LinearLayout) rootView, btSave, ivDurationCheck,
          ivMultipleTimesCheck, ivOnceOnlyCheck, llDuration, llMultipleTimes, llOnceOnly, rvMain);
    }
    // This line is reached only through a labeled break, because the block itself always ends in a
    // return. It turns the failing int id into a readable full resource name of the form
    // package:id/rv_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
