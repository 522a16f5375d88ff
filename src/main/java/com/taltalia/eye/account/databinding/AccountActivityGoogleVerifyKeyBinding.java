package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

/**
 * View binding for the account_activity_google_verify_key layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class AccountActivityGoogleVerifyKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivVerifyQr;

  @NonNull
  public final TextView tvVerifyKey;

  private AccountActivityGoogleVerifyKeyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btOk, @NonNull ImageView ivCopy, @NonNull ImageView ivVerifyQr,
      @NonNull TextView tvVerifyKey) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ivCopy = ivCopy;
    this.ivVerifyQr = ivVerifyQr;
    this.tvVerifyKey = tvVerifyKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityGoogleVerifyKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityGoogleVerifyKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.account_activity_google_verify_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityGoogleVerifyKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_verify_qr;
      ImageView ivVerifyQr = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyQr == null) {
        break missingId;
      }

      id = R.id.tv_verify_key;
      TextView tvVerifyKey = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyKey == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new AccountActivityGoogleVerifyKeyBinding((LinearLayout) rootView, btOk, ivCopy,
          ivVerifyQr, tvVerifyKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
