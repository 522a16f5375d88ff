package com.taltalia.eye.device.config.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.CircleProgressView;

/**
 * View binding for the activity_device_broadcast_audio_record layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class ActivityDeviceBroadcastAudioRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final CircleProgressView cpvTime;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final LottieAnimationView lvVoice;

  @NonNull
  public final TextView tvTapHold;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeMill;

  private ActivityDeviceBroadcastAudioRecordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSave, @NonNull CircleProgressView cpvTime, @NonNull ImageView ivFunction,
      @NonNull ImageView ivPause, @NonNull LottieAnimationView lvVoice, @NonNull TextView tvTapHold,
      @NonNull TextView tvTime, @NonNull TextView tvTimeMill) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.cpvTime = cpvTime;
    this.ivFunction = ivFunction;
    this.ivPause = ivPause;
    this.lvVoice = lvVoice;
    this.tvTapHold = tvTapHold;
    this.tvTime = tvTime;
    this.tvTimeMill = tvTimeMill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBroadcastAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBroadcastAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_broadcast_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBroadcastAudioRecordBinding bind(@NonNull View rootView) {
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

      id = R.id.cpv_time;
      CircleProgressView cpvTime = ViewBindings.findChildViewById(rootView, id);
      if (cpvTime == null) {
        break missingId;
      }

      id = R.id.iv_function;
      ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.lv_voice;
      LottieAnimationView lvVoice = ViewBindings.findChildViewById(rootView, id);
      if (lvVoice == null) {
        break missingId;
      }

      id = R.id.tv_tap_hold;
      TextView tvTapHold = ViewBindings.findChildViewById(rootView, id);
      if (tvTapHold == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_mill;
      TextView tvTimeMill = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMill == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityDeviceBroadcastAudioRecordBinding((LinearLayout) rootView, btSave, cpvTime,
          ivFunction, ivPause, lvVoice, tvTapHold, tvTime, tvTimeMill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
