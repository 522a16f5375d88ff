/*
 * Menu screen whose two buttons each open a broadcast screen for the same device.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceBroadcastBinding
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A speaker's broadcasts: the scheduled broadcasts and the priority of broadcast sources. */
class DeviceBroadCastActivity : BaseDeviceVMActivity<DcActivityDeviceBroadcastBinding>() {
    /**
     * Used only by the base class hooks; this screen observes nothing on it.
     */
    private val viewModel: DeviceDetailVViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceBroadcastBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Nothing is loaded here; each opened screen loads its own data.
     */
    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9721_Broadcast_ScheduledBroadcast))
        binding.btSchedule.setOnClickListener { open(DeviceBroadCastSettingActivity::class.java) }
        binding.btPriority.setOnClickListener { open(DeviceBroadPriorityActivity::class.java) }
    }

    /**
     * Each target gets only the device uid, under the intent_device_uid key.
     */
    private fun open(screen: Class<*>) = startActivity(Intent(this, screen).putExtra("intent_device_uid", uid))

    override fun startObserve(): KtxBaseViewModel = viewModel
}
