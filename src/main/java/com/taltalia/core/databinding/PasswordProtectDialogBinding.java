/*
 * Inflates or wraps the password_protect_dialog layout, whose root is a ConstraintLayout, and
 * binds its six required children as final typed fields. Both inflate overloads go through bind,
 * which looks each child up in a fixed order among the root's descendants. A missing child stops
 * the lookup and raises a NullPointerException with that child's resource name, so any returned
 * binding has every field set. Unlike a LinearLayout root, this root is exposed only through
 * getRoot.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PasswordProtectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountIvLogo;

  @NonNull
  public final TextView accountTvAppName;

  @NonNull
  public final ImageView ivTouchId;

  @NonNull
  public final LinearLayout llTouch;

  @NonNull
  public final TextView touchByPassword;

  @NonNull
  public final TextView touchId;

  /**
   * Private; only bind calls it, after every argument is known to be non-null.
   */
  private PasswordProtectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountIvLogo, @NonNull TextView accountTvAppName,
      @NonNull ImageView ivTouchId, @NonNull LinearLayout llTouch,
      @NonNull TextView touchByPassword, @NonNull TextView touchId) {
    this.rootView = rootView;
    this.accountIvLogo = accountIvLogo;
    this.accountTvAppName = accountTvAppName;
    this.ivTouchId = ivTouchId;
    this.llTouch = llTouch;
    this.touchByPassword = touchByPassword;
    this.touchId = touchId;
  }

  /**
   * Returns the ConstraintLayout typed as such, so callers need no cast to use its API.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordProtectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static PasswordProtectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so this returns the ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.password_protect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A child found under the right id but of a different type throws ClassCastException when it is
   * assigned, not a NullPointerException.
   */
  @NonNull
  public static PasswordProtectDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, which is then reported.
    int id;
    missingId: {
      id = R.id.account_iv_logo;
      ImageView accountIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountIvLogo == null) {
        break missingId;
      }

      id = R.id.account_tv_app_name;
      TextView accountTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (accountTvAppName == null) {
        break missingId;
      }

      id = R.id.iv_touch_id;
      ImageView ivTouchId = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchId == null) {
        break missingId;
      }

      id = R.id.ll_touch;
      LinearLayout llTouch = ViewBindings.findChildViewById(rootView, id);
      if (llTouch == null) {
        break missingId;
      }

      id = R.id.touch_by_password;
      TextView touchByPassword = ViewBindings.findChildViewById(rootView, id);
      if (touchByPassword == null) {
        break missingId;
      }

      id = R.id.touch_id;
      TextView touchId = ViewBindings.findChildViewById(rootView, id);
      if (touchId == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a root of another type is
      // detected last.
      return new PasswordProtectDialogBinding((ConstraintLayout) rootView, accountIvLogo,
          accountTvAppName, ivTouchId, llTouch, touchByPassword, touchId);
    }
    // getResourceName yields the package:type/entry form, for example a name ending in
    // ":id/touch_id" when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
