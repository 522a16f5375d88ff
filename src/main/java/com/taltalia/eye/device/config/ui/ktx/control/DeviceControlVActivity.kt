/*
 * Two buttons send commands straight to the device SDK with this screen's uid, and each reply code
 * goes to showResult.
 */
package com.taltalia.eye.device.config.ui.ktx.control

import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceControlVBinding
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Restarts the device or returns it to its factory settings. */
class DeviceControlVActivity : BaseDeviceVMActivity<DcActivityDeviceControlVBinding>() {
    /**
     * Used only by the base class hooks; the commands bypass it.
     */
    private val viewModel: DeviceDetailVViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceControlVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_control))
        // Each tap sends the command at once; the reply code goes to showResult and the screen
        // stays open either way.
        binding.btReboot.setOnClickListener { QvDeviceSDK.getInstance().setDeviceReboot(uid, SimpleLoadListener { showResult(it) }) }
        binding.btFactory.setOnClickListener { QvDeviceSDK.getInstance().setSystemConfigFactory(uid, 0, SimpleLoadListener { showResult(it) }) }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
