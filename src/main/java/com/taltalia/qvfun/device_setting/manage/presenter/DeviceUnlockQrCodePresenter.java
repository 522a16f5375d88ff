/*
 * Loads the unlock QR codes through the model. Inside the listener built by the base class's
 * getLoadListener, it either shows the list or hands the error code to showResult, and both paths
 * end the refresh.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeContract;

public class DeviceUnlockQrCodePresenter extends BaseDevicePresenter<DeviceUnlockQrCodeContract.Model, DeviceUnlockQrCodeContract.View> implements DeviceUnlockQrCodeContract.Presenter {

    public DeviceUnlockQrCodePresenter(DeviceUnlockQrCodeContract.Model model, DeviceUnlockQrCodeContract.View view) {
        super(model, view);
    }

    @Override
    public void getUnlockQrCode() {
        getM().getUnlockQrCode(getLoadListener(result -> {
            // A success with no result body is treated as a failure, so showQrCodeList never reads
            // from a null info.
            if (result.retSuccess() && result.getResult() != null) {
                getV().showQrCodeList(result.getResult().getQrCodeList());
                // false ends the refresh: the view stops its refreshing header once the list is shown
                getV().showRefresh(false);
            } else {
                getV().showResult(result.getCode());
                getV().showRefresh(false);
            }
        }));
    }
}
