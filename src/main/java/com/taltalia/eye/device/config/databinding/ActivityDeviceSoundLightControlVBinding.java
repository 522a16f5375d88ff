package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View binding for the activity_device_sound_light_control_v layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class ActivityDeviceSoundLightControlVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSoundLightControl;

  @NonNull
  public final TextView tvAlarmVoiceSetting;

  private ActivityDeviceSoundLightControlVBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSoundLightControl, @NonNull TextView tvAlarmVoiceSetting) {
    this.rootView = rootView;
    this.cbSoundLightControl = cbSoundLightControl;
    this.tvAlarmVoiceSetting = tvAlarmVoiceSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_sound_light_control_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.cb_sound_light_control;
      CheckBox cbSoundLightControl = ViewBindings.findChildViewById(rootView, id);
      if (cbSoundLightControl == null) {
        break missingId;
      }

      id = R.id.tv_alarm_voice_setting;
      TextView tvAlarmVoiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmVoiceSetting == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityDeviceSoundLightControlVBinding((LinearLayout) rootView,
          cbSoundLightControl, tvAlarmVoiceSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
