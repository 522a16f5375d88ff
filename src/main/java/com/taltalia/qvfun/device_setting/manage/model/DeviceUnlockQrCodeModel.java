/*
 * Fetches the device's unlock QR code info from QvDeviceSDK by the uid inherited from
 * BaseDeviceModel, and passes the caller's listener straight through.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeContract;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

public class DeviceUnlockQrCodeModel extends BaseDeviceModel implements DeviceUnlockQrCodeContract.Model {
    @Override
    public void getUnlockQrCode(LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        QvDeviceSDK.getInstance().getUnlockQrCodeInfo(uid, listener);
    }
}
