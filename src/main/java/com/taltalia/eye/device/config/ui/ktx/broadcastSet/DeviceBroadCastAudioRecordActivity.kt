/*
 * Drives a press-and-hold voice recording screen for a device broadcast. Holding the function
 * button starts a take through the view model with a 10-second auto-stop, and releasing ends it.
 * The view model pushes status codes through statusState, and showStatus rewires the buttons and
 * the circular progress ring for each phase. The ring's listener writes whole seconds while
 * notifyTimeState supplies the fraction text. Saving opens the naming screen, and an OK result
 * from it closes this screen with RESULT_OK.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.RequiresApi
import com.taltalia.common.base.logI
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceBroadcastAudioRecordBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceCustomRingNameConfigActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.publico.entity.QvObservable
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.publico.utils.RxJavaUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBroadCastAudioRecordActivity : BaseDeviceVMActivity<ActivityDeviceBroadcastAudioRecordBinding>() {
    private val viewModel: DeviceBroadCastAudioRecordViewModel by viewModel()
    private val maxDownTime = 10 //最大录音时间10秒
    private val defaultTime = "00"
    /**
     * Handle for the pending auto-stop timer from setCountDown; it is stopped on release so the
     * timer does not call recordSwitch(false) a second time.
     */
    private var qvObservable: QvObservable? = null
    val defaultTimeMill = ":00"
    private var statusRecord = 0 //0 正在录音 1正在下载录音文件  2录音完成  3正在播放录音
    private var recordTime = 0
    private var uId = ""
    private var freespace = 0L
    private var channelNo = 0
    private var maxSize = 0

    override fun getViewBinding(): ActivityDeviceBroadcastAudioRecordBinding = ActivityDeviceBroadcastAudioRecordBinding.inflate(layoutInflater)


    /**
     * isStop true starts a new take and false ends it; when recordStop returns false the take is
     * rejected and the screen resets.
     */
    private fun recordSwitch(isStop: Boolean) {
        if (isStop) {
            setCountDown()
            binding.tvTime.text = defaultTime
            binding.tvTimeMill.text = defaultTimeMill
            viewModel.recordStart()
        } else {
            // The ring's progress counts elapsed seconds, so it also serves as the recorded length
            // for recordStop and later for the playback duration.
            recordTime = binding.cpvTime.getProgress()
            if (viewModel.recordStop(recordTime)) {
                binding.cpvTime.setProgress(recordTime)
                // At the 10-second limit the fraction text is forced back to ":00", so the display
                // reads exactly 10:00.
                if (binding.tvTime.text == "10") {
                    binding.tvTimeMill.text = defaultTimeMill
                }
            } else {
                binding.lvVoice.pauseAnimation()
                qvObservable?.stop()
                binding.tvTime.text = defaultTime
                binding.tvTimeMill.text = defaultTimeMill
                binding.cpvTime.setProgress(0, 0)
                viewModel.reset()
                // The "too short" message shows only when at least one whole second was on the
                // ring; a zero-second tap resets silently.
                if (recordTime != 0) {
                    showMessage(R.string.key_record_too_short)
                }
            }
        }
    }

    private fun setCountDown() {
        // After maxDownTime seconds the callback ends the take as if the button had been released.
        qvObservable = RxJavaUtils.WaitEx(maxDownTime) {
            recordSwitch(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showStatus(status: Int) {
        logI("showStatus: $status")
        statusRecord = status
        when (statusRecord) {
            0 -> {
                binding.ivFunction.setOnClickListener(null)
                binding.ivFunction.setOnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            binding.lvVoice.playAnimation()
                            viewModel.reset()
                            recordSwitch(true)
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            qvObservable?.stop()
                            recordSwitch(false)
                        }
                    }
                    // Returning true consumes every event, so ACTION_UP and ACTION_CANCEL reach
                    // this listener after ACTION_DOWN.
                    true
                }
                recordTime = 0
                // Reaching the end of the ring also ends the take, alongside the timer, whichever
                // fires first.
                binding.cpvTime.setCompleteListener {
                    recordSwitch(false)
                }
            }
            1 -> {
                // Status 1 fills the ring from 0 to 1023 over 10000 ms as a download indicator;
                // setProgress(0) resets it first so the sweep starts from empty.
                binding.cpvTime.setMax(1023f)
                binding.cpvTime.setProgress(0)
                binding.cpvTime.setProgress(1023, 10000)
            }
            2 -> {
                binding.lvVoice.pauseAnimation()
                // Animates the ring back to the recorded length over 800 ms and drops the
                // completion listener, so reaching the end no longer triggers recordSwitch.
                binding.cpvTime.setProgress(recordTime, 800)
                binding.cpvTime.setCompleteListener(null)
                binding.ivPause.setImageResource(R.drawable.selector_custom_ringtone_play)
                binding.ivPause.contentDescription = getString(R.string.word_play)
                binding.tvTapHold.text = getString(R.string.key_record_sound_again)
            }
            3 -> {
                binding.ivFunction.setOnClickListener {
                    viewModel.stopPlay()
                }
                // During playback the ring drains from the recorded length to 0; for example,
                // recordTime 8 gives a duration of 8000.
                binding.cpvTime.setProgress(0, recordTime * 1000L)
            }
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        // toString turns a missing extra into the text "null" rather than null.
        uId = intent.getStringExtra("intent_device_uid").toString()
        // Byte limit compared against the length of recordFile when saving.
        freespace = intent.getLongExtra("alarm_sound_max_capacity",0)
        channelNo = intent.getIntExtra("DevChNo", 0)
        maxSize = intent.getIntExtra("maxNameSize", 0)
        viewModel.init()
    }

    override fun startObserve(): KtxBaseViewModel {
        val viewModel = viewModel
        viewModel.statusState.observe(this) {
            showStatus(it)
        }
        viewModel.notifyTimeState.observe(this) {
            // Fraction text changes only while the view model reports its timer loop as running.
            if (viewModel.isTimerLoop()) {
                binding.tvTimeMill.text = it
                if (binding.tvTime.text == "10") {
                    binding.tvTimeMill.text = defaultTimeMill
                }
            }
        }
        return viewModel
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_custom_ingtone))
        binding.btSave.setOnClickListener { _ ->
            LogUtil.e("shen","======= viewModel.recordFile=="+viewModel.recordFile?.length()+"======")
            viewModel.recordFile?.let {
                // A file whose length equals freespace matches neither branch, and nothing
                // happens.
                if (it.exists() && it.length()<freespace ){
                    val intent = Intent(this, DeviceCustomRingNameConfigActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("DevChNo", channelNo)
                    intent.putExtra("maxNameSize", maxSize)
                    intent.putExtra("intent_app_ips_broadcast_audio_custom",true)
                    // Request code 0 ties this launch to the check in onActivityResult.
                    startActivityForResult(intent, 0)
                    binding.lvVoice.cancelAnimation()
                    binding.lvVoice.clearAnimation()
                    // Playback and animation stop before leaving, so nothing keeps playing behind
                    // the naming screen.
                    viewModel.stopPlay()
                    binding.lvVoice.pauseAnimation()
                } else if (it.exists() && it.length()>freespace){
                    showMessage(getString(R.string.key_record_message_file_no_space))
                }
            }
        }
        binding.cpvTime.setProgressListener { timer ->
            if (statusRecord != 3) {
                if (timer < 10) {
                    // Pads single digits, e.g. 7 shows "07".
                    binding.tvTime.text = "0$timer"
                } else {
                    binding.tvTime.text = "$timer"
                    binding.tvTimeMill.text = defaultTimeMill
                }
            }
        }
        binding.ivPause.setOnClickListener {
            // Status 2 starts playback and shows the pause icon; status 3 stops it and restores
            // the play icon; other statuses ignore the tap.
            when (statusRecord) {
                2 -> {
                    binding.ivPause.setImageResource(R.drawable.selector_custom_ringtone_pause)
                    binding.ivPause.contentDescription = getString(R.string.taltalia_key_pause)
                    binding.lvVoice.playAnimation()
                    viewModel.startPlay()
                }
                3 -> {
                    viewModel.stopPlay()
                    binding.lvVoice.pauseAnimation()
                    binding.ivPause.setImageResource(R.drawable.selector_custom_ringtone_play)
                    binding.ivPause.contentDescription = getString(R.string.word_play)
                }
            }
        }
        binding.lvVoice.setAnimation(R.raw.lottie_custom_voice)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // Success passes back only when the naming screen returned RESULT_OK; cancelling
                // there leaves this screen open.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's resources after the base class teardown.
        viewModel.release()
    }
}
