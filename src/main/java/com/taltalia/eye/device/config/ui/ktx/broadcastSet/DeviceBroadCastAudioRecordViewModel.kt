/*
 * Records a microphone clip to one fixed cache file and plays it back, publishing a status code
 * and a running time label. Status 0 is idle with no clip, 1 recording, 2 clip ready or playback
 * stopped, and 3 playing. customRecordFile shares the path, so the naming screen uploads whatever
 * was last recorded here, and each new recording deletes the previous clip. release frees the
 * recorder, player and timer and has to be called when the owning screen is destroyed.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.media.MediaPlayer
import android.media.MediaRecorder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.base.QvBaseApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class DeviceBroadCastAudioRecordViewModel : BaseDeviceViewModel() {
    val statusState = MutableLiveData<Int>()
    val notifyTimeState = MutableLiveData<String>()
    var recordFile: File? = null
        private set
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    private var timer: Job? = null
    /**
     * Start time of the current recording, used by the time label and the length check in
     * recordStop.
     */
    private var started = 0L

    fun init() {
        recordFile = customRecordFile()
        statusState.postValue(0)
    }

    fun isTimerLoop() = timer?.isActive == true

    fun recordStart() {
        // Frees any recorder or player left from an earlier press before the file is reused.
        release()
        // Deleting first means a recording that fails cannot leave the old clip behind.
        val file = customRecordFile().also { it.delete(); recordFile = it }
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.path)
            prepare()
            start()
        }
        statusState.postValue(1)
        started = System.currentTimeMillis()
        timer = viewModelScope.launch {
            while (true) {
                // Shows hundredths of a second within the current second: 1234 ms elapsed gives
                // 123 % 100 = 23, shown as ":23".
                notifyTimeState.postValue(":%02d".format((System.currentTimeMillis() - started) / 10 % 100))
                // The label refreshes every 50 ms until recordStop or release cancels the job.
                delay(50)
            }
        }
    }

    fun recordStop(progress: Int): Boolean {
        timer?.cancel()
        // MediaRecorder.stop throws when no data was captured; runCatching swallows that so
        // release still runs.
        recorder?.let { runCatching { it.stop() }; it.release() }
        recorder = null
        // Both checks must pass: 999 ms elapsed fails even though the caller rounded; status then
        // stays at 1 until the caller calls reset.
        if (progress <= 0 || System.currentTimeMillis() - started < 1000) return false
        statusState.postValue(2)
        return true
    }

    fun reset() {
        release()
        recordFile?.delete()
        statusState.postValue(0)
    }

    fun startPlay() {
        // Does nothing when no clip exists, so the status stays where it was.
        val file = recordFile?.takeIf { it.exists() } ?: return
        player = MediaPlayer().apply {
            // When the clip ends, stopPlay frees the player and returns the status to 2.
            setOnCompletionListener { stopPlay() }
            setDataSource(file.path)
            prepare()
            start()
        }
        statusState.postValue(3)
    }

    fun stopPlay() {
        // Clearing the field before release makes a second call, such as completion after a manual
        // stop, do nothing.
        val current = player ?: return
        player = null
        current.release()
        statusState.postValue(2)
    }

    fun release() {
        timer?.cancel()
        recorder?.release()
        recorder = null
        player?.release()
        player = null
    }

    companion object {
        /**
         * Every call returns the same path.
         */
        fun customRecordFile() = File(QvBaseApp.getInstance().cacheDir, "custom_record.m4a")
    }
}
