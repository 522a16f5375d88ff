package com.taltalia.qvfun.device_setting.databinding;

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

import com.taltalia.qvfun.device_setting.R;

/**
 * View binding for the activity_ac_user_pin layout, whose root is a LinearLayout. Every bound
 * view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class ActivityAcUserPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvRandom;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSix;

  private ActivityAcUserPinBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull EditText etInput, @NonNull LinearLayout llType, @NonNull TextView tvEight,
      @NonNull TextView tvFour, @NonNull TextView tvRandom, @NonNull TextView tvResult,
      @NonNull TextView tvSix) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etInput = etInput;
    this.llType = llType;
    this.tvEight = tvEight;
    this.tvFour = tvFour;
    this.tvRandom = tvRandom;
    this.tvResult = tvResult;
    this.tvSix = tvSix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcUserPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcUserPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ac_user_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcUserPinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_eight;
      TextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_random;
      TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvRandom == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityAcUserPinBinding((LinearLayout) rootView, btSave, etInput, llType, tvEight,
          tvFour, tvRandom, tvResult, tvSix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
