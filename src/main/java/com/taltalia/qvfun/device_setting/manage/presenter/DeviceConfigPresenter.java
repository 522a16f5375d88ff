/*
 * Decides which entries of a device settings screen are shown, based on the current device's bind,
 * share, local-mode and ability flags, and handles renaming and deleting that device.
 * queryCurrentState draws everything from cached data first. It redraws after a bind-state check
 * and, for some devices, once more after a full info fetch, so each visibility helper must give
 * the same result when rerun. Each helper makes one showOrHideView call with a numeric view id,
 * and showAllInfo runs them all. Rename and delete go through the model, which reports a result
 * code where 0 means success.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.helper.ShareHelper;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigContract;
import com.taltalia.qvlib.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class DeviceConfigPresenter extends BaseDevicePresenter<DeviceConfigContract.Model, DeviceConfigContract.View> implements DeviceConfigContract.Presenter {

    public DeviceConfigPresenter(DeviceConfigContract.Model model, DeviceConfigContract.View view) {
        super(model, view);
    }

    private void setAdvanceStatus() {
        if (!getDevice().isBindDevice()) {
            getV().showOrHideView(6, false);
        } else {
            getV().showOrHideView(6, true);
        }
    }

    /**
     * View 4 is shown only for a device that is not shared, is bound and is not QR-only, and then
     * only if its model is 2 or it reports new alarm setting support.
     */
    private void setAlarmStatus() {
        Device device = getDevice();
        if (!device.isShareDevice()
                && device.isBindDevice()
                && !device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            if (device.getDeviceModel() == 2 || device.getDeviceAbility().isSupportNewAlarmSetting()) {
                getV().showOrHideView(4, true);
            } else {
                getV().showOrHideView(4, false);
            }
        } else {
            getV().showOrHideView(4, false);
        }
    }

    private void setBatterStatus() {
        getV().showOrHideView(9, false);
    }

    /**
     * View 1 uses the same not-shared, bound, not-QR-only check as view 4, then also needs model
     * 2, smart switch support or sound message support.
     */
    private void setControlStatus() {
        Device device = getDevice();
        if (!device.isShareDevice()
                && device.isBindDevice()
                && !device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            if (getDevice().getDeviceModel() == 2
                    || device.isSupportSmartSwitch()
                    || device.getDeviceAbility().isSupportSoundMessage()) {
                getV().showOrHideView(1, true);
            } else {
                getV().showOrHideView(1, false);
            }
        } else {
            getV().showOrHideView(1, false);
        }
    }

    private void setDeleteStatus() {
        if (getDevice().isLocalMode()) {
            getV().showOrHideView(8, false);
        } else {
            getV().showOrHideView(8, true);
        }
    }

    private void setDetailStatus() {
        if (!getDevice().isBindDevice()) {
            getV().showOrHideView(7, false);
        } else {
            getV().showOrHideView(7, true);
        }
    }

    private void setNameStatus() {
        if (getDevice().isBindDevice() && !getDevice().isLocalMode()) {
            getV().showNameStatus(true);
        } else {
            getV().showNameStatus(false);
        }
    }

    /**
     * Shared devices without alarm permission and QR-only devices hide view 3 at once. Otherwise
     * view 3 still needs a bound, non-local device whose add type is not 4.
     */
    private void setPushStatus() {
        Device device = getDevice();
        if ((device.isShareDevice() && !device.getDevicePermissionInfo().allowAlarm())
                || device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(3, false);
            return;
        }
        if (!device.isBindDevice()
                || device.isLocalMode()
                || device.getAddType() == 4) {
            getV().showOrHideView(3, false);
        } else {
            getV().showOrHideView(3, true);
        }
    }

    /**
     * View 5 adds one rule to the usual check: a device reporting only alarm recording is
     * excluded. Any other device then needs model 2 or config state 27.
     */
    private void setRecordStatus() {
        Device device = getDevice();
        if (!device.isShareDevice()
                && device.isBindDevice()
                && !device.getDeviceAbility().isOnlyAlarmRecord()
                && !device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            if (device.getDeviceModel() == 2 || device.getConfigState(27)) {
                getV().showOrHideView(5, true);
            } else {
                getV().showOrHideView(5, false);
            }
        } else {
            getV().showOrHideView(5, false);
        }
    }

    private void setShareStatus() {
        Device device = getDevice();
        getV().showOrHideView(2, ShareHelper.isCanShare(device));
    }

    /**
     * Each helper writes its own view id and only reads device state, so the call order does not
     * matter and rerunning after device data changes just redraws.
     */
    private void showAllInfo() {
        setNameStatus();
        setControlStatus();
        setShareStatus();
        setPushStatus();
        setAlarmStatus();
        setRecordStatus();
        setAdvanceStatus();
        setDetailStatus();
        setDeleteStatus();
        setBatterStatus();
    }

    private void showInputEmpty() {
        getV().showMessage(com.taltalia.qvfun.device_setting.R.string.key_device_nicknameempty);
    }

    @Override
    public void deleteDevice() {
        getV().showLoading();
        getM().deleteDevice(getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showDeleteSuccess();
            } else {
                getV().showError(code, com.taltalia.qvfun.device_setting.R.string.key_delete_fail);
            }
        }));
    }

    @Override
    public void modifyDeviceName(String name) {
        // An empty name shows a message and sends no request.
        if (name.length() == 0) {
            showInputEmpty();
            return;
        }

        getV().showLoading();
        Device device = getDevice();
        // The Device and its channels are saved before the attached-view check, so a successful
        // rename is stored even if the screen has closed in the meantime.
        getM().modifyDeviceName(name, code -> {
                    if(code == 0){
                        device.setDeviceName(name);
                        device.update();

                        // A multi-channel device gets a 1-based suffix on each channel: renaming
                        // to "Door" with three channels gives "Door:1", "Door:2" and "Door:3". A
                        // single-channel device takes the bare name.
                        if (device.isHaveMultiChannel()) {
                            for (int i = 1; i <= device.getChannelList().size(); i++) {
                                Channel channel = device.getChannelList().get(i - 1);
                                channel.setChanName(name + ":" + i);
                                channel.update();
                            }
                        } else {
                            device.getOnlyChannel().setChanName(name);
                            device.getOnlyChannel().update();
                        }
                    }
                    if (!isViewAttached()) {
                        return;
                    }
                    getV().hideLoading();

                    if (code == 0) {
                        // The change event carries the device cid and is posted only when the view
                        // is still attached, after the local save above.
                        EventBus.getDefault().post(new MessageDeviceChangeEvent(device.getCid()));
                        getV().showName(device.getDeviceName());
                    } else {
                      getV().showResult(code);
                    }
                }
        );
    }

    @Override
    public void queryCurrentState() {
        // Draws from the cached device straight away, so the screen is filled before the
        // bind-state check calls back.
        getV().showName(getDevice().getDeviceName());
        showAllInfo();
        DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity(), getDevice(), () -> {
            LogUtil.i("check");

            if (!isViewAttached()) return;
            showAllInfo();
            // A model 1 device whose config state 20 is false gets a full info fetch, and its
            // listener redraws all visibility from the fresh data.
            if (getDevice().getDeviceModel() == 1 && !getDevice().getConfigState(20)) {
                DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), getSuccessSimpleLoadListener(getV(), code -> showAllInfo()));
            }
        });
    }
}
