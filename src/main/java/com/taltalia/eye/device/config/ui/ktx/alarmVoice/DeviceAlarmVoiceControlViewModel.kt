package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.media.MediaPlayer
import android.util.Base64
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import java.io.File

class DeviceAlarmVoiceControlViewModel : BaseDeviceViewModel(), DefaultLifecycleObserver {
    val channelNo1 = MutableLiveData<Int>()
    val alarmVoiceInfo = MutableLiveData<QvDeviceAlarmVoiceInfo>()
    val isIotLiveData = MutableLiveData<Boolean>()
    val notifySelectItem = MutableLiveData<String>()
    val playItem = MutableLiveData<String?>()
    val playState = MutableLiveData<Int?>()
    val emptyState = MutableLiveData<Boolean?>()
    var mPath = ""
        private set
    private var player: MediaPlayer? = null

    fun init() {
        mPath = File(QvBaseApp.getInstance().cacheDir, "alarm_voice").apply { mkdirs() }.path
    }

    fun queryAlarmVoiceList(channelNo: Int) {
        QvDeviceSDK.getInstance().getAlarmVoiceConfig(uid, channelNo) { result ->
            if (result.retSuccess()) {
                alarmVoiceInfo.postValue(result.result)
                emptyState.postValue(result.result?.fileList.isNullOrEmpty())
            } else if (isIotLiveData.value == true) {
                setFinishActivity()
            } else {
                showResult(result.code)
            }
            setLoadRet(result.code)
        }
    }

    fun setAlarmVoiceList(info: QvAlarmVoiceInfo) {
        QvDeviceSDK.getInstance().setAlarmVoiceConfig(uid, info.id, info) { code ->
            if (code == 0) {
                if (info.ctrl == 3) queryAlarmVoiceList(info.id) else notifySelectItem.postValue(info.name)
            }
            showResult(code)
        }
    }

    fun getAlarmVoiceFile(info: QvAlarmVoiceInfo) {
        QvDeviceSDK.getInstance().getAlarmVoiceFile(uid, info.id, info) { result ->
            if (result.retSuccess()) {
                // The device answers the sound's bytes; they are kept under the name the screens look for.
                val file = File(mPath, uid + info.name)
                result.result?.body?.content?.data?.let { file.writeBytes(Base64.decode(it, Base64.DEFAULT)) }
                if (file.exists()) playAlarmVoice(file)
            } else {
                showResult(result.code)
            }
        }
    }

    fun playAlarmVoice(file: File) {
        stopAlarmVoice()
        playItem.postValue(file.name.removePrefix(uid))
        val mp = MediaPlayer()
        try {
            mp.apply {
                setOnCompletionListener { stopAlarmVoice() }
                setDataSource(file.path)
                prepare()
                start()
            }
        } catch (e: Exception) {
            mp.release()
            playState.postValue(0)
            return
        }
        player = mp
        playState.postValue(2)
    }

    fun stopAlarmVoice() {
        val current = player ?: return
        player = null
        current.release()
        playState.postValue(0)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopAlarmVoice()
    }
}
