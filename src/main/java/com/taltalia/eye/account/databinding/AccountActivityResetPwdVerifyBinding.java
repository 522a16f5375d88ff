/*
 * Binds the five required views of the account_activity_reset_pwd_verify layout to typed fields
 * under a LinearLayout root. Either inflate overload loads the layout and hands the new view to
 * bind, which looks up each id in turn below the root and builds the binding only when all five
 * are found. The first lookup that returns null stops the search, and the exception reports that
 * view's resource name. Callers keep the returned binding and reach views through its public final
 * fields, with getRoot giving the view to show.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountActivityResetPwdVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVerifyCodeUser;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final Button btNext;

  private AccountActivityResetPwdVerifyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVerifyCodeUser, @NonNull EditText etVerifyCode, @NonNull EditText etPassword, @NonNull EditText etConfirmPassword, @NonNull Button btNext) {
    this.rootView = rootView;
    this.tvVerifyCodeUser = tvVerifyCodeUser;
    this.etVerifyCode = etVerifyCode;
    this.etPassword = etPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.btNext = btNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityResetPwdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityResetPwdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent's layout params apply to the root without
    // adding it yet; with attachToParent true and a null parent, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.account_activity_reset_pwd_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityResetPwdVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id at the lookup that failed: a layout without et_password
    // exits with id set to R.id.et_password, after tv_verify_code_user and et_verify_code were
    // found.
    missingId: {
      id = R.id.tv_verify_code_user;
      TextView tvVerifyCodeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCodeUser == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException.
      return new AccountActivityResetPwdVerifyBinding((LinearLayout) rootView, tvVerifyCodeUser, etVerifyCode, etPassword, etConfirmPassword, btNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
