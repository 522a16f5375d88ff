/*
 * Edits what another user may do with a shared device: the permission rows, up to three daily time
 * periods and the weekdays. The same screen handles adding a share (editMode 0), modifying one
 * (editMode 2) and storing the local default configuration (extra ISDSC), all chosen by intent
 * extras. processLogic reads the extras, picks a starting ShareConfigParam and passes it to the
 * presenter, while showShareInfo fills the rows, periods and weekdays from a param. Every row
 * change goes through setPermission, which records it in viewMap and refreshes the tri-state
 * select-all icon. On save, generateCurrentShareConfigParam reads the views back into a param and
 * dealSaveShareConfig sends it on.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareConfigBinding;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.device.manage.ui.model.DeviceShareConfigModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceShareConfigPresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.entity.QvDevicePermission;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class DeviceShareConfigActivity extends BaseDeviceActivity<DmActivityDeviceShareConfigBinding, DeviceShareConfigContract.Presenter>
        implements DeviceShareConfigContract.View, View.OnClickListener  {
    /**
     * Request code for the shared-user search screen. onActivityResult reacts only to this code,
     * and only when the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_SEARCH_SHARED_USER = 1;
    /**
     * Device kind codes handed to QvDevicePermission and DevicePermissionInfo. deviceType is reset
     * from the device both in showShareInfo and in generateCurrentShareConfigParam, so its initial
     * VSU value matters only before either of them runs.
     */
    public static final int DEVICE_TYPE_VSU = 1;
    public static final int DEVICE_TYPE_VDP = 2;
    public static final int DEVICE_TYPE_IOT = 3;
    public static final int DEVICE_TYPE_AC = 4;
    /**
     * refreshViewState maps these states to icons: STATE_NORMAL to btn_checkbox_n, STATE_ALL to
     * btn_checkbox_pre and STATE_CHECK to btn_singlebox_all.
     */
    public static final int STATE_NORMAL = 1; // 全否
    public static final int STATE_ALL = 2;  // 全选
    public static final int STATE_CHECK = 3; // 半选
    public int deviceType = DEVICE_TYPE_VSU;
    private User modifyUser;
    /**
     * Latest selected value of each row that counts toward the select-all state. setPermission
     * writes it for every row except preview, PTZ and the two-way audio row on IPS devices. Those
     * rows therefore never change the tri-state icon. Only the count of true values is used, so
     * the unordered iteration of the HashMap does not matter.
     */
    private HashMap<MyOptionView, Boolean> viewMap;
    /**
     * Starts as STATE_ALL before any row is counted. Each getCurrentState call overwrites it, and
     * generateCurrentShareConfigParam reads it to decide whether to set the all-permission flag.
     */
    private int currentState = STATE_ALL;
    private boolean isAddMode = true;
    /**
     * Scratch time values for the picker dialog, shared by all three period rows. Each opening of
     * showTimePickView reloads them from that row's text, and the picker listeners update them
     * while the dialog is open.
     */
    private int startHour = 0, startMinute = 0, endHour = 0, endMinute = 0;
    /**
     * Read from the editMode extra, with 0 when the extra is absent. 0 drives the add flow and 2
     * the modify flow. Any other value gets the plain OK button text, and dealSaveShareConfig does
     * nothing for it after validation.
     */
    private int editMode;
    /**
     * Scratch list that getCurrentState clears and refills on every call, so it never holds more
     * values than viewMap.
     */
    private ArrayList<Boolean> viewState = new ArrayList<>();
    /**
     * The string whole selects the whole-device flows. Any other value, including null when the
     * extra is missing, selects the channel or sub-device flows.
     */
    private String shareMode;
    private boolean isSearch;
    /**
     * Read from the selectType extra, with -1 when absent. The values 0, 1 and 2 choose the title,
     * channelNosStr and the starting param: all channels, the checked channels, or the single
     * channel at position. -1 matches no case, so those keep their defaults.
     */
    private int channelSelectType;
    /**
     * Read from the ISDSC extra. When true, save only stores the param locally. Rows that depend
     * on device abilities are also read and shown whatever the device reports.
     */
    private boolean isSetDefaultShareConfig;
    /**
     * Text put at the end of the select-channels row. It stays null when no branch in processLogic
     * assigns it.
     */
    private String channelNosStr;
    /**
     * Index of the channel within mShareChannelGroup, used when channelSelectType is 2. It is -1
     * when the extra is missing, and the code checks for values below zero before indexing.
     */
    private int position;
    /**
     * Taken from AppVariate in processLogic. For single-channel and isFishDevice() adds,
     * dealSaveShareConfig replaces the AppVariate group before opening the search screen, but not
     * this field.
     */
    private Group mShareChannelGroup;
    /**
     * Kept so that showGoogleVerityDialog can skip building a second dialog while one is still
     * showing.
     */
    MyDialog2 googleVerity;

    /**
     * Expanded state of the permission list. It starts false and is flipped by taps on
     * tv_permission_all or iv_tip_arrow.
     */
    private boolean isOpen;
    @Override
    public DeviceShareConfigPresenter createPresenter() {
        return new DeviceShareConfigPresenter(new DeviceShareConfigModel(), this);
    }

    @Override
    protected DmActivityDeviceShareConfigBinding getViewBinding() {
        return DmActivityDeviceShareConfigBinding.inflate(getInflater());
    }

    /**
     * viewMap must exist before the first setPermission call, because setPermission writes into it
     * and getCurrentState iterates over it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        viewMap = new HashMap<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A non-OK result, such as backing out of the search screen, leaves this screen open for
        // more edits. An OK from the search screen is passed on to this screen's caller, and this
        // screen closes as well.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SEARCH_SHARED_USER) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Routes each registered control by view id. Option rows flip their own selected state through
     * setPermission, so the select-all icon is refreshed on every toggle. Weekday buttons flip
     * setSelected directly and are read back only at save time. Rows 2 and 3 toggle their enabled
     * state, and tapping a row's start or end time opens the picker with that row's current text.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_edit) {
            showNameModify();
        } else if (i == R.id.ov_preview) {

        } else if (i == R.id.ov_playback) {
            setPermission(binding.ovPlayback, !binding.ovPlayback.isSelected());
        } else if (i == R.id.ov_audio_access) {
            setPermission(binding.ovAudioAccess, !binding.ovAudioAccess.isSelected());
        } else if (i == R.id.ov_alarm) {
            setPermission(binding.ovAlarm, !binding.ovAlarm.isSelected());
        } else if (i == R.id.ov_ptz) {
            setPermission(binding.ovPtz, !binding.ovPtz.isSelected());
        } else if (i == R.id.iv_period_1) {

        } else if (i == R.id.tv_period_start_1 || i == R.id.tv_period_end_1) {
            showTimePickView(1, binding.tvPeriodStart1.getText().toString(), binding.tvPeriodEnd1.getText().toString());

        } else if (i == R.id.iv_period_2) {
            setPeriodEnable(2, !binding.ivPeriod2.isSelected());

        } else if (i == R.id.tv_period_start_2 || i == R.id.tv_period_end_2) {
            showTimePickView(2, binding.tvPeriodStart2.getText().toString(), binding.tvPeriodEnd2.getText().toString());

        } else if (i == R.id.iv_period_3) {
            setPeriodEnable(3, !binding.ivPeriod3.isSelected());

        } else if (i == R.id.tv_period_start_3 || i == R.id.tv_period_end_3) {
            showTimePickView(3, binding.tvPeriodStart3.getText().toString(), binding.tvPeriodEnd3.getText().toString());

        } else if (i == R.id.bt_monday) {
            binding.btMonday.setSelected(!binding.btMonday.isSelected());

        } else if (i == R.id.bt_tuesday) {
            binding.btTuesday.setSelected(!binding.btTuesday.isSelected());

        } else if (i == R.id.bt_wednesday) {
            binding.btWednesday.setSelected(!binding.btWednesday.isSelected());

        } else if (i == R.id.bt_thursday) {
            binding.btThursday.setSelected(!binding.btThursday.isSelected());

        } else if (i == R.id.bt_friday) {
            binding.btFriday.setSelected(!binding.btFriday.isSelected());

        } else if (i == R.id.bt_saturday) {
            binding.btSaturday.setSelected(!binding.btSaturday.isSelected());

        } else if (i == R.id.bt_sunday) {
            binding.btSunday.setSelected(!binding.btSunday.isSelected());

        } else if (i == R.id.share_bt_ok) {
            dealSaveShareConfig();

        } else if (i == R.id.share_bt_cancel_share) {
            dealRemoveShare();

        } else if (i == R.id.ov_two_way_audio) {
            // Without a device the tap is ignored. On IPS devices two-way audio does not toggle
            // and keeps the state loaded from the stored permissions.
            if (device == null) {
                return;
            }
            if (!device.isIpsDevice()) {
                setPermission(binding.ovTwoWayAudio, !binding.ovTwoWayAudio.isSelected());
            }
        } else if (i == R.id.ov_open_door) {
            setPermission(binding.ovOpenDoor, !binding.ovOpenDoor.isSelected());
        } else if (i == R.id.tv_permission_all || i == R.id.iv_tip_arrow) {      //点击文字或箭头都切换展开状态
            // Assigns the flipped value to isOpen before passing it along, so the field and the
            // shown layout always agree.
            showAllAndHideLayout(isOpen = !isOpen);
        } else if (i == R.id.iv_point) { // 切换状态时，要把所有选项都切换为同样的状态
            switchNewViewState();
        } else if (i == R.id.ov_alarm_setting) {
            setPermission(binding.ovAlarmSetting, !binding.ovAlarmSetting.isSelected());
        } else if (i == R.id.ov_lighting_settings) {
            setPermission(binding.ovLightingSettings, !binding.ovLightingSettings.isSelected());
        } else if (i == R.id.ov_sound_and_light) {
            setPermission(binding.ovSoundAndLight, !binding.ovSoundAndLight.isSelected());
        } else if (i == R.id.ov_device_detail) {
            setPermission(binding.ovDeviceDetail, !binding.ovDeviceDetail.isSelected());
        } else if (i == R.id.ov_device_control) {
            setPermission(binding.ovDeviceControl, !binding.ovDeviceControl.isSelected());
        } else if (i == R.id.ov_video_program) {
            setPermission(binding.ovVideoProgram, !binding.ovVideoProgram.isSelected());
        } else if (i == R.id.ov_video_codec) {
            setPermission(binding.ovVideoCodec, !binding.ovVideoCodec.isSelected());
        } else if (i == R.id.ov_advanced_settings) {
            setPermission(binding.ovAdvancedSettings, !binding.ovAdvancedSettings.isSelected());
        } else if (i == R.id.ov_alarm_disarm) {
            setPermission(binding.ovAlarmDisarm, !binding.ovAlarmDisarm.isSelected());
        } else if (i == R.id.ov_alarm_audio) {
            setPermission(binding.ovAlarmAudio, !binding.ovAlarmAudio.isSelected());
        } else if (i == R.id.ov_audio_encode) {
            setPermission(binding.ovAudioEncode, !binding.ovAudioEncode.isSelected());
        } else if (i == R.id.ov_link_camera) {
            setPermission(binding.ovLinkCamera, !binding.ovLinkCamera.isSelected());
        } else if (i == R.id.ov_user) {
            setPermission(binding.ovUser, !binding.ovUser.isSelected());
        } else if (i == R.id.ov_net_set) {
            setPermission(binding.ovNetSet, !binding.ovNetSet.isSelected());
        } else if (i == R.id.ov_net_service) {
            setPermission(binding.ovNetService, !binding.ovNetService.isSelected());
        } else if (i == R.id.ov_ai_config) {
            setPermission(binding.ovAiConfig, !binding.ovAiConfig.isSelected());
        } else if (i == R.id.ov_link_manager) {
            setPermission(binding.ovLinkManager, !binding.ovLinkManager.isSelected());
        } else if (i == R.id.ov_audio_library) {
            setPermission(binding.ovAudioLibrary, !binding.ovAudioLibrary.isSelected());
        } else if (i == R.id.ov_broadcast) {
            setPermission(binding.ovBroadcast, !binding.ovBroadcast.isSelected());
        } else if (i == R.id.ov_orcode_unlock) {
            setPermission(binding.ovOrcodeUnlock, !binding.ovOrcodeUnlock.isSelected());
        } else if (i == R.id.ov_bluetooth_unlock) {
            setPermission(binding.ovBluetoothUnlock, !binding.ovBluetoothUnlock.isSelected());
        }
    }

    /**
     * Whole-device shares, and devices where isFishDevice() holds, remove the share of the whole
     * device. Otherwise only the channel share is removed, using the selection type, position and
     * group read in processLogic.
     */
    private void dealRemoveShare() {
        if ("whole".equals(shareMode) || device.isFishDevice()) {
            getP().removeDeviceShare();
        } else {
            getP().removeSubDeviceShare(channelSelectType, position, mShareChannelGroup);
        }
    }

    /**
     * Builds a param from the current views and lets the presenter reject it, then branches.
     * Default-config mode only stores the param. Add mode (editMode 0) either adds the share at
     * once, opens the user search screen, or hands the param back to the caller. Modify mode
     * (editMode 2) sends the change for the presenter's shared user.
     */
    private void dealSaveShareConfig() {
        //校验授权参数是否有效
        ShareConfigParam configParam = generateCurrentShareConfigParam();
        if (!getP().checkShareConfigParamValid(configParam)) {
            return;
        }

        // Default-config mode stops here, so no user and no device share is touched.
        if (isSetDefaultShareConfig) {
            getP().setLocalDefaultShareConfigParam(configParam);
            return;
        }

        switch (editMode) {
            case 0: {
                // For whole-device adds, the old process, isHsCloudDevice() and
                // isIpcOrIotOrFishEyeNoAttachDevice() devices share with the user the presenter
                // already holds. Every other device picks the user on the search screen, which
                // receives the param in the intent.
                if ("whole".equals(shareMode)) {
                    if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS ||
                            device.isHsCloudDevice() || device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                        addDeviceShare();
                    } else {
                        startActivityForResult(FriendsDeviceShareSearchActivity.class, REQUEST_CODE_SEARCH_SHARED_USER, intent -> {
                            intent.putExtra("shareMode", "whole");
                            intent.putExtra("shareConfigParam", configParam);
                        });
                    }
                } else {
                    // For single-channel and isFishDevice() devices, the param is wrapped in a
                    // one-channel group and stored in AppVariate before the search screen opens.
                    // Only shareMode goes into the intent.
                    if (device.isSingleChannelDevice() || device.isFishDevice()) {
                        AppVariate.setShareChannelGroup(getP().initSingleChannelGroup(configParam));
                        startActivityForResult(FriendsDeviceShareSearchActivity.class,
                                REQUEST_CODE_SEARCH_SHARED_USER, intent -> {
                            intent.putExtra("shareMode", shareMode);
                        });
                    } else {
                        // Multi-channel add: the param goes back to the caller in the result
                        // intent under shareConfigParam, and no share request is made from here.
                        Intent intent = new Intent();
                        intent.putExtra("shareConfigParam", configParam);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
            break;
            case 2: {
                // Modify mode needs a shared user. Without one, the save is logged and dropped.
                if (getP().getSharedUser() == null) {
                    LogUtil.e("user is null");
                    return;
                }
                // A whole-device modify sends a user object carrying the new powers, periods and
                // weekdays. A channel modify sends the param together with the selection type,
                // position and group.
                if ("whole".equals(shareMode)) {
                    getP().modifyDeviceShare(generateCurrentUser());
                } else {
                    getP().modifySubDevicesShare(channelSelectType, position, mShareChannelGroup, configParam);
                }
            }
            break;
        }
    }

    /**
     * Checks for a shared user before generateCurrentUser, which calls a method on that user.
     */
    private void addDeviceShare() {
        if (getP().getSharedUser() == null) {
            LogUtil.e("user is null");
            return;
        }
        User user = generateCurrentUser();
        getP().addShare(user);
    }

    /**
     * Takes the object returned by newInstance() on the presenter's shared user and overwrites its
     * powers, periods and weekdays from a freshly generated param. Other fields are whatever
     * newInstance() returns. The param is built again from the views, which still hold the state
     * validated in dealSaveShareConfig.
     */
    private User generateCurrentUser() {
        User user = getP().getSharedUser().newInstance();
        ShareConfigParam configParam = generateCurrentShareConfigParam();
        user.setPowers(configParam.getPowers());
        user.setPeriods(configParam.getPeriods());
        user.setWeekdays(configParam.getWeekdays());
        return user;
    }

    /**
     * Reads the views back into a ShareConfigParam made of three strings: the permission info, the
     * periods and the weekdays. Rows hidden because the device lacks an ability are written as
     * false unless default-config mode is on. This keeps a selected state left on a hidden row
     * from being sent.
     */
    private ShareConfigParam generateCurrentShareConfigParam() {
        // Starts from a fixed list of codes. Each setPermission call below switches one code on or
        // off from its matching row, using deviceType.
        QvDevicePermission qvDevicePermission = new QvDevicePermission("0,1,2,3,4,5,24,25,29");
        // These four codes are set for every device kind before deviceType is refreshed below.
        // They therefore use the deviceType last written by showShareInfo, or by an earlier call
        // to this method.
        qvDevicePermission.setPermission("3", binding.ovPlayback.isSelected(), deviceType);
        qvDevicePermission.setPermission("4", binding.ovAlarm.isSelected(), deviceType);
        qvDevicePermission.setPermission("2", binding.ovPtz.isSelected(), deviceType);
        qvDevicePermission.setPermission("29", binding.ovAudioAccess.isSelected(), deviceType);
        if (device.isVsuDevice()) {
            deviceType = DEVICE_TYPE_VSU;
            // IPS devices send their own set of codes: 5 from two-way audio, 26 to 28 from link
            // manager, audio library and broadcast, plus 21 and 22. Other VSU devices send the
            // camera setting codes in the else branch.
            if (device.isIpsDevice()) {
                qvDevicePermission.setPermission("5", binding.ovTwoWayAudio.isSelected(), deviceType);
                qvDevicePermission.setPermission("26", binding.ovLinkManager.isSelected(), deviceType);
                qvDevicePermission.setPermission("21", binding.ovNetSet.isSelected(), deviceType);
                qvDevicePermission.setPermission("22", binding.ovNetService.isSelected(), deviceType);
                qvDevicePermission.setPermission("27", binding.ovAudioLibrary.isSelected(), deviceType);
                qvDevicePermission.setPermission("28", binding.ovBroadcast.isSelected(), deviceType);
            } else {
                // 支持灯光灯带设置或设置默认权限时，才取选中态
                if (device.getDeviceAbility().isSupportLightSetting() || isSetDefaultShareConfig) {
                    // Code 8 follows the lighting row only when the ability is supported or
                    // default mode is on. Otherwise it is forced to false.
                    qvDevicePermission.setPermission("8", binding.ovLightingSettings.isSelected(), deviceType);
                } else {
                    qvDevicePermission.setPermission("8", false, deviceType);
                }
                // 支持声光控制或设置默认权限时，才取选中态
                if (device.getDeviceAbility().isSupportSoundAndLightControl() || isSetDefaultShareConfig) {
                    qvDevicePermission.setPermission("9", binding.ovSoundAndLight.isSelected(), deviceType);
                } else {
                    qvDevicePermission.setPermission("9", false, deviceType);
                }

                qvDevicePermission.setPermission("10", binding.ovDeviceDetail.isSelected(), deviceType);
                qvDevicePermission.setPermission("11", binding.ovDeviceControl.isSelected(), deviceType);
                qvDevicePermission.setPermission("12", binding.ovVideoProgram.isSelected(), deviceType);
                qvDevicePermission.setPermission("14", binding.ovAdvancedSettings.isSelected(), deviceType);
                qvDevicePermission.setPermission("7", binding.ovAlarmSetting.isSelected(), deviceType);
                qvDevicePermission.setPermission("13", binding.ovVideoCodec.isSelected(), deviceType);
                qvDevicePermission.setPermission("19", binding.ovLinkCamera.isSelected(), deviceType);
                qvDevicePermission.setPermission("20", binding.ovUser.isSelected(), deviceType);
                qvDevicePermission.setPermission("21", binding.ovNetSet.isSelected(), deviceType);
                qvDevicePermission.setPermission("22", binding.ovNetService.isSelected(), deviceType);
                qvDevicePermission.setPermission("23", binding.ovAiConfig.isSelected(), deviceType);

                // Code 16 follows the row only when the device reports disarm as 1, or in default
                // mode. A null or any other disarm value sends false. The null check comes first
                // because comparing a null Integer with 1 would throw on unboxing.
                if (device.getDisarm() != null && device.getDisarm() == 1 || isSetDefaultShareConfig) {
                    qvDevicePermission.setPermission("16", binding.ovAlarmDisarm.isSelected(), deviceType);
                } else {
                    qvDevicePermission.setPermission("16", false, deviceType);
                }

                if (device.getDeviceAbility().isSupportSetManualAlarmAudio() || isSetDefaultShareConfig) {
                    qvDevicePermission.setPermission("17", binding.ovAlarmAudio.isSelected(), deviceType);
                } else {
                    qvDevicePermission.setPermission("17", false, deviceType);
                }
            }

            // Code 18 covers all VSU devices, IPS included, and follows the same null-safe rule as
            // disarm, here applied to getAudioSet().
            if (device.getAudioSet() != null && device.getAudioSet() == 1 ||
                    isSetDefaultShareConfig) {
                qvDevicePermission.setPermission("18", binding.ovAudioEncode.isSelected(), deviceType);
            } else {
                qvDevicePermission.setPermission("18", false, deviceType);
            }
        } else if (device.isVdpDevice()) {
            // VDP, IoT and access-control devices always have code 15 switched on, whatever the
            // views show. IoT devices send no row-based codes beyond the four common ones.
            deviceType = DEVICE_TYPE_VDP;
            qvDevicePermission.setPermission("5", binding.ovTwoWayAudio.isSelected(), deviceType);
            qvDevicePermission.setPermission("1001", binding.ovOpenDoor.isSelected(), deviceType);
            qvDevicePermission.setPermission("15", true, deviceType);
        } else if (device.isIotDevice()) {
            deviceType = DEVICE_TYPE_IOT;
            qvDevicePermission.setPermission("15", true, DEVICE_TYPE_IOT);
        } else if (device.isAcDevice()) {
            deviceType = DEVICE_TYPE_AC;
            qvDevicePermission.setPermission("24", binding.ovOrcodeUnlock.isSelected(), deviceType);
            qvDevicePermission.setPermission("25", binding.ovBluetoothUnlock.isSelected(), deviceType);
            qvDevicePermission.setPermission("1001", binding.ovOpenDoor.isSelected(), deviceType);
            qvDevicePermission.setPermission("15", true, deviceType);
        }

        // Row 1 is always included. Rows 2 and 3 are added only while enabled, each written as
        // start:00-end:59 and joined by commas. For example, row 1 at 08:30–17:45 and row 2
        // enabled at 19:00–21:00 give 08:30:00-17:45:59,19:00:00-21:00:59. The :59 carries the end
        // minute to its last second.
        StringBuilder period = new StringBuilder();
        period.append(binding.tvPeriodStart1.getText().toString());
        period.append(":00-");
        period.append(binding.tvPeriodEnd1.getText().toString());
        period.append(":59");

        if (binding.ivPeriod2.isSelected()) {
            period.append(",");
            period.append(binding.tvPeriodStart2.getText().toString());
            period.append(":00-");
            period.append(binding.tvPeriodEnd2.getText().toString());
            period.append(":59");
        }
        if (binding.ivPeriod3.isSelected()) {
            period.append(",");
            period.append(binding.tvPeriodStart3.getText().toString());
            period.append(":00-");
            period.append(binding.tvPeriodEnd3.getText().toString());
            period.append(":59");
        }

        // Days are numbered from Sunday 0 to Saturday 6 and joined in that order. Sunday, Monday
        // and Wednesday selected give 0,1,3. No day selected gives an empty string.
        StringBuilder weekdays = new StringBuilder();
        appendInfo(weekdays, "0", binding.btSunday.isSelected());
        appendInfo(weekdays, "1", binding.btMonday.isSelected());
        appendInfo(weekdays, "2", binding.btTuesday.isSelected());
        appendInfo(weekdays, "3", binding.btWednesday.isSelected());
        appendInfo(weekdays, "4", binding.btThursday.isSelected());
        appendInfo(weekdays, "5", binding.btFriday.isSelected());
        appendInfo(weekdays, "6", binding.btSaturday.isSelected());

        // The all flag depends only on viewMap. Because PTZ is kept out of viewMap, the flag can
        // be set while the PTZ row is off.
        if (currentState == STATE_ALL) {
            qvDevicePermission.setIsAllPermission(true);
        }

        // The permission info is produced using the deviceType just assigned from the device kind
        // checks above.
        return new ShareConfigParam(qvDevicePermission.getPermissionInfo(deviceType),
                period.toString(), weekdays.toString());
    }

    /**
     * Comma-joins values. It does nothing when isAppend is false, and it adds a separator only
     * when the builder already has content, so there is never a leading comma.
     */
    private void appendInfo(StringBuilder stringBuilder, String append, boolean isAppend) {
        if (!isAppend) {
            return;
        }

        if (stringBuilder.length() == 0) {
            stringBuilder.append(append);
        } else {
            stringBuilder.append(",");
            stringBuilder.append(append);
        }
    }

    // 得到的是目前即将给予的权限，非真正已授予权限
    private int getCurrentState() {
        // Copies the values of viewMap into viewState and counts the true ones. None true gives
        // STATE_NORMAL, all true gives STATE_ALL, and anything else gives STATE_CHECK. An empty
        // map counts as none, so it yields STATE_NORMAL. For example, 12 tracked rows with 5
        // selected give STATE_CHECK. The result is also stored in currentState.
        viewState.clear();
        for (Map.Entry<MyOptionView, Boolean> entry : viewMap.entrySet()) {
            MyOptionView myOptionView = entry.getKey();
            Boolean b = entry.getValue();
            viewState.add(b);
        }
        List<Boolean> trueViewState = new ArrayList<>();
        trueViewState = viewState.stream().filter(b -> b).collect(Collectors.toList());
        if (trueViewState.isEmpty()) {
            currentState = STATE_NORMAL;
        } else if (trueViewState.size() == viewState.size()) {
            currentState = STATE_ALL;
        } else {
            currentState = STATE_CHECK;
        }
        return currentState;
    }

    /**
     * Sets every row that counts for select-all on this device kind to one value. It uses the same
     * ability checks as showShareInfo, so rows hidden for a missing ability are left alone. PTZ
     * and preview are never touched. Each setPermission call refreshes the icon, so the state is
     * recomputed after every row.
     */
    private void modifyViewState(boolean status) {
        setPermission(binding.ovPlayback, status);
        setPermission(binding.ovAlarm, status);
        setPermission(binding.ovAudioAccess, status);
        if (device.isVsuDevice()) {
            if (device.isIpsDevice()) {
                setPermission(binding.ovTwoWayAudio, status);
                setPermission(binding.ovLinkManager, status);
                setPermission(binding.ovAudioLibrary, status);
                setPermission(binding.ovBroadcast, status);
                setPermission(binding.ovNetService, status);
                setPermission(binding.ovNetSet, status);
            } else {
                if (device.getDeviceAbility().isSupportLightSetting() || isSetDefaultShareConfig) {
                    setPermission(binding.ovLightingSettings, status);
                }
                if (device.getDeviceAbility().isSupportSoundAndLightControl() || isSetDefaultShareConfig) {
                    setPermission(binding.ovSoundAndLight, status);
                }
                setPermission(binding.ovAlarmSetting, status);
                setPermission(binding.ovDeviceDetail, status);
                setPermission(binding.ovDeviceControl, status);
                setPermission(binding.ovVideoProgram, status);
                setPermission(binding.ovVideoCodec, status);
                setPermission(binding.ovAdvancedSettings, status);

                if (device.getDisarm() != null && device.getDisarm() == 1 ||
                isSetDefaultShareConfig) {
                    setPermission(binding.ovAlarmDisarm, status);
                }

                if (device.getDeviceAbility().isSupportSetManualAlarmAudio() || isSetDefaultShareConfig) {
                    setPermission(binding.ovAlarmAudio, status);
                }

                setPermission(binding.ovNetService, status);
                setPermission(binding.ovNetSet, status);
                setPermission(binding.ovLinkCamera, status);
                setPermission(binding.ovUser, status);
                setPermission(binding.ovAiConfig, status);
            }
            if (device.getAudioSet() != null && device.getAudioSet() == 1 ||
                    isSetDefaultShareConfig) {
                setPermission(binding.ovAudioEncode, status);
            }

        } else if (device.isVdpDevice()) {
            // On VDP devices only the two-way audio and door rows join the common three.
            setPermission(binding.ovTwoWayAudio, status);
            setPermission(binding.ovOpenDoor, status);
        } else if (!device.isIotDevice() && device.isAcDevice()) {
            // A device that is both IoT and access control is skipped here. This matches
            // generateCurrentShareConfigParam, which tests isIotDevice() before isAcDevice().
            setPermission(binding.ovOrcodeUnlock, status);
            setPermission(binding.ovBluetoothUnlock, status);
        }
    }

    /**
     * Recomputes the state from viewMap, then swaps the select-all icon. Any value outside the
     * three states leaves the icon unchanged.
     */
    private void refreshViewState() {
        currentState = getCurrentState();
        switch (currentState) {
            case STATE_NORMAL:
                binding.ivPoint.setImageResource(R.drawable.btn_checkbox_n);
                break;
            case STATE_ALL:
                binding.ivPoint.setImageResource(R.drawable.btn_checkbox_pre);
                break;
            case STATE_CHECK:
                binding.ivPoint.setImageResource(R.drawable.btn_singlebox_all);
                break;
        }
    }

    @Override
    public void processLogic() {
        // The extras are read before the null-device check because the title, the channel text and
        // the starting param all depend on them. Missing extras fall back to editMode 0,
        // selectType -1, position -1 and default mode off.
        Intent intent = getIntent();
        User user = (User) intent.getSerializableExtra("user");
        editMode = intent.getIntExtra("editMode", 0);
        shareMode = intent.getStringExtra("shareMode");
        channelSelectType = intent.getIntExtra("selectType", -1);
        mShareChannelGroup = AppVariate.getShareChannelGroup();
        position = intent.getIntExtra("position", -1);
        isSetDefaultShareConfig = intent.getBooleanExtra("ISDSC", false);
        // Without a device, result code -4 is shown and the screen closes before any view is
        // changed.
        if (device == null) {
            showResult(-4);
            finish();
            return;
        }

        // IPS devices relabel two-way audio with their own strings and hide the preview, playback
        // and alarm rows. Access-control devices hide two-way audio, preview and playback instead.
        if (device.isIpsDevice()) {
            binding.ovTwoWayAudio.setIcon(R.drawable.btn_checkbox_nochange);
            binding.ovTwoWayAudio.setSubName(getString(R.string.K9793_IPSpeaker_sharedusertalk));
            binding.ovTwoWayAudio.setName(getString(R.string.K9792_IPSpeaker_TwowayTalk));
            binding.ovPreview.setVisibility(View.GONE);
            binding.ovPlayback.setVisibility(View.GONE);
            binding.ovAlarm.setVisibility(View.GONE);
        } else if (device.isAcDevice()) {
            binding.ovOrcodeUnlock.setName(getString(R.string.K10142_APPUnlock));
            binding.ovOrcodeUnlock.setSubName(getString(R.string.K10182_SharedUnlockByApp));
            binding.ovTwoWayAudio.setVisibility(View.GONE);
            binding.ovPreview.setVisibility(View.GONE);
            binding.ovPlayback.setVisibility(View.GONE);
        }

        // The QR code unlock row is hidden for any device kind whose ability lacks QR code unlock.
        if (!device.getDeviceAbility().isSupportQrCodeUnlock()){
            binding.ovOrcodeUnlock.setVisibility(View.GONE);
        }


        // Default-config mode has its own title. In channel modify mode the selection type picks
        // the all-channels, shared-channels or single-channel title. A selection type outside 0–2
        // keeps the generic permission title.
        String title = getString(R.string.taltalia_key_share_permission_set);
        if (isSetDefaultShareConfig) {
            title = getString(R.string.taltalia_key_share_permission_default);
        } else if (editMode == 2 && !"whole".equals(shareMode)) {
            switch (channelSelectType) {
                case 0: {
                    title = getString(R.string.device_modify_all_channels);
                    break;
                }

                case 1: {
                    title = getString(R.string.key_device_modify_all_shared_channels);
                    break;
                }

                case 2: {
                    title = getString(R.string.taltalia_key_share_permission_set);
                    break;
                }
            }
        }

        setTitlebar(title);

        // Only channel shares outside default mode need channel text. Add mode shows the number
        // from intent_device_channel_num, which is 1 when that extra is absent. Modify mode shows
        // the all-channels string, the checked channel numbers from the presenter, or the id of
        // the channel at position.
        if (!isSetDefaultShareConfig && !("whole".equals(shareMode) ||
                device.isSingleChannelDevice())) {
            if (editMode == 0) {
                channelNosStr = Integer.toString(intent.getIntExtra("intent_device_channel_num", 1));
            } else if (editMode == 2) {
                switch (channelSelectType) {
                    case 0: {
                        channelNosStr = getString(R.string.device_all_channel);
                        break;
                    }
                    case 1: {
                        channelNosStr = getP().getCheckedChannelNosStr(mShareChannelGroup);
                        break;
                    }
                    case 2: {
                        // A position below zero leaves channelNosStr null.
                        if (position >= 0) {
                            channelNosStr = Integer.toString(mShareChannelGroup.getChildItem(position).getSubChannel().getId());
                        }
                        break;
                    }
                }
            }
        }

        ShareConfigParam configParam = null;

        // Default mode and whole-device, single-channel or isFishDevice() adds start from the
        // locally stored default. A multi-channel add takes the param the caller passed. A
        // whole-device modify builds it from the user extra. A channel modify takes the first
        // checked channel's param, or the selected channel's own param.
        if (isSetDefaultShareConfig) {
            configParam = getP().getLocalDefaultShareConfigParam();
        } else {
            if (editMode == 0) {
                if ("whole".equals(shareMode)||
                        device.isSingleChannelDevice() || device.isFishDevice()) {
                    configParam = getP().getLocalDefaultShareConfigParam();
                } else {
                    configParam = intent.getParcelableExtra("shareConfigParam");
                }
            } else if (editMode == 2) {
                if ("whole".equals(shareMode)) {
                    configParam = new ShareConfigParam(user);
                } else {
                    switch (channelSelectType) {
                        case 0:
                        case 1: {
                            configParam = getP().getFirstCheckedConfigParam(mShareChannelGroup);
                            break;
                        }
                        case 2: {
                            if (position >= 0) {
                                SubChannel subChannel = mShareChannelGroup.getChildItem(position).getSubChannel();
                                configParam = new ShareConfigParam(subChannel);
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Any path that produced no param, such as a selection type outside 0–2 or a missing
        // extra, falls back to an empty ShareConfigParam. This way the presenter never receives
        // null.
        if (configParam == null) {
            configParam = new ShareConfigParam();
        }
        // The user extra may be null here, for example in add mode when the caller sent none, and
        // it is passed to the presenter unchanged.
        getP().setInfo(user, configParam);

        if (!isSetDefaultShareConfig) {
            if (device.isVsuDevice()) {
                // Ability queries run only for online VSU devices outside default-config mode.
                // isSearch keeps this to at most one query: an unknown disarm value queries once and
                // skips the second check. A known disarm with an unknown audio set also queries
                // once, while a known disarm with a known audio set makes no query.
                if (device.isShowOnline()) {
                    if (device.getDisarm() == null) {
                        isSearch = true;
                        getP().queryDeviceAbility(uid);
                    }

                    if (device.getAudioSet() == null && !isSearch) {
                        getP().queryDeviceAbility(uid);
                    }
                }

                // UVR devices whose type string lacks NVR, compared case-insensitively, hide the
                // AI config row. getDeviceType() must be non-null for this call.
                if (device.isUvrDevice() && !device.getDeviceType().toUpperCase().contains("NVR")){
                    binding.ovAiConfig.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Registers this activity as the listener for every control handled in onClick. A branch added
     * to onClick also needs a matching registration here, or it never runs.
     */
    @Override
    public void setListener() {
        binding.ivEdit.setOnClickListener(this);
        binding.ovPreview.setOnClickListener(this);
        binding.ovPlayback.setOnClickListener(this);
        binding.ovAlarm.setOnClickListener(this);
        binding.ovAudioAccess.setOnClickListener(this);
        binding.ovPtz.setOnClickListener(this);
        binding.ivPeriod1.setOnClickListener(this);
        binding.tvPeriodStart1.setOnClickListener(this);
        binding.tvPeriodEnd1.setOnClickListener(this);
        binding.ivPeriod2.setOnClickListener(this);
        binding.tvPeriodStart2.setOnClickListener(this);
        binding.tvPeriodEnd2.setOnClickListener(this);
        binding.ivPeriod3.setOnClickListener(this);
        binding.tvPeriodStart3.setOnClickListener(this);
        binding.tvPeriodEnd3.setOnClickListener(this);
        binding.btMonday.setOnClickListener(this);
        binding.btTuesday.setOnClickListener(this);
        binding.btWednesday.setOnClickListener(this);
        binding.btThursday.setOnClickListener(this);
        binding.btFriday.setOnClickListener(this);
        binding.btSaturday.setOnClickListener(this);
        binding.btSunday.setOnClickListener(this);
        binding.shareBtCancelShare.setOnClickListener(this);
        binding.shareBtOk.setOnClickListener(this);
        binding.ovTwoWayAudio.setOnClickListener(this);
        binding.ovOpenDoor.setOnClickListener(this);
        binding.tvPermissionAll.setOnClickListener(this);
        binding.ivPoint.setOnClickListener(this);
        binding.ivTipArrow.setOnClickListener(this);

        binding.ovAlarmSetting.setOnClickListener(this);
        binding.ovLightingSettings.setOnClickListener(this);
        binding.ovSoundAndLight.setOnClickListener(this);
        binding.ovDeviceDetail.setOnClickListener(this);
        binding.ovDeviceControl.setOnClickListener(this);
        binding.ovVideoProgram.setOnClickListener(this);
        binding.ovVideoCodec.setOnClickListener(this);
        binding.ovAdvancedSettings.setOnClickListener(this);
        binding.ovAlarmDisarm.setOnClickListener(this);
        binding.ovAlarmAudio.setOnClickListener(this);
        binding.ovAudioEncode.setOnClickListener(this);

        binding.ovLinkCamera.setOnClickListener(this);
        binding.ovUser.setOnClickListener(this);
        binding.ovNetSet.setOnClickListener(this);
        binding.ovNetService.setOnClickListener(this);
        binding.ovAiConfig.setOnClickListener(this);

        binding.ovLinkManager.setOnClickListener(this);
        binding.ovAudioLibrary.setOnClickListener(this);
        binding.ovBroadcast.setOnClickListener(this);
        binding.ovOrcodeUnlock.setOnClickListener(this);
        binding.ovBluetoothUnlock.setOnClickListener(this);

    }

    /**
     * set up dialog width
     */
    public void setDialogWidth(Dialog dialog) {
        // Stretches the dialog window to the full display width. Height, gravity and animation
        // stay as the caller set them.
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p); // 设置生效
    }

    /**
     * Full-day period given with seconds; setPeriod trims it to 00:00 and 23:59 for display.
     */
    private void setDefaultPeriod(int num, boolean isEnable) {
        setPeriod(num, "00:00:00", "23:59:59");
        setPeriodEnable(num, isEnable);
    }

    /**
     * Shows the same full day as setDefaultPeriod, written without seconds. The picker's clear
     * button uses it.
     */
    private void setZeroPeriod(int num, boolean isEnable) {
        setPeriod(num, "00:00", "23:59");
        setPeriodEnable(num, isEnable);
    }

    /**
     * Shows a period on row num. Values outside 1–3 change nothing. Inputs with more than two
     * colon parts are cut to hours and minutes, so 08:15:00 shows as 08:15 and 23:59:59 as 23:59,
     * while 08:15 stays as it is. This is the form showTimePickView parses.
     */
    private void setPeriod(int num, String periodStart, String periodEnd) {
        LogUtil.i("setPeriod: " + num + " ," + "start: " + periodStart + " ," + "end: " + periodEnd);

        // 带秒的时间只显示时:分
        String[] startParts = periodStart.split(":");
        String s1 = startParts.length > 2 ? startParts[0] + ":" + startParts[1] : periodStart;
        String[] endParts = periodEnd.split(":");
        String s2 = endParts.length > 2 ? endParts[0] + ":" + endParts[1] : periodEnd;
        switch (num) {
            case 1: {
                binding.tvPeriodStart1.setText(s1);
                binding.tvPeriodEnd1.setText(s2);
                break;
            }
            case 2: {
                binding.tvPeriodStart2.setText(s1);
                binding.tvPeriodEnd2.setText(s2);
                break;
            }
            case 3: {
                binding.tvPeriodStart3.setText(s1);
                binding.tvPeriodEnd3.setText(s2);
                break;
            }
        }
    }

    /**
     * Keeps a row's selected flag, icon, clickability and text color in step.
     * generateCurrentShareConfigParam reads only the selected flag of rows 2 and 3, and a disabled
     * row's time texts stop taking taps. Row 1 shows the nochange icon when on, while rows 2 and 3
     * show the pressed checkbox.
     */
    private void setPeriodEnable(int num, boolean isEnable) {
        switch (num) {
            case 1: {
                binding.ivPeriod1.setSelected(isEnable);
                binding.ivPeriod1.setImageResource(isEnable ? R.drawable.btn_checkbox_nochange : R.drawable.btn_checkbox_n);
                binding.tvPeriodStart1.setClickable(isEnable);
                binding.tvPeriodStart1.setTextColor(getResources().getColor(isEnable ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd1.setClickable(isEnable);
                binding.tvPeriodEnd1.setTextColor(getResources().getColor(isEnable ? R.color.public_text : R.color.public_text_ash));
                break;
            }
            case 2: {
                binding.ivPeriod2.setSelected(isEnable);
                binding.ivPeriod2.setImageResource(isEnable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                binding.tvPeriodStart2.setClickable(isEnable);
                binding.tvPeriodStart2.setTextColor(getResources().getColor(isEnable ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd2.setClickable(isEnable);
                binding.tvPeriodEnd2.setTextColor(getResources().getColor(isEnable ? R.color.public_text : R.color.public_text_ash));
                break;
            }
            case 3: {
                binding.ivPeriod3.setSelected(isEnable);
                binding.ivPeriod3.setImageResource(isEnable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                binding.tvPeriodStart3.setClickable(isEnable);
                binding.tvPeriodStart3.setTextColor(getResources().getColor(isEnable ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd3.setClickable(isEnable);
                binding.tvPeriodEnd3.setTextColor(getResources().getColor(isEnable ? R.color.public_text : R.color.public_text_ash));
                break;
            }
        }
    }

    /**
     * Opens a bottom dialog with two 24-hour pickers for row num. Precondition: both texts are in
     * hour:minute form, as setPeriod writes them, because each is split on colons and parsed with
     * parseInt.
     */
    @SuppressLint("InflateParams")
    private void showTimePickView(final int num, String startTimeStr, String endTimeStr) {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_video_program, null);

        Dialog popupWindow = new Dialog(this, R.style.MyDialog);
        popupWindow.setContentView(relativeLayout);

        // These fields start from the row's current text, so confirming without touching a picker
        // re-applies the shown times.
        startHour = Integer.parseInt(startTimeStr.split(":")[0]);
        startMinute = Integer.parseInt(startTimeStr.split(":")[1]);
        endHour = Integer.parseInt(endTimeStr.split(":")[0]);
        endMinute = Integer.parseInt(endTimeStr.split(":")[1]);
        TimePicker timePicker1 = relativeLayout.findViewById(R.id.tp_start);
        TimePicker timePicker2 = relativeLayout.findViewById(R.id.tp_end);
        // Blocking descendant focus keeps the pickers' inner fields from taking focus.
        timePicker1.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        // Looks up the platform's own divider view id by name, so the divider can be given the
        // app's text color.
        int startDiv = Resources.getSystem().getIdentifier("divider", "id", "android");
        timePicker1.setCurrentHour(startHour);
        timePicker1.setCurrentMinute(startMinute);
        timePicker1.setIs24HourView(true);
        // The listener copies every change into the shared fields, and the confirm button reads
        // them from there.
        timePicker1.setOnTimeChangedListener((view, hour, minute) -> {
            startHour = hour;
            startMinute = minute;
        });
        TextView tvStartDiv = timePicker1.findViewById(startDiv);
        tvStartDiv.setTextColor(getResources().getColor(R.color.public_text));

        timePicker2.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        int endDiv = Resources.getSystem().getIdentifier("divider", "id", "android");
        timePicker2.setCurrentHour(endHour);
        timePicker2.setCurrentMinute(endMinute);
        timePicker2.setIs24HourView(true);
        timePicker2.setOnTimeChangedListener((view, hour, minute) -> {
            endHour = hour;
            endMinute = minute;
        });
        TextView tvEndDiv = timePicker2.findViewById(endDiv);
        tvEndDiv.setTextColor(getResources().getColor(R.color.public_text));

        // Clear resets the row to the full day and enables it, without reading either picker.
        relativeLayout.<TextView>findViewById(R.id.tv_clear).setOnClickListener(v -> {
            setZeroPeriod(num, true);
            popupWindow.dismiss();
        });

        relativeLayout.<TextView>findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The end must fall strictly after the start within the same day. 08:30–08:30 and
            // 22:00–06:00 are rejected with a tip and the dialog stays open, while 08:30–08:31
            // passes.
            if (endHour < startHour || (endHour == startHour && endMinute <= startMinute)) {
                showMessage(R.string.key_video_schedule_time_tip);
                return;
            }
            // Locale.ENGLISH gives two ASCII digits per field, so hour 7 and minute 5 become
            // 07:05, the form that this method and generateCurrentShareConfigParam later read
            // back.
            setPeriod(num, String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute),
                    String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute));
            popupWindow.dismiss();
        });

        popupWindow.getWindow().setGravity(Gravity.BOTTOM);
        popupWindow.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        popupWindow.show();
        // Width is applied after show(), and the window keeps the bottom gravity set above.
        setDialogWidth(popupWindow);
    }

    /**
     * Single entry point for setting an option row. It stores the selected flag, picks the icon,
     * records the value in viewMap unless the row is excluded, then refreshes the select-all icon.
     * Preview and the IPS two-way audio row use the nochange icon and are never recorded. PTZ gets
     * the normal icon but is not recorded either.
     */
    private void setPermission(MyOptionView optionView, boolean isOpen) {
        optionView.setSelected(isOpen);
        if (optionView == binding.ovPreview) {
            optionView.setIcon(isOpen ? R.drawable.btn_checkbox_nochange : R.drawable.btn_checkbox_n);
        } else if (optionView == binding.ovTwoWayAudio && device.isIpsDevice()) {
            optionView.setIcon(isOpen ? R.drawable.btn_checkbox_nochange : R.drawable.btn_checkbox_n);
        } else {
            optionView.setIcon(isOpen ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
            // 云台权限不参与全选状态的计算
            if (optionView != binding.ovPtz) {
                // Putting the same row twice just replaces its value, so each row counts once in
                // getCurrentState.
                viewMap.put(optionView, isOpen);
            }
        }
        optionView.setCustomBackground(getDrawable(R.color.permision_bg_color));
        refreshViewState();
    }

    /**
     * Both success callbacks show the saved message and end the screen with RESULT_OK and no data.
     */
    @Override
    public void showAddShareSuccess() {
        showMessage(R.string.taltalia_key_savesuccessfully);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCancelShareSuccess() {
        showMessage(R.string.taltalia_key_savesuccessfully);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showShareUserInfo(User user) {
        // The user block is hidden in default mode. Otherwise it shows in modify mode, or for the
        // same old-process and device checks under which dealSaveShareConfig shares a whole device
        // without the search screen. modifyUser is stored even when the block is hidden or the
        // user is null.
        boolean showUserView;
        if (isSetDefaultShareConfig) {
            showUserView = false;
        } else {
            showUserView = AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS
                    || editMode == 2
                    || device.isHsCloudDevice() || device.isIpcOrIotOrFishEyeNoAttachDevice();
        }
        binding.clUserInfo.setVisibility(showUserView ? View.VISIBLE : View.GONE);
        if (showUserView && user != null) {
            binding.tvAccount.setText(user.getAccount());
            String s = getString(R.string.share_remark_name);
            StringBuilder sb = new StringBuilder();
            // StringBuilder appends a null memo name as the text null.
            sb.append(s).append(": ").append(user.getMemoName());
            binding.tvRemark.setText(sb.toString());
        }
        modifyUser = user;
    }

    @Override
    public void showShareInfo(User user, ShareConfigParam configParam) {
        // Fills the whole form from a user and a param: the user block, the channel row, the
        // permission rows, the periods, the weekdays and the button texts. It uses the same
        // setPermission as taps, so viewMap and the select-all icon end up matching the loaded
        // permissions.
        showShareUserInfo(user);

        // Single-channel and isFishDevice() devices are treated as whole-device shares for the
        // channel row and the button text below.
        boolean isWholeShare = "whole".equals(shareMode) || device.isSingleChannelDevice() || device.isFishDevice();
        boolean showSelectChannels;

        // The channel row is hidden for the old process, default mode, whole shares and several
        // device kinds. Outside default mode, isMultiIotForCategory() devices override this and
        // show the row for any share that is not whole.
        if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS
                || isSetDefaultShareConfig || isWholeShare
                || device.isHsCloudDevice() || device.isIpcOrIotOrFishEyeNoAttachDevice()
                || device.isVdpDevice()) {
            showSelectChannels = false;
        } else {
            showSelectChannels = true;
        }

        if (!isSetDefaultShareConfig) {
            if (device.isMultiIotForCategory()) { // 多类型授权需要选择通道
                if (isWholeShare) { // 整机分享时不显示
                    showSelectChannels = false;
                } else {
                    showSelectChannels = true;
                }
            }
        }
        // 是否显示 授权通道的View
        binding.ovSelectChannels.setVisibility(showSelectChannels ? View.VISIBLE : View.GONE);

        // The channel text is set only when the row is visible. It may be null if processLogic
        // assigned nothing.
        if (showSelectChannels) {
            binding.ovSelectChannels.setNameEnd(channelNosStr);
        }
        binding.ovSelectChannels.setHideBottomLine(true);
        String powers = configParam.getPowers();
        String periods = configParam.getPeriods();
        String weekdays = configParam.getWeekdays();

        // deviceType must match the device before DevicePermissionInfo parses the powers string,
        // because the parse depends on it.
        if (device.isVsuDevice()) {
            deviceType = DEVICE_TYPE_VSU;
        } else if (device.isVdpDevice()) {
            deviceType = DEVICE_TYPE_VDP;
        } else if (device.isIotDevice()) {
            deviceType = DEVICE_TYPE_IOT;
        } else if (device.isAcDevice()) {
            deviceType = DEVICE_TYPE_AC;
        }
        DevicePermissionInfo permissionInfo = new DevicePermissionInfo(powers, deviceType);
        // Preview and PTZ go through setPermission like the other rows but are not counted in
        // viewMap, so they never change the select-all icon.
        setPermission(binding.ovPreview, permissionInfo.allowPreview());
        setPermission(binding.ovPlayback, permissionInfo.allowPlayback());
        setPermission(binding.ovAlarm, permissionInfo.allowAlarm());
        setPermission(binding.ovPtz, permissionInfo.allowPtz());
        setPermission(binding.ovAudioAccess, permissionInfo.allowAudioAccess());

        if (device.isVsuDevice()) {
            if (device.isIpsDevice()) {
                setPermission(binding.ovTwoWayAudio, permissionInfo.allowTalk());
                setPermission(binding.ovLinkManager, permissionInfo.allowIpsLinkManager());
                setPermission(binding.ovAudioLibrary, permissionInfo.allowIpsAudioLibrary());
                setPermission(binding.ovBroadcast, permissionInfo.allowIpsBroadcast());
                setPermission(binding.ovNetSet, permissionInfo.allowNetset());
                setPermission(binding.ovNetService, permissionInfo.allowNetService());
            } else {
                setPermission(binding.ovAlarmSetting, permissionInfo.allowAlarmSetting());
                // 支持灯光灯带设置或设置默认权限时，才设置该项
                if (device.getDeviceAbility().isSupportLightSetting() || isSetDefaultShareConfig) {
                    setPermission(binding.ovLightingSettings, permissionInfo.allowLightingSettings());
                }
                // 支持声光控制或设置默认权限时，才设置该项
                if (device.getDeviceAbility().isSupportSoundAndLightControl() || isSetDefaultShareConfig) {
                    setPermission(binding.ovSoundAndLight, permissionInfo.allowSoundAndLight());
                }
                setPermission(binding.ovDeviceDetail, permissionInfo.allowDeviceDetail());
                setPermission(binding.ovDeviceControl, permissionInfo.allowDeviceControl());
                setPermission(binding.ovVideoProgram, permissionInfo.allowVideoProgram());
                setPermission(binding.ovAdvancedSettings, permissionInfo.allowAdvancedSettings());
                setPermission(binding.ovVideoCodec, permissionInfo.allowVideoCodec());
                setPermission(binding.ovLinkCamera, permissionInfo.allowLinkedCamera());
                setPermission(binding.ovUser, permissionInfo.allowUserManage());
                setPermission(binding.ovNetSet, permissionInfo.allowNetset());
                setPermission(binding.ovNetService, permissionInfo.allowNetService());
                setPermission(binding.ovAiConfig, permissionInfo.allowAIConfig());

                if (device.getDisarm() != null && device.getDisarm() == 1 ||
                    isSetDefaultShareConfig) {
                    setPermission(binding.ovAlarmDisarm, permissionInfo.allowAlarmDisarm());
                }

                if (device.getDeviceAbility().isSupportSetManualAlarmAudio() || isSetDefaultShareConfig) {
                    setPermission(binding.ovAlarmAudio, permissionInfo.allowManualAlarmAudio());
                }
            }

            if (device.getAudioSet() != null && device.getAudioSet() == 1 ||
                isSetDefaultShareConfig) {
                setPermission(binding.ovAudioEncode, permissionInfo.allowAudioEncode());
            }
        } else if (device.isVdpDevice()) { // 可视对讲主机
            // VDP devices load the talk and unlock rows. Access-control devices, unless they are
            // also IoT, load the two unlock rows.
            setPermission(binding.ovTwoWayAudio, permissionInfo.allowTalk());
            setPermission(binding.ovOpenDoor, permissionInfo.allowUnlock());
        } else if (!device.isIotDevice() && device.isAcDevice()) {  // 门禁主机
            setPermission(binding.ovOrcodeUnlock, permissionInfo.allowOrCodeUnlock());
            setPermission(binding.ovBluetoothUnlock, permissionInfo.allowBluetoothUnlock());
        }

        // Every row is enabled first, then filled in order from the comma-separated pieces. Rows
        // beyond the pieces get the full day and are disabled again. For example,
        // 08:00:00-12:00:59,14:00:00-18:00:59 shows rows 1 and 2 as 08:00–12:00 and 14:00–18:00,
        // and row 3 as a disabled 00:00–23:59.
        if (!TextUtils.isEmpty(periods)) {
            try {
                String[] arr = periods.split(",");
                for (int i = 1; i <= 3; i++) {
                    setPeriodEnable(i, true);
                    if (i <= arr.length) {
                        String[] period = arr[i - 1].split("-");
                        if (period.length >= 2) {
                            setPeriod(i, period[0], period[1]);
                        } else {
                            // A piece without a dash is replaced by the full day, but the row
                            // stays enabled.
                            setDefaultPeriod(i, true);
                        }
                    } else {
                        setDefaultPeriod(i, false);
                    }
                }
            } catch (Exception e) {
                // A parse error is logged. Rows handled before it keep their values, and later
                // rows keep whatever they showed before.
                LogUtil.printStackTrace(e);
            }
        } else {
            // No stored periods: row 1 covers the full day, and rows 2 and 3 are off.
            setDefaultPeriod(1, true);
            setDefaultPeriod(2, false);
            setDefaultPeriod(3, false);
        }

        // No stored weekdays selects all seven days. Otherwise each day is matched by its digit. A
        // plain contains test works because each day is a single character from 0 to 6, so 1,3
        // selects Monday and Wednesday.
        if (TextUtils.isEmpty(weekdays)) {
            binding.btMonday.setSelected(true);
            binding.btTuesday.setSelected(true);
            binding.btWednesday.setSelected(true);
            binding.btThursday.setSelected(true);
            binding.btFriday.setSelected(true);
            binding.btSaturday.setSelected(true);
            binding.btSunday.setSelected(true);
        } else {
            binding.btMonday.setSelected(weekdays.contains("1"));
            binding.btTuesday.setSelected(weekdays.contains("2"));
            binding.btWednesday.setSelected(weekdays.contains("3"));
            binding.btThursday.setSelected(weekdays.contains("4"));
            binding.btFriday.setSelected(weekdays.contains("5"));
            binding.btSaturday.setSelected(weekdays.contains("6"));
            binding.btSunday.setSelected(weekdays.contains("0"));
        }

        // Cancel-share is offered only when modifying an existing share, outside default mode.
        binding.shareBtCancelShare.setVisibility(isSetDefaultShareConfig || editMode == 0
                ? View.GONE : View.VISIBLE);
        int okId;
        if (isSetDefaultShareConfig) {
            okId = R.string.key_confirm;
        } else {
            switch (editMode) {
                case 0:
                    // In add mode the button reads Next only when a whole-device share is going on
                    // to the search screen. Every direct-add or return-to-caller path reads
                    // confirm.
                    okId = AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS
                            || !isWholeShare
                            || device.isHsCloudDevice()
                            || device.isIpcOrIotOrFishEyeNoAttachDevice() ? R.string.key_confirm : R.string.K8720_Next;
                    break;
                case 2:
                    // In a single-channel modify, a channel that is not yet checked is being
                    // shared for the first time. The button reads confirm share and cancel is
                    // hidden. mShareChannelGroup and position must be valid for this lookup.
                    if (!isWholeShare && channelSelectType == 2
                            && !mShareChannelGroup.getChildItem(position).isChecked()) {
                        okId = R.string.device_confirm_share;
                        binding.shareBtCancelShare.setVisibility(View.GONE);
                    } else {
                        okId = R.string.key_save;
                    }
                    break;
                default:
                    okId = R.string.key_ok;
                    break;
            }
        }

        binding.shareBtOk.setText(okId);
    }

    /**
     * Puts modifyUser in the result under user when one was shown; otherwise it returns OK with no
     * data. The screen closes either way.
     */
    @Override
    public void showModifyShareSuccess() {
        showMessage(R.string.taltalia_key_savesuccessfully);
        Intent intent = new Intent();
        if (modifyUser != null) {
            intent.putExtra("user", modifyUser);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Edits the shared user's remark name in an input dialog. Nothing opens without a shared user.
     */
    private void showNameModify() {
        if (getP().getSharedUser() == null) {
            LogUtil.e("user is null");
            return;
        }
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setLimitEmoji(true);
        dialog.setTitle(R.string.share_modify_remark_name);
        dialog.setEditHintText(R.string.share_remark_name);
        dialog.setEtMessage(getP().getSharedUser().getMemoName());
        // Input is capped at 60 bytes, and the filter is given the pattern of angle brackets.
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            // An input that is empty after trimming is rejected and the dialog stays open.
            // Validation uses the trimmed text, while setAlias receives getEditText() as entered.
            String remarkName = dialog.getEditText().trim();
            if (TextUtils.isEmpty(remarkName)) {
                showMessage(R.string.key_input_empty);
                return;
            }
            dialog.dismiss();
            getP().setAlias(dialog.getEditText());
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    @Override
    public void hideAlarmDisarm() {

    }

    @Override
    public void hideAudioCodec() {

    }

    /**
     * Brings the audio-encode row into the count. It keeps any value already recorded for the row,
     * and otherwise selects it only when every counted row is on. In STATE_ALL with no entry the
     * row turns on and the state stays all; in STATE_CHECK it stays off.
     */
    @Override
    public void showAudioCodec() {
        int state = getCurrentState();
        Boolean aBoolean = viewMap.get(binding.ovAudioEncode);
        boolean status = aBoolean != null ? aBoolean : state == STATE_ALL;
        setPermission(binding.ovAudioEncode, status);
    }

    /**
     * Same rule as showAudioCodec, applied to the alarm-disarm row, so it joins the select-all
     * state without breaking the current all or partial choice.
     */
    @Override
    public void showAlarmDisarm() {
        int state = getCurrentState();
        Boolean aBoolean = viewMap.get(binding.ovAlarmDisarm);
        boolean status = aBoolean != null ? aBoolean : state == STATE_ALL;
        setPermission(binding.ovAlarmDisarm, status);
    }

    /**
     * Default saved: the screen closes without setting a result.
     */
    @Override
    public void showSetLocalDefaultShareConfigParamCompleteView() {
        showMessage(R.string.taltalia_key_savesuccessfully);
        finish();
    }

    /**
     * Sets an OK result carrying modifyUser but leaves the screen open, so further edits remain
     * possible.
     */
    @Override
    public void showModifyAliasSuccess() {
        showMessage(R.string.key_modify_success);
        Intent intent = new Intent();
        intent.putExtra("user", modifyUser);
        setResult(RESULT_OK, intent);
    }

    /**
     * Tapping the select-all icon turns every counted row on from none or some, and off from all.
     * PTZ and preview are left as they are. Each setPermission inside modifyViewState recomputes
     * currentState and the icon, so their final values come from viewMap, not from the assignments
     * here.
     */
    private void switchNewViewState() {
        currentState = getCurrentState();
        switch (currentState) {
            case STATE_NORMAL:
            case STATE_CHECK:
                binding.ivPoint.setImageResource(R.drawable.btn_checkbox_pre);
                currentState = STATE_ALL;
                modifyViewState(true);
                break;
            case STATE_ALL:
                binding.ivPoint.setImageResource(R.drawable.btn_checkbox_n);
                currentState = STATE_NORMAL;
                modifyViewState(false);
                break;
        }
    }

    /**
     * Shows or hides the rows that apply to this device kind, using the same ability checks as
     * showShareInfo. Rows whose ability is missing stay hidden even when the list is opened. IPS
     * devices keep their common rows as processLogic left them.
     */
    private void showAllAndHideLayout(boolean isOpen) {
        binding.ivTipArrow.setImageResource(isOpen ? R.drawable.icon_arrowlistdown : R.drawable.icon_arrowlistright);
        if (!device.isIpsDevice()) {
            binding.line.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            binding.ovPreview.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            binding.ovPlayback.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            binding.ovAlarm.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            binding.ovAudioAccess.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }

        if (device.isVsuDevice()) {
            if (device.isIpsDevice()) {
                binding.ovTwoWayAudio.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                // On IPS devices audio encode shows only when the list is open and audio set is 1,
                // or in default mode.
                binding.ovAudioEncode.setVisibility((isOpen && device.getAudioSet() != null && device.getAudioSet() == 1) ||
                    (isSetDefaultShareConfig && isOpen) ? View.VISIBLE : View.GONE);
                binding.ovLinkManager.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovNetService.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovNetSet.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovAudioLibrary.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovBroadcast.setVisibility(isOpen ? View.VISIBLE : View.GONE);

            } else {
                binding.ovAlarmSetting.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                // 支持灯光灯带设置或设置默认权限时才显示该项
                binding.ovLightingSettings.setVisibility(isOpen && device.getDeviceAbility().isSupportLightSetting() ||
                        isSetDefaultShareConfig && isOpen ? View.VISIBLE : View.GONE);
                // 支持声光控制或设置默认权限时才显示该项
                binding.ovSoundAndLight.setVisibility(isOpen && device.getDeviceAbility().isSupportSoundAndLightControl() ||
                        isSetDefaultShareConfig && isOpen ? View.VISIBLE : View.GONE);
                binding.ovDeviceDetail.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovDeviceControl.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovVideoProgram.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovVideoCodec.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovAdvancedSettings.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovAlarmDisarm.setVisibility(isOpen && device.getDisarm() != null && device.getDisarm() == 1 ||
                        isSetDefaultShareConfig && isOpen ? View.VISIBLE : View.GONE);
                binding.ovAlarmAudio.setVisibility(isOpen && device.getDeviceAbility().isSupportSetManualAlarmAudio() ||
                        isSetDefaultShareConfig && isOpen ? View.VISIBLE : View.GONE);
                binding.ovAudioEncode.setVisibility(isOpen && device.getAudioSet() != null && device.getAudioSet() == 1 ||
                        isSetDefaultShareConfig && isOpen ? View.VISIBLE : View.GONE);
                binding.ovLinkCamera.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovUser.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovNetService.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                binding.ovNetSet.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                // 非NVR的UVR设备不显示ai配置授权项
                if (device.isUvrDevice() && !device.getDeviceType().toUpperCase().contains("NVR")) {
                    binding.ovAiConfig.setVisibility(View.GONE);
                } else {
                    binding.ovAiConfig.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                }
            }

        } else if (device.isVdpDevice()) {
            binding.ovTwoWayAudio.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            binding.ovOpenDoor.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        } else if (!device.isIotDevice() && device.isAcDevice()) {
            binding.ovBluetoothUnlock.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            binding.ovOrcodeUnlock.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            // On access-control devices the divider, preview, playback and audio-access rows stay
            // hidden whether the list is opened or closed.
            binding.line.setVisibility(View.GONE);
            binding.ovPreview.setVisibility(View.GONE);
            binding.ovPlayback.setVisibility(View.GONE);
            binding.ovAudioAccess.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMFADialog() {
        showGoogleVerityDialog();
    }

    /**
     * A dialog that is already showing is kept, and no duplicate is created.
     */
    private void showGoogleVerityDialog() {
        if (googleVerity != null && googleVerity.isShowing()) return;
        googleVerity = new MyDialog2(mContext);
        googleVerity.setMessage(getString(R.string.K9473_MFA_GoogleVerifytip));
        googleVerity.setPositiveClickListener(R.string.key_ok, () -> {
            // The positive button starts navigation with the stored account and password, then
            // dismisses the dialog.
            RouterCenter.INSTANCE.navigationGoogleVerityActivity(this,
                    "/account/googleVerity",
                    AppInfo.getInstance().getAccount(),
                    AppInfo.getInstance().getPassword(), AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT ? 2 : 0, 3);
            googleVerity.dismiss();
        });

        // Exit shows loading and dismisses the dialog at once while logout runs. On a non-zero
        // error code the code is shown. On success the app returns to main and, in merge visitor
        // mode, starts the not-logged-in init, whose result is ignored.
        googleVerity.setNegativeClickListener(R.string.K9474_MFA_Exit, () -> {
            showLoading();
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true;
            }
            UserHelper.getInstance().logout(errCode -> {
                hideLoading();
                if (errCode != 0) {
                    showResult(errCode);
                } else {
                    backToMain();
                    if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                        UserHelper.getInstance().noLoginInit(false, errorCode -> {
                        });
                    }
                }
            });
            googleVerity.dismiss();
        });
        // The dialog cannot be cancelled with back or an outside tap, so only its two buttons
        // close it.
        googleVerity.setCancelable(false);
        googleVerity.setCanceledOnTouchOutside(false);
        googleVerity.show();
    }
}
