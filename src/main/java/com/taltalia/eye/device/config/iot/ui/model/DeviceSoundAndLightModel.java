/*
 * Model for the sound-and-light alarm screen that passes straight through to the device SDK. One
 * call reads the sound-and-light configuration of the device with the given uid, and the other
 * writes a whole configuration object back.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceSoundAndLightContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

public class DeviceSoundAndLightModel extends BaseDeviceModel implements DeviceSoundAndLightContract.Model {
    @Override
    public void querySoundLightConfig(String uid, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        // The channel is always the contract's fixed SOUND_LIGHT_CHANNEL, never one supplied by
        // the caller.
        QvDeviceSDK.getInstance().getIotSoundLightConfig(uid, DeviceSoundAndLightContract.SOUND_LIGHT_CHANNEL, listener);
    }

    @Override
    public void saveSoundLightConfig(String uid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setIotSoundLightConfig(uid, info, listener);
    }
}
