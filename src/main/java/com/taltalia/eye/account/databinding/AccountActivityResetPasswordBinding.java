package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

/**
 * View binding for the account_activity_reset_password layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class AccountActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEtEmail;

  @NonNull
  public final Button btResetPwdSendEmail;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  private AccountActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountEtEmail, @NonNull Button btResetPwdSendEmail,
      @NonNull EditText etInputPhone, @NonNull ImageView ivEmail, @NonNull ImageView ivPhone,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llPhone) {
    this.rootView = rootView;
    this.accountEtEmail = accountEtEmail;
    this.btResetPwdSendEmail = btResetPwdSendEmail;
    this.etInputPhone = etInputPhone;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.account_activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.account_et_email;
      EditText accountEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEtEmail == null) {
        break missingId;
      }

      id = R.id.bt_reset_pwd_send_email;
      Button btResetPwdSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btResetPwdSendEmail == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new AccountActivityResetPasswordBinding((LinearLayout) rootView, accountEtEmail,
          btResetPwdSendEmail, etInputPhone, ivEmail, ivPhone, llEmail, llPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
