package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.device.config.R
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAlarmDetailVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.adapter.CopyChannelViewAdapter
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.AlarmChannelInfo
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardConfigVActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One alarm event of a channel, read from the device and switched on or off: motion detection (also copied to other channels), video loss, video blind or alarm input. */
class DeviceAlarmConfigDetailVActivity : BaseDeviceVMActivity<DcActivityDeviceAlarmDetailVBinding>() {
    private val viewModel: DeviceAlarmConfigDetailVViewModel by viewModel()
    private val channelNo get() = viewModel.channel.channelNo
    private lateinit var copyData: MutableList<Pair<String, AlarmChannelInfo>>
    private lateinit var copyAdapter: CopyChannelViewAdapter

    override fun getViewBinding() = DcActivityDeviceAlarmDetailVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        val title = getString(when (intent.getIntExtra("intent_position_type", 0)) {
            1 -> R.string.taltalia_key_videoloss
            2 -> R.string.taltalia_key_videoblind
            3 -> R.string.taltalia_key_AlarmInput
            else -> R.string.key_motion_detection
        })
        setTitlebar(title)
        binding.swEnable.text = title
    }

    override fun initData() {
        val type = intent.getIntExtra("intent_position_type", 0)
        if (type != 0) {
            binding.root.removeViews(2, binding.root.childCount - 2)
            viewModel.queryAlarmEnable(channelNo, type)
            binding.swEnable.setOnClickListener { viewModel.setAlarmEnable(channelNo, type, binding.swEnable.isChecked) }
            return
        }
        viewModel.queryMotionDetection(channelNo)
        binding.swEnable.setOnClickListener { viewModel.setMotionDetection(channelNo, binding.swEnable.isChecked) }
        binding.tvGuardPlan.setOnClickListener { startActivity(Intent(this, DeviceAlarmGuardConfigVActivity::class.java).putExtra("intent_device_uid", uid).putExtra("intent_device_channel_num", channelNo)) }
        copyData = (0..intent.getIntExtra("device_channel_list", 1)).map {
            if (it == 0) Pair(getString(R.string.key_alarm_all), AlarmChannelInfo("false", "0"))
            else Pair(it.toString(), AlarmChannelInfo(if (it == channelNo) "null" else "false", "0"))
        }.toMutableList()
        copyAdapter = CopyChannelViewAdapter(copyData) { all ->
            for (i in copyData.indices) if (copyData[i].second.isChecked != "null") copyData[i] = Pair(copyData[i].first, AlarmChannelInfo(all, "0"))
            copyAdapter.setDataNotify(copyData)
        }
        copyAdapter.setStatusArray(copyData)
        binding.rvCopy.layoutManager = LinearLayoutManager(this)
        binding.rvCopy.adapter = copyAdapter
        binding.btCopy.setOnClickListener {
            val ids = copyData.drop(1).filter { it.second.isChecked == "true" }.map { it.first }
            if (ids.isNotEmpty()) viewModel.copyMotionDetection(ids, channelNo, binding.swEnable.isChecked)
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.motionState.observe(this) { binding.swEnable.isChecked = it.isEnabled }
        viewModel.enableState.observe(this) { binding.swEnable.isChecked = it }
        return viewModel
    }
}
