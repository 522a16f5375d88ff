/*
 * query reads the area-intrusion settings for the view model's channel and reports the code
 * through setLoadRet. Save copies the switch into the kept settings object and sends it. It
 * reloads on code 0 and reports any other code. channelNo is read from the view model on each use
 * rather than stored.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig

import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAreaIntrusionBinding
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The channel's smart area-intrusion detection: read from the device, switched and saved, then read back. */
class DeviceAlarmAreaIntrusionActivity : BaseDeviceVMActivity<DcActivityDeviceAreaIntrusionBinding>() {
    private val viewModel: DeviceDetailVViewModel by viewModel()
    private val channelNo get() = viewModel.channel.channelNo
    /**
     * Starts as an empty content object, which Save sends with only the switch value if no read
     * has yet found this channel.
     */
    private var areaIntrusion = AlarmSmartAreaIntrusionInfoContent()

    override fun getViewBinding() = DcActivityDeviceAreaIntrusionBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        query()
        binding.btSave.setOnClickListener {
            areaIntrusion.isEnabled = binding.swEnable.isChecked
            QvDeviceSDK.getInstance().setDeviceSmartAreaIntrusion(uid, channelNo, areaIntrusion,
                SimpleLoadListener { if (it == 0) query() else viewModel.setLoadRet(it) })
        }
    }

    private fun query() = QvDeviceSDK.getInstance().getDeviceSmartAreaIntrusion(uid, channelNo, LoadListener {
        // The response may list several channels, and only the entry whose id equals channelNo is
        // kept. If none matches or any link in the chain is null, the switch and the kept object
        // stay as they were.
        it.result?.body?.content?.channel?.find { c -> c.id == channelNo }?.areaIntrusion?.let { kept ->
            areaIntrusion = kept
            binding.swEnable.isChecked = kept.isEnabled
        }
        viewModel.setLoadRet(it.code)
    })

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(R.string.taltalia_key_areaIntrusion))

    override fun startObserve(): KtxBaseViewModel = viewModel
}
