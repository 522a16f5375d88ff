/*
 * MVP contract for the sound and light control screen. The Presenter asks the Model to query or
 * save a device's QvDeviceSoundLightControlInfo by uid. The LoadListener returns the info and the
 * SimpleLoadListener reports the save. The View then shows that info, toggles its content or
 * closes the activity.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

public interface DeviceSoundAndLightContract {
    int SOUND_LIGHT_CHANNEL = 1;

    interface Model extends IDeviceModel {
        void querySoundLightConfig(String uid, LoadListener<QvDeviceSoundLightControlInfo> listener);

        /**
         * Saving reports only a completion through SimpleLoadListener, while the query returns the
         * info object through LoadListener.
         */
        void saveSoundLightConfig(String uid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void hideView();

        void showView();

        void showSoundAndLightInfoView(QvDeviceSoundLightControlInfo info);

        void finishActivity();
    }

    interface Presenter extends IDevicePresenter {
        void querySoundLightConfig(String uid);

        void saveSoundLightConfig(String uid, QvDeviceSoundLightControlInfo info);

        String convertToShowMode(String selectMode);
    }
}
