/*
 * Lists the MQTT and SIP network service entries for the current device. initData shows each entry
 * only when the device's flag for it is 1. A tap opens the matching settings screen with the
 * device uid, or shows a message when there is no network connection.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceNetworkServiceBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkServiceActivity : BaseDeviceVMActivity<DcActivityDeviceNetworkServiceBinding>() {
    private val viewModel: DeviceNetworkServiceViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceNetworkServiceBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_network_service))
        binding.ovMqtt.setName(getString(R.string.K9783_IPSpeaker_MQTT))
        binding.ovSip.setName(getString(R.string.K9782_IPSpeaker_SIP))
        setClickEvent(binding.ovMqtt, binding.ovSip) { view ->
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                // Checked at each tap; while offline, only this message appears and no screen
                // opens.
                showMessage(R.string.key_network_unavailable)
                return@setClickEvent
            }
            // Any view other than the MQTT entry opens the SIP screen.
            val screen = if (view === binding.ovMqtt) DeviceSetMqttActivity::class.java else DeviceSetSipActivity::class.java
            startActivity(Intent(this, screen).putExtra("intent_device_uid", uid))
        }
    }

    override fun initData() {
        // Any value other than 1, such as 0 or 2, hides the entry.
        binding.ovMqtt.visibility = if (viewModel.device.mqtt == 1) View.VISIBLE else View.GONE
        binding.ovSip.visibility = if (viewModel.device.sip == 1) View.VISIBLE else View.GONE
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
