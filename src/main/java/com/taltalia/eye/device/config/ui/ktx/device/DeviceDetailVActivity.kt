/*
 * Shows the device's model, firmware version and MAC, and offers an upgrade when the device
 * reports a different firmware version. initData asks the view model for the system info and the
 * upgrade status. Each LiveData observer fills its own fields and then calls showUpgrade.
 * showUpgrade reads both current values, so the button state comes out right whichever answer
 * arrives first, or if one never arrives.
 */
package com.taltalia.eye.device.config.ui.ktx.device

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceDetailVBinding
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The device's model, firmware version and MAC, and the newer firmware it can upgrade to. */
class DeviceDetailVActivity : BaseDeviceVMActivity<DcActivityDeviceDetailVBinding>() {
    private val viewModel: DeviceDetailVViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceDetailVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_detail))
        // Stays hidden until showUpgrade finds both versions and sees that they differ.
        binding.btUpgrade.visibility = View.GONE
        binding.btUpgrade.setOnClickListener {
            startActivity(Intent(this, DeviceUpgradeActivity::class.java).putExtra("intent_device_uid", uid))
        }
    }

    override fun initData() {
        viewModel.getSystemInfo()
        viewModel.getUpgradeStatusInfo(1)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads both values each time the activity comes back from the stopped state, for
        // example after the upgrade screen closes.
        initData()
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.systemInfoState.observe(this) {
            binding.tvModel.text = it.model
            binding.tvVersion.text = it.version
            binding.tvMac.text = it.mac
            showUpgrade()
        }
        viewModel.upgradeStatusInfoState.observe(this) {
            binding.tvNewVersion.text = it.version
            showUpgrade()
        }
        return viewModel
    }

    private fun showUpgrade() {
        val latest = viewModel.upgradeStatusInfoState.value?.version
        val current = viewModel.systemInfoState.value?.version
        // Plain string inequality: current "1.0" with latest "1.1" shows the button, and an empty
        // latest hides it.
        binding.btUpgrade.visibility = if (!TextUtils.isEmpty(latest) && current != null && latest != current) View.VISIBLE else View.GONE
    }
}
