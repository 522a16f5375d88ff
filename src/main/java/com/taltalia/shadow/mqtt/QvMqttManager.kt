/*
 * Keeps one MQTT session for the current account and turns broker pushes into listener callbacks.
 * initMqttClient reads the service address from QvLocationManager, initMqtt configures the client
 * and subscribes to the user and system topics, and connect starts a delayed attempt that fetches
 * an access token before calling mClient.connect. The ConnectStatusListener callbacks drive what
 * happens next: success starts a 300-second heartbeat, failure retries with a growing delay, and a
 * lost connection either retries or re-queries the service address first. Messages on topics
 * containing "shadow" go to handleMessage, which picks a parser by the message's method and
 * invokes the matching listener property. All state lives in the object's fields, and isRunFlag
 * decides whether failure callbacks may reconnect; unInitMqtt stops timers, releases the client
 * and clears that flag.
 */
package com.taltalia.shadow.mqtt

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager
import com.taltalia.publico.common.SDKConfig
import com.taltalia.publico.common.SDKVariates
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvObservable
import com.taltalia.publico.utils.LogUtil
import com.taltalia.publico.utils.QvDeviceHelper
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RxJavaUtils
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp
import com.taltalia.shadow.QvMqttDeviceShadowMessage
import com.taltalia.shadow.http.entity.AlarmSystemShadowData
import com.taltalia.shadow.mqtt.entity.QvAlarmSystemDeviceShadowInfo
import com.taltalia.shadow.mqtt.entity.QvMqttCommonMessage
import com.taltalia.shadow.mqtt.entity.QvShadowBatteryInfo
import com.taltalia.shadow.mqtt.entity.QvShadowDeviceStateInfo
import com.taltalia.shadow.mqtt.entity.QvShadowInfo
import com.taltalia.shadow.mqtt.entity.cloud.doorbell.QvCloudDoorbellEntranceDeleteShadowInfo
import com.taltalia.shadow.mqtt.entity.cloud.doorbell.QvCloudDoorbellShadowInfo
import com.taltalia.shadow.mqtt.entity.cloud.doorbell.QvUserHouseUnbindingShadowInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object QvMqttManager {

    /**
     * Minimum gap between address re-searches after a lost connection, in milliseconds (3001 s,
     * i.e. 3,001,000 ms); compared in onConnectLost against lastLostRestTime.
     */
    const val LAST_RESET_TIME = 3001 * 1000L

    /**
     * Source of heartbeat request ids; see getRequestId for its range.
     */
    private val currentRequestId = AtomicInteger(0)

    /**
     * Delay in seconds for the next reconnect after a connect failure; grows by one per failure up
     * to 10 and is reset to 0 on success.
     */
    private var currentWaitTime = 0
    /**
     * Gates setFailReconnect and setLostReconnect; set by connect, cleared by unInitMqtt.
     */
    private var isRunFlag = false

    /**
     * Handle of the pending delayed connect attempt, so a newer attempt or unInitMqtt can stop it
     * before it connects.
     */
    private var observableConnect: QvObservable? = null
    private var observableMqttBeat: QvObservable? = null

    private val compositeDisposable = CompositeDisposable()

    private val gson by lazy { Gson() }

    /**
     * Same backoff as currentWaitTime but for lost connections; lastLostRestTime holds the time of
     * the last address re-search, starting at 0 so the first loss always triggers a re-search.
     */
    private var currentLostWaitTime = 0
    private var lastLostRestTime = 0L

    val mClient by lazy { QvMqttClient() }
    //mqtt连接成功回调
    var onMqttConnectSuccessListener : (()-> Unit)? = null
    //设备信息订阅回调
    var onDeviceShadowStateChange : ((QvMqttDeviceShadowMessage)-> Unit)? = null

    //指定安防设备信息变化订阅回调
    var onAlarmSystemDeviceShadowStateChange : ((AlarmSystemShadowData)-> Unit)? = null

    var onAlarmSystemPGMListChange : ((AlarmSystemShadowData)-> Unit)? = null

    var onAlarmSystemPGMListStatusChange : ((String)-> Unit)? = null

    //订阅云可视门铃设备信息变化回调方法
    var onCloudDoorbellInfoChange : ((QvDevice)-> Unit)? = null

    //订阅户号解绑推送回调
    var onLicenseUnbind : ((String)-> Unit)? = null

    //订阅室内机删除回调
    var onCloudDoorbellEntranceDelete : ((String,String)-> Unit)? = null

    /**
     * Recomputed on every read, so it picks up the current account and client ids each time
     * initMqtt runs.
     */
    private val mqttClientId
        get() = "C_${SDKVariates.ACCOUNT_ID}_${SDKVariates.ALARM_CLIENT_ID}"

    /**
     * Returns values from 1 to 65531: when the increment passes 65530 the counter is set back to 0
     * but the value just taken is still returned, so 65530 → 65531 (returned), and the next call
     * yields 1.
     */
    private fun getRequestId(): Int {
        val requestId = currentRequestId.incrementAndGet()
        if (requestId > 65530) {
            currentRequestId.set(0)
        }
        return requestId
    }

    private fun initMqtt(url: String, needCA: Boolean) {
        mClient.setClientId(mqttClientId)
        mClient.setSslSocketFactory(
            if (url.startsWith("ssl")) {
                if (needCA) OkHttpUtil.getSslSocketFactoryWithCA()
                else OkHttpUtil.getSslSocketFactory()
            } else null
        )
        mClient.setServiceUrl(url)
        mClient.setConnectStatusListener(ConnectStatusListener())
        mClient.setMessageListener(MessageListener())
        mClient.init()

        //订阅用户消息
        mClient.subscribe("tdk/client_api/users/get/${SDKVariates.ACCOUNT_ID}/${SDKVariates.ALARM_CLIENT_ID}/#", 1)
        //订阅系统messge
        mClient.subscribe("tdk/client_api/sys/get/${SDKVariates.ALARM_CLIENT_ID}/#", 1)
        connect()
    }

    /**
     * Cancels any previous attempt, then waits the given seconds before fetching a token. If this
     * attempt was stopped during the wait, an empty string is emitted instead and
     * RealConnectObserver discards it.
     */
    private fun realConnect(seconds: Int) {
        LogUtil.i("realConnect: $seconds")
        realDisconnect()
        val observable = QvObservable()
        Observable.timer(seconds.toLong(), TimeUnit.SECONDS)
            .flatMap { if (!observable.isStop()) QvOAuthManager.getInstance().getAccessToken() else Observable.just("") }
            .subscribe(RealConnectObserver(observable))
        observableConnect = observable
    }

    /**
     * Stopping observableConnect first keeps an attempt still waiting on its timer or token from
     * connecting after the disconnect.
     */
    private fun realDisconnect() {
        LogUtil.i("realDisconnect")
        observableConnect?.stop()
        mClient.disconnect()
    }

    /**
     * Clearing the composite cancels an earlier pending re-search, so only the latest one rebuilds
     * the client; after asking the location service to search again it waits 3000 ms and then
     * rebuilds everything through initMqttClient.
     */
    private fun researchP2PLocal() {
        LogUtil.i("researchP2PLocal")
        compositeDisposable.clear()
        QvLocationManager.getInstance().researchCurrentService(2)
        RxJavaUtils.WaitEx2(3000L) {
            LogUtil.i("researchP2PLocal, start")
            initMqttClient()
        }.attachCompositeDisposable(compositeDisposable)
    }

    /**
     * Uses the current delay, then raises it: successive failures wait 0, 1, 2, … 10, 10 seconds.
     * Does nothing once unInitMqtt or setRun(false) has cleared isRunFlag.
     */
    private fun setFailReconnect() {
        if (!isRunFlag) return
        realConnect(currentWaitTime)
        currentWaitTime = 10.coerceAtMost(currentWaitTime + 1)
    }

    /**
     * Lost-connection counterpart of setFailReconnect with its own counter, so a lost connection
     * does not inherit the failure delay.
     */
    private fun setLostReconnect() {
        if (!isRunFlag) return
        realConnect(currentLostWaitTime)
        currentLostWaitTime = 10.coerceAtMost(currentLostWaitTime + 1)
    }

    //mqtt心跳
    private fun startMqttBeat() {
        LogUtil.i("start mqtt beat")
        // Stops the previous heartbeat so reconnects do not stack several interval timers.
        observableMqttBeat?.stop()
        val observable = QvObservable()
        // The first tick fires immediately (initial delay 0), then every 300 seconds.
        observable.setDisposable(Observable.interval(0, 300, TimeUnit.SECONDS)
            .subscribe(MqttBeatConsumer(observable)))
        observableMqttBeat = observable
    }
    //手动连接MQTT
    fun connect() {
        // Sets the flag before connecting so a failure during this attempt can schedule a retry;
        // the first attempt has no delay.
        isRunFlag = true
        realConnect(0)
    }
    //判断MQTT是否运行
    fun isRun(): Boolean {
        return isRunFlag
    }
    //手动设置MQTT是否开启
    fun setRun(run: Boolean) {
        isRunFlag = run
    }

    //手动连接MQTT
    fun initMqttClient() {
        // Tears down any existing session first; unInitMqtt clears isRunFlag, which initMqtt sets
        // again through connect().
        unInitMqtt()
        LogUtil.i("init Mqtt Client")
        val p2pUrl: String? = QvLocationManager.getInstance().getCurrentUrl(2)
        val needCA = QvLocationManager.getInstance().getCurrentUrlNeedCA(2)
        try {
            val currentUrl = p2pUrl?.substring(p2pUrl.indexOf("://") + 3, p2pUrl.lastIndex)
            initMqtt(if (p2pUrl!!.startsWith("mqtts")) "ssl://${currentUrl}" else "tcp://${currentUrl}", needCA)
        } catch (e: Exception) {
            // A null or malformed address (p2pUrl!! throws on null) ends here and schedules a
            // fresh address search and retry after 3 seconds.
            researchP2PLocal()
            LogUtil.printStackTrace(e)
        }
    }

    /**
     * Every branch parses the JSON payload string of the common message again with Gson; any
     * exception, including a bad payload or a number parse failure, is logged and the message is
     * dropped.
     */
    private fun handleMessage(topic: String, content: String) {
        try {
            val qvMqttCommonMessage =
                gson.fromJson(content, QvMqttCommonMessage::class.java)

            when (qvMqttCommonMessage.method) {
                "user_house_unbinding" -> {
                    // Only the user house id reaches the listener.
                    val shadowInfo = gson.fromJson(qvMqttCommonMessage.payload, QvUserHouseUnbindingShadowInfo::class.java)
                    LogUtil.i("topic:$topic \n content:$qvMqttCommonMessage \n ${shadowInfo}")
                    onLicenseUnbind?.invoke(shadowInfo.getUserHouseId())
                }
                "entrance_device_info_delete" -> {
                    val shadowInfo = gson.fromJson(
                        qvMqttCommonMessage.payload,
                        QvCloudDoorbellEntranceDeleteShadowInfo::class.java
                    )
                    LogUtil.i("topic:$topic \n content:$qvMqttCommonMessage \n ${shadowInfo}")
                    onCloudDoorbellEntranceDelete?.invoke(shadowInfo.userHouseId, shadowInfo.entranceDeviceId)
                }

                "device_info_update" -> {
                    // Builds a QvDevice from the pushed doorbell info; device fields beyond name,
                    // powers, status and flags are filled only when the payload carries a
                    // deviceId.
                    val qvCloudDoorbellCompatManager: QvCloudDoorbellCompatManager = SDKVariates.getQvCloudDoorbellCompatManager()

                    val shadowInfo = gson.fromJson(qvMqttCommonMessage.payload, QvCloudDoorbellShadowInfo::class.java)
                    LogUtil.i("topic:$topic \n content:$qvMqttCommonMessage \n " + shadowInfo.toString())
                    val doorBellShadowBean = shadowInfo.deviceInfo
                    //让室内机都成为室内与户号的组合体
                    val devKey = "${doorBellShadowBean.entranceDeviceId}￥${shadowInfo.userHouseId}"
                    val device = QvDevice(devKey)
                    device.cloudType = 1
                    device.devName = doorBellShadowBean.deviceName
                    device.setPowers(qvCloudDoorbellCompatManager.convertToQvDevicePower(doorBellShadowBean.userAccess))
                    if (doorBellShadowBean.deviceStatus != null)
                        // deviceStatus arrives as a string; a non-numeric value throws here and
                        // drops the whole message via the outer catch.
                        device.deviceStatus = doorBellShadowBean.deviceStatus!!.toInt()
                    device.floorEnable = doorBellShadowBean.floorEnable
                    device.setHasGuard(doorBellShadowBean.hasGuard)
                    device.setIsGuard(doorBellShadowBean.isGuard)
                    device.setGuardName(doorBellShadowBean.guardName)
                    device.setEntranceAbility(doorBellShadowBean.entranceAbility)
                    device.setUserUseEnable(doorBellShadowBean.userUseEnable)
                    device.setUserControlEnable(doorBellShadowBean.userControlEnable)

                    //Ipc设备key由设备id与户号组合
                    if(doorBellShadowBean.deviceId != null){
                        val dataObjBean = GetSubDeviceListResp.ContentBean()
                        // Same "￥" join for the camera id, e.g. "D7￥H9"; this duid becomes the
                        // device umid and is passed with sub-devices and profile to build the
                        // attachment info.
                        dataObjBean.duid = "${doorBellShadowBean.deviceId}￥${shadowInfo.userHouseId}"
                        dataObjBean.subdevlist = doorBellShadowBean.subDeviceList
                        dataObjBean.profile = doorBellShadowBean.profile
                        val attachmentInfo: QvDeviceAttachmentInfo = QvDeviceHelper.getInstance().getAttachmentInfo(dataObjBean, true)
                        device.umid = dataObjBean.duid
                        // Upper-cased with the default locale; a null MAC stays null.
                        device.bluetoothMac = doorBellShadowBean.bluetoothMac?.uppercase(Locale.getDefault())
                        device.bluetoothName = doorBellShadowBean.bluetoothName
                        device.transparentBasedata = doorBellShadowBean.transparentBaseData
                        device.dataEncodeKey = doorBellShadowBean.encodeKey
                        device.password = doorBellShadowBean.dynamicPassword
                        //户外机验证码密码
                        device.defaultOutAuthcode = doorBellShadowBean.outAuthCodeDefault
                        device.setAuthCode(doorBellShadowBean.outAuthCode)
                        //密码过期时间
                        device.pwdExpiredTime = doorBellShadowBean.passwordExpired
                        device.setQvDeviceAttachmentInfo(attachmentInfo)
                        //设备型号
                        device.model = doorBellShadowBean.deviceModel
                        //设备型号类型
                        device.type = doorBellShadowBean.deviceModelType
                    }
                    onCloudDoorbellInfoChange?.invoke(device);
                }

                "device_status_update" -> {
                    // Raw payload is handed over unparsed when it mentions "Area"; every other
                    // status payload is parsed as a shadow document.
                    if(qvMqttCommonMessage.payload.contains("Area")){
                        //包含Area时为PGM列表状态
                         onAlarmSystemPGMListStatusChange?.invoke(qvMqttCommonMessage.payload);
                    }else{
                        LogUtil.i("qvMqttCommonMessage.payload===" + qvMqttCommonMessage.payload)

                        val qvShadowInfo = gson.fromJson(qvMqttCommonMessage.payload, QvShadowInfo::class.java)
                        val deviceStateJson = qvShadowInfo.filed.device_state
                        val batteryInfoJson = qvShadowInfo.filed.battery_info
                        // device_state is parsed with plain fromJson, so a syntax error there
                        // drops the message, while battery_info uses safeFromJson and becomes null
                        // on bad or missing JSON without blocking the update.
                        val qvShadowDeviceStateInfo = gson.fromJson(deviceStateJson, QvShadowDeviceStateInfo::class.java)
                        val qvShadowBatteryInfo = gson.safeFromJson(batteryInfoJson, QvShadowBatteryInfo::class.java)
                        LogUtil.i("topic:$topic \n content:$qvMqttCommonMessage \n ${qvShadowInfo} \n ${qvShadowDeviceStateInfo} \n ${qvShadowBatteryInfo}  ")
                        if (onDeviceShadowStateChange != null) {
                            onDeviceShadowStateChange?.invoke(
                                QvMqttDeviceShadowMessage(
                                    qvShadowInfo.thingId,
                                    qvShadowDeviceStateInfo?.F1_state,
                                    qvShadowDeviceStateInfo?.Switch_state,
                                    qvShadowDeviceStateInfo?.Private_mode_state,
                                    qvShadowDeviceStateInfo?.Fisheye_chn_state,
                                    qvShadowDeviceStateInfo?.Disarm_mode,
                                    qvShadowDeviceStateInfo?.Lock_state,
                                    qvShadowDeviceStateInfo?.Alarm_zone_mode,
                                    qvShadowDeviceStateInfo?.Smart_relay,
                                    qvShadowBatteryInfo,
                                    qvShadowDeviceStateInfo?.net,
                                    qvShadowDeviceStateInfo?.Disarm_info
                                )
                            )
                        }
                    }
                }
                else -> {
                    //指定安防设备
                    if (SDKConfig.SUPPORT_ALARM_SYSTEM) {
                        // Any method not matched above is treated as an alarm-system shadow, but
                        // only when SUPPORT_ALARM_SYSTEM is enabled; otherwise it is ignored.
                        LogUtil.e("dbg====qvShadowInfo===${topic}" + "qvShadowInfo===${content}")
                        val qvShadowInfo = gson.fromJson(qvMqttCommonMessage.payload, QvAlarmSystemDeviceShadowInfo::class.java)
                        LogUtil.e("dbg====onAlarmSystemDeviceShadowStateChange===${qvShadowInfo.thingId}")
                        if (onAlarmSystemDeviceShadowStateChange != null) {
                            onAlarmSystemDeviceShadowStateChange?.invoke(
                                AlarmSystemShadowData(
                                    qvShadowInfo.thingId,
                                    Gson().toJson(qvShadowInfo.filed)
                                )
                            )
                        }
                    }
                }
            }

        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
        }
    }

    private class ConnectStatusListener : IConnectStatusListener {
        override fun onConnectSuccess() {
            LogUtil.i("onConnectSuccess")
            // Both backoff counters restart at 0 so the next failure or loss reconnects
            // immediately.
            currentWaitTime = 0
            currentLostWaitTime = 0
            startMqttBeat()
            onMqttConnectSuccessListener?.invoke()
        }

        override fun onConnectFail() {
            LogUtil.i("onConnectFail")
            setFailReconnect()
        }

        override fun onConnectLost() {
            LogUtil.i("onConnectLost")
            val now = System.currentTimeMillis()
            // E.g. losses at t=0 and t=100 s: the first re-searches the address (lastLostRestTime
            // starts at 0), the second is within 3001 s and only reconnects with the
            // lost-connection backoff.
            if (now - lastLostRestTime > LAST_RESET_TIME) {
                //距上次重置超过间隔时重新查找服务地址
                lastLostRestTime = now
                researchP2PLocal()
            } else {
                setLostReconnect()
            }
        }
    }

    private class MessageListener : IMessageListener {

        override fun messageArrived(topic: String?, message: String?) {
            // Messages with a null topic or body, or a topic without "shadow", are ignored.
            if (topic != null && topic.contains("shadow") && message != null) {
                handleMessage(topic, message)
            }
        }
    }

    private class MqttBeatConsumer(private val observable: QvObservable) : Consumer<Long> {
        override fun accept(t: Long?) {
            // The heartbeat stops itself on its next tick after stop() was called, disposing the
            // interval.
            if (observable.isStop()) {
                observable.dispose()
            } else {
                mClient.publish(
                    "tdk/client_api/pers/report/${SDKVariates.ACCOUNT_ID}/${SDKVariates.ALARM_CLIENT_ID}/update",
                    QvMqttCommonMessage(
                        method = MqttMessageConstant.PERS_REPORT,
                        requestId = getRequestId().toString()
                    ),
                    0
                )
            }
        }
    }

    private class RealConnectObserver(private val observable: QvObservable) : Observer<String> {
        override fun onSubscribe(d: Disposable) {
            // Stores the subscription so stop() on this attempt can cancel the pending timer or
            // token request.
            observable.setDisposable(d)
        }

        override fun onNext(t: String) {
            // An attempt stopped by a newer realConnect or by unInitMqtt ends here instead of
            // connecting, even though its token arrived.
            if (observable.isStop()) {
                observable.dispose()
                return
            }

            // Drops the finished subscription and marks the attempt stopped before connecting with
            // the fetched token.
            observable.setDisposable(null)
            observable.stop()
            mClient.connect(t)
        }

        override fun onError(e: Throwable) {
            // A token fetch error counts as a connect failure and retries with the failure
            // backoff.
            setFailReconnect()
        }

        override fun onComplete() {}
    }

    /**
     * Returns null for null json or on JsonSyntaxException; other exceptions still propagate to
     * the caller.
     */
    fun <T> Gson.safeFromJson(json: String?, clazz: Class<T>): T? {
        return try {
            json?.let { fromJson(it, clazz) }  // 尝试解析
        } catch (e: JsonSyntaxException) {
            // 捕获并记录异常，返回 null
            LogUtil.e("JSON parse error: ${e.message}")
            null
        }
    }

    /**
     * Clearing isRunFlag keeps any later fail or lost callback from this session from starting a
     * reconnect.
     */
    fun unInitMqtt() {
        LogUtil.i("unInit mqtt")
        observableConnect?.stop()
        observableMqttBeat?.stop()
        compositeDisposable.clear()
        mClient.release()
        isRunFlag = false
    }

}
