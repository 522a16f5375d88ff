/*
 * MVP contract for the alarm configuration screen. The Presenter triggers queryStatus and
 * queryAlarm, the Model reports status through a SimpleLoadListener, and the View shows or hides
 * content per alarm type and opens alarm screens with a result callback.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.qing.mvpart.base.QvActivity;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceAlarmConfigContract {
    /**
     * DeviceAlarmDetectionActivity indexes its title array with these values, so TYPE_MOTION
     * through TYPE_PIR must stay 0 to 3 in this order.
     */
    int TYPE_MOTION = 0;
    int TYPE_CRY = 1;
    int TYPE_HUMAN = 2;
    int TYPE_PIR = 3;
    int TYPE_PET = 4;

    interface Model extends IDeviceModel {
        void queryStatus(SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void hideView();

        void showView();

        void showAlarmQuery(Class<?> clazz, QvActivity.IntentCallBack back);

        void showOrHideView(int alarmType, boolean show);
    }

    interface Presenter extends IDevicePresenter {
        void queryStatus();

        void queryAlarm(int alarmType);
    }
}
