/*
 * Gives typed access to the views of the dc_popup_select_two_factoe_verify_type layout. inflate
 * builds the tree and hands its root to bind, which must find all eight child views by id before
 * the private constructor stores them. A returned instance therefore never has an unset view
 * field, and getRoot yields the LinearLayout root for the caller to place in a parent or window.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class DcPopupSelectTwoFactoeVerifyTypeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView ivOnceState;

  @NonNull
  public final ImageView ivScheduleState;

  @NonNull
  public final ImageView okButton;

  @NonNull
  public final TextView selectModeOff;

  @NonNull
  public final LinearLayout selectModeOnce;

  @NonNull
  public final LinearLayout selectModeSchedule;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after each view has been looked up.
   */
  private DcPopupSelectTwoFactoeVerifyTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ImageView ivOnceState,
      @NonNull ImageView ivScheduleState, @NonNull ImageView okButton,
      @NonNull TextView selectModeOff, @NonNull LinearLayout selectModeOnce,
      @NonNull LinearLayout selectModeSchedule, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ivOnceState = ivOnceState;
    this.ivScheduleState = ivScheduleState;
    this.okButton = okButton;
    this.selectModeOff = selectModeOff;
    this.selectModeOnce = selectModeOnce;
    this.selectModeSchedule = selectModeSchedule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root from its layout_ attributes;
   * the caller must attach the root itself.
   */
  @NonNull
  public static DcPopupSelectTwoFactoeVerifyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcPopupSelectTwoFactoeVerifyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root; a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dc_popup_select_two_factoe_verify_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up eight ids in declaration order; the first one not found ends the search and is the
   * one named in the exception.
   */
  @NonNull
  public static DcPopupSelectTwoFactoeVerifyTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // If cancel_button through ok_button are found but select_mode_off is not, the break leaves id
    // at R.id.select_mode_off, and select_mode_once, select_mode_schedule and tv_title are never
    // checked.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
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
      ImageView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.select_mode_off;
      TextView selectModeOff = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new DcPopupSelectTwoFactoeVerifyTypeBinding((LinearLayout) rootView, cancelButton,
          ivOnceState, ivScheduleState, okButton, selectModeOff, selectModeOnce, selectModeSchedule,
          tvTitle);
    }
    // Converts the failed id into its resource name so the exception identifies which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
