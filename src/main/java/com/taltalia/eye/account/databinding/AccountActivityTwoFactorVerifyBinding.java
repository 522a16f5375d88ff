/*
 * Binds ten required views of the two-factor verify layout, four of them MyOptionView, to public
 * final fields and keeps the LinearLayout root for getRoot. The inflate overloads build the view
 * tree and call bind, which resolves ids in a fixed order, bt_ok first and tv_tip last. Because
 * each lookup runs only after the previous one succeeded, the exception names the earliest missing
 * id in that order even when several are absent. After a successful bind every field is non-null
 * for the binding's lifetime, since the fields are final and set once in the private constructor.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for the account_activity_two_factor_verify layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class AccountActivityTwoFactorVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText etGoogleCode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final MyOptionView ovCodeTime;

  @NonNull
  public final MyOptionView ovCodeTimeTest;

  @NonNull
  public final MyOptionView ovOpenSwitch;

  @NonNull
  public final MyOptionView ovType;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private AccountActivityTwoFactorVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btOk, @NonNull EditText etGoogleCode, @NonNull ImageView ivArrow,
      @NonNull MyOptionView ovCodeTime, @NonNull MyOptionView ovCodeTimeTest,
      @NonNull MyOptionView ovOpenSwitch, @NonNull MyOptionView ovType, @NonNull TextView tvForget,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.etGoogleCode = etGoogleCode;
    this.ivArrow = ivArrow;
    this.ovCodeTime = ovCodeTime;
    this.ovCodeTimeTest = ovCodeTimeTest;
    this.ovOpenSwitch = ovOpenSwitch;
    this.ovType = ovType;
    this.tvForget = tvForget;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityTwoFactorVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout_
    // attributes on the layout's root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityTwoFactorVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.account_activity_two_factor_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityTwoFactorVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // findChildViewById returns a view typed by the variable it is assigned to, so a view under
      // this id that is not a Button throws ClassCastException here instead of being reported as
      // missing.
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.et_google_code;
      EditText etGoogleCode = ViewBindings.findChildViewById(rootView, id);
      if (etGoogleCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ov_code_time;
      MyOptionView ovCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (ovCodeTime == null) {
        break missingId;
      }

      id = R.id.ov_code_time_test;
      MyOptionView ovCodeTimeTest = ViewBindings.findChildViewById(rootView, id);
      if (ovCodeTimeTest == null) {
        break missingId;
      }

      id = R.id.ov_open_switch;
      MyOptionView ovOpenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovOpenSwitch == null) {
        break missingId;
      }

      id = R.id.ov_type;
      MyOptionView ovType = ViewBindings.findChildViewById(rootView, id);
      if (ovType == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new AccountActivityTwoFactorVerifyBinding((LinearLayout) rootView, btOk, etGoogleCode,
          ivArrow, ovCodeTime, ovCodeTimeTest, ovOpenSwitch, ovType, tvForget, tvPrivacyPolicy,
          tvTip);
    }
    // getResourceName gives the full package:id/entry form, ending in id/tv_tip when the last
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
