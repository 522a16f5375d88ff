package com.taltalia.eye.device.config.ui.ktx.aiConfig

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceChannelListBinding
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyAdapter
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.info.ModifyDataInfo
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The channels whose smart area-intrusion detection the device reports; a channel is read when chosen. */
class DeviceAlarmAreaIntrusionActivity : BaseDeviceVMActivity<DcActivityDeviceChannelListBinding>() {
    private val viewModel: DeviceDetailVViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceChannelListBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        val channels = (1..intent.getIntExtra("device_channel_list", 1)).map { ModifyDataInfo(it.toString(), it.toString(), "") }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = DeviceModifyAdapter(channels).apply {
            setOnItemClickListener(object : DeviceModifyAdapter.OnItemClickListener {
                override fun onItemClick(name: String?, channelNo: String?) {
                    QvDeviceSDK.getInstance().getDeviceSmartAreaIntrusion(uid, channelNo?.toInt() ?: 1, LoadListener { showResult(it.code) })
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(R.string.device_remote_configuration))

    override fun startObserve(): KtxBaseViewModel = viewModel
}
