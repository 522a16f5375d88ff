/*
 * Handles the configuration step after a device is added: binding a device as a channel of an
 * alarm device, and renaming the device. A rename updates the local Device record first. On
 * success it runs a time sync when one is needed, posts a change event, and picks the next
 * configuration screen.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;

import org.greenrobot.eventbus.EventBus;

public class DeviceAddConfigPresenter extends BaseDevicePresenter<DeviceAddConfigContract.Model, DeviceAddConfigContract.View> implements DeviceAddConfigContract.Presenter {
    public DeviceAddConfigPresenter(DeviceAddConfigContract.Model model, DeviceAddConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void bindDeviceAsChannel(String devId, String alarmDevId) {
        // On success the result code is shown and configuration is marked complete; the listener
        // wrapper comes from the base presenter.
        getM().bindDeviceAsChannel(devId, alarmDevId, getSuccessSimpleLoadListener(getV(), code -> {
            getV().showResult(code);
            getV().showConfigCompleted();
        }));
    }

    @Override
    public void modifyDeviceName(String deviceName) {
        // An empty name returns at once, with no loading indicator and no message.
        if (deviceName.length() == 0) return;
        getV().showLoading();
        Device device = getDevice();
        getM().modifyDeviceName(deviceName, code -> {
            // The local record is saved before the attach check, so a successful rename is kept
            // even after the view is gone.
            if (code == 0) {
                device.setDeviceName(deviceName);
                device.update();
            }
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (code == 0) {
                if (device.isNeedTimeSync()){
                    DeviceHelper.getInstance().timeSync(device);
                }
                EventBus.getDefault().post(new MessageDeviceChangeEvent(device.getCid(), false));
                // A VDP device still on its default auth code goes on to password setup; every
                // other device finishes configuration here.
                if (device.isDefaultAuthCode() && device.isVdpDevice()) {
                    getV().showConfigPassword();
                } else {
                    getV().showConfigCompleted();
                }
            } else {
                getV().showResult(code);
            }
        });
    }
}
