/*
 * Records a custom alarm sound by press-and-hold, plays it back and passes it on for naming.
 * Pressing the function button stops playback and starts recording. Releasing it stops recording
 * and throws away clips under a whole second. The view model's status stream drives the play/pause
 * icon, where 3 means playing. Save checks the file size against a capacity extra, then opens
 * DeviceCustomRingNameConfigActivity with request code 0. A RESULT_OK from that screen closes this
 * one with RESULT_OK too.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceBroadcastAudioRecordBinding
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastAudioRecordViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSoundMessageConfigActivity : BaseDeviceVMActivity<ActivityDeviceBroadcastAudioRecordBinding>() {
    private val viewModel: DeviceBroadCastAudioRecordViewModel by viewModel()
    private var startTime = 0L
    /**
     * Mirror of statusState, kept so the pause button can tell whether to stop playback (3) or
     * start it (any other value).
     */
    private var status = 0

    override fun getViewBinding() = ActivityDeviceBroadcastAudioRecordBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8898_AlarmAudio))
        binding.ivFunction.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    viewModel.stopPlay()
                    // The press time is kept here so the release can work out whole seconds for
                    // the label and for recordStop.
                    startTime = System.currentTimeMillis()
                    viewModel.recordStart()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Integer division truncates: a 1.9 s hold gives 1 and a 0.8 s hold gives 0,
                    // which recordStop refuses.
                    val seconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()
                    binding.tvTime.text = "%02d".format(seconds)
                    // A false result means the clip was too short, so reset deletes the partial
                    // file and returns the status to 0.
                    if (!viewModel.recordStop(seconds)) {
                        viewModel.reset()
                        showMessage(R.string.key_record_too_short)
                    }
                }
            }
            // Returning true consumes the touch, so the UP or CANCEL that follows a DOWN keeps
            // arriving here.
            true
        }
        binding.ivPause.setOnClickListener { if (status == 3) viewModel.stopPlay() else viewModel.startPlay() }
        binding.btSave.setOnClickListener {
            val file = viewModel.recordFile ?: return@setOnClickListener
            if (!file.exists()) return@setOnClickListener
            // The limit defaults to 0 when the extra is absent, and since every length is at least
            // 0 the save is then always refused; e.g. a limit of 50000 allows a 49999-byte file
            // but not a 50000-byte one.
            if (file.length() >= intent.getLongExtra("alarm_sound_max_capacity", 0)) {
                showMessage(getString(R.string.key_record_message_file_no_space))
                return@setOnClickListener
            }
            // Playback is stopped so the player is released before the naming screen uploads the
            // file.
            viewModel.stopPlay()
            startActivityForResult(Intent(this, DeviceCustomRingNameConfigActivity::class.java).apply {
                putExtra("intent_device_uid", uid)
                // The channel number defaults to 1 and the name limit to 0 (no limit) when this
                // screen got neither extra.
                putExtra("DevChNo", intent.getIntExtra("DevChNo", 1))
                putExtra("maxNameSize", intent.getIntExtra("maxNameSize", 0))
            }, 0)
        }
    }

    override fun initData() {
        // init points recordFile at the fixed cache path, so a clip left there from an earlier
        // session can be saved without recording again.
        viewModel.init()
    }

    override fun startObserve() = viewModel.apply {
        statusState.observe(this@DeviceSoundMessageConfigActivity) {
            status = it
            binding.ivPause.setImageResource(if (it == 3) R.drawable.selector_custom_ringtone_pause else R.drawable.selector_custom_ringtone_play)
            binding.ivPause.contentDescription = getString(if (it == 3) R.string.taltalia_key_pause else R.string.word_play)
        }
        notifyTimeState.observe(this@DeviceSoundMessageConfigActivity) { binding.tvTimeMill.text = it }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 matches the naming screen launch above; any other result leaves this
        // screen open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // release frees the recorder, player and timer if the screen goes away mid-recording or
        // mid-playback; it leaves the file on disk.
        viewModel.release()
    }
}
