/*
 * Declares the view, model and presenter interfaces for a device's advanced settings screen, plus
 * int type codes that View.showOrHideView takes with a hide flag.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceAdvanceConfigContract {
    /**
     * The codes are neither contiguous nor in order: TYPE_WIFI_CONFIG (2) is declared after 11,
     * and no constant here holds 8 or 9, so check a new code against every existing value.
     */
    int TYPE_PASSWORD_MODIFY = 0;
    int TYPE_UNLOCK_CONFIG = 1;
    int TYPE_TALK_MODE = 3;
    int TYPE_TIME_SYC = 4;
    int TYPE_SHORTCUT = 5;
    int TYPE_ADD_CAM_TO_MONITOR = 10;
    int TYPE_AC_ACCESS = 11;
    int TYPE_WIFI_CONFIG = 2;
    int TYPE_THUMBNAIL = 6;
    int TYPE_SOUND = 7;

    interface Model extends IDeviceModel {
        /**
         * Unlike timeSync, this takes no listener, so callers get no completion or failure signal.
         */
        void setTalkMode(int talkMode);
        void timeSync(SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void showTalkMode(int talkMode);
        void showWifiConfig(DeviceAddInfo device);
        void showOrHideView(int type, boolean isHide);
    }

    interface Presenter extends IDevicePresenter {
        void timeSync();
        void setTalkMode(int talkMode);
        void queryCurrentState();
        void wifiConfig();
    }
}
