/*
 * Lets the user choose which permissions, daily time windows and weekdays apply when sharing one
 * device, or edit the locally stored default share settings. processLogic reads the intent to pick
 * the mode and device, then passes a starting ShareConfigParam to showShareInfo, which sets the
 * permission rows, period rows and weekday buttons from it. Every permission change goes through
 * setPermission, which records the choice in viewMap and redraws the select-all icon from that
 * map. On confirm, generateCurrentShareConfigParam turns the selected views into permission,
 * period and weekday strings, and dealSaveShareConfig has the presenter check them before
 * returning or storing them.
 */
package com.taltalia.eye.device.manage.ui.view;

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

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityMultipleDeviceShareConfigBinding;
import com.taltalia.eye.device.manage.ui.contract.SelectMultipleDeviceShareContract;
import com.taltalia.eye.device.manage.ui.model.SelectMultipleDeviceShareModel;
import com.taltalia.eye.device.manage.ui.presenter.SelectMultipleDeviceSharePresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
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

/**
 * Serves as the View side of the SelectMultipleDeviceShare contract and as the one click listener
 * for every row, button and period view. Screen state lives in the selected flags of the bound
 * views, and the fields below only mirror or support it.
 */
public class MultipleDeviceShareConfigActivity extends TitlebarBaseActivity<DmActivityMultipleDeviceShareConfigBinding, SelectMultipleDeviceShareContract.Presenter>
        implements SelectMultipleDeviceShareContract.View, View.OnClickListener {

    /**
     * Values the public deviceType field can hold. generateCurrentShareConfigParam assigns the
     * matching literals 1, 2 and 3, and assigns 4 on its isAcDevice branch, which has no constant
     * here.
     */
    public static final int DEVICE_TYPE_VSU = 1;
    public static final int DEVICE_TYPE_VDP = 2;
    public static final int DEVICE_TYPE_IOT = 3;

    /**
     * States of the select-all indicator, produced by getCurrentState. NORMAL means no tracked row
     * is checked, and this includes an empty viewMap. ALL means every tracked row is checked.
     * CHECK means some rows are checked and some are not.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_ALL = 2;
    public static final int STATE_CHECK = 3;
    /**
     * Request code that onActivityResult checks before it passes RESULT_OK back to this activity's
     * caller.
     */
    private static final int REQUEST_CODE_SEARCH_SHARED_USER = 1;
    /**
     * Hour and minute values used by the time-picker dialog. showTimePickView seeds them from the
     * row text, the picker listeners overwrite them as the wheels move, and the confirm button
     * reads them. Only one dialog's values are held at a time.
     */
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 0;
    private int endMinute = 0;
    /**
     * Passed with each code to QvDevicePermission.setPermission and to getPermissionInfo. It
     * starts at DEVICE_TYPE_VSU, and generateCurrentShareConfigParam reassigns it from the device
     * kind.
     */
    public int deviceType = DEVICE_TYPE_VSU;
    private String channelNosStr;
    private User modifyUser;
    /**
     * Null in default-config mode. Otherwise processLogic looks it up from DeviceManager by the
     * "dev_uId" extra and finishes the activity when the lookup returns null.
     */
    private Device device;
    /**
     * Last value computed by getCurrentState. switchNewViewState and refreshViewState both
     * recompute it before they read it.
     */
    private int currentState;
    /**
     * Scratch list that getCurrentState clears and refills from viewMap on each call, so it never
     * carries values over between calls.
     */
    private ArrayList<Boolean> viewState;
    /**
     * One entry per permission row that counts toward select-all, keyed by the view itself.
     * Setting a row again overwrites its entry. ovPreview, ovPtz and the IPS two-way-audio row are
     * never added.
     */
    private HashMap<MyOptionView, Boolean> viewMap;
    /**
     * Read only in non-default mode. Only the value "whole" makes processLogic use the
     * ShareConfigParam passed in the intent.
     */
    private String shareMode;
    private boolean isSearch;
    /**
     * True when the "ISDSC" extra asks to edit the stored default. In that mode device stays null,
     * the default permission string is built, and saving goes through the presenter.
     */
    private boolean isSetDefaultShareConfig;
    /**
     * Expanded state of the full permission list. Each click on the "all" label or the arrow flips
     * it, and showAllAndHideLayout applies it.
     */
    private boolean isOpen;

    public MultipleDeviceShareConfigActivity() {
        // Placeholder value only: the first setPermission call runs refreshViewState, which
        // recomputes this from viewMap.
        currentState = STATE_ALL;
        viewState = new ArrayList<>();
    }

    @Override
    public SelectMultipleDeviceSharePresenter createPresenter() {
        // The presenter supplies default-config storage and validation for this view.
        return new SelectMultipleDeviceSharePresenter(new SelectMultipleDeviceShareModel(), this);
    }

    @Override
    protected DmActivityMultipleDeviceShareConfigBinding getViewBinding() {
        return DmActivityMultipleDeviceShareConfigBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // setPermission writes into this map on every call, so this must run before processLogic
        // or showShareInfo touch any row.
        viewMap = new HashMap<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child result is ignored and the screen stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SEARCH_SHARED_USER) {
            // A successful shared-user search completes the whole flow, so RESULT_OK goes on to
            // this activity's caller and this screen closes with no share param attached.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Permission branches flip the row with setPermission, which also updates viewMap and the
        // select-all icon. Weekday branches only flip the button's selected flag, which
        // generateCurrentShareConfigParam reads at save time.
        int viewId = v.getId();
        if (viewId == R.id.ov_playback) {
            setPermission(binding.ovPlayback, !binding.ovPlayback.isSelected());
        } else if (viewId == R.id.ov_audio_access) {
            setPermission(binding.ovAudioAccess, !binding.ovAudioAccess.isSelected());
        } else if (viewId == R.id.ov_alarm) {
            setPermission(binding.ovAlarm, !binding.ovAlarm.isSelected());
        } else if (viewId == R.id.ov_ptz) {
            setPermission(binding.ovPtz, !binding.ovPtz.isSelected());
        } else if (viewId == R.id.tv_period_start_1 || viewId == R.id.tv_period_end_1) {
            // Opens the picker with the row's current "HH:MM" text. showTimePickView parses the
            // text by splitting on ':', so the row text must stay in that form.
            showTimePickView(1, binding.tvPeriodStart1.getText().toString(), binding.tvPeriodEnd1.getText().toString());
        } else if (viewId == R.id.iv_period_2) {
            // Turns period 2 on or off. setPeriodEnable also sets whether its time texts can be
            // clicked, so a disabled period's times cannot be edited.
            setPeriodEnable(2, !binding.ivPeriod2.isSelected());
        } else if (viewId == R.id.tv_period_start_2 || viewId == R.id.tv_period_end_2) {
            showTimePickView(2, binding.tvPeriodStart2.getText().toString(), binding.tvPeriodEnd2.getText().toString());
        } else if (viewId == R.id.iv_period_3) {
            setPeriodEnable(3, !binding.ivPeriod3.isSelected());
        } else if (viewId == R.id.tv_period_start_3 || viewId == R.id.tv_period_end_3) {
            showTimePickView(3, binding.tvPeriodStart3.getText().toString(), binding.tvPeriodEnd3.getText().toString());
        } else if (viewId == R.id.bt_monday) {
            binding.btMonday.setSelected(!binding.btMonday.isSelected());
        } else if (viewId == R.id.bt_tuesday) {
            binding.btTuesday.setSelected(!binding.btTuesday.isSelected());
        } else if (viewId == R.id.bt_wednesday) {
            binding.btWednesday.setSelected(!binding.btWednesday.isSelected());
        } else if (viewId == R.id.bt_thursday) {
            binding.btThursday.setSelected(!binding.btThursday.isSelected());
        } else if (viewId == R.id.bt_friday) {
            binding.btFriday.setSelected(!binding.btFriday.isSelected());
        } else if (viewId == R.id.bt_saturday) {
            binding.btSaturday.setSelected(!binding.btSaturday.isSelected());
        } else if (viewId == R.id.bt_sunday) {
            binding.btSunday.setSelected(!binding.btSunday.isSelected());
        } else if (viewId == R.id.share_bt_ok) {
            dealSaveShareConfig();
        } else if (viewId == R.id.ov_two_way_audio) {
            // For an IPS device this row is shown fixed with the nochange icon, so clicks leave it
            // as it is. With no device the row cannot be toggled either.
            if (null != device && !device.isIpsDevice()) {
                setPermission(binding.ovTwoWayAudio, !binding.ovTwoWayAudio.isSelected());
            }
        } else if (viewId == R.id.ov_open_door) {
            setPermission(binding.ovOpenDoor, !binding.ovOpenDoor.isSelected());
        } else if (viewId == R.id.tv_permission_all || viewId == R.id.iv_tip_arrow) {
            // The flag flips before it is applied, so each click alternates between the expanded
            // list and the collapsed list.
            isOpen = !isOpen;
            showAllAndHideLayout(isOpen);
        } else if (viewId == R.id.iv_point) {
            // Runs the select-all toggle, which checks or clears every tracked row together.
            switchNewViewState();
        } else if (viewId == R.id.ov_alarm_setting) {
            setPermission(binding.ovAlarmSetting, !binding.ovAlarmSetting.isSelected());
        } else if (viewId == R.id.ov_lighting_settings) {
            setPermission(binding.ovLightingSettings, !binding.ovLightingSettings.isSelected());
        } else if (viewId == R.id.ov_sound_and_light) {
            setPermission(binding.ovSoundAndLight, !binding.ovSoundAndLight.isSelected());
        } else if (viewId == R.id.ov_device_detail) {
            setPermission(binding.ovDeviceDetail, !binding.ovDeviceDetail.isSelected());
        } else if (viewId == R.id.ov_device_control) {
            setPermission(binding.ovDeviceControl, !binding.ovDeviceControl.isSelected());
        } else if (viewId == R.id.ov_video_program) {
            setPermission(binding.ovVideoProgram, !binding.ovVideoProgram.isSelected());
        } else if (viewId == R.id.ov_video_codec) {
            setPermission(binding.ovVideoCodec, !binding.ovVideoCodec.isSelected());
        } else if (viewId == R.id.ov_advanced_settings) {
            setPermission(binding.ovAdvancedSettings, !binding.ovAdvancedSettings.isSelected());
        } else if (viewId == R.id.ov_alarm_disarm) {
            setPermission(binding.ovAlarmDisarm, !binding.ovAlarmDisarm.isSelected());
        } else if (viewId == R.id.ov_alarm_audio) {
            setPermission(binding.ovAlarmAudio, !binding.ovAlarmAudio.isSelected());
        } else if (viewId == R.id.ov_audio_encode) {
            setPermission(binding.ovAudioEncode, !binding.ovAudioEncode.isSelected());
        } else if (viewId == R.id.ov_link_camera) {
            setPermission(binding.ovLinkCamera, !binding.ovLinkCamera.isSelected());
        } else if (viewId == R.id.ov_user) {
            setPermission(binding.ovUser, !binding.ovUser.isSelected());
        } else if (viewId == R.id.ov_net_set) {
            setPermission(binding.ovNetSet, !binding.ovNetSet.isSelected());
        } else if (viewId == R.id.ov_net_service) {
            setPermission(binding.ovNetService, !binding.ovNetService.isSelected());
        } else if (viewId == R.id.ov_ai_config) {
            setPermission(binding.ovAiConfig, !binding.ovAiConfig.isSelected());
        } else if (viewId == R.id.ov_link_manager) {
            setPermission(binding.ovLinkManager, !binding.ovLinkManager.isSelected());
        } else if (viewId == R.id.ov_audio_library) {
            setPermission(binding.ovAudioLibrary, !binding.ovAudioLibrary.isSelected());
        } else if (viewId == R.id.ov_broadcast) {
            setPermission(binding.ovBroadcast, !binding.ovBroadcast.isSelected());
        }

    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        int resTitleId;
        // The mode decides the title, whether a device is needed, and where the starting config
        // comes from.
        isSetDefaultShareConfig = intent.getBooleanExtra("ISDSC", false);
        if (isSetDefaultShareConfig) {
            resTitleId = R.string.taltalia_key_share_permission_default;
        } else {
            resTitleId = R.string.taltalia_key_share_permission_set;
            // Share mode is read only for a real device. In default mode it stays null, so the
            // "whole" branch below cannot match.
            shareMode = intent.getStringExtra("shareMode");
            device = DeviceManager.getDevice(intent.getStringExtra("dev_uId"));
            // An unknown uid shows a failure result and closes the screen before any
            // device-specific row setup or title runs.
            if (device == null) {
                showResult(-1);
                finish();
                return;
            }
            // IPS devices show two-way audio as a fixed option with their own label text and hide
            // the preview, playback and alarm rows.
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
            // The QR-unlock row is hidden whenever the device ability lacks QR unlock.
            // generateCurrentShareConfigParam also ANDs this ability into the saved value.
            if (!device.getDeviceAbility().isSupportQrCodeUnlock()) {
                binding.ovOrcodeUnlock.setVisibility(View.GONE);
            }
        }
        setTitlebar(getString(resTitleId));
        ShareConfigParam shareConfigParam = null;
        // Starting config comes from local storage in default mode and from the intent extra when
        // the mode is "whole". In every other case, or when that source gives null, a new
        // ShareConfigParam is used, so showShareInfo never gets null.
        if (isSetDefaultShareConfig) {
            shareConfigParam = getP().getLocalDefaultShareConfigParam();
        } else if ("whole".equals(shareMode)) {
            shareConfigParam = intent.getParcelableExtra("shareConfigParam");
        }
        showShareInfo(shareConfigParam == null ? new ShareConfigParam() : shareConfigParam);
    }

    @Override
    public void setListener() {
        // Every view registered here sends its clicks to onClick, which dispatches by view id. A
        // registered view that matches no branch there does nothing.
        binding.ovPreview.setOnClickListener(this);
        binding.ovPlayback.setOnClickListener(this);
        binding.ovAudioAccess.setOnClickListener(this);
        binding.ovAlarm.setOnClickListener(this);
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
    }

    @Override
    public void showSetLocalDefaultShareConfigParamCompleteView() {
        // Completion callback for the default-config save. dealSaveShareConfig does not finish in
        // that mode, so this is where the screen closes.
        showMessage(R.string.taltalia_key_savesuccessfully);
        finish();
    }

    /**
     * Updates the checked state and icon of a permission item and refreshes the select-all indicator.
     */
    private void setPermission(MyOptionView view, boolean showOrEnable) {
        // The selected flag is the stored choice. generateCurrentShareConfigParam reads it back,
        // and the icon only mirrors it.
        view.setSelected(showOrEnable);
        // Preview always uses the nochange icon and is left out of viewMap, so it never changes
        // the select-all state.
        if (view == binding.ovPreview) {
            view.setIcon(showOrEnable ? R.drawable.btn_checkbox_nochange : R.drawable.btn_checkbox_n);
        } else {
            // The IPS two-way-audio row is drawn like preview and is also left out of viewMap.
            // device is dereferenced here, so this row is only set when a device exists.
            if (view == binding.ovTwoWayAudio && device.isIpsDevice()) {
                view.setIcon(showOrEnable ? R.drawable.btn_checkbox_nochange : R.drawable.btn_checkbox_n);
            } else {
                view.setIcon(showOrEnable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                // PTZ gets the normal checkbox icon but is left out of viewMap, so toggling it
                // never changes the select-all icon.
                if (view != binding.ovPtz) {
                    viewMap.put(view, showOrEnable);
                }
            }
        }
        view.setCustomBackground(getDrawable(R.color.permision_bg_color));
        // Runs after every single change, so the select-all icon always matches viewMap, even
        // partway through a batch from showShareInfo or modifyViewState.
        refreshViewState();
    }

    private int getCurrentState() {
        // Only the values are needed, so the map's values are copied into the list and then
        // counted.
        viewState.clear();
        for (Map.Entry<MyOptionView, Boolean> entry : viewMap.entrySet()) {
            MyOptionView key = entry.getKey();
            Boolean value = entry.getValue();
            viewState.add(value);
        }
        List<Boolean> flags = viewState.stream().filter(p -> p == true).collect(Collectors.toList());
        // The empty check comes first, so an empty map reports NORMAL. Example: 5 entries with 2
        // true gives 2 flags of 5, which is STATE_CHECK. With 5 of 5 true it is STATE_ALL.
        if (flags.isEmpty()) {
            currentState = STATE_NORMAL;
        } else if (flags.size() == viewState.size()) {
            currentState = STATE_ALL;
        } else {
            currentState = STATE_CHECK;
        }
        return currentState;
    }

    private void setZeroPeriod(int position, boolean showEnable) {
        // Used by the dialog's clear button. Its "HH:MM" bounds and setDefaultPeriod's "HH:MM:SS"
        // bounds both end up showing "00:00" to "23:59" once setPeriod trims the seconds.
        setPeriod(position, "00:00", "23:59");
        setPeriodEnable(position, showEnable);
    }

    private void setDefaultPeriod(int position, boolean showEnable) {
        setPeriod(position, "00:00:00", "23:59:59");
        setPeriodEnable(position, showEnable);
    }

    private void setPeriodEnable(int position, boolean enable) {
        // Period 1 uses the nochange icon while periods 2 and 3 use the selectable one. Positions
        // outside 1 to 3 are ignored.
        switch (position) {
            case 1:
                binding.ivPeriod1.setSelected(enable);
                binding.ivPeriod1.setImageResource(enable ? R.drawable.btn_checkbox_nochange : R.drawable.btn_checkbox_n);
                // Clickability of the start and end texts decides whether onClick can open the
                // picker for this period, and the grey text colour marks the disabled state.
                binding.tvPeriodStart1.setClickable(enable);
                binding.tvPeriodStart1.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd1.setClickable(enable);
                binding.tvPeriodEnd1.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                break;
            case 2:
                binding.ivPeriod2.setSelected(enable);
                binding.ivPeriod2.setImageResource(enable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                binding.tvPeriodStart2.setClickable(enable);
                binding.tvPeriodStart2.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd2.setClickable(enable);
                binding.tvPeriodEnd2.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                break;
            case 3:
                binding.ivPeriod3.setSelected(enable);
                binding.ivPeriod3.setImageResource(enable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                binding.tvPeriodStart3.setClickable(enable);
                binding.tvPeriodStart3.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd3.setClickable(enable);
                binding.tvPeriodEnd3.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                break;
            default:
                break;
        }
    }

    private void setPeriod(int period, String startTime, String endTime) {
        LogUtil.i("setPeriod: " + period + " ,start: " + startTime + " ,end: " + endTime);
        String[] stArray = startTime.split(":");
        // Strips the seconds so the row shows "HH:MM". Example: "08:00:00" has three parts and
        // becomes "08:00", while "08:00" has two parts and stays as it is. showTimePickView and
        // the save path both expect this two-part form.
        if (stArray.length > 2) {
            startTime = stArray[0] + ":" + stArray[1];
        }
        String[] edArray = endTime.split(":");
        if (edArray.length > 2) {
            endTime = edArray[0] + ":" + edArray[1];
        }
        // Unknown period numbers are logged above but change no view.
        switch (period) {
            case 1:
                binding.tvPeriodStart1.setText(startTime);
                binding.tvPeriodEnd1.setText(endTime);
                break;
            case 2:
                binding.tvPeriodStart2.setText(startTime);
                binding.tvPeriodEnd2.setText(endTime);
                break;
            case 3:
                binding.tvPeriodStart3.setText(startTime);
                binding.tvPeriodEnd3.setText(endTime);
                break;
            default:
                break;
        }
    }

    public void showShareInfo(ShareConfigParam shareConfigParam) {
        String powers = shareConfigParam.getPowers();
        String periods = shareConfigParam.getPeriods();
        String weekdays = shareConfigParam.getWeekdays();
        // The powers string is parsed into per-permission checks, and each check below drives one
        // row through setPermission.
        DevicePermissionInfo info = new DevicePermissionInfo(powers);
        info.setDataAll(powers);
        // Each call also adds the row to viewMap and redraws the select-all icon, so the icon
        // shown at the end reflects every row set by this method.
        setPermission(binding.ovPreview, info.allowPreview());
        setPermission(binding.ovPlayback, info.allowPlayback());
        setPermission(binding.ovAlarm, info.allowAlarm());
        setPermission(binding.ovPtz, info.allowPtz());
        setPermission(binding.ovAudioAccess, info.allowAudioAccess());
        // With no device, as in default mode, only the five common rows above are set, so only
        // those can count toward select-all.
        if (device != null) {
            if (device.isVsuDevice()) {
                if (device.isIpsDevice()) {
                    setPermission(binding.ovTwoWayAudio, info.allowTalk());
                    setPermission(binding.ovLinkManager, info.allowIpsLinkManager());
                    setPermission(binding.ovAudioLibrary, info.allowIpsAudioLibrary());
                    setPermission(binding.ovBroadcast, info.allowIpsBroadcast());
                    setPermission(binding.ovNetSet, info.allowNetset());
                    setPermission(binding.ovNetService, info.allowNetService());
                } else {
                    setPermission(binding.ovAlarmSetting, info.allowAlarmSetting());
                    if (device.getDeviceAbility().isSupportLightSetting() || isSetDefaultShareConfig)
                        setPermission(binding.ovLightingSettings, info.allowLightingSettings());
                    if (device.getDeviceAbility().isSupportSoundAndLightControl() || isSetDefaultShareConfig)
                        setPermission(binding.ovSoundAndLight, info.allowSoundAndLight());
                    setPermission(binding.ovDeviceDetail, info.allowDeviceDetail());
                    setPermission(binding.ovDeviceControl, info.allowDeviceControl());
                    setPermission(binding.ovVideoProgram, info.allowVideoProgram());
                    setPermission(binding.ovAdvancedSettings, info.allowAdvancedSettings());
                    setPermission(binding.ovVideoCodec, info.allowVideoCodec());
                    setPermission(binding.ovLinkCamera, info.allowLinkedCamera());
                    setPermission(binding.ovUser, info.allowUserManage());
                    setPermission(binding.ovNetSet, info.allowNetset());
                    setPermission(binding.ovNetService, info.allowNetService());
                    setPermission(binding.ovAiConfig, info.allowAIConfig());
                    // The disarm row is set only when the device reports a disarm value of 1. A
                    // null value counts as not supported.
                    if ((device.getDisarm() != null && device.getDisarm() == 1) || isSetDefaultShareConfig) {
                        setPermission(binding.ovAlarmDisarm, info.allowAlarmDisarm());
                    }
                    if (device.getDeviceAbility().isSupportSetManualAlarmAudio() || isSetDefaultShareConfig) {
                        setPermission(binding.ovAlarmAudio, info.allowManualAlarmAudio());
                    }
                }
                // Audio encode applies to both IPS and non-IPS VSU devices and depends on the
                // device's audio-set value being 1.
                if ((device.getAudioSet() != null && device.getAudioSet() == 1) || isSetDefaultShareConfig) {
                    setPermission(binding.ovAudioEncode, info.allowAudioEncode());
                }
            } else if (device.isVdpDevice()) {
                setPermission(binding.ovTwoWayAudio, info.allowTalk());
                setPermission(binding.ovOpenDoor, info.allowUnlock());
            } else if (device.isIotDevice()) {
                // IoT devices have no extra permission items
            } else if (device.isAcDevice()) {
                setPermission(binding.ovOrcodeUnlock, info.allowOrCodeUnlock());
                setPermission(binding.ovBluetoothUnlock, info.allowBluetoothUnlock());
            }
        }
        // Periods are comma-separated "start-end" pairs. Example:
        // "08:00:00-12:00:59,13:00:00-18:00:59" splits into 2 pairs. Rows 1 and 2 are enabled and
        // show 08:00 to 12:00 and 13:00 to 18:00. Row 3 is past the array, so it is reset to the
        // full day and disabled.
        if (!TextUtils.isEmpty(periods)) {
            try {
                String[] period_array = periods.split(",");
                for (int i = 1; i <= 3; i++) {
                    // Each row is enabled before its times are written. setDefaultPeriod with
                    // false then disables the rows that have no matching entry.
                    setPeriodEnable(i, true);
                    if (i <= period_array.length) {
                        String[] time_array = period_array[i - 1].split("-");
                        if (time_array.length >= 2) {
                            setPeriod(i, time_array[0], time_array[1]);
                        } else {
                            // A pair without a '-' gives the full day for that row instead of
                            // failing.
                            setDefaultPeriod(i, true);
                        }
                    } else {
                        setDefaultPeriod(i, false);
                    }
                }
            } catch (Exception e) {
                // If parsing throws, the error is logged and rows after the failing one keep
                // whatever state they had before.
                LogUtil.printStackTrace(e);
            }
        } else {
            // With no stored periods, only period 1 is on and it covers the full day.
            setDefaultPeriod(1, true);
            setDefaultPeriod(2, false);
            setDefaultPeriod(3, false);
        }
        // An empty weekday string means every day is selected.
        if (TextUtils.isEmpty(weekdays)) {
            binding.btMonday.setSelected(true);
            binding.btTuesday.setSelected(true);
            binding.btWednesday.setSelected(true);
            binding.btThursday.setSelected(true);
            binding.btFriday.setSelected(true);
            binding.btSaturday.setSelected(true);
            binding.btSunday.setSelected(true);
        } else {
            // Matching uses contains, with "0" for Sunday through "6" for Saturday. Example: "1,3"
            // selects Monday and Wednesday only.
            binding.btMonday.setSelected(weekdays.contains("1"));
            binding.btTuesday.setSelected(weekdays.contains("2"));
            binding.btWednesday.setSelected(weekdays.contains("3"));
            binding.btThursday.setSelected(weekdays.contains("4"));
            binding.btFriday.setSelected(weekdays.contains("5"));
            binding.btSaturday.setSelected(weekdays.contains("6"));
            binding.btSunday.setSelected(weekdays.contains("0"));
        }
        binding.shareBtOk.setText(R.string.key_confirm);
    }

    private void dealSaveShareConfig() {
        // The param is built fresh from the views on every confirm, so nothing from a previous
        // attempt is reused.
        ShareConfigParam param = generateCurrentShareConfigParam();
        // If the presenter rejects the param, nothing is returned or stored and the screen stays
        // open for editing.
        if (!getP().checkShareConfigParamValid(param)) {
            return;
        }
        // In default mode the result is set and the presenter stores the param, and the screen
        // closes later in showSetLocalDefaultShareConfigParamCompleteView.
        if (isSetDefaultShareConfig) {
            Intent intent = new Intent();
            intent.putExtra("shareConfigParam", param);
            setResult(RESULT_OK, intent);
            getP().setLocalDefaultShareConfigParam(param);
        } else {
            // The chosen config is attached to the shared Device object as well as returned in the
            // result intent.
            device.shareConfigParam = param;
            Intent intent = new Intent();
            intent.putExtra("shareConfigParam", param);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void modifyViewState(boolean isClick) {
        // Applies one value to every row the current device shows. Preview and PTZ are not
        // touched, which keeps the select-all toggle to the same rows viewMap tracks.
        setPermission(binding.ovPlayback, isClick);
        setPermission(binding.ovAlarm, isClick);
        setPermission(binding.ovAudioAccess, isClick);
        // With no device only the three common rows change, matching what showShareInfo set up in
        // that mode.
        if (device != null) {
            if (device.isVsuDevice()) {
                if (device.isIpsDevice()) {
                    setPermission(binding.ovTwoWayAudio, isClick);
                    setPermission(binding.ovLinkManager, isClick);
                    setPermission(binding.ovAudioLibrary, isClick);
                    setPermission(binding.ovBroadcast, isClick);
                    setPermission(binding.ovNetService, isClick);
                    setPermission(binding.ovNetSet, isClick);
                } else {
                    if (device.getDeviceAbility().isSupportLightSetting() || isSetDefaultShareConfig)
                        setPermission(binding.ovLightingSettings, isClick);
                    if (device.getDeviceAbility().isSupportSoundAndLightControl() || isSetDefaultShareConfig)
                        setPermission(binding.ovSoundAndLight, isClick);
                    setPermission(binding.ovAlarmSetting, isClick);
                    setPermission(binding.ovDeviceDetail, isClick);
                    setPermission(binding.ovDeviceControl, isClick);
                    setPermission(binding.ovVideoProgram, isClick);
                    setPermission(binding.ovVideoCodec, isClick);
                    setPermission(binding.ovAdvancedSettings, isClick);
                    if ((device.getDisarm() != null && device.getDisarm() == 1) || isSetDefaultShareConfig) {
                        setPermission(binding.ovAlarmDisarm, isClick);
                    }
                    if (device.getDeviceAbility().isSupportSetManualAlarmAudio() || isSetDefaultShareConfig) {
                        setPermission(binding.ovAlarmAudio, isClick);
                    }
                    setPermission(binding.ovNetService, isClick);
                    setPermission(binding.ovNetSet, isClick);
                    setPermission(binding.ovLinkCamera, isClick);
                    setPermission(binding.ovUser, isClick);
                    setPermission(binding.ovAiConfig, isClick);
                }
                if ((device.getAudioSet() != null && device.getAudioSet() == 1) || isSetDefaultShareConfig) {
                    setPermission(binding.ovAudioEncode, isClick);
                }
            } else if (device.isVdpDevice()) {
                setPermission(binding.ovTwoWayAudio, isClick);
                setPermission(binding.ovOpenDoor, isClick);
            } else if (device.isIotDevice()) {
                // IoT devices have no extra permission items
            } else if (device.isAcDevice()) {
                setPermission(binding.ovOrcodeUnlock, isClick);
                setPermission(binding.ovBluetoothUnlock, isClick);
            }
        }
    }

    private void switchNewViewState() {
        // The state is recomputed from viewMap rather than read from the field, because row clicks
        // change the map between calls.
        currentState = getCurrentState();
        // A partial or empty selection becomes select-all, and only a full selection clears.
        // Example: 2 of 5 rows checked is CHECK, so all 5 become checked. A second click then
        // finds ALL and clears them.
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
            default:
                break;
        }
    }

    private void refreshViewState() {
        // Three icons show none, all, or a mixed selection.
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
            default:
                break;
        }
    }

    private void showAllAndHideLayout(boolean showall) {
        // The arrow points down when the list is expanded and right when it is collapsed.
        binding.ivTipArrow.setImageResource(showall ? R.drawable.icon_arrowlistdown : R.drawable.icon_arrowlistright);
        if (device != null) {
            // For IPS devices the common rows keep the visibility processLogic gave them, so
            // expanding never shows preview, playback or alarm.
            if (device.isIpsDevice()) {

            } else {
                binding.line.setVisibility(showall ? View.VISIBLE : View.GONE);
                binding.ovPreview.setVisibility(showall ? View.VISIBLE : View.GONE);
                binding.ovPlayback.setVisibility(showall ? View.VISIBLE : View.GONE);
                binding.ovAlarm.setVisibility(showall ? View.VISIBLE : View.GONE);
                binding.ovAudioAccess.setVisibility(showall ? View.VISIBLE : View.GONE);
            }
            if (device.isVsuDevice()) {
                if (device.isIpsDevice()) {
                    binding.ovTwoWayAudio.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovAudioEncode.setVisibility(showall && device.getAudioSet() != null && device.getAudioSet() == 1 || isSetDefaultShareConfig ? View.VISIBLE : View.GONE);
                    binding.ovLinkManager.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovNetService.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovNetSet.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovAudioLibrary.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovBroadcast.setVisibility(showall ? View.VISIBLE : View.GONE);
                } else {
                    binding.ovAlarmSetting.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovLightingSettings.setVisibility((showall && device.getDeviceAbility().isSupportLightSetting()) || isSetDefaultShareConfig ? View.VISIBLE : View.GONE);
                    binding.ovSoundAndLight.setVisibility((showall && device.getDeviceAbility().isSupportSoundAndLightControl()) || isSetDefaultShareConfig ? View.VISIBLE : View.GONE);
                    binding.ovDeviceDetail.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovDeviceControl.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovVideoProgram.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovVideoCodec.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovAdvancedSettings.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovAlarmDisarm.setVisibility(showall && device.getDisarm() != null && device.getDisarm() == 1 || isSetDefaultShareConfig ? View.VISIBLE : View.GONE);
                    binding.ovAlarmAudio.setVisibility(showall && device.getDeviceAbility().isSupportSetManualAlarmAudio() || isSetDefaultShareConfig ? View.VISIBLE : View.GONE);
                    binding.ovAudioEncode.setVisibility((showall && device.getAudioSet() != null && device.getAudioSet() == 1) || isSetDefaultShareConfig ? View.VISIBLE : View.GONE);
                    binding.ovLinkCamera.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovUser.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovNetService.setVisibility(showall ? View.VISIBLE : View.GONE);
                    binding.ovNetSet.setVisibility(showall ? View.VISIBLE : View.GONE);
                    // AI config stays hidden for devices where isUvrDevice is true and the
                    // upper-cased type string does not contain "NVR", whatever the expanded state
                    // is.
                    if (device.isUvrDevice() && !device.getDeviceType().toUpperCase().contains("NVR")) {
                        binding.ovAiConfig.setVisibility(View.GONE);
                    } else {
                        binding.ovAiConfig.setVisibility(showall ? View.VISIBLE : View.GONE);
                    }
                }
            } else if (device.isVdpDevice()) {
                binding.ovTwoWayAudio.setVisibility(showall ? View.VISIBLE : View.GONE);
                binding.ovOpenDoor.setVisibility(showall ? View.VISIBLE : View.GONE);
            } else if (device.isIotDevice()) {
            } else if (device.isAcDevice()) {

                binding.ovBluetoothUnlock.setVisibility(showall ? View.VISIBLE : View.GONE);
                binding.ovOrcodeUnlock.setVisibility((showall) ? View.VISIBLE : View.GONE);
                // For these devices the divider, preview, playback and audio-access rows stay
                // hidden even when the list is expanded.
                binding.line.setVisibility(View.GONE);
                binding.ovPreview.setVisibility(View.GONE);
                binding.ovPlayback.setVisibility(View.GONE);
                binding.ovAudioAccess.setVisibility(View.GONE);
            }
        } else {
            // With no device only the divider and four common rows respond to the toggle.
            binding.line.setVisibility(showall ? View.VISIBLE : View.GONE);
            binding.ovPreview.setVisibility(showall ? View.VISIBLE : View.GONE);
            binding.ovPlayback.setVisibility(showall ? View.VISIBLE : View.GONE);
            binding.ovAlarm.setVisibility(showall ? View.VISIBLE : View.GONE);
        }
    }

    private void showTimePickView(int type, final String startTime, final String endTime) {
        // A new dialog is built on each open. Its listeners capture the period number, so confirm
        // and clear write back to the row that opened it.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_video_program, null);
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(layout);
        // Both texts must be "HH:MM" with numeric parts. setPeriod and setDefaultPeriod keep the
        // rows in that form.
        startHour = Integer.parseInt(startTime.split(":")[0]);
        startMinute = Integer.parseInt((startTime.split(":")[1]));
        endHour = Integer.parseInt(endTime.split(":")[0]);
        endMinute = Integer.parseInt(endTime.split(":")[1]);
        // Looks up the platform's "divider" view id inside TimePicker so the colon between hour
        // and minute can be recoloured.
        int divierId = Resources.getSystem().getIdentifier("divider", "id", "android");

        TimePicker startTimePicker = layout.findViewById(R.id.tp_start);
        startTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        // The pickers open on the row's current times, in 24-hour mode so that hour values match
        // the stored form.
        startTimePicker.setCurrentHour(startHour);
        startTimePicker.setCurrentMinute(startMinute);
        startTimePicker.setIs24HourView(true);
        // The listener writes into the shared fields. The confirm handler reads the latest wheel
        // values from there, not from the picker.
        startTimePicker.setOnTimeChangedListener((view, hour, minute) -> {
            startHour = hour;
            startMinute = minute;
        });
        TextView startTextView = startTimePicker.findViewById(divierId);
        startTextView.setTextColor(getResources().getColor(R.color.public_text));

        TimePicker endTimePicker = layout.findViewById(R.id.tp_end);
        endTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        endTimePicker.setCurrentHour(endHour);
        endTimePicker.setCurrentMinute(endMinute);
        endTimePicker.setIs24HourView(true);
        endTimePicker.setOnTimeChangedListener((view, hour, minute) -> {
            endHour = hour;
            endMinute = minute;
        });
        TextView endTextView = endTimePicker.findViewById(divierId);
        endTextView.setTextColor(getResources().getColor(R.color.public_text));

        TextView tvClear = layout.findViewById(R.id.tv_clear);
        // Clear resets the period to the full day and enables it, even if the row was disabled.
        tvClear.setOnClickListener((v) -> {
            setZeroPeriod(type, true);
            dialog.dismiss();
        });

        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {
            // The end time must be strictly later than the start time. Example: 08:30 to 08:30 and
            // 09:00 to 08:59 are rejected with a message and the dialog stays open, while 08:30 to
            // 08:31 is accepted.
            if (endHour < startHour || endMinute <= startMinute && endHour == startHour) {
                showMessage(R.string.key_video_schedule_time_tip);
                return;
            }
            // Each value is zero-padded to two digits with an English locale, so the row text
            // keeps ASCII digits, for example 8:5 becomes "08:05". The save path and the next
            // picker open both rely on this form.
            setPeriod(type, String.format(Locale.ENGLISH, "%02d", startHour) + ":"
                    + String.format(Locale.ENGLISH, "%02d", startMinute), String.format(Locale.ENGLISH, "%02d", endHour) + ":"
                    + String.format(Locale.ENGLISH, "%02d", endMinute));
            dialog.dismiss();
        });

        // The dialog is anchored to the bottom of the screen with a slide-style animation.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        // Runs after show so the window attributes exist, then widens the dialog to the full
        // display width.
        setDialogWidth(dialog);
    }

    public void setDialogWidth(Dialog dialog) {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
    }

    private void appendInfo(StringBuilder builder, String curInfo, boolean select) {
        // Unselected items add nothing. Example: Sunday and Wednesday selected gives "0,3". With
        // no day selected the result is an empty string.
        if (!select) {
            return;
        }
        if (builder.length() == 0) {
            builder.append(curInfo);
        } else {
            builder.append(",").append(curInfo);
        }
    }

    private ShareConfigParam generateCurrentShareConfigParam() {
        String permission;
        if (isSetDefaultShareConfig) {
            // Default mode starts from the full code list. Only the playback and alarm selections
            // come from the screen, and every other code set below is forced true.
            QvDevicePermission qvDevicePermission = new QvDevicePermission(
                    "0,1,2,3,4,5,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,1001,1002,1003,9999");
            qvDevicePermission.setPermission("3", binding.ovPlayback.isSelected());
            qvDevicePermission.setPermission("4", binding.ovAlarm.isSelected());
            qvDevicePermission.setPermission("5", true);
            qvDevicePermission.setPermission("7", true);
            qvDevicePermission.setPermission("8", true);
            qvDevicePermission.setPermission("9", true);
            qvDevicePermission.setPermission("10", true);
            qvDevicePermission.setPermission("11", true);
            qvDevicePermission.setPermission("12", true);
            qvDevicePermission.setPermission("13", true);
            qvDevicePermission.setPermission("14", true);
            qvDevicePermission.setPermission("15", true);
            qvDevicePermission.setPermission("16", true);
            qvDevicePermission.setPermission("17", true);
            qvDevicePermission.setPermission("18", true);
            qvDevicePermission.setPermission("19", true);
            qvDevicePermission.setPermission("20", true);
            qvDevicePermission.setPermission("21", true);
            qvDevicePermission.setPermission("22", true);
            qvDevicePermission.setPermission("23", true);
            qvDevicePermission.setPermission("24", true);
            qvDevicePermission.setPermission("25", true);
            qvDevicePermission.setPermission("26", true);
            qvDevicePermission.setPermission("27", true);
            qvDevicePermission.setPermission("28", true);
            qvDevicePermission.setPermission("29", true);
            qvDevicePermission.setPermission("1001", true);
            permission = qvDevicePermission.getPermissionInfoAll();
        } else {
            // Per-device mode starts from a small code list. Each device branch below adds its own
            // codes from the row selections.
            QvDevicePermission qvDevicePermission = new QvDevicePermission("0,1,2,3,4,5,24,25,29");
            // These four codes are set with whatever deviceType the field holds at this point.
            // The branch below then reassigns the field from the device, and getPermissionInfo at
            // the end uses the reassigned value. The field keeps its value between saves.
            qvDevicePermission.setPermission("3", binding.ovPlayback.isSelected(), deviceType);
            qvDevicePermission.setPermission("4", binding.ovAlarm.isSelected(), deviceType);
            qvDevicePermission.setPermission("2", binding.ovPtz.isSelected(), deviceType);
            qvDevicePermission.setPermission("29", binding.ovAudioAccess.isSelected(), deviceType);
            // With no device only the four common codes are written.
            if (device != null) {
                if (device.isVsuDevice()) {
                    deviceType = 1;
                    if (device.isIpsDevice()) {
                        qvDevicePermission.setPermission("5", binding.ovTwoWayAudio.isSelected(), deviceType);
                        qvDevicePermission.setPermission("26", binding.ovLinkManager.isSelected(), deviceType);
                        qvDevicePermission.setPermission("21", binding.ovNetSet.isSelected(), deviceType);
                        qvDevicePermission.setPermission("22", binding.ovNetService.isSelected(), deviceType);
                        qvDevicePermission.setPermission("27", binding.ovAudioLibrary.isSelected(), deviceType);
                        qvDevicePermission.setPermission("28", binding.ovBroadcast.isSelected(), deviceType);
                    } else {
                        // When the device lacks a feature, the code is written as false whatever
                        // the hidden row's selected flag holds, so a row the user cannot see never
                        // grants that permission.
                        if (device.getDeviceAbility().isSupportLightSetting() || isSetDefaultShareConfig) {
                            qvDevicePermission.setPermission("8", binding.ovLightingSettings.isSelected(), deviceType);
                        } else {
                            qvDevicePermission.setPermission("8", false, deviceType);
                        }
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

                        if ((device.getDisarm() != null && device.getDisarm() == 1) || isSetDefaultShareConfig) {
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
                    if ((device.getAudioSet() != null && device.getAudioSet() == 1) || isSetDefaultShareConfig) {
                        qvDevicePermission.setPermission("18", binding.ovAudioEncode.isSelected(), deviceType);
                    } else {
                        qvDevicePermission.setPermission("18", false, deviceType);
                    }
                } else if (device.isVdpDevice()) {
                    deviceType = 2;
                    qvDevicePermission.setPermission("5", binding.ovTwoWayAudio.isSelected(), deviceType);
                    qvDevicePermission.setPermission("1001", binding.ovOpenDoor.isSelected(), deviceType);
                    // VDP, IoT and AC devices all write code "15" as true without reading any row.
                    qvDevicePermission.setPermission("15", true, deviceType);
                } else if (device.isIotDevice()) {
                    deviceType = 3;
                    qvDevicePermission.setPermission("15", true, 3);
                } else if (device.isAcDevice()) {
                    deviceType = 4;
                    // QR unlock is granted only when the row is selected and the device ability
                    // supports it.
                    qvDevicePermission.setPermission("24", binding.ovOrcodeUnlock.isSelected() && device.getDeviceAbility().isSupportQrCodeUnlock(), deviceType);
                    qvDevicePermission.setPermission("25", binding.ovBluetoothUnlock.isSelected(), deviceType);
                    qvDevicePermission.setPermission("15", true, deviceType);
                }
            }
            // The per-device string is built using the deviceType just assigned. In default mode
            // getPermissionInfoAll is used instead.
            permission = qvDevicePermission.getPermissionInfo(deviceType);
        }

        StringBuilder sb = new StringBuilder();//设置共享打开时段
        // Period 1 is always included, whatever its enable flag. Seconds are added to each bound,
        // so for example "08:00" to "12:00" is saved as "08:00:00-12:00:59".
        sb.append(binding.tvPeriodStart1.getText().toString()).append(":00").append("-").append(binding.tvPeriodEnd1.getText().toString()).append(":59");
        // Periods 2 and 3 are added only when enabled, each after a comma, which gives the same
        // format showShareInfo parses.
        if (binding.ivPeriod2.isSelected()) {
            sb.append(",").append(binding.tvPeriodStart2.getText().toString()).append(":00").append("-").append(binding.tvPeriodEnd2.getText().toString()).append(":59");
        }
        if (binding.ivPeriod3.isSelected()) {
            sb.append(",").append(binding.tvPeriodStart3.getText().toString()).append(":00").append("-").append(binding.tvPeriodEnd3.getText().toString()).append(":59");
        }

        StringBuilder sb1 = new StringBuilder();//设置共享打开周天
        // Days are written in order from "0" for Sunday to "6" for Saturday, the same digits
        // showShareInfo matches when it reads them back.
        appendInfo(sb1, "0", binding.btSunday.isSelected());
        appendInfo(sb1, "1", binding.btMonday.isSelected());
        appendInfo(sb1, "2", binding.btTuesday.isSelected());
        appendInfo(sb1, "3", binding.btWednesday.isSelected());
        appendInfo(sb1, "4", binding.btThursday.isSelected());
        appendInfo(sb1, "5", binding.btFriday.isSelected());
        appendInfo(sb1, "6", binding.btSaturday.isSelected());
        // The three strings are passed to the ShareConfigParam constructor in the order
        // permissions, periods, weekdays.
        return new ShareConfigParam(permission, sb.toString(), sb1.toString());
    }

}
