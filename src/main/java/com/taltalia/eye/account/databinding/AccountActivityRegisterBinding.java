/*
 * Typed access to the registration layout, a LinearLayout root holding email and phone sections
 * with their icons, an account field, a phone field with a country text, password and confirmation
 * fields and a register button. inflate builds the tree unattached, adds it to the parent only on
 * request, then calls bind. bind looks up all ten views in order and throws on the first missing
 * one, so a returned binding holds no null view.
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

/**
 * Only bind can create an instance, through the private constructor; the final fields then point
 * at the same views for the binding's whole life.
 */
public final class AccountActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPhone;

  private AccountActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmail, @NonNull LinearLayout llPhone, @NonNull EditText etAccount, @NonNull EditText etInputPhone, @NonNull TextView tvCountry, @NonNull EditText etPassword, @NonNull EditText etConfirmPassword, @NonNull Button btRegister, @NonNull ImageView ivEmail, @NonNull ImageView ivPhone) {
    this.rootView = rootView;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.etAccount = etAccount;
    this.etInputPhone = etInputPhone;
    this.tvCountry = tvCountry;
    this.etPassword = etPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.btRegister = btRegister;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and nothing attached; the caller places getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the parent only supplies layout params. Attaching is done by
    // addView below, which throws NullPointerException if true is passed with a null parent.
    View root = inflater.inflate(R.layout.account_activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break it names the view that could not be
    // found.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the
    // exception. Lookups run in field order, so with both ll_phone and et_account missing,
    // ll_phone is the one reported.
    missingId: {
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

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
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

      id = R.id.bt_register;
      Button btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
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

      // Reached only when all ten views exist; a root that is not a LinearLayout throws
      // ClassCastException.
      return new AccountActivityRegisterBinding((LinearLayout) rootView, llEmail, llPhone, etAccount, etInputPhone, tvCountry, etPassword, etConfirmPassword, btRegister, ivEmail, ivPhone);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
