/*
 * Serves the screen that adds unlock QR codes: reading attachment info, creating a code, deleting
 * codes by id and renaming a code. Each method forwards its arguments, together with the device
 * uid inherited from BaseDeviceModel, to the matching QvDeviceSDK call. The caller's listener is
 * handed through unchanged, so results reach the presenter however the SDK delivers them.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAddUnlockQrCodeContract;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import java.util.List;

public class DeviceAddUnlockQrCodeModel extends BaseDeviceModel implements DeviceAddUnlockQrCodeContract.Model {
    @Override
    public void getAttachmentInfo(LoadListener<QvDeviceAttachmentInfo> listener) {
        QvDeviceSDK.getInstance().getAttachmentInfo(uid, listener);
    }

    @Override
    public void createQrCode(QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        QvDeviceSDK.getInstance().createUnlockQrCodeInfo(uid, info, listener);
    }

    @Override
    public void deleteUnlockQrCode(List<String> ids, SimpleLoadListener listener) {
        // All the given ids go to the SDK in a single call.
        QvDeviceSDK.getInstance().deleteUnlockQrCodes(uid, ids, listener);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDeviceModifyUnlockQrCodeName info, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifyUnlockQrCodeName(uid, info, listener);
    }
}
