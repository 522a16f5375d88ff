/*
 * Defines the model, view and presenter for the screen shown after a device is added. The
 * presenter takes the same two actions as the model but without listeners, and the model reports
 * each outcome as a result code through a SimpleLoadListener.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceAddConfigContract {
    interface Model extends IDeviceModel {
        void bindDeviceAsChannel(String devId, String alarmDevId, SimpleLoadListener listener);

        void modifyDeviceName(String deviceName, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        /**
         * DeviceAddConfigActivity answers both view callbacks by closing the screen.
         */
        void showConfigCompleted();

        void showConfigPassword();
    }

    interface Presenter extends IDevicePresenter {
        void bindDeviceAsChannel(String devId, String alarmDevId);

        void modifyDeviceName(String deviceName);
    }
}
