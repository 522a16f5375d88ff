/*
 * Runs a QR scanner screen on top of BaseScanQrActivity and reports what it read back to the
 * activity that started it. Each decoded string goes to DeviceHelper.dealQrCodeInfo together with
 * the support_qr_type mask taken from the launching intent. A device bind code returns RESULT_OK
 * with qr_type 1 and a DeviceAddInfo, and a share code returns RESULT_OK with qr_type 2 and a
 * DeviceShareInfo. Error code -2 closes the screen with result code -2. Other handled failures,
 * and a missing network, show a message and restart the preview after 1000 ms so scanning can go
 * on. The torch icon follows the base class's isLightShow flag.
 */
package com.taltalia.eye.device.add.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.taltalia.core.ui.activity.BaseScanQrActivity
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.databinding.DaCaptureBinding
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.dialog.TipDialog
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.qvlib.util.LogUtil

class DeviceQrCodeScanActivity : BaseScanQrActivity<DaCaptureBinding, SimpleIPresenter>() {

    /**
     * Read once in initView and passed unchanged to every dealQrCodeInfo call; the 0 here is
     * replaced before any decode happens.
     */
    private var mSupportQrType: Int = 0

    override fun createPresenter(): SimpleIPresenter {
        // Returns the SimpleIPresenter object itself, so no new presenter is created per activity.
        return SimpleIPresenter
    }

    override fun getViewBinding(): DaCaptureBinding {
        return DaCaptureBinding.inflate(layoutInflater)
    }

    private fun showLightStatus() {
        // Only reads isLightShow, so it has to run after the flag changes or the icon will show
        // the old torch state.
        binding.ivLight.setImageResource(if (isLightShow) R.drawable.icon_light_open else R.drawable.icon_light_close)
    }

    override fun getFrameLayout(): FrameLayout {
        return binding.flBackground
    }

    override fun getTargetView(): View {
        return binding.ivTarget
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When the launching intent has no support_qr_type extra, 0xFFFF is used as the mask.
        mSupportQrType = intent.getIntExtra("support_qr_type", 0xFFFF)
        binding.publicoTitlebar.apply {
            publicoTitlebar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
            publicoTitlebar.centerTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            publicoTitlebar.centerTextView.setText(R.string.key_scan_qr_code)
            publicoTitlebar.leftImageButton.setImageResource(R.drawable.publico_selector_btn_back_white)
            publicoTitlebar.leftImageButton.setOnClickListener { finish() }
        }
        binding.ivLight.setOnClickListener {
            // The torch is toggled before the icon is redrawn, so the icon reflects the new state.
            switchLightShow()
            showLightStatus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the orientation is set before the base class builds the
        // screen.
        AppConfig.configDefaultActivityOrientation(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDecode(decodedString: String) {
        LogUtil.d("DeviceQRCode", "DeviceQRCode = $decodedString")
        // An empty decode never reaches DeviceHelper; the user sees a failure message and scanning
        // resumes after 1000 ms.
        if (TextUtils.isEmpty(decodedString)) {
            showMessage(R.string.device_qr_scan_failure)
            restartPreviewAfterDelay(1000)
        } else {
            DeviceHelper.getInstance()
                .dealQrCodeInfo(
                    decodedString,
                    mSupportQrType,
                    object : DeviceHelper.QrCodeInfoCallBack {
                        override fun findDeviceBindInfo(deviceAddInfo: DeviceAddInfo) {
                            // The network is checked only after a code has been recognised.
                            // Without a network, no result is returned and the scanner keeps
                            // running.
                            if (!NetworkUtils.isNetworkAvailable(this@DeviceQrCodeScanActivity)
                            ) {
                                showMessage(R.string.key_network_unavailable)
                                restartPreviewAfterDelay(1000)
                            } else {
                                val resultIntent = Intent()
                                // The caller tells the two success kinds apart by qr_type: 1 means
                                // the data is under deviceBindQrCodeInfo, and 2 means it is under
                                // device_share_info.
                                resultIntent.putExtra("qr_type", 1)
                                resultIntent.putExtra(
                                    "deviceBindQrCodeInfo",
                                    deviceAddInfo
                                )
                                setResult(RESULT_OK, resultIntent)
                                finish()
                            }
                        }

                        override fun findDeviceShareInfo(deviceShareInfo: DeviceShareInfo) {
                            if (!NetworkUtils.isNetworkAvailable(this@DeviceQrCodeScanActivity)
                            ) {
                                showMessage(R.string.key_network_unavailable)
                                restartPreviewAfterDelay(1000)
                            } else {
                                val resultIntent = Intent()
                                resultIntent.putExtra("qr_type", 2)
                                resultIntent.putExtra(
                                    "device_share_info",
                                    deviceShareInfo
                                )
                                setResult(RESULT_OK, resultIntent)
                                finish()
                            }
                        }

                        override fun onFail(errorCode: Int) {
                            // Codes -1, -3 and -4 show a dialog and then resume scanning, while -2
                            // ends the screen. Any other errorCode matches no branch, so nothing
                            // is shown and the preview is not restarted here.
                            when (errorCode) {
                                -2 ->
                                    TipDialog.ShowSimpleInfo(
                                        mContext,
                                        R.string.device_qr_error_no_support
                                    ) {
                                        // Result code -2 carries no data intent. It is set only
                                        // after the user dismisses the dialog, and then the screen
                                        // closes.
                                        setResult(-2)
                                        finish()
                                    }

                                -1 ->
                                    TipDialog.ShowSimpleInfo(
                                        mContext,
                                        R.string.key_add_device_qr_error_prompt
                                    ) {
                                        restartPreviewAfterDelay(1000)
                                    }

                                -3 ->         // 该设备已经分享过
                                    TipDialog.ShowSimpleInfo(
                                        mContext,
                                        R.string.key_share_device_exist
                                    ) {
                                        restartPreviewAfterDelay(1000)
                                    }

                                -4 ->         // 分享失败
                                    TipDialog.ShowSimpleInfo(
                                        mContext,
                                        R.string.key_share_device_failed_hint1
                                    ) {
                                        restartPreviewAfterDelay(1000)
                                    }
                            }
                        }
                    })
        }
    }

    override fun onPause() {
        super.onPause()
        // Redraws the torch icon from isLightShow as it stands when the screen pauses.
        showLightStatus()
    }
}
