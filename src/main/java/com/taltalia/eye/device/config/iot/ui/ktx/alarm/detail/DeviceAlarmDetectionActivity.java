/*
 * Shows one detection on/off switch for a device, picked by the intent_alarm_type extra. Motion,
 * cry and human detection take their current state from the inherited device object, while PIR
 * first fetches its config from QvDeviceSDK. A tap asks the SDK to store the opposite state. The
 * switch and the cached device fields change only after the SDK returns code 0, and any other code
 * goes to showResult. With no presenter, the activity calls QvDeviceSDK directly using the
 * inherited uid and device.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmDetectionBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;

public class DeviceAlarmDetectionActivity extends BaseDeviceActivity<DciActivityDeviceAlarmDetectionBinding, IPresenter> {
    public static final String INTENT_ALARM_TYPE = "intent_alarm_type";
    /**
     * Indexed directly by type, so the extra must be TYPE_MOTION through TYPE_PIR (0 to 3); for
     * example, TYPE_CRY (1) picks key_iot_cry_detection.
     */
    private static final int[] TITLES = {R.string.key_iot_motion_detection, R.string.key_iot_cry_detection,
            R.string.key_iot_human_detection, R.string.key_iot_pir_detection};
    private int type;
    /**
     * Null until the PIR query succeeds; save uses it as the body of the PIR write and sends
     * nothing while it is null.
     */
    private QvDevicePIRConfigInfo pirConfig;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected DciActivityDeviceAlarmDetectionBinding getViewBinding() {
        return DciActivityDeviceAlarmDetectionBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra falls back to TYPE_MOTION.
        type = getIntent().getIntExtra(INTENT_ALARM_TYPE, DeviceAlarmConfigContract.TYPE_MOTION);
        setTitlebar(getString(TITLES[type]));
        binding.ovDetectionSwitch.setShowArrow(false);
        if (type == DeviceAlarmConfigContract.TYPE_PIR) {
            // For PIR the switch reflects a fetched config, not the device object; it keeps its
            // initial state until this callback succeeds.
            QvDeviceSDK.getInstance().getPIRConfig(uid, result -> {
                if (result.getCode() != 0) {
                    showResult(result.getCode());
                    return;
                }
                pirConfig = result.getResult();
                binding.ovDetectionSwitch.setSwitchStatus(pirConfig.isEnable());
            });
        } else {
            // Motion and cry have their own getters; every other type reaching this branch reads
            // isHumanDetection.
            binding.ovDetectionSwitch.setSwitchStatus(type == DeviceAlarmConfigContract.TYPE_MOTION ? device.isMotionDetection()
                    : type == DeviceAlarmConfigContract.TYPE_CRY ? device.isCryDetection() : device.isHumanDetection());
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Requests the inverse of what the switch shows; save changes the displayed state only
        // after the SDK reports success.
        binding.ovDetectionSwitch.setClickListener(v -> save(!binding.ovDetectionSwitch.getSwitchStatus()));
    }

    private void save(boolean enable) {
        showLoading();
        // Shared completion for all four SDK calls: it always hides loading and, on code 0, shows
        // the new state. For motion, cry and human it copies that state into the device object,
        // while PIR already holds the value in pirConfig.
        SimpleLoadListener done = code -> {
            hideLoading();
            if (code != 0) {
                showResult(code);
                return;
            }
            binding.ovDetectionSwitch.setSwitchStatus(enable);
            if (type == DeviceAlarmConfigContract.TYPE_MOTION) device.setMotionDetection(enable);
            else if (type == DeviceAlarmConfigContract.TYPE_CRY) device.setCryDetection(enable);
            else if (type == DeviceAlarmConfigContract.TYPE_HUMAN) device.setHumanDetection(enable);
        };
        switch (type) {
            case DeviceAlarmConfigContract.TYPE_MOTION:
                // The current sensitivity from the device object is sent unchanged along with the
                // new enable flag; cry does the same below.
                QvDeviceSDK.getInstance().setMotionDetection(uid, enable, device.getMotionDetectionSensitivity(), done);
                break;
            case DeviceAlarmConfigContract.TYPE_CRY:
                QvDeviceSDK.getInstance().setCryDetection(uid, enable, device.getCrySensitivity(), done);
                break;
            case DeviceAlarmConfigContract.TYPE_HUMAN:
                QvDeviceSDK.getInstance().setHumanDetection(uid, enable, done);
                break;
            default:
                // Covers PIR; before the initial query has succeeded there is no config to send,
                // so the spinner is dismissed and no request is made.
                if (pirConfig == null) {
                    hideLoading();
                    return;
                }
                // The whole fetched config is sent back with only its enable flag replaced.
                pirConfig.setEnable(enable);
                QvDeviceSDK.getInstance().setPIRConfig(uid, pirConfig, done);
        }
    }
}
