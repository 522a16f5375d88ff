package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut

import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAlarmDetailVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The device's alarm output: read from the device and switched on or off. */
class DeviceAlarmOutVActivity : BaseDeviceVMActivity<DcActivityDeviceAlarmDetailVBinding>() {
    private val viewModel: DeviceAlarmConfigDetailVViewModel by viewModel()
    private val channelNo get() = viewModel.channel.channelNo

    override fun getViewBinding() = DcActivityDeviceAlarmDetailVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8973_AlarmOutput))
        binding.swEnable.text = getString(R.string.K8973_AlarmOutput)
        binding.rvCopy.visibility = android.view.View.GONE
        binding.btCopy.visibility = android.view.View.GONE
    }

    override fun initData() {
        viewModel.queryAlarmOut(channelNo)
        binding.swEnable.setOnClickListener {
            viewModel.alarmOutState.value?.localChannelList?.firstOrNull()?.let { viewModel.setAlarmOut(channelNo, it, binding.swEnable.isChecked) }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.alarmOutState.observe(this) { binding.swEnable.isChecked = it.localChannelList?.firstOrNull()?.status == "on" }
        return viewModel
    }
}
