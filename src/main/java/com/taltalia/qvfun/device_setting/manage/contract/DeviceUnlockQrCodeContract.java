/*
 * The presenter asks the model for the device's unlock QR codes, and the view shows the list and
 * is told when the refresh ends.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import java.util.List;

/**
 * Contract for the list of a device's unlock QR codes.
 */
public interface DeviceUnlockQrCodeContract {
    interface View extends IDeviceView {
        void showQrCodeList(List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList);
        /**
         * The presenter passes false here both after success and after failure.
         */
        void showRefresh(boolean isSuccess);
    }

    interface Model extends IDeviceModel {
        /**
         * The listener receives the whole info object, and the presenter takes the QR code list
         * out of it.
         */
        void getUnlockQrCode(LoadListener<QvDeviceUnlockQrCodeInfo> listener);
    }

    interface Presenter extends IDevicePresenter {
        void getUnlockQrCode();
    }
}
