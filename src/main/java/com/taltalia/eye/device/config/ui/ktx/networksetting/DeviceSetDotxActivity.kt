/*
 * Loads the 802.1X settings at start and shows the enable state, user and password. Save edits the
 * loaded object in place and sends it back. The activity closes when the view model reports a
 * successful save.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetDotxBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The device's 802.1X sign-in: read from the device and saved back to it. */
class DeviceSetDotxActivity : BaseDeviceVMActivity<DcActivityDeviceSetDotxBinding>() {
    private val viewModel: DeviceNetworkSettingViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceSetDotxBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() = viewModel.getDot1xInfo()

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9181_Hon_Netset))
        binding.btSave.setOnClickListener {
            // If nothing has loaded yet, the tap does nothing. Editing the loaded object keeps any
            // other fields it carries.
            val content = viewModel.dot1xInfo.value ?: return@setOnClickListener
            // The checkbox maps to 1 or 0, and the observer treats only 1 as on.
            content.enable = if (binding.cbEnable.isChecked) 1 else 0
            content.username = binding.etUser.text.toString()
            content.password = binding.etPassword.text.toString()
            viewModel.setDot1xInfo(content)
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.dot1xInfo.observe(this) {
            binding.cbEnable.isChecked = it.enable == 1
            binding.etUser.setText(it.username)
            binding.etPassword.setText(it.password)
        }
        // Fires after a save that returned 0.
        viewModel.finishActivityState.observe(this) { finish() }
        return viewModel
    }
}
