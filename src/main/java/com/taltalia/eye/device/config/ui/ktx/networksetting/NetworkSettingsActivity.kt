/*
 * Shows a device's network settings menu. It shows the dotx row only when the device's dotxState
 * is 1, and hides the DDNS row for IPS devices. initData checks the network and reads the device
 * uid from the intent. A single click handler set up in initView passes that uid to the TCP/IP,
 * DDNS or dotx screen. The same view model is returned to the base class from both
 * getBaseViewModel and startObserve.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNetworkSettingsBinding
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkSettingsActivity : BaseDeviceVMActivity<ActivityDeviceNetworkSettingsBinding>() {
    /**
     * Device uid read in initData. It stays null if initData returned early because the phone was
     * offline, and the click handler then forwards null.
     */
    private var uId: String? = null
    private val viewModel: DeviceNetworkSettingViewModel by viewModel()

    override fun getViewBinding() = ActivityDeviceNetworkSettingsBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // Reports the offline result and returns before the uid is read, so the dotx and DDNS
            // rows keep their layout visibility.
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        // 根据uId控制dotx的显示
        val device = DeviceManager.getDevice(uId)
        device?.apply {
            // 支持dotx的设备才显示dotx
            binding.ovNetworkDotx.visibility = if (device.dotxState == 1) View.VISIBLE else View.GONE
            // IPS 设备不显示DDNS
            if (device.isIpsDevice()) {
                // Non-IPS devices are left alone here, so DDNS keeps whatever visibility the
                // layout gives it.
                binding.ovNetworkDdns.visibility = View.GONE
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9181_Hon_Netset))
        // Connectivity is checked on every click, because the network can drop after initData has
        // run.
        setClickEvent(binding.ovNetworkTcp, binding.ovNetworkDdns, binding.ovNetworkDotx) { view ->
            //没有网络就提示网络不可用
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setClickEvent
            }
            // Each branch opens its screen with the uid under the same "intent_device_uid" key
            // that this activity reads it from.
            when (view) {
                binding.ovNetworkTcp -> { //TCP/IP 界面
                    startActivity(Intent(this, DeviceSetStaticIpActivity::class.java).apply {
                        putExtra("intent_device_uid", uId)
                    })
                }
                binding.ovNetworkDdns -> { // DDNS 界面
                    startActivity(Intent(this, DeviceSetDDNSActivity::class.java).apply {
                        putExtra("intent_device_uid", uId)
                    })
                }
                binding.ovNetworkDotx -> { //dotx 界面
                    startActivity(Intent(this, DeviceSetDotxActivity::class.java).apply {
                        putExtra("intent_device_uid", uId)
                    })
                }
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
