/*
 * Lists an NVR's channels from the view model and opens the sound and light settings for the
 * tapped channel. initData builds one row per channel with an empty thumbnail path. The click
 * passes the device uid, the channel number, the type "NVR" and the channel name to the next
 * screen.
 */
package com.taltalia.eye.device.config.ui.ktx.nvrSoundLight

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceChannelListBinding
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyAdapter
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.info.ModifyDataInfo
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** An NVR's channels; each opens the sound and light settings of that channel. */
class DeviceSoundAndLightControlNvrActivity : BaseDeviceVMActivity<DcActivityDeviceChannelListBinding>() {
    private val viewModel: DeviceDetailVViewModel by viewModel()

    override fun getViewBinding() = DcActivityDeviceChannelListBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // The empty path makes the adapter's decodeFile return null, so the rows show no image.
        val channels = viewModel.getEffectiveUserChannel().map { ModifyDataInfo(it.chanName, it.channelNo.toString(), "") }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = DeviceModifyAdapter(channels).apply {
            setOnItemClickListener(object : DeviceModifyAdapter.OnItemClickListener {
                override fun onItemClick(name: String?, channelNo: String?) {
                    // index and DevChNo both get the row's channel number converted back to Int;
                    // for example, "3" sends 3 to each. A null number falls back to 1, and text
                    // that is not a number makes toInt throw NumberFormatException.
                    startActivity(Intent(this@DeviceSoundAndLightControlNvrActivity, DeviceSoundAndLightControlActivity::class.java)
                        .putExtra("intent_device_uid", uid)
                        .putExtra("index", channelNo?.toInt() ?: 1)
                        .putExtra("DevChNo", channelNo?.toInt() ?: 1)
                        .putExtra("type", "NVR")
                        .putExtra("title", name))
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(R.string.dc_sound_light_settings))

    override fun startObserve(): KtxBaseViewModel = viewModel
}
