package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceDisarmCheckBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmDisarmConfigCameraVActivity : BaseDeviceVMActivity<DcActivityDeviceDisarmCheckBinding>() {
    private val viewModel: DeviceAlarmDisarmVViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceDisarmCheckBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_channel))
        val chosen = intent.getStringExtra("channel").orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }.toMutableSet()
        val adapter = DisarmCheckAdapter(viewModel.getEffectiveUserChannel().map { it.channelNo to it.chanName.orEmpty() }, chosen)
        binding.rvMain.layoutManager = LinearLayoutManager(mContext)
        binding.rvMain.adapter = adapter
        binding.btSave.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("channel", adapter.checked.sorted().joinToString(",")))
            finish()
        }
    }

    override fun initData() {}

    override fun startObserve() = viewModel
}
