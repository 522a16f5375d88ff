/*
 * Holds typed references to the views of the setting_activity_alarm_notification_setting layout,
 * whose root is a LinearLayout: three checkboxes, three MyOptionView rows, four containers, two
 * labels and two plain Views. inflate creates the layout and passes its root to bind. bind finds
 * each of the fourteen children by id, in the order the fields are declared, and either builds the
 * binding or throws a NullPointerException naming the first id not found.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.setting.R;

/**
 * Constructed only through bind, so each public field refers to a child that was found; the root
 * is kept private and exposed through getRoot.
 */
public final class SettingActivityAlarmNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are named after their layout ids; tv_alarm_Setting and tv_alarm_Setting_time keep a
   * capital S in the id but not in the field name.
   */
  @NonNull
  public final ConstraintLayout alarmMessage;

  @NonNull
  public final RelativeLayout alarmMessageTime;

  @NonNull
  public final CheckBox cbConfigAlarmNoDisturb;

  @NonNull
  public final CheckBox cbConfigAlarmSound;

  @NonNull
  public final CheckBox cbConfigAlarmVibration;

  @NonNull
  public final LinearLayout llConfigAlarmRemind;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MyOptionView ovDeviceAccess;

  @NonNull
  public final MyOptionView ovDeviceCall;

  @NonNull
  public final MyOptionView ovNotification;

  @NonNull
  public final TextView tvAlarmSetting;

  @NonNull
  public final TextView tvAlarmSettingTime;

  /**
   * vDeviceCall and vNoDisturb are typed as plain View, so callers must cast them to reach any
   * view-specific methods.
   */
  @NonNull
  public final View vDeviceCall;

  @NonNull
  public final View vNoDisturb;

  private SettingActivityAlarmNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout alarmMessage, @NonNull RelativeLayout alarmMessageTime,
      @NonNull CheckBox cbConfigAlarmNoDisturb, @NonNull CheckBox cbConfigAlarmSound,
      @NonNull CheckBox cbConfigAlarmVibration, @NonNull LinearLayout llConfigAlarmRemind,
      @NonNull LinearLayout llContent, @NonNull MyOptionView ovDeviceAccess,
      @NonNull MyOptionView ovDeviceCall, @NonNull MyOptionView ovNotification,
      @NonNull TextView tvAlarmSetting, @NonNull TextView tvAlarmSettingTime,
      @NonNull View vDeviceCall, @NonNull View vNoDisturb) {
    this.rootView = rootView;
    this.alarmMessage = alarmMessage;
    this.alarmMessageTime = alarmMessageTime;
    this.cbConfigAlarmNoDisturb = cbConfigAlarmNoDisturb;
    this.cbConfigAlarmSound = cbConfigAlarmSound;
    this.cbConfigAlarmVibration = cbConfigAlarmVibration;
    this.llConfigAlarmRemind = llConfigAlarmRemind;
    this.llContent = llContent;
    this.ovDeviceAccess = ovDeviceAccess;
    this.ovDeviceCall = ovDeviceCall;
    this.ovNotification = ovNotification;
    this.tvAlarmSetting = tvAlarmSetting;
    this.tvAlarmSettingTime = tvAlarmSettingTime;
    this.vDeviceCall = vDeviceCall;
    this.vNoDisturb = vNoDisturb;
  }

  /**
   * Returns the LinearLayout that bind received and cast in the constructor call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's own layout params are not resolved against any
   * container.
   */
  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the view afterwards when asked, so bind always
   * receives the layout root; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_activity_alarm_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the children in a fixed order and stops at the first one not found; id keeps that
   * child's id so the thrown message carries its resource name. For example, if ov_device_call is
   * absent, the lookups through ov_device_access succeed, id is then set to ov_device_call, that
   * lookup returns null and the exception names that id.
   */
  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup break straight to the shared throw without nested
    // ifs or a flag.
    missingId: {
      id = R.id.alarm_message;
      ConstraintLayout alarmMessage = ViewBindings.findChildViewById(rootView, id);
      if (alarmMessage == null) {
        break missingId;
      }

      id = R.id.alarm_message_time;
      RelativeLayout alarmMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmMessageTime == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_no_disturb;
      CheckBox cbConfigAlarmNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmNoDisturb == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_sound;
      CheckBox cbConfigAlarmSound = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmSound == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_vibration;
      CheckBox cbConfigAlarmVibration = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmVibration == null) {
        break missingId;
      }

      id = R.id.ll_config_alarm_remind;
      LinearLayout llConfigAlarmRemind = ViewBindings.findChildViewById(rootView, id);
      if (llConfigAlarmRemind == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ov_device_access;
      MyOptionView ovDeviceAccess = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceAccess == null) {
        break missingId;
      }

      id = R.id.ov_device_call;
      MyOptionView ovDeviceCall = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceCall == null) {
        break missingId;
      }

      id = R.id.ov_notification;
      MyOptionView ovNotification = ViewBindings.findChildViewById(rootView, id);
      if (ovNotification == null) {
        break missingId;
      }

      id = R.id.tv_alarm_Setting;
      TextView tvAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_alarm_Setting_time;
      TextView tvAlarmSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSettingTime == null) {
        break missingId;
      }

      id = R.id.v_device_call;
      View vDeviceCall = ViewBindings.findChildViewById(rootView, id);
      if (vDeviceCall == null) {
        break missingId;
      }

      id = R.id.v_no_disturb;
      View vNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (vNoDisturb == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; rootView must be a LinearLayout or this
      // cast throws ClassCastException.
      return new SettingActivityAlarmNotificationSettingBinding((LinearLayout) rootView, alarmMessage,
          alarmMessageTime, cbConfigAlarmNoDisturb, cbConfigAlarmSound, cbConfigAlarmVibration,
          llConfigAlarmRemind, llContent, ovDeviceAccess, ovDeviceCall, ovNotification,
          tvAlarmSetting, tvAlarmSettingTime, vDeviceCall, vNoDisturb);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
