/*
 * Drives the scan-to-add flow: the scanning base class calls onDecode with each decoded string,
 * and onDecode hands it to DeviceHelper.dealQrCodeInfo. One of three callbacks then finishes the
 * screen with a result, starts a follow-up screen, or shows a message and restarts preview after
 * one second so scanning resumes. The manual form is started for a result under REQUEST_ADD.
 * onActivityResult forwards that form's result code and data unchanged, then closes this screen.
 */
package com.taltalia.eye.device.add.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.taltalia.core.ui.activity.BaseScanQrActivity;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.databinding.DaActivityQrCodeScanBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.base.SimpleIPresenter;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

/**
 * The first add screen: a scanned bind code binds the device to the account and opens its naming
 * screen, or, when it names the device's hotspot (a new device's code), opens its add status; a
 * scanned share code goes back to the caller as DeviceQrCodeScanActivity returns it (qr_type 2); the
 * manual entry opens the add form. Either result goes back to the caller.
 */
public class QrCodeScanActivity extends BaseScanQrActivity<DaActivityQrCodeScanBinding, SimpleIPresenter> {
    /**
     * Request code for the manual form; only results that come back under this code are forwarded.
     */
    private static final int REQUEST_ADD = 1;

    @Override
    public SimpleIPresenter createPresenter() {
        return SimpleIPresenter.INSTANCE;
    }

    @Override
    protected DaActivityQrCodeScanBinding getViewBinding() {
        return DaActivityQrCodeScanBinding.inflate(getInflater());
    }

    @Override
    protected FrameLayout getFrameLayout() {
        return binding.flBackground;
    }

    @Override
    protected View getTargetView() {
        return binding.ivTarget;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_scan_qr_code));
        binding.ivLight.setOnClickListener(v -> switchLightShow());
        // The form is started for a result so its outcome can be passed on to this screen's
        // caller.
        binding.tvManual.setOnClickListener(v -> startActivityForResult(new Intent(this, AddDeviceActivity.class), REQUEST_ADD));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD) {
            // The result code and data pass through as received, a cancel included.
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onDecode(String decodedString) {
        DeviceHelper.getInstance().dealQrCodeInfo(decodedString, DeviceHelper.SUPPORT_QR_TYPE_ALL, new DeviceHelper.QrCodeInfoCallBack() {
            @Override
            public void findDeviceBindInfo(DeviceAddInfo info) {
                // A non-empty hotspot name sends the whole info to DeviceAddStatusQueryActivity,
                // and no bind is attempted on this screen.
                if (!TextUtils.isEmpty(info.getApName())) {
                    startActivity(new Intent(QrCodeScanActivity.this, DeviceAddStatusQueryActivity.class)
                            .putExtra(BaseDeviceAddActivity.INTENT_DEVICE_ADD_INFO, info));
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                showLoading();
                // The UI work inside the bind callback is posted with runOnUiThread, so it does
                // not run on whatever thread delivers the callback.
                DeviceHelper.getInstance().bindDevice(info, false, result -> runOnUiThread(() -> {
                    hideLoading();
                    // Any non-zero code counts as an error. The message comes from QvSdkErrorUtil,
                    // and the scanner stays open, restarting preview after 1000 ms.
                    if (result.getCode() != 0) {
                        showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
                        restartPreviewAfterDelay(1000);
                        return;
                    }
                    // The naming screen opens only when the bind result asks for configuration; in
                    // either case the scan screen then closes with RESULT_OK.
                    if (result.getResult() != null && result.getResult().isNeedConfig()) {
                        startActivity(new Intent(QrCodeScanActivity.this, DeviceAddConfigActivity.class)
                                .putExtra(BaseDeviceActivity.INTENT_DEVICE_UID, info.getUid()));
                    }
                    setResult(RESULT_OK);
                    finish();
                }));
            }

            @Override
            public void findDeviceShareInfo(DeviceShareInfo deviceShareInfo) {
                // qr_type 2 marks a share result, and the share info travels in the
                // device_share_info extra.
                setResult(RESULT_OK, new Intent().putExtra("qr_type", 2).putExtra("device_share_info", deviceShareInfo));
                finish();
            }

            @Override
            public void onFail(int errorCode) {
                // Three known codes each get their own message, and any other code falls back to
                // the generic QR error prompt.
                showMessage(errorCode == DeviceHelper.QRCODE_ERR_NO_SUPPORT ? R.string.device_qr_error_no_support
                        : errorCode == DeviceHelper.QRCODE_ERR_DEVICE_EXIST ? R.string.key_share_device_exist
                        : errorCode == DeviceHelper.QRCODE_ERR_SHARE_DEVICE_EXIST ? R.string.key_share_device_failed_hint1
                        : R.string.key_add_device_qr_error_prompt);
                // Preview restarts after 1000 ms, so scanning resumes without leaving the screen.
                restartPreviewAfterDelay(1000);
            }
        });
    }
}
