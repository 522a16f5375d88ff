/*
 * Holds typed references to the views of one layout. inflate builds the view tree and passes it to
 * bind, which looks each required id up below the root in alphabetical id order. Only when all are
 * found does bind hand them to the private constructor, which just stores them. Callers set
 * getRoot() as the content and reach each control through its public final field, which never
 * changes after construction.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for the dm_activity_device_share_config layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class DmActivityDeviceShareConfigBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven weekday buttons, bound from bt_friday to bt_wednesday, so Friday comes first and
   * Wednesday last rather than the order of the week.
   */
  @NonNull
  public final Button btFriday;

  @NonNull
  public final Button btMonday;

  @NonNull
  public final Button btSaturday;

  @NonNull
  public final Button btSunday;

  @NonNull
  public final Button btThursday;

  @NonNull
  public final Button btTuesday;

  @NonNull
  public final Button btWednesday;

  /**
   * A container; views inside it are still found by bind, since each lookup searches the whole
   * tree below the root.
   */
  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * iv_edit, the three iv_period_ ids, iv_point and iv_tip_arrow sort in that order, which is the
   * order they are bound.
   */
  @NonNull
  public final ImageView ivEdit;

  /**
   * Bound from iv_period_1 to iv_period_3; the tv_period_start_ and tv_period_end_ fields use the
   * same 1 to 3 numbering.
   */
  @NonNull
  public final ImageView ivPeriod1;

  @NonNull
  public final ImageView ivPeriod2;

  @NonNull
  public final ImageView ivPeriod3;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivTipArrow;

  /**
   * Typed as plain View, so any view class with id line binds.
   */
  @NonNull
  public final View line;

  /**
   * Every ov_ field is a MyOptionView; a view with one of these ids but another class makes bind
   * throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MyOptionView ovAdvancedSettings;

  @NonNull
  public final MyOptionView ovAiConfig;

  @NonNull
  public final MyOptionView ovAlarm;

  @NonNull
  public final MyOptionView ovAlarmAudio;

  @NonNull
  public final MyOptionView ovAlarmDisarm;

  @NonNull
  public final MyOptionView ovAlarmSetting;

  @NonNull
  public final MyOptionView ovAudioAccess;

  @NonNull
  public final MyOptionView ovAudioEncode;

  @NonNull
  public final MyOptionView ovAudioLibrary;

  @NonNull
  public final MyOptionView ovBluetoothUnlock;

  @NonNull
  public final MyOptionView ovBroadcast;

  @NonNull
  public final MyOptionView ovDeviceControl;

  @NonNull
  public final MyOptionView ovDeviceDetail;

  @NonNull
  public final MyOptionView ovLightingSettings;

  @NonNull
  public final MyOptionView ovLinkCamera;

  @NonNull
  public final MyOptionView ovLinkManager;

  @NonNull
  public final MyOptionView ovNetService;

  @NonNull
  public final MyOptionView ovNetSet;

  @NonNull
  public final MyOptionView ovOpenDoor;

  @NonNull
  public final MyOptionView ovOrcodeUnlock;

  @NonNull
  public final MyOptionView ovPlayback;

  @NonNull
  public final MyOptionView ovPreview;

  @NonNull
  public final MyOptionView ovPtz;

  @NonNull
  public final MyOptionView ovSelectChannels;

  @NonNull
  public final MyOptionView ovSoundAndLight;

  @NonNull
  public final MyOptionView ovTwoWayAudio;

  @NonNull
  public final MyOptionView ovUser;

  @NonNull
  public final MyOptionView ovVideoCodec;

  @NonNull
  public final MyOptionView ovVideoProgram;

  /**
   * The share_bt_ ids sort after every ov_ id, so these two are bound after the option rows.
   */
  @NonNull
  public final Button shareBtCancelShare;

  @NonNull
  public final Button shareBtOk;

  /**
   * The TextViews close the list, from tv_account to tv_remark.
   */
  @NonNull
  public final TextView tvAccount;

  /**
   * tv_period_end_ sorts before tv_period_start_, so the end fields come first.
   */
  @NonNull
  public final TextView tvPeriodEnd1;

  @NonNull
  public final TextView tvPeriodEnd2;

  @NonNull
  public final TextView tvPeriodEnd3;

  @NonNull
  public final TextView tvPeriodStart1;

  @NonNull
  public final TextView tvPeriodStart2;

  @NonNull
  public final TextView tvPeriodStart3;

  @NonNull
  public final TextView tvPermissionAll;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private DmActivityDeviceShareConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button btFriday, @NonNull Button btMonday, @NonNull Button btSaturday,
      @NonNull Button btSunday, @NonNull Button btThursday, @NonNull Button btTuesday,
      @NonNull Button btWednesday, @NonNull ConstraintLayout clUserInfo, @NonNull ImageView ivEdit,
      @NonNull ImageView ivPeriod1, @NonNull ImageView ivPeriod2, @NonNull ImageView ivPeriod3,
      @NonNull ImageView ivPoint, @NonNull ImageView ivTipArrow, @NonNull View line,
      @NonNull MyOptionView ovAdvancedSettings, @NonNull MyOptionView ovAiConfig,
      @NonNull MyOptionView ovAlarm, @NonNull MyOptionView ovAlarmAudio,
      @NonNull MyOptionView ovAlarmDisarm, @NonNull MyOptionView ovAlarmSetting,
      @NonNull MyOptionView ovAudioAccess, @NonNull MyOptionView ovAudioEncode,
      @NonNull MyOptionView ovAudioLibrary, @NonNull MyOptionView ovBluetoothUnlock,
      @NonNull MyOptionView ovBroadcast, @NonNull MyOptionView ovDeviceControl,
      @NonNull MyOptionView ovDeviceDetail, @NonNull MyOptionView ovLightingSettings,
      @NonNull MyOptionView ovLinkCamera, @NonNull MyOptionView ovLinkManager,
      @NonNull MyOptionView ovNetService, @NonNull MyOptionView ovNetSet,
      @NonNull MyOptionView ovOpenDoor, @NonNull MyOptionView ovOrcodeUnlock,
      @NonNull MyOptionView ovPlayback, @NonNull MyOptionView ovPreview,
      @NonNull MyOptionView ovPtz, @NonNull MyOptionView ovSelectChannels,
      @NonNull MyOptionView ovSoundAndLight, @NonNull MyOptionView ovTwoWayAudio,
      @NonNull MyOptionView ovUser, @NonNull MyOptionView ovVideoCodec,
      @NonNull MyOptionView ovVideoProgram, @NonNull Button shareBtCancelShare,
      @NonNull Button shareBtOk, @NonNull TextView tvAccount, @NonNull TextView tvPeriodEnd1,
      @NonNull TextView tvPeriodEnd2, @NonNull TextView tvPeriodEnd3,
      @NonNull TextView tvPeriodStart1, @NonNull TextView tvPeriodStart2,
      @NonNull TextView tvPeriodStart3, @NonNull TextView tvPermissionAll,
      @NonNull TextView tvRemark) {
    // The NonNull annotations add no runtime check; bind has already ruled out null.
    this.rootView = rootView;
    this.btFriday = btFriday;
    this.btMonday = btMonday;
    this.btSaturday = btSaturday;
    this.btSunday = btSunday;
    this.btThursday = btThursday;
    this.btTuesday = btTuesday;
    this.btWednesday = btWednesday;
    this.clUserInfo = clUserInfo;
    this.ivEdit = ivEdit;
    this.ivPeriod1 = ivPeriod1;
    this.ivPeriod2 = ivPeriod2;
    this.ivPeriod3 = ivPeriod3;
    this.ivPoint = ivPoint;
    this.ivTipArrow = ivTipArrow;
    this.line = line;
    this.ovAdvancedSettings = ovAdvancedSettings;
    this.ovAiConfig = ovAiConfig;
    this.ovAlarm = ovAlarm;
    this.ovAlarmAudio = ovAlarmAudio;
    this.ovAlarmDisarm = ovAlarmDisarm;
    this.ovAlarmSetting = ovAlarmSetting;
    this.ovAudioAccess = ovAudioAccess;
    this.ovAudioEncode = ovAudioEncode;
    this.ovAudioLibrary = ovAudioLibrary;
    this.ovBluetoothUnlock = ovBluetoothUnlock;
    this.ovBroadcast = ovBroadcast;
    this.ovDeviceControl = ovDeviceControl;
    this.ovDeviceDetail = ovDeviceDetail;
    this.ovLightingSettings = ovLightingSettings;
    this.ovLinkCamera = ovLinkCamera;
    this.ovLinkManager = ovLinkManager;
    this.ovNetService = ovNetService;
    this.ovNetSet = ovNetSet;
    this.ovOpenDoor = ovOpenDoor;
    this.ovOrcodeUnlock = ovOrcodeUnlock;
    this.ovPlayback = ovPlayback;
    this.ovPreview = ovPreview;
    this.ovPtz = ovPtz;
    this.ovSelectChannels = ovSelectChannels;
    this.ovSoundAndLight = ovSoundAndLight;
    this.ovTwoWayAudio = ovTwoWayAudio;
    this.ovUser = ovUser;
    this.ovVideoCodec = ovVideoCodec;
    this.ovVideoProgram = ovVideoProgram;
    this.shareBtCancelShare = shareBtCancelShare;
    this.shareBtOk = shareBtOk;
    this.tvAccount = tvAccount;
    this.tvPeriodEnd1 = tvPeriodEnd1;
    this.tvPeriodEnd2 = tvPeriodEnd2;
    this.tvPeriodEnd3 = tvPeriodEnd3;
    this.tvPeriodStart1 = tvPeriodStart1;
    this.tvPeriodStart2 = tvPeriodStart2;
    this.tvPeriodStart3 = tvPeriodStart3;
    this.tvPermissionAll = tvPermissionAll;
    this.tvRemark = tvRemark;
  }

  /**
   * Narrows ViewBinding's return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view passed to bind, stored after its cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceShareConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater makes no layout params for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityDeviceShareConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dm_activity_device_share_config, parent, false);
    // The root becomes the parent's last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so a missing view fails the same way attached or not.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it holds every required id and its root is
   * a LinearLayout.
   */
  @NonNull
  public static DmActivityDeviceShareConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // The first missing id in this sequence is the one reported: with both bt_friday and
      // tv_remark missing, the message names bt_friday.
      id = R.id.bt_friday;
      // findChildViewById searches only below rootView, never rootView itself. It finds nothing
      // when rootView is not a ViewGroup, so such a root fails here on bt_friday.
      Button btFriday = ViewBindings.findChildViewById(rootView, id);
      if (btFriday == null) {
        // Leaves the labeled block past its return, so no binding is made from a partial set.
        break missingId;
      }

      id = R.id.bt_monday;
      Button btMonday = ViewBindings.findChildViewById(rootView, id);
      if (btMonday == null) {
        break missingId;
      }

      // bt_saturday and bt_sunday come before bt_thursday here, again by id order.
      id = R.id.bt_saturday;
      Button btSaturday = ViewBindings.findChildViewById(rootView, id);
      if (btSaturday == null) {
        break missingId;
      }

      id = R.id.bt_sunday;
      Button btSunday = ViewBindings.findChildViewById(rootView, id);
      if (btSunday == null) {
        break missingId;
      }

      id = R.id.bt_thursday;
      Button btThursday = ViewBindings.findChildViewById(rootView, id);
      if (btThursday == null) {
        break missingId;
      }

      id = R.id.bt_tuesday;
      Button btTuesday = ViewBindings.findChildViewById(rootView, id);
      if (btTuesday == null) {
        break missingId;
      }

      id = R.id.bt_wednesday;
      Button btWednesday = ViewBindings.findChildViewById(rootView, id);
      if (btWednesday == null) {
        break missingId;
      }

      // If an id occurs more than once below the root, the first match, searching the root's
      // children in order, is the one bound.
      id = R.id.cl_user_info;
      // The result is cast to ConstraintLayout on assignment, so a view of another class with this
      // id throws ClassCastException here.
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      // Any ImageView subclass passes the assignment as well, since only the declared type is
      // checked.
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_period_1;
      ImageView ivPeriod1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriod1 == null) {
        break missingId;
      }

      id = R.id.iv_period_2;
      ImageView ivPeriod2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriod2 == null) {
        break missingId;
      }

      id = R.id.iv_period_3;
      ImageView ivPeriod3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriod3 == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.iv_tip_arrow;
      ImageView ivTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTipArrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The option-row lookups start here and run through ov_video_program.
      id = R.id.ov_advanced_settings;
      MyOptionView ovAdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovAdvancedSettings == null) {
        break missingId;
      }

      id = R.id.ov_ai_config;
      MyOptionView ovAiConfig = ViewBindings.findChildViewById(rootView, id);
      if (ovAiConfig == null) {
        break missingId;
      }

      id = R.id.ov_alarm;
      MyOptionView ovAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarm == null) {
        break missingId;
      }

      id = R.id.ov_alarm_audio;
      MyOptionView ovAlarmAudio = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmAudio == null) {
        break missingId;
      }

      id = R.id.ov_alarm_disarm;
      MyOptionView ovAlarmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmDisarm == null) {
        break missingId;
      }

      id = R.id.ov_alarm_setting;
      MyOptionView ovAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSetting == null) {
        break missingId;
      }

      id = R.id.ov_audio_access;
      MyOptionView ovAudioAccess = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioAccess == null) {
        break missingId;
      }

      // Lookups do not depend on one another; the order only decides which missing id is reported
      // first.
      id = R.id.ov_audio_encode;
      MyOptionView ovAudioEncode = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioEncode == null) {
        break missingId;
      }

      id = R.id.ov_audio_library;
      MyOptionView ovAudioLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioLibrary == null) {
        break missingId;
      }

      id = R.id.ov_bluetooth_unlock;
      MyOptionView ovBluetoothUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ovBluetoothUnlock == null) {
        break missingId;
      }

      id = R.id.ov_broadcast;
      MyOptionView ovBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (ovBroadcast == null) {
        break missingId;
      }

      id = R.id.ov_device_control;
      MyOptionView ovDeviceControl = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceControl == null) {
        break missingId;
      }

      id = R.id.ov_device_detail;
      MyOptionView ovDeviceDetail = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceDetail == null) {
        break missingId;
      }

      id = R.id.ov_lighting_settings;
      MyOptionView ovLightingSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovLightingSettings == null) {
        break missingId;
      }

      id = R.id.ov_link_camera;
      MyOptionView ovLinkCamera = ViewBindings.findChildViewById(rootView, id);
      if (ovLinkCamera == null) {
        break missingId;
      }

      id = R.id.ov_link_manager;
      MyOptionView ovLinkManager = ViewBindings.findChildViewById(rootView, id);
      if (ovLinkManager == null) {
        break missingId;
      }

      id = R.id.ov_net_service;
      MyOptionView ovNetService = ViewBindings.findChildViewById(rootView, id);
      if (ovNetService == null) {
        break missingId;
      }

      id = R.id.ov_net_set;
      MyOptionView ovNetSet = ViewBindings.findChildViewById(rootView, id);
      if (ovNetSet == null) {
        break missingId;
      }

      id = R.id.ov_open_door;
      MyOptionView ovOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (ovOpenDoor == null) {
        break missingId;
      }

      id = R.id.ov_orcode_unlock;
      MyOptionView ovOrcodeUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ovOrcodeUnlock == null) {
        break missingId;
      }

      id = R.id.ov_playback;
      MyOptionView ovPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ovPlayback == null) {
        break missingId;
      }

      id = R.id.ov_preview;
      MyOptionView ovPreview = ViewBindings.findChildViewById(rootView, id);
      if (ovPreview == null) {
        break missingId;
      }

      id = R.id.ov_ptz;
      MyOptionView ovPtz = ViewBindings.findChildViewById(rootView, id);
      if (ovPtz == null) {
        break missingId;
      }

      id = R.id.ov_select_channels;
      MyOptionView ovSelectChannels = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectChannels == null) {
        break missingId;
      }

      id = R.id.ov_sound_and_light;
      MyOptionView ovSoundAndLight = ViewBindings.findChildViewById(rootView, id);
      if (ovSoundAndLight == null) {
        break missingId;
      }

      id = R.id.ov_two_way_audio;
      MyOptionView ovTwoWayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ovTwoWayAudio == null) {
        break missingId;
      }

      id = R.id.ov_user;
      MyOptionView ovUser = ViewBindings.findChildViewById(rootView, id);
      if (ovUser == null) {
        break missingId;
      }

      id = R.id.ov_video_codec;
      MyOptionView ovVideoCodec = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoCodec == null) {
        break missingId;
      }

      // Last of the option rows; the share buttons follow.
      id = R.id.ov_video_program;
      MyOptionView ovVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoProgram == null) {
        break missingId;
      }

      // share_bt_cancel_share sorts before share_bt_ok, so if both are missing the cancel button
      // is named.
      id = R.id.share_bt_cancel_share;
      Button shareBtCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (shareBtCancelShare == null) {
        break missingId;
      }

      id = R.id.share_bt_ok;
      Button shareBtOk = ViewBindings.findChildViewById(rootView, id);
      if (shareBtOk == null) {
        break missingId;
      }

      // The TextView lookups follow, ending with tv_remark.
      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      // tv_period_end_1 to tv_period_end_3 are checked before any tv_period_start_ id, since end
      // sorts before start.
      id = R.id.tv_period_end_1;
      TextView tvPeriodEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEnd1 == null) {
        break missingId;
      }

      id = R.id.tv_period_end_2;
      TextView tvPeriodEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEnd2 == null) {
        break missingId;
      }

      id = R.id.tv_period_end_3;
      TextView tvPeriodEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEnd3 == null) {
        break missingId;
      }

      id = R.id.tv_period_start_1;
      TextView tvPeriodStart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStart1 == null) {
        break missingId;
      }

      id = R.id.tv_period_start_2;
      TextView tvPeriodStart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStart2 == null) {
        break missingId;
      }

      id = R.id.tv_period_start_3;
      TextView tvPeriodStart3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStart3 == null) {
        break missingId;
      }

      id = R.id.tv_permission_all;
      TextView tvPermissionAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionAll == null) {
        break missingId;
      }

      // The last check; passing it means every required view was found.
      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DmActivityDeviceShareConfigBinding((LinearLayout) rootView, btFriday, btMonday,
          btSaturday, btSunday, btThursday, btTuesday, btWednesday, clUserInfo, ivEdit, ivPeriod1,
          ivPeriod2, ivPeriod3, ivPoint, ivTipArrow, line, ovAdvancedSettings, ovAiConfig, ovAlarm,
          ovAlarmAudio, ovAlarmDisarm, ovAlarmSetting, ovAudioAccess, ovAudioEncode, ovAudioLibrary,
          ovBluetoothUnlock, ovBroadcast, ovDeviceControl, ovDeviceDetail, ovLightingSettings,
          ovLinkCamera, ovLinkManager, ovNetService, ovNetSet, ovOpenDoor, ovOrcodeUnlock,
          ovPlayback, ovPreview, ovPtz, ovSelectChannels, ovSoundAndLight, ovTwoWayAudio, ovUser,
          ovVideoCodec, ovVideoProgram, shareBtCancelShare, shareBtOk, tvAccount, tvPeriodEnd1,
          tvPeriodEnd2, tvPeriodEnd3, tvPeriodStart1, tvPeriodStart2, tvPeriodStart3,
          tvPermissionAll, tvRemark);
    }
    // Reached only through a break. getResourceName gives the failed id's full name, of the form
    // package:id/entry, such as one ending in id/tv_remark.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
