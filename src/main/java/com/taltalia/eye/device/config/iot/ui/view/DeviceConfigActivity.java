/*
 * Builds the remote-configuration menu for one device, where each row opens a settings screen or
 * route. initView reads the device uid from the intent and reveals rows for optional abilities. On
 * every resume, onResume either enables six core rows and asks DeviceConfigPresenter for the
 * current state (online device), or disables and greys them (otherwise). showOrHideView toggles
 * rows by numeric code, and showDeleteSuccess leaves for the main screen. Every row click first
 * applies the same shared-device permission guard before navigating.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceConfigBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceConfigModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceConfigPresenter;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceConfigActivity
        extends BaseDeviceActivity<DciActivityDeviceConfigBinding, DeviceConfigContract.Presenter>
        implements DeviceConfigContract.View {
    /**
     * The device uid, read from the launch intent in initView; the rows that build their own
     * Intent or ARouter route pass it on as the "intent_device_uid" extra.
     */
    private String uId;

    @Override
    public DeviceConfigPresenter createPresenter() {
        // The return type is narrowed to the concrete presenter, while the base class still sees
        // it as DeviceConfigContract.Presenter.
        return new DeviceConfigPresenter(new DeviceConfigModel(), this);
    }

    @Override
    protected DciActivityDeviceConfigBinding getViewBinding() {
        return DciActivityDeviceConfigBinding.inflate(getInflater());
    }

    /**
     * Deletion happens only through the dialog's positive button; the dialog is closed before
     * deleteDevice is called, and a successful delete leads to showDeleteSuccess.
     */
    private void showDeleteDialog() {
        MyDialog2 deleteDialog = new MyDialog2(this);
        deleteDialog.setMessage(getResources().getString(R.string.device_delete));
        deleteDialog.setPositiveClickListener(getResources().getString(R.string.key_confirm), () -> {
            deleteDialog.dismiss();
            getP().deleteDevice();
        });
        deleteDialog.show();
    }

    @Override
    public void showBatterInfo(int battery, int charging) {
    }

    @Override
    public void showOrHideView(int alarmType, boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        // The codes are not in order: 1 is control, 4 alarm setting, 5 video program, 6 advance
        // settings, 7 detail and 10 night vision. Any other code, for example 2 or 3, leaves every
        // row unchanged.
        switch (alarmType) {
            case 1: {
                binding.ovControl.setVisibility(visibility);
                break;
            }
            case 10: {
                binding.ovNightVision.setVisibility(visibility);
                break;
            }
            case 5: {
                binding.ovVideoProgram.setVisibility(visibility);
                break;
            }
            case 4: {
                binding.ovAlarmSetting.setVisibility(visibility);
                break;
            }
            case 6: {
                binding.ovAdvanceSetting.setVisibility(visibility);
                break;
            }
            case 7: {
                binding.ovDetail.setVisibility(visibility);
                break;
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_remote_configuration));
        uId = getIntent().getStringExtra("intent_device_uid");
        // This local variable shadows the inherited device field; onResume and the click listeners
        // use the inherited field, not this lookup.
        Device device = DeviceManager.getDevice(uId);
        if (device != null) {
            // Each ability flag reveals its own row. With no ability object, none of these three
            // rows is made visible here, and a false flag leaves its row as it was.
            if (device.getDeviceAbility() != null) {
                if (device.getDeviceAbility().isSupportThirdAlarmPush()) {
                    binding.ovThirdPushSetting.setVisibility(View.VISIBLE);
                }
                if (device.getDeviceAbility().isSupportSoundAndLightControl()) {
                    binding.ovSoundLight.setVisibility(View.VISIBLE);
                }
                if (device.getDeviceAbility().isSupportSetManualAlarmAudio()) {
                    binding.ovManualAlarmAudio.setVisibility(View.VISIBLE);
                }
            }
            // The linked-camera row depends only on the multi-IoT category check, not on the
            // ability object, so it can appear even when abilities are null.
            if (device.isMultiIotForCategory()) {
                binding.ovLinkedCemera.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from any sub-screen re-applies the online
        // state and re-queries. A null device is handled the same as an offline one.
        if (device != null && device.isShowOnline()) {
            // Only these six rows follow the online state; the advance-settings, sound-and-light,
            // manual-alarm-audio and linked-camera rows keep whatever state they already have.
            binding.ovDetail.setEnabled(true);
            binding.ovControl.setEnabled(true);
            binding.ovNightVision.setEnabled(true);
            binding.ovAlarmSetting.setEnabled(true);
            binding.ovVideoProgram.setEnabled(true);
            binding.ovThirdPushSetting.setEnabled(true);

            binding.ovDetail.setNameColor(R.color.public_text);
            binding.ovControl.setNameColor(R.color.public_text);
            binding.ovNightVision.setNameColor(R.color.public_text);
            binding.ovAlarmSetting.setNameColor(R.color.public_text);
            binding.ovVideoProgram.setNameColor(R.color.public_text);
            binding.ovThirdPushSetting.setNameColor(R.color.public_text);

            binding.ovDetail.setShowArrow(true);
            binding.ovControl.setShowArrow(true);
            binding.ovNightVision.setShowArrow(true);
            binding.ovAlarmSetting.setShowArrow(true);
            binding.ovVideoProgram.setShowArrow(true);
            binding.ovThirdPushSetting.setShowArrow(true);

            // The current state is requested only while the device shows as online, so an offline
            // device sends no query on resume.
            getP().queryCurrentState();
        } else {
            // Offline, the six rows are disabled, greyed and lose their arrow, so they look and
            // act as unavailable until a later resume finds the device online.
            binding.ovDetail.setEnabled(false);
            binding.ovControl.setEnabled(false);
            binding.ovNightVision.setEnabled(false);
            binding.ovAlarmSetting.setEnabled(false);
            binding.ovVideoProgram.setEnabled(false);
            binding.ovThirdPushSetting.setEnabled(false);

            binding.ovDetail.setNameColor(R.color.grey);
            binding.ovControl.setNameColor(R.color.grey);
            binding.ovNightVision.setNameColor(R.color.grey);
            binding.ovAlarmSetting.setNameColor(R.color.grey);
            binding.ovVideoProgram.setNameColor(R.color.grey);
            binding.ovThirdPushSetting.setNameColor(R.color.grey);


            binding.ovDetail.setShowArrow(false);
            binding.ovControl.setShowArrow(false);
            binding.ovNightVision.setShowArrow(false);
            binding.ovAlarmSetting.setShowArrow(false);
            binding.ovVideoProgram.setShowArrow(false);
            binding.ovThirdPushSetting.setShowArrow(false);
        }
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void setListener() {
        binding.ovControl.setOnClickListener(v -> {
            // This guard is repeated on all ten rows. For a shared device where
            // checkHavePermissionChannel(device, "15") returns true, the no-permission message is
            // shown and nothing opens.
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            // Rows that build an Intent put uId in explicitly; the alarm-setting, advance-setting
            // and detail rows instead call the startActivity(Class) helper, which is given no uid
            // here.
            Intent intent = new Intent(this, DeviceControlActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });
        binding.ovAlarmSetting.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            startActivity(DeviceAlarmConfigActivity.class);
        });
        binding.ovVideoProgram.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            Intent intent = new Intent(this, DeviceVideoProgramActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });

        binding.ovAdvanceSetting.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            startActivity(DeviceAdvanceConfigActivity.class);
        });

        binding.ovDetail.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            startActivity(DeviceDetailActivity.class);
        });

        binding.ovThirdPushSetting.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            Intent intent = new Intent(this, DeviceThirdAppPushActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });

        binding.ovNightVision.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            Intent intent = new Intent(this, DeviceNightVisionActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });

        binding.ovSoundLight.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            Intent intent = new Intent(this, DeviceSoundAndLightControlActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });

        binding.ovManualAlarmAudio.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            // Manual alarm audio opens through an ARouter path that carries the uid, push channel
            // 1, the upload flag set to 1 and the IoT-device flag, using mContext for navigation.
            ARouter.getInstance()
                    .build("/deviceConfig/ManualAlarmVoiceSetting")
                    .withString("intent_device_uid", uId)
                    .withInt("push_channel_id", 1)
                    .withInt("manual_alarm_audio_upload", 1)
                    .withBoolean("intent_iot_device", true)
                    .navigation(mContext);
        });

        binding.ovLinkedCemera.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            // The linked-camera row reuses the channel-name route and passes only the uid and the
            // IoT-device flag.
            ARouter.getInstance()
                    .build("/deviceConfig/ModifyChannelName")
                    .withString("intent_device_uid", uId)
                    .withBoolean("intent_iot_device", true)
                    .navigation(mContext);
        });

    }

    @Override
    public void showDeleteSuccess() {
        // After a successful delete, the device no longer exists, so the screen leaves through
        // backToMain instead of staying on this device's menu.
        backToMain();
    }

    @Override
    public void showName(String name) {
    }

    @Override
    public void showNameStatus(boolean middleOnline) {
    }

}
