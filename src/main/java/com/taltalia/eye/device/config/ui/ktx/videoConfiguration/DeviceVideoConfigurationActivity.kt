/*
 * initData greys the rows out and requests the config. Each videoConfigList answer replaces
 * channel with its first entry, re-enables the rows and fills them. The two switches edit that
 * stored object in place, and Save sends it. A reponseStatus answer shows its result and closes
 * the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A channel's main-stream encoding as the device reports it; H.264+ and the audio track can be switched and saved. */
class DeviceVideoConfigurationActivity : BaseDeviceVMActivity<DcActivityDeviceVideoConfigurationBinding>() {
    private val viewModel: DeviceVideoViewModel by viewModel()
    /**
     * Null until an answer arrives, and while null the switches and Save do nothing.
     */
    private var channel: QvVideoConfigInfo.Channel? = null

    override fun getViewBinding() = DcActivityDeviceVideoConfigurationBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        viewModel.setNotClickable(binding)
        // Without the extra the first argument is true, since the default 1 equals 1.
        viewModel.requestInfo(intent.getIntExtra("device_channel_list", 1) == 1, viewModel.getFirstChannel().channelNo.toString())
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_video_encode))
        binding.ovVideoH264plus.setOnClickListener {
            channel?.mainstream?.h264plus?.let {
                // Only the local object and the switch change; nothing reaches the device until
                // Save.
                it.isEnabled = !it.isEnabled
                binding.ovVideoH264plus.setSwitchStatus(it.isEnabled)
            }
        }
        binding.ovVideoAudioformat.setOnClickListener {
            channel?.mainstream?.audioformat?.let {
                it.isEnabled = !it.isEnabled
                binding.ovVideoAudioformat.setSwitchStatus(it.isEnabled)
            }
        }
        binding.btnSave.setOnClickListener { channel?.let { viewModel.requestSaveInfo(it) } }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.videoConfigList.observe(this) { info ->
            channel = info?.channel?.firstOrNull()
            // An answer with no channel sets channel to null. With no main stream, setClickable is
            // skipped and the rows keep their previous values.
            val stream = channel?.mainstream ?: return@observe
            viewModel.setClickable(binding)
            stream.videoformat?.let {
                // A missing videoformat leaves these rows unchanged; a missing field gives
                // setNameEnd null.
                binding.ovVideoVideoformat.setSwitchStatus(it.isEnabled)
                binding.ovVideoEncodeCompression.setNameEnd(it.compression?.value)
                binding.ovVideoEncodeEncodingcomplexity.setNameEnd(it.encodingcomplexity?.value)
                binding.ovVideoEncodeResolution.setNameEnd(it.resolution?.value)
                binding.ovVideoEncodeFps.setNameEnd(it.fps?.value)
                binding.ovVideoBitratecontrol.setNameEnd(it.bitratecontrol?.value)
                binding.ovVideoImageQuality.setNameEnd(it.quality?.value)
                binding.ovVideoBitrate.setNameEnd(it.bitrate?.value)
                binding.ovVideoGop.setNameEnd(it.gop?.value)
            }
            // A missing flag shows as off.
            binding.ovVideoAudioformat.setSwitchStatus(stream.audioformat?.isEnabled == true)
            binding.ovVideoH264plus.setSwitchStatus(stream.h264plus?.isEnabled == true)
        }
        viewModel.reponseStatus.observe(this) {
            showResult(it)
            // Closes after any result, success or failure.
            finish()
        }
        return viewModel
    }
}
