package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for the alarm_activity_alarm_setting_detail_new layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class AlarmActivityAlarmSettingDetailNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alarmCbTypeAll;

  @NonNull
  public final ListView alarmLvAlarmEvent;

  @NonNull
  public final MyOptionView ovPush;

  @NonNull
  public final MyOptionView ovRecord;

  private AlarmActivityAlarmSettingDetailNewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox alarmCbTypeAll, @NonNull ListView alarmLvAlarmEvent,
      @NonNull MyOptionView ovPush, @NonNull MyOptionView ovRecord) {
    this.rootView = rootView;
    this.alarmCbTypeAll = alarmCbTypeAll;
    this.alarmLvAlarmEvent = alarmLvAlarmEvent;
    this.ovPush = ovPush;
    this.ovRecord = ovRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivityAlarmSettingDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmActivityAlarmSettingDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.alarm_activity_alarm_setting_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmActivityAlarmSettingDetailNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.alarm_cb_type_all;
      CheckBox alarmCbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAll == null) {
        break missingId;
      }

      id = R.id.alarm_lv_alarm_event;
      ListView alarmLvAlarmEvent = ViewBindings.findChildViewById(rootView, id);
      if (alarmLvAlarmEvent == null) {
        break missingId;
      }

      id = R.id.ov_push;
      MyOptionView ovPush = ViewBindings.findChildViewById(rootView, id);
      if (ovPush == null) {
        break missingId;
      }

      id = R.id.ov_record;
      MyOptionView ovRecord = ViewBindings.findChildViewById(rootView, id);
      if (ovRecord == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new AlarmActivityAlarmSettingDetailNewBinding((LinearLayout) rootView, alarmCbTypeAll,
          alarmLvAlarmEvent, ovPush, ovRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
