/*
 * Gives typed, final references to the views of the setting_fragment_config layout, so callers
 * need no findViewById. inflate builds the hierarchy and hands the root to bind. bind looks up
 * each required child by id, in declaration order, and passes the results to the private
 * constructor, which only stores them. getRoot then returns the LinearLayout root for the host to
 * display. Nothing is cached between calls: each inflate or bind makes a new, independent binding
 * over the views it is given.
 */
package com.taltalia.eye.setting.databinding;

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

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.setting.R;

/**
 * View binding for the setting_fragment_config layout, whose root is a LinearLayout. Every bound
 * view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class SettingFragmentConfigBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfigLogout;

  @NonNull
  public final Button btUpdateVisitor;

  @NonNull
  public final TextView configTvAccount;

  @NonNull
  public final ImageView ivConfigUserNameRightArrow;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llConfigAccount;

  @NonNull
  public final LinearLayout llConfigPtzStep;

  @NonNull
  public final LinearLayout llStartupSettings;

  @NonNull
  public final MyOptionView ovAiConfig;

  @NonNull
  public final MyOptionView ovSmoothMode;

  @NonNull
  public final ImageView toUpdate;

  @NonNull
  public final TextView tvChangeLanguage;

  @NonNull
  public final TextView tvConfigAbout;

  @NonNull
  public final TextView tvConfigAlarmSetting;

  @NonNull
  public final TextView tvConfigFeedback;

  @NonNull
  public final TextView tvConfigHardDecoding;

  @NonNull
  public final TextView tvConfigHelp;

  @NonNull
  public final TextView tvConfigPtzStep;

  @NonNull
  public final TextView tvConfigPwdProtect;

  @NonNull
  public final TextView tvConfigSmsAlarm;

  @NonNull
  public final TextView tvConfigTelegram;

  @NonNull
  public final TextView tvConfigTelegramText;

  @NonNull
  public final TextView tvDeviceImportHsDevice;

  @NonNull
  public final TextView tvDevicePwdRetrieve;

  @NonNull
  public final TextView tvDeviceTransfer;

  @NonNull
  public final TextView tvPadMode;

  @NonNull
  public final TextView tvStartUpSetting;

  @NonNull
  public final TextView tvTest;

  /**
   * The View-typed fields accept a view of any class, so for them only a missing id can make bind
   * fail.
   */
  @NonNull
  public final View vAlarmSettingCutLine;

  @NonNull
  public final View vCutLineAccount;

  @NonNull
  public final View vCutLineImportHsDevice;

  @NonNull
  public final View vPadModeCutLine;

  /**
   * Only bind calls this. Many parameters share a type, such as the many TextViews, so bind must
   * pass its arguments in exactly this order; a swap still compiles but ties a field to the wrong
   * view.
   */
  private SettingFragmentConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfigLogout, @NonNull Button btUpdateVisitor,
      @NonNull TextView configTvAccount, @NonNull ImageView ivConfigUserNameRightArrow,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llConfigAccount,
      @NonNull LinearLayout llConfigPtzStep, @NonNull LinearLayout llStartupSettings,
      @NonNull MyOptionView ovAiConfig, @NonNull MyOptionView ovSmoothMode,
      @NonNull ImageView toUpdate, @NonNull TextView tvChangeLanguage,
      @NonNull TextView tvConfigAbout, @NonNull TextView tvConfigAlarmSetting,
      @NonNull TextView tvConfigFeedback, @NonNull TextView tvConfigHardDecoding,
      @NonNull TextView tvConfigHelp, @NonNull TextView tvConfigPtzStep,
      @NonNull TextView tvConfigPwdProtect, @NonNull TextView tvConfigSmsAlarm,
      @NonNull TextView tvConfigTelegram, @NonNull TextView tvConfigTelegramText,
      @NonNull TextView tvDeviceImportHsDevice, @NonNull TextView tvDevicePwdRetrieve,
      @NonNull TextView tvDeviceTransfer, @NonNull TextView tvPadMode,
      @NonNull TextView tvStartUpSetting, @NonNull TextView tvTest,
      @NonNull View vAlarmSettingCutLine, @NonNull View vCutLineAccount,
      @NonNull View vCutLineImportHsDevice, @NonNull View vPadModeCutLine) {
    // Stores references only; the views stay owned by the inflated hierarchy, and the binding
    // neither replaces nor changes them.
    this.rootView = rootView;
    this.btConfigLogout = btConfigLogout;
    this.btUpdateVisitor = btUpdateVisitor;
    this.configTvAccount = configTvAccount;
    this.ivConfigUserNameRightArrow = ivConfigUserNameRightArrow;
    this.llAccount = llAccount;
    this.llConfigAccount = llConfigAccount;
    this.llConfigPtzStep = llConfigPtzStep;
    this.llStartupSettings = llStartupSettings;
    this.ovAiConfig = ovAiConfig;
    this.ovSmoothMode = ovSmoothMode;
    this.toUpdate = toUpdate;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvConfigAbout = tvConfigAbout;
    this.tvConfigAlarmSetting = tvConfigAlarmSetting;
    this.tvConfigFeedback = tvConfigFeedback;
    this.tvConfigHardDecoding = tvConfigHardDecoding;
    this.tvConfigHelp = tvConfigHelp;
    this.tvConfigPtzStep = tvConfigPtzStep;
    this.tvConfigPwdProtect = tvConfigPwdProtect;
    this.tvConfigSmsAlarm = tvConfigSmsAlarm;
    this.tvConfigTelegram = tvConfigTelegram;
    this.tvConfigTelegramText = tvConfigTelegramText;
    this.tvDeviceImportHsDevice = tvDeviceImportHsDevice;
    this.tvDevicePwdRetrieve = tvDevicePwdRetrieve;
    this.tvDeviceTransfer = tvDeviceTransfer;
    this.tvPadMode = tvPadMode;
    this.tvStartUpSetting = tvStartUpSetting;
    this.tvTest = tvTest;
    this.vAlarmSettingCutLine = vAlarmSettingCutLine;
    this.vCutLineAccount = vCutLineAccount;
    this.vCutLineImportHsDevice = vCutLineImportHsDevice;
    this.vPadModeCutLine = vPadModeCutLine;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so hosts can make layout-specific
   * calls without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root comes back detached and without layout params from any parent; the caller must put it
   * into a view tree itself.
   */
  @NonNull
  public static SettingFragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.setting_fragment_config, parent, false);
    // addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root is already attached to
    // parent, and it stays attached.
    return bind(root);
  }

  /**
   * The first null stops the remaining lookups, so only one missing id is reported even when
   * several are absent.
   */
  @NonNull
  public static SettingFragmentConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself; a root that is not a ViewGroup finds nothing, so the error then names
      // bt_config_logout.
      id = R.id.bt_config_logout;
      // The generic result is cast to Button at this assignment, so a view of another class under
      // this id throws ClassCastException rather than the missing-view error.
      Button btConfigLogout = ViewBindings.findChildViewById(rootView, id);
      if (btConfigLogout == null) {
        break missingId;
      }

      id = R.id.bt_update_visitor;
      Button btUpdateVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btUpdateVisitor == null) {
        break missingId;
      }

      id = R.id.config_tv_account;
      TextView configTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (configTvAccount == null) {
        break missingId;
      }

      id = R.id.iv_config_user_name_right_arrow;
      ImageView ivConfigUserNameRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigUserNameRightArrow == null) {
        break missingId;
      }

      // When two views share an id, the match from the earliest child subtree of the root is
      // returned.
      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_config_account;
      LinearLayout llConfigAccount = ViewBindings.findChildViewById(rootView, id);
      if (llConfigAccount == null) {
        break missingId;
      }

      id = R.id.ll_config_ptz_step;
      LinearLayout llConfigPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (llConfigPtzStep == null) {
        break missingId;
      }

      id = R.id.ll_startup_settings;
      LinearLayout llStartupSettings = ViewBindings.findChildViewById(rootView, id);
      if (llStartupSettings == null) {
        break missingId;
      }

      // The MyOptionView lookups also cast on assignment; a plain view under ov_ai_config or
      // ov_smooth_mode fails here with ClassCastException.
      id = R.id.ov_ai_config;
      MyOptionView ovAiConfig = ViewBindings.findChildViewById(rootView, id);
      if (ovAiConfig == null) {
        break missingId;
      }

      id = R.id.ov_smooth_mode;
      MyOptionView ovSmoothMode = ViewBindings.findChildViewById(rootView, id);
      if (ovSmoothMode == null) {
        break missingId;
      }

      // to_update is bound as an ImageView, so any subclass of ImageView also passes the cast.
      id = R.id.to_update;
      ImageView toUpdate = ViewBindings.findChildViewById(rootView, id);
      if (toUpdate == null) {
        break missingId;
      }

      id = R.id.tv_change_language;
      TextView tvChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLanguage == null) {
        break missingId;
      }

      id = R.id.tv_config_about;
      TextView tvConfigAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAbout == null) {
        break missingId;
      }

      id = R.id.tv_config_alarm_setting;
      TextView tvConfigAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_config_feedback;
      TextView tvConfigFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigFeedback == null) {
        break missingId;
      }

      id = R.id.tv_config_hard_decoding;
      TextView tvConfigHardDecoding = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigHardDecoding == null) {
        break missingId;
      }

      // Example: if tv_config_help were absent, every earlier lookup succeeds, id is set to
      // R.id.tv_config_help, the null breaks out of the block, and the exception names that id.
      id = R.id.tv_config_help;
      TextView tvConfigHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigHelp == null) {
        break missingId;
      }

      id = R.id.tv_config_ptz_step;
      TextView tvConfigPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigPtzStep == null) {
        break missingId;
      }

      id = R.id.tv_config_pwd_protect;
      TextView tvConfigPwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigPwdProtect == null) {
        break missingId;
      }

      id = R.id.tv_config_sms_alarm;
      TextView tvConfigSmsAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigSmsAlarm == null) {
        break missingId;
      }

      id = R.id.tv_config_telegram;
      TextView tvConfigTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTelegram == null) {
        break missingId;
      }

      id = R.id.tv_config_telegram_text;
      TextView tvConfigTelegramText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTelegramText == null) {
        break missingId;
      }

      id = R.id.tv_device_import_hs_device;
      TextView tvDeviceImportHsDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceImportHsDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_pwd_retrieve;
      TextView tvDevicePwdRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePwdRetrieve == null) {
        break missingId;
      }

      id = R.id.tv_device_transfer;
      TextView tvDeviceTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTransfer == null) {
        break missingId;
      }

      id = R.id.tv_pad_mode;
      TextView tvPadMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPadMode == null) {
        break missingId;
      }

      id = R.id.tv_start_up_setting;
      TextView tvStartUpSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUpSetting == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // View-typed lookups need no cast, so they fail only when the id is absent.
      id = R.id.v_alarm_setting_cut_line;
      View vAlarmSettingCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmSettingCutLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line_account;
      View vCutLineAccount = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineAccount == null) {
        break missingId;
      }

      id = R.id.v_cut_line_import_hs_device;
      View vCutLineImportHsDevice = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineImportHsDevice == null) {
        break missingId;
      }

      // Last check; reaching the return means every local is non-null, which the @NonNull fields
      // require.
      id = R.id.v_pad_mode_cut_line;
      View vPadModeCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vPadModeCutLine == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new SettingFragmentConfigBinding((LinearLayout) rootView, btConfigLogout,
          btUpdateVisitor, configTvAccount, ivConfigUserNameRightArrow, llAccount, llConfigAccount,
          llConfigPtzStep, llStartupSettings, ovAiConfig, ovSmoothMode, toUpdate, tvChangeLanguage,
          tvConfigAbout, tvConfigAlarmSetting, tvConfigFeedback, tvConfigHardDecoding, tvConfigHelp,
          tvConfigPtzStep, tvConfigPwdProtect, tvConfigSmsAlarm, tvConfigTelegram,
          tvConfigTelegramText, tvDeviceImportHsDevice, tvDevicePwdRetrieve, tvDeviceTransfer,
          tvPadMode, tvStartUpSetting, tvTest, vAlarmSettingCutLine, vCutLineAccount,
          vCutLineImportHsDevice, vPadModeCutLine);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName gives
    // the full package:type/entry name, for example one ending in id/tv_config_help.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
