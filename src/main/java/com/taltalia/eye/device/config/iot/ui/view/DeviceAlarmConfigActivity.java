/*
 * Shows the smart-detection settings for one device and passes each detection choice to
 * DeviceAlarmConfigPresenter. On start, processLogic checks connectivity. Offline, it swaps the
 * scrolling content for the network-unavailable overlay; online, it asks the presenter for status.
 * Through the Contract.View methods, rows can be toggled by alarm type, the content and the
 * overlay can be swapped, and a detail screen can be opened. Row clicks pass alarm types 0 to 3 to
 * queryAlarm, while the pet row opens its own screen directly.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qing.mvpart.base.QvActivity;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmConfigBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DevicePetTrackActivity;
import com.taltalia.eye.device.config.iot.ui.model.DeviceAlarmConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceAlarmConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.qvlib.util.QvNetUtil;

/**
 * 告警设置页面
 */
public class DeviceAlarmConfigActivity
        extends BaseDeviceActivity<DciActivityDeviceAlarmConfigBinding, DeviceAlarmConfigContract.Presenter>
        implements DeviceAlarmConfigContract.View {

    @Override
    public DeviceAlarmConfigContract.Presenter createPresenter() {
        // Pairs a new model with this activity as the view; the listeners below reach this
        // presenter through getP().
        return new DeviceAlarmConfigPresenter(new DeviceAlarmConfigModel(), this);
    }

    @Override
    protected DciActivityDeviceAlarmConfigBinding getViewBinding() {
        return DciActivityDeviceAlarmConfigBinding.inflate(getInflater());
    }

    @Override
    public void hideView() {
        // After hideView or showView, exactly one of the scroll view and the overlay is visible,
        // because each method sets the two to opposite states.
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle bundle) {
        setTitlebar(getString(R.string.K9163_SmartDetections));
    }

    @Override
    public void processLogic() {
        // The base class logic runs first, before the connectivity check decides between the
        // overlay and a status query.
        super.processLogic();
        // Offline, no query is sent and the overlay plus a message are shown; the retry button on
        // the overlay repeats this same check.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
        } else {
            getP().queryStatus();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Swallow touches so the views behind the "network unavailable" overlay don't react
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);
        binding.ovMotionDetection.setOnClickListener(v -> {
            // For a shared device where checkHavePermissionChannel(device, "15") returns true, a
            // message is shown and no query is made; the same guard is repeated on all four
            // detection rows.
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            // The alarm types 0 to 3 sent by these rows are the same numbers that showOrHideView
            // uses for those rows, so a row and its query stay matched.
            getP().queryAlarm(0);
        });
        binding.ovCryDetection.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            getP().queryAlarm(1);
        });
        binding.ovHumanDetection.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            getP().queryAlarm(2);
        });
        binding.ovPirDetection.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            getP().queryAlarm(3);
        });
        // The pet row skips both the share guard and the presenter, and passes only the device uid
        // to DevicePetTrackActivity.
        binding.ovPetDetection.setOnClickListener(view -> {
            Intent intent = new Intent(this, DevicePetTrackActivity.class);
            intent.putExtra("intent_device_uid", uid);
            startActivity(intent);
        });
        // Retry only re-runs the connectivity check and the status query; it does not swap the
        // overlay back itself.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
            } else {
                getP().queryStatus();
            }
        });
    }

    @Override
    public void showAlarmQuery(Class<?> clazz, QvActivity.IntentCallBack back) {
        // A non-null callback selects the startActivity overload that takes it; otherwise the
        // screen is started without one.
        if (back != null) {
            startActivity(clazz, back);
        } else {
            startActivity(clazz);
        }
    }

    @Override
    public void showOrHideView(int alarmType, boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        // Types 0 to 3 match the queryAlarm arguments from the row clicks, and 4 is the pet row;
        // any other value changes nothing. For example, showOrHideView(2, false) sets
        // ovHumanDetection to GONE.
        switch (alarmType) {
            case 0: {
                binding.ovMotionDetection.setVisibility(visibility);
                break;
            }
            case 1: {
                binding.ovCryDetection.setVisibility(visibility);
                break;
            }
            case 2: {
                binding.ovHumanDetection.setVisibility(visibility);
                break;
            }
            case 3: {
                binding.ovPirDetection.setVisibility(visibility);
                break;
            }
            case 4: {
                binding.ovPetDetection.setVisibility(visibility);
                break;
            }
        }
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

}
