/*
 * Typed access to a verification layout with a LinearLayout root holding a tip text, a code input,
 * a next button and a forget link. inflate builds the view tree unattached, adds it to the parent
 * only on request, then hands it to bind. bind looks up each required child in turn and fails on
 * the first one it cannot find.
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

public final class AccountActivityGoogleVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVerifyTip;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView tvForget;

  private AccountActivityGoogleVerificationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVerifyTip, @NonNull EditText etVerifyCode, @NonNull Button btNext, @NonNull TextView tvForget) {
    this.rootView = rootView;
    this.tvVerifyTip = tvVerifyTip;
    this.etVerifyCode = etVerifyCode;
    this.btNext = btNext;
    this.tvForget = tvForget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityGoogleVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityGoogleVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; asking to
    // attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_activity_google_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityGoogleVerificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so the exception after the block names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.tv_verify_tip;
      TextView tvVerifyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTip == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AccountActivityGoogleVerificationBinding((LinearLayout) rootView, tvVerifyTip, etVerifyCode, btNext, tvForget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails with its resource name instead of yielding a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
