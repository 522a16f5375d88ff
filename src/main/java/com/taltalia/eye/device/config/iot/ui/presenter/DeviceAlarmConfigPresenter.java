/*
 * Presenter for the alarm-settings menu. Both queries show loading, ask the model to refresh the
 * device's full information, and act only when the returned code is 0. After that, queryStatus
 * sets the visibility of each alarm entry from the device, and queryAlarm opens the detection
 * screen for one alarm type. Any non-zero code ends in showResult(code).
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DeviceAlarmDetectionActivity;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;

public class DeviceAlarmConfigPresenter extends BaseDevicePresenter<DeviceAlarmConfigContract.Model, DeviceAlarmConfigContract.View> implements DeviceAlarmConfigContract.Presenter {

    public DeviceAlarmConfigPresenter(DeviceAlarmConfigContract.Model model, DeviceAlarmConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void queryStatus() {
        getV().showLoading();
        getM().queryStatus(getSimpleLoadListener(code -> {
            // On failure the whole menu is hidden, whereas the failure path of queryAlarm leaves
            // it visible.
            if (code != 0) {
                getV().hideView();
                getV().showResult(code);
                return;
            }
            getV().showView();
            DeviceAbility ability = getDevice().getDeviceAbility();
            getV().showOrHideView(DeviceAlarmConfigContract.TYPE_MOTION, ability.isSupportMotion());
            getV().showOrHideView(DeviceAlarmConfigContract.TYPE_CRY, ability.isSupportCryDetection());
            getV().showOrHideView(DeviceAlarmConfigContract.TYPE_HUMAN, ability.isSupportHumanDetection());
            getV().showOrHideView(DeviceAlarmConfigContract.TYPE_PIR, ability.isSupportPir());
            // Pet tracking is decided by a config state flag on the device, while the four entries
            // above use DeviceAbility getters.
            getV().showOrHideView(DeviceAlarmConfigContract.TYPE_PET, getDevice().getConfigState(Device.CONFIG_ABILITY_PET_TRACKING));
        }));
    }

    @Override
    public void queryAlarm(int alarmType) {
        getV().showLoading();
        getM().queryStatus(getSimpleLoadListener(code -> {
            if (code != 0) {
                getV().showResult(code);
                return;
            }
            // alarmType reaches DeviceAlarmDetectionActivity as its INTENT_ALARM_TYPE extra.
            getV().showAlarmQuery(DeviceAlarmDetectionActivity.class,
                    intent -> intent.putExtra(DeviceAlarmDetectionActivity.INTENT_ALARM_TYPE, alarmType));
        }));
    }
}
