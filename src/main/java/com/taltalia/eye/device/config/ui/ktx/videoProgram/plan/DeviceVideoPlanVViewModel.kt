/*
 * Loads one channel's recording plan from the repository, keeps the raw config and publishes a
 * converted copy for the UI. It also writes plans back for one or more channels.
 * getDeviceRecordPlanInfo must succeed first: copyChannel and modifyQvDeviceRecordConfigInfo read
 * the lateinit config it sets, and refresh needs the mCurrentChannel it sets. getChannelNumInfo
 * builds the list of possible copy targets. copyChannel turns the entries flagged "true" into
 * per-channel copies and sends them all through saveVideoPlanInfo in one call.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo

class DeviceVideoPlanVViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel() {

    /**
     * Each pair holds a channel label and a state: "null", "permission" or "false". copyChannel
     * only copies entries whose state has been changed to exactly "true".
     */
    val copyInfoLiveData: MutableLiveData<ArrayList<Pair<String, String>>> = MutableLiveData()
    val planInfoLiveData: MutableLiveData<Pair<Channel, VideoPlanInfoBean>> = MutableLiveData()
    /**
     * Holds the raw config of the last channel that loaded successfully; every reader checks
     * isInitialized first.
     */
    lateinit var qvDeviceRecordConfigInfo: QvDeviceRecordConfigInfo
    val hidePopWindow: MutableLiveData<Boolean> = MutableLiveData()
    lateinit var mCurrentChannel: Channel
    val channelList: MutableList<Channel>
        get() = device.channelList

    // Every slot covers the whole day; only the first slot keeps recording types.
    private fun daySchedule(list: ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>) {
        val size = list.size
        for (k in 0 until size) {
            list[k].start = "00:00:00"
            list[k].end = "23:59:59"
            if (k == 0) {
                // Checks the view model's own channel, not the channel the list belongs to. IPC
                // and fish devices get no "standard" type.
                if (channel.isIpcDevice || channel.device.isFishDevice)
                    list[k].type = "md,alarm"
                else
                    list[k].type = "standard,md,alarm"
            } else {
                // For example, a day with three slots ends up as three full-day slots, with types
                // only on the first.
                list[k].type = ""
            }
        }
    }

    /**
     * The first pair is never copied, whatever its flag. For
     * [("1","null"),("2","true"),("3","false")], the list sent holds the loaded config plus one
     * copy for channel 2.
     */
    fun copyChannel(copyInfoList: MutableList<Pair<String, String>>) {
        val qvVideoInfoConfigList = mutableListOf<QvDeviceRecordConfigInfo>()
        if (this::qvDeviceRecordConfigInfo.isInitialized) {
            qvVideoInfoConfigList.add(qvDeviceRecordConfigInfo)
        }
        val size = copyInfoList.size
        for (index in 0 until size) {
            val pair: Pair<String, String> = copyInfoList[index]
            if (index != 0) {
                if (pair.second != "true") {
                    continue
                }
            } else {
                continue
            }
            // Without a loaded config nothing is added, so an empty list is saved.
            if (!this::qvDeviceRecordConfigInfo.isInitialized) {
                continue
            }

            // Each copy takes its channel number from the pair and every other field from the
            // loaded config.
            qvVideoInfoConfigList.add(
                QvDeviceRecordConfigInfo(
                    pair.first.toInt(),
                    qvDeviceRecordConfigInfo.recordStream,
                    qvDeviceRecordConfigInfo.prerecord,
                    qvDeviceRecordConfigInfo.redundancy,
                    qvDeviceRecordConfigInfo.packetLength,
                    qvDeviceRecordConfigInfo.recordControl,
                    qvDeviceRecordConfigInfo.recordSchedule)
            )
        }
        // The popup is hidden only on code 0; showResult still reports any other code.
        saveVideoPlanInfo(qvVideoInfoConfigList) {
            if (it == 0) {
                hidePopWindow.postValue(true)
            }
        }
    }

    /**
     * index is compared with channelNo, so it is a channel number, not a list position.
     */
    fun getChannelNumInfo(index: Int) {
        val copyInfo = java.util.ArrayList<Pair<String, String>>()
        val channelList = device.channelList.toMutableList()
        // Filters a copy, so device.channelList itself is left unchanged.
        channelList.removeIf { !it.isFishEyeEnable }
        for (channel in channelList) {
            if (channel.channelNo == index) {
                copyInfo.add(Pair(channel.channelNo.toString(), "null"))
                continue
            }
            // Uses the same permission key "12" that saveVideoPlanInfo checks on shared devices.
            if (channel.getShowNoPermissionValue("12")) {
                copyInfo.add(Pair(channel.channelNo.toString()+" : "+App.context.getString(
                    R.string.key_download_nopermission), "permission"))
            } else {
                copyInfo.add(Pair(channel.channelNo.toString(), "false"))
            }
        }
        copyInfoLiveData.postValue(copyInfo)
    }

    fun getDeviceRecordPlanInfo(channel: Channel) {
        launch {
            // On failure, the stored config and mCurrentChannel keep their previous values.
            val result = repository.getDeviceVideoPlanInfo(uid,channel.channelNo)
            if (result.retSuccess()) {
                qvDeviceRecordConfigInfo = result.result
                mCurrentChannel = channel
                val info = VideoPlanInfoBean.convertToVideoPlanInfoBean(result.result)
                planInfoLiveData.postValue(Pair(channel, info))
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            // Reported for both success and failure so the base class can update its load state.
            setLoadRet(result.code)
        }
    }

    /**
     * Can differ from mCurrentChannel once another channel has been loaded.
     */
    fun getInitChannel(): Channel {
        return channel
    }

    fun refresh(){
        if (this::mCurrentChannel.isInitialized) {
            getDeviceRecordPlanInfo(mCurrentChannel)
        }
    }

    /**
     * Reloads the base channel, whereas refresh reloads mCurrentChannel.
     */
    override fun retry() {
        getDeviceRecordPlanInfo(channel)
    }

    fun saveVideoPlanInfo(
        qvDeviceRecordConfigList: MutableList<QvDeviceRecordConfigInfo>,
        block: (Int) -> Unit
    ) {
        launch {
            val setResult: Int
            // Unshared devices and shared IPC devices use the uid-only overload. Other shared
            // devices also pass the channel returned by the permission check.
            if(!device.isShareDevice){
                setResult = repository.setDeviceVideoPlanInfo(uid,
                    qvDeviceRecordConfigList)
            }else{
                if(device.isIpcDevice){
                    setResult = repository.setDeviceVideoPlanInfo(uid,
                        qvDeviceRecordConfigList)
                }else{
                    val checkPermissionChannel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "12")
                    setResult = repository.setDeviceVideoPlanInfo(uid,
                        checkPermissionChannel.channelNo, qvDeviceRecordConfigList)
                }
            }
            // The callback runs before the result is shown, inside the same coroutine.
            block(setResult)
            showResult(setResult)
        }
    }

    /**
     * Only rewrites the loaded schedule in place; nothing is saved until the caller passes it to
     * saveVideoPlanInfo.
     */
    internal fun modifyQvDeviceRecordConfigInfo() {
        if (this::qvDeviceRecordConfigInfo.isInitialized) {
            val recordSchedule = qvDeviceRecordConfigInfo.recordSchedule
            // Null day lists are skipped. The cast requires each non-null list to be an ArrayList
            // at runtime.
            recordSchedule?.mondayScheduleList?.let { scheduleList -> daySchedule(scheduleList as java.util.ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>) }
            recordSchedule?.tuesdayScheduleList?.let { scheduleList -> daySchedule(scheduleList as java.util.ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>) }
            recordSchedule?.wednesdayScheduleList?.let { scheduleList -> daySchedule(scheduleList as java.util.ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>) }
            recordSchedule?.thursdayScheduleList?.let { scheduleList -> daySchedule(scheduleList as java.util.ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>) }
            recordSchedule?.fridayScheduleList?.let { schedule -> daySchedule(schedule as java.util.ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>) }
            recordSchedule?.saturdayScheduleList?.let { schedule -> daySchedule(schedule as java.util.ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>) }
            recordSchedule?.sundayScheduleList?.let { schedule -> daySchedule(schedule as java.util.ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>) }
        }
    }
}
