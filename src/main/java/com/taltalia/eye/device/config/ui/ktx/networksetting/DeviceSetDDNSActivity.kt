/*
 * At start the activity asks for the DDNS settings, and the observer fills the enable box and text
 * fields from them. Save builds a new request from the current fields in the order enable, server,
 * domain, user, password. When the view model reports success through finishActivityState, the
 * activity closes.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetDdnsBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The device's DDNS account: read from the device and saved back to it. */
class DeviceSetDDNSActivity : BaseDeviceVMActivity<DcActivityDeviceSetDdnsBinding>() {
    private val viewModel: DeviceNetworkSettingViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceSetDdnsBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() = viewModel.getDDNSInfo()

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_network_settings_network_ddns))
        binding.btSave.setOnClickListener {
            // Fields are sent as typed, without trimming or checks, so empty fields are saved as
            // empty strings.
            viewModel.setDDNSInfo(SetDDNSInfoContent(binding.cbEnable.isChecked, binding.etServer.text.toString(),
                binding.etDomain.text.toString(), binding.etUser.text.toString(), binding.etPassword.text.toString()))
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.ddnsInfo.observe(this) {
            // Each new value overwrites anything typed so far.
            binding.cbEnable.isChecked = it.isEnabled
            binding.etServer.setText(it.server)
            binding.etDomain.setText(it.domain)
            binding.etUser.setText(it.username)
            binding.etPassword.setText(it.password)
        }
        // Fires only after a save that returned 0.
        viewModel.finishActivityState.observe(this) { finish() }
        return viewModel
    }
}
