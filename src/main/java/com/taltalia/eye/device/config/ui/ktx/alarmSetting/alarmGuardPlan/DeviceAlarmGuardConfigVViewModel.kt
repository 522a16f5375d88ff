package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo.DateTime

/** The week's motion detection schedule, Sunday first: one period a day for the device, six a day for a channel of a VSU device. */
class DeviceAlarmGuardConfigVViewModel : BaseDeviceViewModel() {
    val days = MutableLiveData<List<DateTime>>()
    private var ipc = listOf<QvDeviceAlarmProgramInfo>()
    private var vsu = listOf<QvDeviceVSUAlarmProgramInfo>()

    fun query() = if (!device.isVsuDevice)
        QvDeviceSDK.getInstance().getAlarmProgram(uid, LoadListener {
            if (it.retSuccess()) {
                ipc = it.result.mapIndexed { d, p -> p ?: QvDeviceAlarmProgramInfo().apply { day = d; startTime = "00:00:00"; endTime = "23:59:59" } }
                days.postValue(ipc.map { p -> DateTime(p.isEnabled, p.startTime, p.endTime) })
            }
            setLoadRet(it.code)
        })
    else
        QvDeviceSDK.getInstance().getVSUAlarmProgram(uid, channel.channelNo, MOTION_DETECTION, LoadListener {
            if (it.retSuccess()) {
                vsu = it.result.mapIndexed { d, p -> p ?: QvDeviceVSUAlarmProgramInfo().apply { day = d; dateTimeList = MutableList(6) { DateTime(false, "00:00:00", "23:59:59") } } }
                days.postValue(vsu.map { p -> p.dateTimeList[0] })
            }
            setLoadRet(it.code)
        })

    fun setDay(day: Int, enabled: Boolean) =
        if (!device.isVsuDevice) ipc[day].isEnabled = enabled else vsu[day].dateTimeList[0].isEnabled = enabled

    fun save() {
        val done = SimpleLoadListener { showResult(it); if (it == 0) query() }
        if (!device.isVsuDevice) QvDeviceSDK.getInstance().setAlarmProgram(uid, ipc, done)
        else QvDeviceSDK.getInstance().setVSUAlarmProgram(uid, channel.channelNo, vsu, MOTION_DETECTION, done)
    }

    private companion object {
        const val MOTION_DETECTION = 2
    }
}
