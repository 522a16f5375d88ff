/*
 * Decides which entries of the device's advanced settings screen are visible and handles the
 * actions behind them. Each set* helper reads the current device and its ability flags, then calls
 * showOrHideView with one fixed slot number; showAllInfo runs them all plus two inline checks.
 * queryCurrentState makes sure a local expand-info record exists. For an isAcDevice device with
 * empty blemac it fetches full device info before running showAllInfo. The other public methods
 * change the talk mode, open Wi-Fi configuration with a prepared add-device info, or sync the
 * device time.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceExpandInfo;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAdvanceConfigContract;

import org.greenrobot.eventbus.EventBus;

public class DeviceAdvanceConfigPresenter extends BaseDevicePresenter<DeviceAdvanceConfigContract.Model, DeviceAdvanceConfigContract.View> implements DeviceAdvanceConfigContract.Presenter {

    public DeviceAdvanceConfigPresenter(DeviceAdvanceConfigContract.Model model, DeviceAdvanceConfigContract.View view) {
        super(model, view);
    }

    /**
     * Slot 0 is shown when there is no device or the device is bound, and hidden otherwise.
     */
    private void setModifyStatus() {
        Device device = getDevice();
        if (device == null || device.isBindDevice()) {
            getV().showOrHideView(0, true);
        } else {
            getV().showOrHideView(0, false);
        }
    }

    /**
     * Slot 1 needs both unlock support and a bound device.
     */
    private void setUnlockStatus() {
        Device device = getDevice();
        if (device.getDeviceAbility().isSupportUnlock() && device.isBindDevice()) {
            getV().showOrHideView(1, true);
        } else {
            getV().showOrHideView(1, false);
        }
    }

    /**
     * Slot 2 needs a bound, non-shared device that supports Wi-Fi info and is not limited to
     * QR-code unlock.
     */
    private void setWifiConfigStatus() {
        Device device = getDevice();
        if (!device.isShareDevice() && device.isBindDevice() && device.getDeviceAbility().isSupportWifiInfo() && !device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(2, true);
        } else {
            getV().showOrHideView(2, false);
        }
    }

    /**
     * Slot 3 runs through its checks in order and is hidden at the first one that fails: bound and
     * not QR-only, two-way talk support, service attachment info that is not telephone-only, and a
     * channel in the use attachment info. Missing attachment info counts as passing. The current
     * talk mode is pushed to the view only when every check passes.
     */
    private void setTalkStatus() {
        Device device = getDevice();
        if (!device.isBindDevice() || device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(3, false);
            return;
        }
        if (!getDevice().getDeviceAbility().isSupportTwoWayTalk()) {
            getV().showOrHideView(3, false);
            return;
        }

        if (device.getDeviceServiceAttachmentInfo() != null && device.getDeviceServiceAttachmentInfo().isOnlyHaveTelephone()) {
            getV().showOrHideView(3, false);
            return;
        }

        if (device.getUseDeviceAttachmentInfo() != null && !device.getUseDeviceAttachmentInfo().isHaveChannel()) {
            getV().showOrHideView(3, false);
            return;
        }

        getV().showOrHideView(3, true);
        getV().showTalkMode(device.getTalkMode());
    }

    /**
     * Slot 4 is hidden if any single condition holds. For example, a bound, non-shared device that
     * supports sync time is still hidden when its model is 3.
     */
    private void setTimeSynStatus() {
        Device device = getDevice();
        if (device.isShareDevice()
                || !device.isBindDevice()
                || device.getDeviceModel() == 3
                || !device.getDeviceAbility().isSupportSyncTime()
                || device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(4, false);
        } else {
            getV().showOrHideView(4, true);
        }
    }

    /**
     * Slot 5 is hidden for local-mode or isAcDevice devices; otherwise it follows
     * isShowDeviceAttachmentAble.
     */
    private void setShortcutSetting() {
        if (getDevice().isLocalMode() || getDevice().isAcDevice()) {
            getV().showOrHideView(5, false);
            return;
        } else {
            getV().showOrHideView(5, getDevice().isShowDeviceAttachmentAble());
        }
    }

    /**
     * Slot 6 is shown only when the device has neither multiple channels nor isAcDevice set.
     */
    private void setDeviceThumbnail() {
        if (getDevice().isHaveMultiChannel() || getDevice().isAcDevice()) {
            getV().showOrHideView(6, false);
        } else {
            getV().showOrHideView(6, true);
        }
    }

    /**
     * Slot 11 mirrors isAcDevice directly.
     */
    private void setDeviceAccess() {
        getV().showOrHideView(11, getDevice().isAcDevice());
    }

    /**
     * Runs every visibility helper, then sets slot 10 from add-channel support and slot 7 from
     * config state 24; both are hidden for shared devices.
     */
    private void showAllInfo() {
        setModifyStatus();
        setUnlockStatus();
        setWifiConfigStatus();
        setTalkStatus();
        setTimeSynStatus();
        setShortcutSetting();
        setDeviceThumbnail();
        setDeviceAccess();
        boolean isHideNetConfig = getDevice().isShareDevice() || !getDevice().getDeviceAbility().isSupportAddChannel();
        getV().showOrHideView(10, !isHideNetConfig);
        boolean isHideDevSecurityPattern = getDevice().isShareDevice() || !getDevice().getConfigState(24);
        getV().showOrHideView(7, !isHideDevSecurityPattern);
    }

    /**
     * Returns without touching the view when no device is loaded. A missing expand-info record is
     * first created and saved for the device's cid and current user, so blemac can be read from
     * it. With empty blemac on an isAcDevice device, visibility is refreshed only after
     * getDeviceAllInfo succeeds; otherwise it is refreshed at once.
     */
    @Override
    public void queryCurrentState() {
        if (getDevice() == null) return;
        DeviceExpandInfo expandInfo = AppDatabase.getDeviceExpandInfo(getDevice().getCid());
        if (expandInfo == null) {
            expandInfo = new DeviceExpandInfo();
            expandInfo.uid = getDevice().getCid();
            expandInfo.setUserId(AppVariate.getUserIdAll());
            expandInfo.save();
        }
        if (TextUtils.isEmpty(expandInfo.blemac) && getDevice().isAcDevice()) {
            DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), getSuccessSimpleLoadListener(getV(), i -> showAllInfo()));
        } else
            showAllInfo();
    }

    /**
     * The view is updated from the talk mode read back from the device after the model call, not
     * from the argument. A device-change event keyed by cid is then posted.
     */
    @Override
    public void setTalkMode(int talkMode) {
        getM().setTalkMode(talkMode);
        getV().showTalkMode(getDevice().getTalkMode());
        EventBus.getDefault().post(new MessageDeviceChangeEvent(getDevice().getCid()));
    }

    /**
     * Prefers the config looked up by the device type string. When the type is empty or has no
     * config, it falls back to the device category and uses the device name as alias. The cid
     * serves as both uid and AP password, and the config's alias becomes the type.
     */
    @Override
    public void wifiConfig() {
        Device device = getDevice();
        DeviceConfigInfo deviceConfigInfo = null;
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        if (!TextUtils.isEmpty(device.getDeviceType())) {
            deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(device.getDeviceType());
        }
        if (deviceConfigInfo == null) {
            deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(device.getDeviceCategory().intValue());
            deviceConfigInfo.setAlias(device.getDeviceName());
        }
        deviceAddInfo.setApPassword(device.getCid());
        deviceAddInfo.setUid(device.getCid());
        deviceAddInfo.setAuthCode(device.getDefaultOutAuthCode());
        deviceAddInfo.setType(deviceConfigInfo.getAlias());
        deviceAddInfo.setDeviceConfigInfo(deviceConfigInfo);
        getV().showWifiConfig(deviceAddInfo);
    }

    /**
     * After the model replies, checkConnectRet is given a callback that re-runs timeSync. The
     * result code is then passed to showResult whatever checkConnectRet returns.
     */
    @Override
    public void timeSync() {
        getV().showLoading();
        getM().timeSync(getSimpleLoadListener(resultCode -> {
            checkConnectRet(resultCode, retCode -> timeSync());
            getV().showResult(resultCode);
        }));
    }
}
