/*
 * MVP contract for changing a device's verification code or unlock password. The view reports
 * success and can show or hide the old-password field. The presenter takes a modify type through
 * setDevice and submits old and new values. The model has one call for each kind of change.
 */
package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceVerificationCodeModifyContract {

	interface DeviceStateChangeListener {
		void onChange();
	}

	interface View extends IDeviceView {
		void setDeviceStateChangeListener(DeviceStateChangeListener listener);
		void showModifySuccess();
		void showOrHideOldPassword(boolean isShow);
	}

	interface Presenter extends IDevicePresenter {
		void setDevice(int modifyType);
		void modify(String original, String newPassword);
	}

	interface Model extends IDeviceModel {
		void modify(String original, String newAuthCode, SimpleLoadListener listener);
		void modifyUnlock(String oldPassword, String newPassword, SimpleLoadListener listener);
	}
}
