package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAlarmDetailVBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One alarm event of a channel: motion detection is read from the device and switched on or off. */
class DeviceAlarmConfigDetailVActivity : BaseDeviceVMActivity<DcActivityDeviceAlarmDetailVBinding>() {
    private val viewModel: DeviceAlarmConfigDetailVViewModel by viewModel()
    private val channelNo get() = viewModel.channel.channelNo

    override fun getViewBinding() = DcActivityDeviceAlarmDetailVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_motion_detection))
        binding.swEnable.text = getString(R.string.key_motion_detection)
    }

    override fun initData() {
        viewModel.queryMotionDetection(channelNo)
        binding.swEnable.setOnClickListener { viewModel.setMotionDetection(channelNo, binding.swEnable.isChecked) }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.motionState.observe(this) { binding.swEnable.isChecked = it.isEnabled }
        return viewModel
    }
}
