package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAlarmGuardPlanVBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The guard plan of motion detection on one channel: a day's first period is switched on or off and the week saved to the device. */
class DeviceAlarmGuardConfigVActivity : BaseDeviceVMActivity<DcActivityDeviceAlarmGuardPlanVBinding>() {
    private val viewModel: DeviceAlarmGuardConfigVViewModel by viewModel()
    private val dayNames = intArrayOf(R.string.taltalia_key_sunday_new, R.string.taltalia_key_monday_new, R.string.taltalia_key_tuesday_new,
        R.string.taltalia_key_wednesday_new, R.string.taltalia_key_thursday_new, R.string.taltalia_key_friday_new, R.string.taltalia_key_saturday_new)

    override fun getViewBinding() = DcActivityDeviceAlarmGuardPlanVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_alarm_guard_plan))
        binding.btSave.setOnClickListener { viewModel.save() }
    }

    override fun initData() {
        viewModel.query()
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.days.observe(this) { days ->
            binding.llDays.removeAllViews()
            days.forEachIndexed { i, period ->
                binding.llDays.addView(SwitchCompat(this).apply {
                    text = "${getString(dayNames[i])} ${period.start}-${period.end}"
                    isChecked = period.isEnabled
                    setOnCheckedChangeListener { _, checked -> viewModel.setDay(i, checked) }
                })
            }
        }
        return viewModel
    }
}
