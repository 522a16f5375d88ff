/*
 * Turns the device SDK's callback calls into suspend functions for the view models. Most reads go
 * through load, which hands the SDK a LoadListener and suspends until it delivers a QvResult. Most
 * writes go through code, which does the same with a SimpleLoadListener and returns the bare
 * status code. A few alarm calls hand the continuation to their own listener classes, and the
 * alarm-event reads pass their result through toAlarmEvents. The class holds no state, so each
 * call stands alone and the caller supplies the device uid or Device.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.eye.publico.entity.Device
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvnet.device.entity.QvSystemInfo
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvnet.device.entity.QvAlarmEvent
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceConfigVRepository {

    /**
     * Resumes with whatever QvResult the listener receives, failures included, so callers must
     * check its code. If the SDK never calls back, the caller stays suspended, and a second
     * callback would make resume throw IllegalStateException.
     */
    private suspend fun <T> load(call: (LoadListener<T>) -> Unit): QvResult<T> =
        suspendCoroutine { cont -> call(LoadListener { cont.resume(it) }) }

    /**
     * Same bridge for writes: the listener's Int status is returned as is, and the view models
     * treat 0 as success.
     */
    private suspend fun code(call: (SimpleLoadListener) -> Unit): Int =
        suspendCoroutine { cont -> call(SimpleLoadListener { cont.resume(it) }) }

    suspend fun getSystemInfo(uid: String): QvResult<QvSystemInfo> =
        load { QvDeviceSDK.getInstance().getSystemInfo(uid, it) }

    /**
     * Same request, limited to channelNo.
     */
    suspend fun getSystemInfo(uid: String, channelNo: Int): QvResult<QvSystemInfo> =
        load { QvDeviceSDK.getInstance().getSystemInfo(uid, channelNo, it) }

    /**
     * Keyed by device.cid rather than by a uid string, unlike most calls here.
     */
    suspend fun getUpgradeStatusInfo(device: Device): QvResult<QvDeviceUpgradeStatusInfo> =
        load { QvDeviceSDK.getInstance().getUpgradeStatus(device.cid, it) }

    suspend fun getUpgradeStatusInfo(device: Device, channelNo: Int): QvResult<QvDeviceUpgradeStatusInfo> =
        load { QvDeviceSDK.getInstance().getUpgradeStatus(device.cid, channelNo, it) }

    suspend fun getUpgradeVersionInfo(device: Device): QvResult<QvDeviceLatestVersionInfo> =
        load { QvDeviceSDK.getInstance().getUpgradeVersion(device.cid, it) }

    suspend fun getUpgradeVersionInfo(device: Device, channelNo: Int): QvResult<QvDeviceLatestVersionInfo> =
        load { QvDeviceSDK.getInstance().getUpgradeVersion(device.cid, channelNo, it) }

    /**
     * Asks whether the channel supports alarm voice; the answer comes back as an Ability object.
     */
    suspend fun getIsSupportAlarmVoiceInfo(uid: String, channelNo: Int): QvResult<DeviceIsSupportAlarmVoiceResp.Ability> =
        load { QvDeviceSDK.getInstance().getIsSupportAlarmVoiceInfo(uid, channelNo, it) }

    suspend fun querySoundLightInfo(uid: String, channel: Int): QvResult<QvDeviceSoundLightControlInfo> =
        load { QvDeviceSDK.getInstance().getSoundLightConfig(uid, channel, it) }

    /**
     * The SDK takes channelNo before ledType, the reverse of this method's parameter order.
     */
    suspend fun querySoundLightInfo(uid: String, ledType: Int, channelNo: Int): QvResult<QvDeviceSoundLightControlInfo> =
        load { QvDeviceSDK.getInstance().getSoundLightConfig(uid, channelNo, ledType, it) }

    suspend fun setSoundLightInfo(uid: String, channel: Int, info: QvDeviceSoundLightControlInfo): Int =
        code { QvDeviceSDK.getInstance().setSoundLightConfig(uid, channel, info, it) }

    suspend fun getDeviceVideoPlanInfo(uid: String, channelNo: Int): QvResult<QvDeviceRecordConfigInfo> =
        load { QvDeviceSDK.getInstance().getDeviceRecordConfigInfo(uid, channelNo, it) }

    /**
     * Sends the whole list in one call; the overload below adds a channel number.
     */
    suspend fun setDeviceVideoPlanInfo(uid: String, list: List<QvDeviceRecordConfigInfo>): Int =
        code { QvDeviceSDK.getInstance().setDeviceVsuRecordConfigInfo(uid, list, it) }

    suspend fun setDeviceVideoPlanInfo(uid: String, channelNo: Int, list: List<QvDeviceRecordConfigInfo>): Int =
        code { QvDeviceSDK.getInstance().setDeviceVsuRecordConfigInfo(uid, channelNo, list, it) }

    /**
     * Takes no channel argument, like the SIP, broadcast-priority and 802.1X calls.
     */
    suspend fun getDeviceNetworkMqttInfo(uid: String): QvResult<DeviceNetworkMqttInfoResp.Network> =
        load { QvDeviceSDK.getInstance().getDeviceNetworkMqttInfo(uid, it) }

    suspend fun setDeviceNetworkMqttInfo(uid: String, network: DeviceNetworkMqttInfoResp.Network): Int =
        code { QvDeviceSDK.getInstance().setDeviceNetworkMqttInfo(uid, network, it) }

    suspend fun getDeviceNetworkSipInfo(uid: String): QvResult<DeviceNetworkSipInfoResp.Network> =
        load { QvDeviceSDK.getInstance().getDeviceNetworkSipInfo(uid, it) }

    /**
     * The MQTT and SIP reads return the Network part of the response, while the SIP write takes a
     * separate SetNetworkSipContent.
     */
    suspend fun setDeviceNetworkSipInfo(uid: String, content: SetNetworkSipContent): Int =
        code { QvDeviceSDK.getInstance().setDeviceNetworkSipInfo(uid, content, it) }

    suspend fun getBroadCastPriority(uid: String): QvResult<DeviceBroadCastPriorityContent> =
        load { QvDeviceSDK.getInstance().getBroadCastPriority(uid, it) }

    suspend fun setBroadCastPriority(uid: String, content: SetDeviceBroadCastPriorityContent): Int =
        code { QvDeviceSDK.getInstance().setBroadCastPriority(uid, content, it) }

    suspend fun getBroadCastList(uid: String, channel: Int): QvResult<DeviceBroadCastListContent> =
        load { QvDeviceSDK.getInstance().getBroadCastListInfo(uid, channel, it) }

    /**
     * Reads one broadcast entry by id. The add, modify and delete calls below each take a full
     * request object and return only a status code.
     */
    suspend fun getBroadCastInfo(uid: String, channel: Int, id: Int): QvResult<DeviceBroadCastInfoContent> =
        load { QvDeviceSDK.getInstance().getBroadCastInfo(uid, channel, id, it) }

    suspend fun addBroadCastInfo(uid: String, channel: Int, info: DeviceBroadCastInfoContentRequest): Int =
        code { QvDeviceSDK.getInstance().addBroadCastInfo(uid, channel, info, it) }

    suspend fun modifyBroadCastInfo(uid: String, channel: Int, info: DeviceBroadCastInfoContentRequest): Int =
        code { QvDeviceSDK.getInstance().modifyBroadCastInfo(uid, channel, info, it) }

    suspend fun deleteBroadCastInfo(uid: String, channel: Int, info: DeviceBroadCastInfoContentRequest): Int =
        code { QvDeviceSDK.getInstance().deleteBroadCastInfo(uid, channel, info, it) }

    suspend fun getAlarmVoiceConfig(uid: String, channel: Int): QvResult<QvDeviceAlarmVoiceInfo> =
        load { QvDeviceSDK.getInstance().getAlarmVoiceConfig(uid, channel, it) }

    /**
     * Returns only the channel entry of the fill-light response.
     */
    suspend fun getDeviceFillLightModeState(uid: String, channelNo: Int): QvResult<DeviceFillLightModeResp.Body.Content.Channel> =
        load { QvDeviceSDK.getInstance().getDeviceFillLightModeState(uid, channelNo, it) }

    suspend fun setDeviceFillLightModeState(uid: String, request: DeviceFillLightModeRequest): Int =
        code { QvDeviceSDK.getInstance().setDeviceFillLightModeState(uid, request, it) }

    /**
     * The channel is fixed at 0 for both the DDNS read and the DDNS write.
     */
    suspend fun getDeviceDDNSInfo(uid: String): QvResult<DeviceDDNSInfoResp> =
        load { QvDeviceSDK.getInstance().getDeviceDDNSInfo(uid, 0, it) }

    suspend fun setDeviceDDNSInfo(uid: String, content: SetDDNSInfoContent): Int =
        code { QvDeviceSDK.getInstance().setDeviceDDNSInfo(uid, 0, content, it) }

    suspend fun getDeviceNetworkDot1xInfo(uid: String): QvResult<DeviceNetworkDot1xContent> =
        load { QvDeviceSDK.getInstance().getDeviceNetworkDot1xInfo(uid, it) }

    /**
     * The 802.1X write takes the same content type the read returns, so a caller can edit the read
     * object and send it back.
     */
    suspend fun setDeviceNetworkDot1xInfo(uid: String, content: DeviceNetworkDot1xContent): Int =
        code { QvDeviceSDK.getInstance().setDeviceNetworkDot1xInfo(uid, content, it) }

    /**
     * The SDK's raw events are converted by toAlarmEvents; the overload below limits the query to
     * channelNo.
     */
    suspend fun getDeviceSupportAlarmEventList(uid: String): QvResult<List<AlarmEvent>> =
        toAlarmEvents(load { QvDeviceSDK.getInstance().getDeviceAlarmEventList(uid, it) })

    suspend fun getDeviceSupportAlarmEventList(uid: String, channelNo: Int): QvResult<List<AlarmEvent>> =
        toAlarmEvents(load { QvDeviceSDK.getInstance().getDeviceAlarmEventList(uid, channelNo, it) })

    /**
     * Bypasses load and hands the continuation itself to VideoLostOrVideoShelterInfoListener,
     * which must resume it exactly once. type is passed to the SDK unchanged.
     */
    suspend fun getVideoLostOrVideoShelterInfo(uid: String, channelNo: Int, type: Int): QvResult<QvAlarmVideoLostInfo> =
        suspendCoroutine { QvDeviceSDK.getInstance().getVideoLostOrVideoShelterInfo(uid, channelNo, type, VideoLostOrVideoShelterInfoListener<QvAlarmVideoLostInfo>(it)) }

    /**
     * As with the read above, the listener gets the raw continuation and resumes it with an Int
     * code; type is passed on unchanged.
     */
    suspend fun setVideoLostInfo(uid: String, channelNo: Int, type: Int, info: QvAlarmVideoLostInfo): Int =
        suspendCoroutine { QvDeviceSDK.getInstance().setVideoLostOrVideoShelterInfo(uid, channelNo, type, info, VideoLostInfoListener(it)) }

    /**
     * Returns the alarm-input list for the channel through load; the matching write below uses its
     * own listener.
     */
    suspend fun getAlarmInputInfo(uid: String, channelNo: Int): QvResult<List<QvAlarmInputInfo>> =
        load { QvDeviceSDK.getInstance().getAlarmInputInfo(uid, channelNo, it) }

    suspend fun setAlarmInputInfo(uid: String, channelNo: Int, info: QvAlarmInputInfo): Int =
        suspendCoroutine { QvDeviceSDK.getInstance().setAlarmInputInfo(uid, channelNo, info, AlarmInputInfoListener(it)) }

    /**
     * Resumed by AlarmMotionDetectionInfoListener with an Int code, like the two writes above.
     */
    suspend fun setAlarmMotionDetection(uid: String, channelNo: Int, info: QvAlarmMotionDetectionVInfo): Int =
        suspendCoroutine { QvDeviceSDK.getInstance().setAlarmMotionDetectionV(uid, channelNo, info, AlarmMotionDetectionInfoListener(it)) }

    /**
     * Keeps the code and maps each event, in order, to an AlarmEvent named through AlarmHelper
     * with the application context. For example, code 0 with two events gives code 0 and two
     * AlarmEvents. A null result stays null rather than becoming an empty list.
     */
    private fun toAlarmEvents(result: QvResult<List<QvAlarmEvent>>): QvResult<List<AlarmEvent>> =
        QvResult(result.code, result.result?.map {
            AlarmEvent(it.eventType, AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), it.eventType))
        })
}
