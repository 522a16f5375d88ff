package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo

class DeviceAlarmConfigDetailVViewModel : BaseDeviceViewModel() {
    val motionState = MutableLiveData<QvAlarmMotionDetectionVInfo>()
    val alarmOutState = MutableLiveData<NewAlarmOutInfo>()

    fun queryMotionDetection(channelNo: Int) =
        QvDeviceSDK.getInstance().getAlarmMotionDetectionV(uid, channelNo, LoadListener {
            if (it.retSuccess()) motionState.postValue(it.result)
            setLoadRet(it.code)
        })

    fun setMotionDetection(channelNo: Int, enabled: Boolean) =
        QvDeviceSDK.getInstance().setAlarmMotionDetectionV(uid, channelNo, QvAlarmMotionDetectionVInfo(channelNo, enabled),
            SimpleLoadListener { if (it == 0) queryMotionDetection(channelNo) else setLoadRet(it) })

    fun copyMotionDetection(channels: List<String>, channelNo: Int, enabled: Boolean) =
        QvDeviceSDK.getInstance().setCopyToAlarmMotionDetection(uid, channels, channelNo, QvAlarmMotionDetectionVInfo(channelNo, enabled),
            SimpleLoadListener { setLoadRet(it) })

    fun queryAlarmOut(channelNo: Int) =
        QvDeviceSDK.getInstance().getNewAlarmOutConfig(uid, channelNo, LoadListener {
            if (it.retSuccess()) alarmOutState.postValue(it.result)
            setLoadRet(it.code)
        })

    fun setAlarmOut(channelNo: Int, out: NewAlarmOutInfo.LocalChannel, enabled: Boolean) =
        QvDeviceSDK.getInstance().setNewAlarmOutConfig(uid, channelNo, if (enabled) 1 else 0, out.id, out.name,
            SimpleLoadListener { if (it == 0) queryAlarmOut(channelNo) else setLoadRet(it) })
}
