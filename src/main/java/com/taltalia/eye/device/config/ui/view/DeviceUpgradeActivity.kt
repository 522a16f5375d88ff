/*
 * Shows the device's current and newest firmware versions and runs the upgrade through the SDK.
 * initData asks the view model for both, and the observers write them into the two text views. A
 * successful upgrade calls initData again so they refresh. The button turns itself off while the
 * upgrade runs and back on only after a failure.
 */
package com.taltalia.eye.device.config.ui.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.Router
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceUpgradeBinding
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.QvProgressCallBack
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Upgrades the device to its latest firmware, showing the progress the device reports. */
@Route(path = Router.DeviceConfig.A_CLOUD_UPGRADE)
class DeviceUpgradeActivity : BaseDeviceVMActivity<DcActivityDeviceUpgradeBinding>() {
    private val viewModel: DeviceDetailVViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceUpgradeBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        viewModel.getSystemInfo()
        viewModel.getUpgradeStatusInfo(1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_upgrade))
        binding.btUpgrade.setOnClickListener {
            // Off from the first tap, so a second upgrade cannot start; success leaves it off.
            binding.btUpgrade.isEnabled = false
            QvDeviceSDK.getInstance().startUpgrade(uid, object : QvProgressCallBack {
                override fun onProgress(progress: Int) {
                    // Progress 42 shows as "42%".
                    binding.tvProgress.text = "$progress%"
                }

                override fun onSuccess() {
                    // Set to 100% whatever the last progress call reported.
                    binding.tvProgress.text = "100%"
                    showMessage(R.string.taltalia_key_savesuccessfully)
                    // Reloads both versions so the new firmware version shows.
                    initData()
                }

                override fun onFail(code: Int) {
                    // Only a failure allows another try.
                    binding.btUpgrade.isEnabled = true
                    showMessage(QvSdkErrorUtil.getSdkResult(code))
                }
            })
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.systemInfoState.observe(this) { binding.tvVersion.text = it.version }
        viewModel.upgradeStatusInfoState.observe(this) { binding.tvNewVersion.text = it.version }
        return viewModel
    }
}
