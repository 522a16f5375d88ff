/*
 * Presenter for the sound-and-light alarm screen. querySoundLightConfig loads the configuration
 * and shows it. If the code is non-zero or the result is null, it instead hides the view, reports
 * the code and finishes the activity. saveSoundLightConfig writes the edited configuration. On
 * failure it reports the code and reloads, so the screen shows the device's values again.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceSoundAndLightContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

public class DeviceSoundAndLightPresenter extends BaseDevicePresenter<DeviceSoundAndLightContract.Model, DeviceSoundAndLightContract.View> implements DeviceSoundAndLightContract.Presenter {

    public DeviceSoundAndLightPresenter(DeviceSoundAndLightContract.Model model, DeviceSoundAndLightContract.View view) {
        super(model, view);
    }

    @Override
    public void querySoundLightConfig(String uid) {
        getV().showLoading();
        getM().querySoundLightConfig(uid, getLoadListener(result -> {
            getV().hideLoading();
            if (result.getCode() != 0 || result.getResult() == null) {
                getV().hideView();
                getV().showResult(result.getCode());
                getV().finishActivity();
                return;
            }
            getV().showView();
            getV().showSoundAndLightInfoView(result.getResult());
        }));
    }

    @Override
    public void saveSoundLightConfig(String uid, QvDeviceSoundLightControlInfo info) {
        getV().showLoading();
        getM().saveSoundLightConfig(uid, info, getSimpleLoadListener(code -> {
            if (code != 0) {
                getV().showResult(code);
                querySoundLightConfig(uid);
            }
        }));
    }

    @Override
    public String convertToShowMode(String selectMode) {
        // A null mode becomes an empty string, and any other mode only loses surrounding
        // whitespace, so " night " yields "night".
        return selectMode == null ? "" : selectMode.trim();
    }
}
