/*
 * Backs the broadcast screens. It loads and edits scheduled broadcasts, broadcast priority and
 * alarm voice settings through DeviceConfigVRepository. It also converts between the device's
 * weekly schedule and the VideoPlanInfoBean used by the time bar editor. Each read stores itself
 * in reload, so retry repeats the last read with the same arguments. Each write posts a flag on
 * code 0 and passes other codes to showResult. The top-level convertToScheduleBean turns a plan
 * back into a schedule.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent
import com.taltalia.qvweb.device.entity.BroadCastScheduleInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

class DeviceBroadcastSettingViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel() {
    val channelNo = MutableLiveData<Int>()
    val broadcastPriorityLiveData = MutableLiveData<DeviceBroadCastPriorityContent>()
    val getSuccess = MutableLiveData<Boolean>()
    val broadcastListLiveData = MutableLiveData<DeviceBroadCastListContent?>()
    val broadcastInfoLiveData = MutableLiveData<DeviceBroadCastInfoContent?>()
    val deleteLiveData = MutableLiveData<Boolean>()
    val alarmVoiceInfo = MutableLiveData<QvDeviceAlarmVoiceInfo>()
    val alarmVoiceInfoError = MutableLiveData<Boolean>()
    val scheduleBeanLiveData = MutableLiveData<VideoPlanInfoBean?>()
    /**
     * A no-op until the first read, so retry before any read does nothing.
     */
    private var reload: () -> Unit = {}

    fun getBroadCastList(uId: String, channel: Int) {
        // The arguments are captured so retry repeats exactly this request.
        reload = { getBroadCastList(uId, channel) }
        getDeviceInfo({ repository.getBroadCastList(uId, channel) }) {
            setLoadRet(0)
            broadcastListLiveData.postValue(it)
        }
    }

    fun getBroadCastInfo(uId: String, channel: Int, id: Int) {
        reload = { getBroadCastInfo(uId, channel, id) }
        getDeviceInfo({ repository.getBroadCastInfo(uId, channel, id) }) {
            setLoadRet(0)
            broadcastInfoLiveData.postValue(it)
        }
    }

    fun addBroadCastInfo(uId: String, channel: Int, info: DeviceBroadCastInfoContentRequest) = launch(true) {
        val code = repository.addBroadCastInfo(uId, channel, info)
        if (code == 0) getSuccess.postValue(true) else showResult(code)
    }

    fun modifyBroadCastInfo(uId: String, channel: Int, info: DeviceBroadCastInfoContentRequest) = launch(true) {
        val code = repository.modifyBroadCastInfo(uId, channel, info)
        if (code == 0) getSuccess.postValue(true) else showResult(code)
    }

    /**
     * A successful delete posts deleteLiveData rather than getSuccess, so observers can tell a
     * delete from an add or edit.
     */
    fun setDeleteBroadCastInfo(uId: String, channel: Int, info: DeviceBroadCastInfoContentRequest) = launch(true) {
        val code = repository.deleteBroadCastInfo(uId, channel, info)
        if (code == 0) deleteLiveData.postValue(true) else showResult(code)
    }

    /**
     * Uses the base class uid instead of a parameter; isLoading is passed straight to launch.
     */
    fun queryAlarmVoiceInfo(channel: Int, isLoading: Boolean) = launch(isLoading) {
        val result = repository.getAlarmVoiceConfig(uid, channel)
        // Posted on every reply, true on failure, before the data or the error message.
        alarmVoiceInfoError.postValue(!result.retSuccess())
        if (result.retSuccess()) alarmVoiceInfo.postValue(result.result) else showResult(result.code)
    }

    fun parserScheduleBean(schedule: BroadCastScheduleInfo?) {
        // Always builds 7 days, taking day d from week index d; a null schedule gives 7 days of 4
        // empty, disabled periods.
        scheduleBeanLiveData.postValue(VideoPlanInfoBean("", MutableList(7) { d ->
            val sections = schedule?.week?.getOrNull(d)?.section ?: List(SECTIONS) { null }
            VideoPlanInfoBean.PlanDay(sections.map {
                // A missing section becomes 00:00:00–00:00:00, disabled; a section is enabled only
                // when its enable equals true.
                VideoPlanInfoBean.Period(it?.start ?: "00:00:00", it?.end ?: "00:00:00", arrayListOf(it?.enable == true))
            }.toMutableList())
        }))
    }

    /**
     * Copies a loaded broadcast into a request so it can be sent back for edit or delete.
     */
    fun convertToBroadCast(info: DeviceBroadCastInfoContent) = DeviceBroadCastInfoContentRequest().also {
        it.id = info.id
        it.enable = info.enable
        it.broadcast_name = info.broadcast_name
        it.audio_name = info.audio_name
        it.volume = info.volume
        it.priority = info.priority
        it.start_date = info.start_date
        it.end_date = info.end_date
        // cycle fields are copied into the request's own cycle object; a null cycle leaves that
        // object's defaults.
        info.cycle?.let { c -> it.cycle.mode = c.mode; it.cycle.times = c.times; it.cycle.duration = c.duration }
        it.schedule = info.schedule
    }

    fun getBroadCastPriority(uId: String?) {
        reload = { getBroadCastPriority(uId) }
        // A null uId falls back to the base class uid.
        getDeviceInfo({ repository.getBroadCastPriority(uId ?: uid) }) {
            setLoadRet(0)
            broadcastPriorityLiveData.postValue(it)
        }
    }

    fun setBroadCastPriority(uId: String?, content: SetDeviceBroadCastPriorityContent) {
        launch(true) {
            val code = repository.setBroadCastPriority(uId ?: uid, content)
            if (code == 0) getSuccess.postValue(true) else showResult(code)
        }
    }

    override fun retry() = reload()

    companion object {
        // Placeholder periods per day when the schedule lacks that day.
        const val SECTIONS = 4
    }
}

/**
 * Writes into the given schedule and returns it, or a new one when it is null; week is replaced
 * wholesale in planDayList order. A period with an empty typeEnableList is saved as disabled.
 */
fun VideoPlanInfoBean.convertToScheduleBean(schedule: BroadCastScheduleInfo?): BroadCastScheduleInfo =
    (schedule ?: BroadCastScheduleInfo()).also { info ->
        info.week = planDayList.map { day ->
            BroadCastScheduleInfo.Day().apply {
                section = day.periodList.map { p ->
                    BroadCastScheduleInfo.Section().apply { enable = p.typeEnableList.getOrElse(0) { false }; start = p.startTime; end = p.endTime }
                }
            }
        }
    }
