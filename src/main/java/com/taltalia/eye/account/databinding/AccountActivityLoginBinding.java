/*
 * Holds typed references to every view of the login screen layout: logo images, the app name,
 * account and password editors, login, register and lost-password buttons, the agreement checkbox
 * and text, visitor and third-party login rows, a custom title background, and an included title
 * bar wrapped in its own binding. inflate builds the layout and hands it to bind, which finds each
 * child once by id and creates the binding in a single constructor call, or throws naming the
 * first id it cannot find. The root view is stored twice, as rootView and as clBackground.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.eye.publico.widget.MyTitleBackground;

public final class AccountActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same ConstraintLayout object is also stored in clBackground.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountIvBottomLogo;

  @NonNull
  public final ImageView accountIvLogo;

  @NonNull
  public final LinearLayout accountLlServiceAgreement;

  @NonNull
  public final TextView accountTvAppName;

  @NonNull
  public final Button btLossPassword;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btRegister;

  /**
   * Typed as TextView, so only TextView methods are reachable through this field; ivFacebookLogin
   * and ivGoogleLogin are TextViews too.
   */
  @NonNull
  public final TextView btVisitor;

  @NonNull
  public final CheckBox cbUserAgreement;

  /**
   * Not a separate child: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final MyClearEditView etAccount;

  @NonNull
  public final MyPasswordEditView etPassword;

  @NonNull
  public final TextView ivFacebookLogin;

  @NonNull
  public final TextView ivGoogleLogin;

  @NonNull
  public final ImageView ivVisitorIntroduce;

  @NonNull
  public final LinearLayout llThreeLogin;

  @NonNull
  public final LinearLayout llVisitor;

  /**
   * An included layout exposed as its own binding object rather than a View, so its children are
   * reached through this field's fields.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final MyTitleBackground tbMain;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so instances come only from bind, after each looked-up view has been found non-null.
   */
  private AccountActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountIvBottomLogo, @NonNull ImageView accountIvLogo,
      @NonNull LinearLayout accountLlServiceAgreement, @NonNull TextView accountTvAppName,
      @NonNull Button btLossPassword, @NonNull Button btNext, @NonNull Button btRegister,
      @NonNull TextView btVisitor, @NonNull CheckBox cbUserAgreement,
      @NonNull ConstraintLayout clBackground, @NonNull MyClearEditView etAccount,
      @NonNull MyPasswordEditView etPassword, @NonNull TextView ivFacebookLogin,
      @NonNull TextView ivGoogleLogin, @NonNull ImageView ivVisitorIntroduce,
      @NonNull LinearLayout llThreeLogin, @NonNull LinearLayout llVisitor,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull MyTitleBackground tbMain,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.accountIvBottomLogo = accountIvBottomLogo;
    this.accountIvLogo = accountIvLogo;
    this.accountLlServiceAgreement = accountLlServiceAgreement;
    this.accountTvAppName = accountTvAppName;
    this.btLossPassword = btLossPassword;
    this.btNext = btNext;
    this.btRegister = btRegister;
    this.btVisitor = btVisitor;
    this.cbUserAgreement = cbUserAgreement;
    this.clBackground = clBackground;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivFacebookLogin = ivFacebookLogin;
    this.ivGoogleLogin = ivGoogleLogin;
    this.ivVisitorIntroduce = ivVisitorIntroduce;
    this.llThreeLogin = llThreeLogin;
    this.llVisitor = llVisitor;
    this.publicoTitlebar = publicoTitlebar;
    this.tbMain = tbMain;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without attaching it; when attachToParent is true the view is added next, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.account_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also serves callers that already hold an inflated view, so both paths check the same
    // ids.
    return bind(root);
  }

  @NonNull
  public static AccountActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path below, with
    // id still holding the id just searched; lookups run in field order, so the reported id is the
    // first missing one in that order.
    missingId: {
      id = R.id.account_iv_bottom_logo;
      ImageView accountIvBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountIvBottomLogo == null) {
        break missingId;
      }

      id = R.id.account_iv_logo;
      ImageView accountIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountIvLogo == null) {
        break missingId;
      }

      id = R.id.account_ll_service_agreement;
      LinearLayout accountLlServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (accountLlServiceAgreement == null) {
        break missingId;
      }

      id = R.id.account_tv_app_name;
      TextView accountTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (accountTvAppName == null) {
        break missingId;
      }

      id = R.id.bt_loss_password;
      Button btLossPassword = ViewBindings.findChildViewById(rootView, id);
      if (btLossPassword == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_register;
      Button btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.bt_visitor;
      TextView btVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btVisitor == null) {
        break missingId;
      }

      id = R.id.cb_user_agreement;
      CheckBox cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      // clBackground needs no lookup and cannot be missing because it is the root view cast to
      // ConstraintLayout; a root of another type throws ClassCastException here.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      id = R.id.et_account;
      MyClearEditView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      MyPasswordEditView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_facebook_login;
      TextView ivFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookLogin == null) {
        break missingId;
      }

      id = R.id.iv_google_login;
      TextView ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = R.id.iv_visitor_introduce;
      ImageView ivVisitorIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorIntroduce == null) {
        break missingId;
      }

      id = R.id.ll_three_login;
      LinearLayout llThreeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThreeLogin == null) {
        break missingId;
      }

      id = R.id.ll_visitor;
      LinearLayout llVisitor = ViewBindings.findChildViewById(rootView, id);
      if (llVisitor == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Found as a plain View because it is an included layout; its own children are resolved by
      // PublicoIncludeTitleBinding.bind.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Any exception from the nested bind is thrown before tb_main and tv_user_agreement are
      // checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tb_main;
      MyTitleBackground tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through clBackground, as a public field, so both
      // name the same object.
      return new AccountActivityLoginBinding((ConstraintLayout) rootView, accountIvBottomLogo,
          accountIvLogo, accountLlServiceAgreement, accountTvAppName, btLossPassword, btNext,
          btRegister, btVisitor, cbUserAgreement, clBackground, etAccount, etPassword,
          ivFacebookLogin, ivGoogleLogin, ivVisitorIntroduce, llThreeLogin, llVisitor,
          binding_publicoTitlebar, tbMain, tvUserAgreement);
    }
    // Reached only through a break; the id resolves to a package:type/name string, so a layout
    // without et_password gives a message ending in id/et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
