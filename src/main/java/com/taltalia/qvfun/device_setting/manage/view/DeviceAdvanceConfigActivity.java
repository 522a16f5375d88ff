/*
 * Advanced settings screen of a device, made of rows that each open a page or call the presenter.
 * processLogic asks the presenter for the current state, and the presenter answers through
 * showTalkMode and through showOrHideView, which sets each row's visibility by its type constant.
 * Wi-Fi setup comes back through showWifiConfig, which hands the device's add info to a net-config
 * service found through ARouter. The thumbnail picker and LAN search are reached through
 * DeviceSettingService, with the device uid as an extra.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.core.export.service.DeviceSettingService;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceAdvanceConfigBinding;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsActivity;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAdvanceConfigContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceAdvanceConfigModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceAdvanceConfigPresenter;
import com.taltalia.qvfun.device_setting.manage.user.UserAccessActivity;

public class DeviceAdvanceConfigActivity extends BaseDeviceActivity<ActivityDeviceAdvanceConfigBinding, DeviceAdvanceConfigContract.Presenter> implements DeviceAdvanceConfigContract.View {

    @Override
    public DeviceAdvanceConfigContract.Presenter createPresenter() {
        return new DeviceAdvanceConfigPresenter(new DeviceAdvanceConfigModel(), this);
    }

    @Override
    protected ActivityDeviceAdvanceConfigBinding getViewBinding() {
        return ActivityDeviceAdvanceConfigBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_advance_setting));
    }

    @Override
    public void processLogic() {
        // Base setup runs first, then the state query, whose answers decide which rows are shown.
        super.processLogic();
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ovModifyPassword.setOnClickListener(v -> startActivity(DeviceVerificationCodeModifyActivity.class));
        binding.ovUnlockConfig.setOnClickListener(v -> startActivity(DeviceUnlockConfigActivity.class));
        binding.ovWifiConfig.setOnClickListener(v -> getP().wifiConfig());
        // Flips between two modes: full duplex becomes push, and any other value becomes full
        // duplex. Only the presenter gets the new value; the switch changes only when showTalkMode
        // is called.
        binding.ovTalkMode.setOnClickListener(v -> getP().setTalkMode(device.getTalkMode() == Device.MODE_TALK_FULL_DUPLEX
                ? Device.MODE_TALK_PUSH : Device.MODE_TALK_FULL_DUPLEX));
        binding.ovTimeSync.setOnClickListener(v -> getP().timeSync());
        binding.ovShortcut.setOnClickListener(v -> startActivity(DeviceAddUnlockShortcutsActivity.class));
        binding.ovThumbnail.setOnClickListener(v -> settingService().startSelectThumb(this, new Intent().putExtra(INTENT_DEVICE_UID, uid)));
        binding.ovAddCam.setOnClickListener(v -> settingService().startDeviceLanSearchActivity(this, new Intent().putExtra(INTENT_DEVICE_UID, uid)));
        binding.ovAcAccess.setOnClickListener(v -> startActivity(UserAccessActivity.class));
    }

    /**
     * ARouter looks the service up on every call; no instance is kept here.
     */
    private DeviceSettingService settingService() {
        return ARouter.getInstance().navigation(DeviceSettingService.class);
    }

    @Override
    public void showTalkMode(int talkMode) {
        // The switch is on only for full duplex; every other mode shows it as off.
        binding.ovTalkMode.setSwitchStatus(talkMode == Device.MODE_TALK_FULL_DUPLEX);
    }

    @Override
    public void showWifiConfig(DeviceAddInfo device) {
        DeviceNetConfigService service = ARouter.getInstance().navigation(DeviceNetConfigService.class);
        // When no net-config service is found, the click does nothing.
        if (service != null) service.configureOffLine(this, new Intent(), device);
    }

    @Override
    public void showOrHideView(int type, boolean isHide) {
        View row;
        // A type with no case returns without touching any row.
        switch (type) {
            case DeviceAdvanceConfigContract.TYPE_PASSWORD_MODIFY: row = binding.ovModifyPassword; break;
            case DeviceAdvanceConfigContract.TYPE_UNLOCK_CONFIG: row = binding.ovUnlockConfig; break;
            case DeviceAdvanceConfigContract.TYPE_WIFI_CONFIG: row = binding.ovWifiConfig; break;
            case DeviceAdvanceConfigContract.TYPE_TALK_MODE: row = binding.ovTalkMode; break;
            case DeviceAdvanceConfigContract.TYPE_TIME_SYC: row = binding.ovTimeSync; break;
            case DeviceAdvanceConfigContract.TYPE_SHORTCUT: row = binding.ovShortcut; break;
            case DeviceAdvanceConfigContract.TYPE_THUMBNAIL: row = binding.ovThumbnail; break;
            case DeviceAdvanceConfigContract.TYPE_SOUND: row = binding.ovSound; break;
            case DeviceAdvanceConfigContract.TYPE_ADD_CAM_TO_MONITOR: row = binding.ovAddCam; break;
            case DeviceAdvanceConfigContract.TYPE_AC_ACCESS: row = binding.ovAcAccess; break;
            default: return;
        }
        // True shows the row; false sets it to GONE, so it also takes no space in the list.
        row.setVisibility(isHide ? View.VISIBLE : View.GONE);
    }
}
