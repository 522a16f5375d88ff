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

/**
 * View binding for the account_activity_google_verify_code layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class AccountActivityGoogleVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btRetrySendVerifyCode;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TextView tvVerifyCodeTip;

  @NonNull
  public final TextView tvVerifyCodeUser;

  private AccountActivityGoogleVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull Button btRetrySendVerifyCode, @NonNull EditText etVerifyCode,
      @NonNull TextView tvVerifyCodeTip, @NonNull TextView tvVerifyCodeUser) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btRetrySendVerifyCode = btRetrySendVerifyCode;
    this.etVerifyCode = etVerifyCode;
    this.tvVerifyCodeTip = tvVerifyCodeTip;
    this.tvVerifyCodeUser = tvVerifyCodeUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityGoogleVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityGoogleVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.account_activity_google_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityGoogleVerifyCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_retry_send_verify_code;
      Button btRetrySendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btRetrySendVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_verify_code_tip;
      TextView tvVerifyCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_verify_code_user;
      TextView tvVerifyCodeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCodeUser == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new AccountActivityGoogleVerifyCodeBinding((LinearLayout) rootView, btNext,
          btRetrySendVerifyCode, etVerifyCode, tvVerifyCodeTip, tvVerifyCodeUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
