package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceAlarmGuardConfigVRepository {
    suspend fun requestAlarmChannel(uid: String): QvResult<QvAlarmChannelInfo> =
        suspendCoroutine { cont -> QvDeviceSDK.getInstance().getAlarmChannel(uid, LoadListener { cont.resume(it) }) }

    suspend fun requestAlarmChannel(uid: String, channelNo: Int): QvResult<QvAlarmChannelInfo> =
        suspendCoroutine { cont -> QvDeviceSDK.getInstance().getAlarmChannel(uid, channelNo, LoadListener { cont.resume(it) }) }

    suspend fun setAlarmChannel(uid: String, channelNo: String, name: String): Int =
        suspendCoroutine { cont -> QvDeviceSDK.getInstance().setAlarmChannel(uid, channelNo, name, SimpleLoadListener { cont.resume(it) }) }
}
