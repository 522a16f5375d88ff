/*
 * Edits one volume setting of a channel's audio codec with a seek bar and saves the whole channel
 * back. The channel object arrives as a serializable extra. The type extra picks one of four
 * volume fields to show and write, and any other type falls to the alarm audio volume. A "min-max"
 * range string sets the seek bar bounds. Saving changes the channel in place and sends it through
 * DeviceAudioViewModel, whose audioformat post after a zero result closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceBroadcastVolumeBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAudioVolumeActivity : BaseDeviceVMActivity<DcActivityDeviceBroadcastVolumeBinding>() {
    private val viewModel: DeviceAudioViewModel by viewModel()
    /**
     * Set at the start of initView; save writes the new volume into it and sends it whole.
     */
    private lateinit var channel: SetAudioCodecContent.Channel
    private var type = ""

    override fun getViewBinding() = DcActivityDeviceBroadcastVolumeBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra, or one of another type, gives an empty channel so the screen still
        // opens.
        channel = intent.getSerializableExtra("UserCard") as? SetAudioCodecContent.Channel ?: SetAudioCodecContent.Channel()
        type = intent.getStringExtra("type").orEmpty()
        setTitlebar(getString(R.string.K9148_Volume))
        binding.ovSystem.visibility = View.GONE
        val format = channel.audioformat
        // Value and range are both null when the chosen volume object is absent.
        val (value, range) = when (type) {
            "Volume_Speaker" -> format.newoutvolume?.value to format.newoutvolume?.range
            "Volume_Mic" -> format.volume?.value to format.volume?.range
            "Volume_Max_Alarm_Audio" -> format.maxoutvolume?.value to format.maxoutvolume?.range
            else -> format.alarmaudiovolume?.value to format.alarmaudiovolume?.range
        }
        // "0-100" gives [0, 100] and "5 - 15" gives [5, 15]; "abc", "a-5" or "1-2-3" yield a list
        // whose size is not 2, so the bounds fall back to 0..100.
        val bounds = range?.split("-")?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.size == 2 } ?: listOf(0, 100)
        binding.seekSensitivity.min = bounds[0]
        binding.seekSensitivity.max = bounds[1]
        // A missing or non-numeric value starts at the lower bound, and SeekBar clamps
        // out-of-range values, so "120" with bounds 0..100 shows 100.
        binding.seekSensitivity.progress = value?.toIntOrNull() ?: bounds[0]
        binding.tvMin.text = bounds[0].toString()
        binding.tvMax.text = bounds[1].toString()
        // Read back from the seek bar so the label shows the clamped value.
        binding.tvCurrentValue.text = binding.seekSensitivity.progress.toString()
        binding.seekSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvCurrentValue.text = progress.toString()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        setRightBtn(R.drawable.publico_selector_save) { save() }
    }

    private fun save() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        val value = binding.seekSensitivity.progress.toString()
        val format = channel.audioformat
        // A missing volume object is created and attached first, so the new value is not lost; the
        // maximum alarm volume uses its own Maxoutvolume class.
        when (type) {
            "Volume_Speaker" -> (format.newoutvolume ?: SetAudioCodecContent.Volume().also { format.newoutvolume = it }).value = value
            "Volume_Mic" -> (format.volume ?: SetAudioCodecContent.Volume().also { format.volume = it }).value = value
            "Volume_Max_Alarm_Audio" -> (format.maxoutvolume ?: SetAudioCodecContent.Maxoutvolume().also { format.maxoutvolume = it }).value = value
            else -> (format.alarmaudiovolume ?: SetAudioCodecContent.Volume().also { format.alarmaudiovolume = it }).value = value
        }
        // The edited channel is wrapped in a fresh SetAudioCodecContent.
        viewModel.setAudioCodecInfo(uid, SetAudioCodecContent(channel))
    }

    override fun initData() {}

    override fun startObserve() = viewModel.apply {
        // audioformat is only posted after a zero result, so the screen closes only on success.
        audioformat.observe(this@DeviceAudioVolumeActivity) { finish() }
    }
}
