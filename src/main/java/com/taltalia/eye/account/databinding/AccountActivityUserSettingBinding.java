/*
 * Wraps the account_activity_user_setting layout in an object that exposes its views as typed
 * fields. Both inflate methods build the view tree from the layout resource and pass its root to
 * bind. bind looks up eighteen child views by id in a fixed order, and only when all are found
 * does it call the private constructor, so every field of a returned instance refers to a view
 * that was found. Callers read the public final fields for single views and call getRoot for the
 * whole tree; the object keeps no other state.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountActivityUserSettingBinding implements ViewBinding {

  /**
   * Root of the inflated tree, exposed only through getRoot; bind casts the given view to
   * LinearLayout, so a root of another type fails with ClassCastException before this is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountLlAccount;

  @NonNull
  public final RelativeLayout accountLlNickName;

  @NonNull
  public final Button btConfigLogout;

  @NonNull
  public final CheckBox cbConfigPwdProtectBiological;

  @NonNull
  public final TextView configTvAccount;

  @NonNull
  public final TextView configTvNickName;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llMfaDate;

  @NonNull
  public final RelativeLayout rlMfa;

  @NonNull
  public final TextView tvAccountDelete;

  @NonNull
  public final TextView tvAccountModifyUserPwd;

  @NonNull
  public final TextView tvMfa;

  @NonNull
  public final TextView tvMfaDes;

  @NonNull
  public final TextView tvMfaState;

  @NonNull
  public final TextView tvMfaTime;

  @NonNull
  public final View vAccountLine;

  @NonNull
  public final View vCutLine;

  @NonNull
  public final View vCutLinePwdProtect;

  /**
   * Private so instances come only from bind, which passes views it has already found; the
   * constructor itself just stores the references and checks nothing.
   */
  private AccountActivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountLlAccount, @NonNull RelativeLayout accountLlNickName,
      @NonNull Button btConfigLogout, @NonNull CheckBox cbConfigPwdProtectBiological,
      @NonNull TextView configTvAccount, @NonNull TextView configTvNickName,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llMfaDate, @NonNull RelativeLayout rlMfa,
      @NonNull TextView tvAccountDelete, @NonNull TextView tvAccountModifyUserPwd,
      @NonNull TextView tvMfa, @NonNull TextView tvMfaDes, @NonNull TextView tvMfaState,
      @NonNull TextView tvMfaTime, @NonNull View vAccountLine, @NonNull View vCutLine,
      @NonNull View vCutLinePwdProtect) {
    this.rootView = rootView;
    this.accountLlAccount = accountLlAccount;
    this.accountLlNickName = accountLlNickName;
    this.btConfigLogout = btConfigLogout;
    this.cbConfigPwdProtectBiological = cbConfigPwdProtectBiological;
    this.configTvAccount = configTvAccount;
    this.configTvNickName = configTvNickName;
    this.ivArrow = ivArrow;
    this.llMfaDate = llMfaDate;
    this.rlMfa = rlMfa;
    this.tvAccountDelete = tvAccountDelete;
    this.tvAccountModifyUserPwd = tvAccountModifyUserPwd;
    this.tvMfa = tvMfa;
    this.tvMfaDes = tvMfaDes;
    this.tvMfaState = tvMfaState;
    this.tvMfaTime = tvMfaTime;
    this.vAccountLine = vAccountLine;
    this.vCutLine = vCutLine;
    this.vCutLinePwdProtect = vCutLinePwdProtect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching, so the returned root has
   * no parent until the caller adds it, for example through setContentView(getRoot()).
   */
  @NonNull
  public static AccountActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout params without
    // adding it; attaching is done below so that bind always receives the layout's own root, since
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.account_activity_user_setting, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child below rootView with ViewBindings.findChildViewById and stops at the
   * first absent one, so a layout edit that drops or renames an id shows up here rather than as a
   * null field later.
   */
  @NonNull
  public static AccountActivityUserSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Any break skips the return and falls through to the throw with id still holding the failed
    // lookup; if account_ll_account and account_ll_nick_name are found but bt_config_logout is
    // not, id is R.id.bt_config_logout and the later lookups never run.
    missingId: {
      id = R.id.account_ll_account;
      // The generic lookup result is cast to the declared type at this assignment, so a view with
      // this id but of another class throws ClassCastException here instead of breaking out.
      LinearLayout accountLlAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountLlAccount == null) {
        break missingId;
      }

      id = R.id.account_ll_nick_name;
      RelativeLayout accountLlNickName = ViewBindings.findChildViewById(rootView, id);
      if (accountLlNickName == null) {
        break missingId;
      }

      id = R.id.bt_config_logout;
      Button btConfigLogout = ViewBindings.findChildViewById(rootView, id);
      if (btConfigLogout == null) {
        break missingId;
      }

      id = R.id.cb_config_pwd_protect_biological;
      CheckBox cbConfigPwdProtectBiological = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigPwdProtectBiological == null) {
        break missingId;
      }

      id = R.id.config_tv_account;
      TextView configTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (configTvAccount == null) {
        break missingId;
      }

      id = R.id.config_tv_nick_name;
      TextView configTvNickName = ViewBindings.findChildViewById(rootView, id);
      if (configTvNickName == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_mfa_date;
      LinearLayout llMfaDate = ViewBindings.findChildViewById(rootView, id);
      if (llMfaDate == null) {
        break missingId;
      }

      id = R.id.rl_mfa;
      RelativeLayout rlMfa = ViewBindings.findChildViewById(rootView, id);
      if (rlMfa == null) {
        break missingId;
      }

      id = R.id.tv_account_delete;
      TextView tvAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDelete == null) {
        break missingId;
      }

      id = R.id.tv_account_modify_user_pwd;
      TextView tvAccountModifyUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountModifyUserPwd == null) {
        break missingId;
      }

      id = R.id.tv_mfa;
      TextView tvMfa = ViewBindings.findChildViewById(rootView, id);
      if (tvMfa == null) {
        break missingId;
      }

      id = R.id.tv_mfa_des;
      TextView tvMfaDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaDes == null) {
        break missingId;
      }

      id = R.id.tv_mfa_state;
      TextView tvMfaState = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaState == null) {
        break missingId;
      }

      id = R.id.tv_mfa_time;
      TextView tvMfaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaTime == null) {
        break missingId;
      }

      id = R.id.v_account_line;
      View vAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (vAccountLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line_pwd_protect;
      View vCutLinePwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (vCutLinePwdProtect == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new AccountActivityUserSettingBinding((LinearLayout) rootView, accountLlAccount,
          accountLlNickName, btConfigLogout, cbConfigPwdProtectBiological, configTvAccount,
          configTvNickName, ivArrow, llMfaDate, rlMfa, tvAccountDelete, tvAccountModifyUserPwd,
          tvMfa, tvMfaDes, tvMfaState, tvMfaTime, vAccountLine, vCutLine, vCutLinePwdProtect);
    }
    // getResourceName turns the numeric id into a "package:id/entry" name, so the message ends in,
    // for example, id/bt_config_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
