/*
 * Declares the view, model and presenter interfaces for a device's unlock settings: the quick,
 * biometric and NFC unlock switches and the password check and change, with type codes 0 to 7 that
 * View.showOrHideView uses to pick entries. The model's NFC support and enabled checks return at
 * once, while password and NFC credential calls answer through a LoadListener.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;

public interface DeviceUnlockConfigContract {
    int TYPE_QUICK_UNLOCK = 0;

    int TYPE_MODIFY_UNLOCK = 1;

    int TYPE_UNLOCK_QR_CODE = 2;

    int TYPE_BIOLOGICAL_UNLOCK = 3;

    int TYPE_UNLOCK_TIME = 4;

    int TYPE_SHORTCUT_UNLOCK = 5;

    int TYPE_BLUETOOTH_UNLOCK = 6;

    int TYPE_NFC_UNLOCK = 7;

    interface Model extends IDeviceModel {
        void setBiologicalUnlockStatus(boolean isOpen);

        void checkUnlockPassword(String password, LoadListener<Boolean> listener);

        /**
         * The implementing model names these three strings deviceId, sn and token. They bind by
         * position, so pass them in this order, which queryNfcUnlockEnabled shares.
         */
        void setNfcUnlockEnabled(boolean enable, String cid, String name, String displayName, LoadListener<Boolean> listener);

        void queryNfcUnlockEnabled(String cid, String name, String displayName, LoadListener<Boolean> listener);

        boolean isNfcSupported();

        boolean isNfcEnabled();

        void setQuickUnlockStatus(boolean isOpen);
    }

    interface View extends IDeviceView {
        void showBiologicalStatus(boolean isOpen);

        void showModifyPassword();

        void showOrHideView(int type, boolean isHide);

        void showQuickUnlockStatus(boolean open);

        void showPasswordError();

        void showNfcUnlockStatus(boolean isOpen);

        void showEnableNfcDialog();

        void showNoBiometricDialog();
    }

    interface Presenter extends IDevicePresenter {
        void onPasswordCheck();

        void checkPassword(String password);

        void switchBiologicalUnlockStatus();

        void switchQuickUnlockStatus();

        void modifyPassword();

        void switchNfcUnlockStatus();

        void queryCurrentState();

        void onNfcSettingsReturned();

        void cancelPendingNfcEnable();
    }
}
