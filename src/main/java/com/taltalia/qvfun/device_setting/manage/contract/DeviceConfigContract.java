/*
 * Declares the model, view and presenter roles of a device settings screen: deleting the device,
 * renaming it, and showing battery, name and row visibility. The view also gets a showError that
 * takes a string resource id.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceConfigContract {

    interface Model extends IDeviceModel {
        void deleteDevice(SimpleLoadListener listener);

        void modifyDeviceName(String name, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void showBatterInfo(int battery, int charging);

        void showOrHideView(int type, boolean show);

        void showDeleteSuccess();

        void showName(String name);

        void showNameStatus(boolean show);

        /**
         * Resolves messageRes through the view's activity and passes the text to the String
         * overload. With no activity the message is empty, but the error code is still passed.
         */
        default void showError(int errorCode, int messageRes) {
            showError(errorCode, getActivity() == null ? "" : getActivity().getString(messageRes));
        }
    }

    interface Presenter extends IDevicePresenter {
        void deleteDevice();

        void modifyDeviceName(String name);

        void queryCurrentState();
    }
}
