package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

/**
 * View binding for the account_activity_user_pwd_modify layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class AccountActivityUserPwdModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configBtConfirm;

  @NonNull
  public final MyPasswordEditView etConfigProtectPwdConfirm;

  @NonNull
  public final MyPasswordEditView etConfigProtectPwdNew;

  @NonNull
  public final MyPasswordEditView etConfigProtectPwdOld;

  private AccountActivityUserPwdModifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button configBtConfirm, @NonNull MyPasswordEditView etConfigProtectPwdConfirm,
      @NonNull MyPasswordEditView etConfigProtectPwdNew,
      @NonNull MyPasswordEditView etConfigProtectPwdOld) {
    this.rootView = rootView;
    this.configBtConfirm = configBtConfirm;
    this.etConfigProtectPwdConfirm = etConfigProtectPwdConfirm;
    this.etConfigProtectPwdNew = etConfigProtectPwdNew;
    this.etConfigProtectPwdOld = etConfigProtectPwdOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityUserPwdModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityUserPwdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.account_activity_user_pwd_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityUserPwdModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.config_bt_confirm;
      Button configBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (configBtConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_confirm;
      MyPasswordEditView etConfigProtectPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_new;
      MyPasswordEditView etConfigProtectPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdNew == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_old;
      MyPasswordEditView etConfigProtectPwdOld = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdOld == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new AccountActivityUserPwdModifyBinding((LinearLayout) rootView, configBtConfirm,
          etConfigProtectPwdConfirm, etConfigProtectPwdNew, etConfigProtectPwdOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
