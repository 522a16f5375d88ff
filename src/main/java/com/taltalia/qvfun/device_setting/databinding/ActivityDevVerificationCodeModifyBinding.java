package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.qvfun.device_setting.R;

/**
 * View binding for the activity_dev_verification_code_modify layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class ActivityDevVerificationCodeModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final MyPasswordEditView cevConfirm;

  @NonNull
  public final MyPasswordEditView cevNew;

  @NonNull
  public final MyPasswordEditView cevOld;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final ScrollView svWindow;

  @NonNull
  public final TextView tvHint;

  private ActivityDevVerificationCodeModifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfirm, @NonNull MyPasswordEditView cevConfirm,
      @NonNull MyPasswordEditView cevNew, @NonNull MyPasswordEditView cevOld,
      @NonNull LinearLayout llBackground, @NonNull ScrollView svWindow, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.cevConfirm = cevConfirm;
    this.cevNew = cevNew;
    this.cevOld = cevOld;
    this.llBackground = llBackground;
    this.svWindow = svWindow;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevVerificationCodeModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevVerificationCodeModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dev_verification_code_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevVerificationCodeModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cev_confirm;
      MyPasswordEditView cevConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cevConfirm == null) {
        break missingId;
      }

      id = R.id.cev_new;
      MyPasswordEditView cevNew = ViewBindings.findChildViewById(rootView, id);
      if (cevNew == null) {
        break missingId;
      }

      id = R.id.cev_old;
      MyPasswordEditView cevOld = ViewBindings.findChildViewById(rootView, id);
      if (cevOld == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityDevVerificationCodeModifyBinding((LinearLayout) rootView, btConfirm,
          cevConfirm, cevNew, cevOld, llBackground, svWindow, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
