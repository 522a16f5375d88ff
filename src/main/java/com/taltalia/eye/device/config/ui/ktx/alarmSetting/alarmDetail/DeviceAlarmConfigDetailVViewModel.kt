package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo

class DeviceAlarmConfigDetailVViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel() {
    val motionState = MutableLiveData<QvAlarmMotionDetectionVInfo>()
    val alarmOutState = MutableLiveData<NewAlarmOutInfo>()

    fun queryMotionDetection(channelNo: Int) =
        QvDeviceSDK.getInstance().getAlarmMotionDetectionV(uid, channelNo, LoadListener {
            if (it.retSuccess()) motionState.postValue(it.result)
            setLoadRet(it.code)
        })

    fun setMotionDetection(channelNo: Int, enabled: Boolean) = launch {
        val code = repository.setAlarmMotionDetection(uid, channelNo, QvAlarmMotionDetectionVInfo(channelNo, enabled))
        if (code == 0) queryMotionDetection(channelNo) else setLoadRet(code)
    }

    val enableState = MutableLiveData<Boolean>()
    private var videoLost: QvAlarmVideoLostInfo? = null
    private var alarmInput: QvAlarmInputInfo? = null

    /** Video loss (type 1) and video blind (2) share the device's video-lost config; alarm input (3) is the channel's input. */
    fun queryAlarmEnable(channelNo: Int, type: Int) = launch {
        if (type == 3) {
            val result = repository.getAlarmInputInfo(uid, channelNo)
            alarmInput = result.result?.firstOrNull { it.id == channelNo }
            if (result.retSuccess()) enableState.postValue(alarmInput?.alarmin?.enabled == "true")
            setLoadRet(result.code)
        } else {
            val result = repository.getVideoLostOrVideoShelterInfo(uid, channelNo, type)
            videoLost = result.result
            if (result.retSuccess()) enableState.postValue(if (type == 1) videoLost?.videolost?.isEnabled == true else videoLost?.videoshelter?.isEnabled == true)
            setLoadRet(result.code)
        }
    }

    fun setAlarmEnable(channelNo: Int, type: Int, enabled: Boolean) = launch {
        val code = if (type == 3) {
            repository.setAlarmInputInfo(uid, channelNo, alarmInput?.apply { alarmin?.enabled = enabled.toString() } ?: return@launch)
        } else repository.setVideoLostInfo(uid, channelNo, type, QvAlarmVideoLostInfo().apply {
            if (type == 1) videolost = QvAlarmVideoLostInfo.Videolost(enabled)
            else videoshelter = QvAlarmVideoLostInfo.Videoshelter(enabled, videoLost?.videoshelter?.sensitivity ?: 0)
        })
        if (code == 0) queryAlarmEnable(channelNo, type) else setLoadRet(code)
    }

    fun copyMotionDetection(channels: List<String>, channelNo: Int, enabled: Boolean) =
        QvDeviceSDK.getInstance().setCopyToAlarmMotionDetection(uid, channels, channelNo, QvAlarmMotionDetectionVInfo(channelNo, enabled),
            SimpleLoadListener { setLoadRet(it) })

    fun queryAlarmOut(channelNo: Int) =
        QvDeviceSDK.getInstance().getNewAlarmOutConfig(uid, channelNo, LoadListener {
            if (it.retSuccess()) alarmOutState.postValue(it.result)
            setLoadRet(it.code)
        })

    fun setAlarmOut(channelNo: Int, out: NewAlarmOutInfo.LocalChannel, enabled: Boolean) =
        QvDeviceSDK.getInstance().setNewAlarmOutConfig(uid, -1, out.delay?.value?.toIntOrNull() ?: 0, out.id, if (enabled) "on" else "off",
            SimpleLoadListener { if (it == 0) queryAlarmOut(channelNo) else setLoadRet(it) })
}
