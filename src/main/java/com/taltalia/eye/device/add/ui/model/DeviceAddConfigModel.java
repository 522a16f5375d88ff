/*
 * Implements the post-add model. Renaming looks up the device by the uid given at construction and
 * reports 0 on success or an error code, while channel binding reports -1 on every call.
 */
package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Model of the screen shown after a device is added: it names the device in the cloud.
 */
public class DeviceAddConfigModel extends BaseDeviceModel implements DeviceAddConfigContract.Model {
    private final String uid;

    public DeviceAddConfigModel(String uid) {
        this.uid = uid;
    }

    @Override
    public void bindDeviceAsChannel(String devId, String alarmDevId, SimpleLoadListener listener) {
        listener.onResult(-1);
    }

    @Override
    public void modifyDeviceName(String deviceName, SimpleLoadListener listener) {
        Device device = DeviceManager.getDevice(uid);
        if (device == null) {
            // -10006 is reported when DeviceManager knows no device for the uid, and in that case
            // the SDK is not called.
            listener.onResult(-10006);
            return;
        }
        // An SDK failure passes on its local return code, and an error on the stream becomes -1.
        SdkDeviceCoreHelper.getInstance().modifyDeviceName(device, deviceName)
                .subscribe(result -> listener.onResult(result.bRetSuccess() ? 0 : result.getLocalRet()),
                        e -> listener.onResult(-1));
    }
}
