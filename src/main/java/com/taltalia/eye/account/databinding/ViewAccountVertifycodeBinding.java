/*
 * Binds the view_account_vertifycode layout, whose ConstraintLayout root holds three TextViews, a
 * plain View view1 and a VerificationCodeEditText. bind finds all five by id and only then builds
 * the instance, and both inflate overloads end in bind. The VerificationCodeEditText field keeps
 * that widget's own type, so callers can use its methods without casting.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.verifyCode.VerificationCodeEditText;

public final class ViewAccountVertifycodeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view1;

  /**
   * bind's lookup result is cast to VerificationCodeEditText, so a view with this id of any other
   * class fails with ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public final VerificationCodeEditText viewVerifyCode;

  private ViewAccountVertifycodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull View view1, @NonNull VerificationCodeEditText viewVerifyCode) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.viewVerifyCode = viewVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountVertifycodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountVertifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the layout's root; the parent only supplies layout
    // params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.view_account_vertifycode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tv_cancel, tv_sure, tv_title, view1 and view_verify_code in that order; any absent
   * view ends the lookups and raises an exception naming it.
   */
  @NonNull
  public static ViewAccountVertifycodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // If the three TextViews are found but view1 is not, the break leaves id at R.id.view1 and
    // view_verify_code is never looked up.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_verify_code;
      VerificationCodeEditText viewVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifyCode == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new ViewAccountVertifycodeBinding((ConstraintLayout) rootView, tvCancel, tvSure,
          tvTitle, view1, viewVerifyCode);
    }
    // getResourceName turns the failed id into its resource name, so the message names the absent
    // view, for example ending in id/view1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
