/*
 * Keeps the server-side device shadow subscriptions in step with the loaded device list and passes
 * shadow state to the public callback properties. init wires everything up, and must run before
 * MQTT events can reach those callbacks. Device-list loads feed subscribeAllDeviceShadow or
 * subscribeDeviceShadow, and every MQTT connect re-reads state for the cids already recorded.
 * Subscribe calls send (cid, field list) pairs over HTTP. Only on success do they add the cids to
 * one of two sets and fetch current state, which then goes to onDeviceShadowSubscribe or
 * onAlarmSystemDeviceShadowSubscribe. Those two sets are the shared state; stopDeviceShadow
 * empties them and shuts MQTT down.
 */
package com.taltalia.shadow

import com.google.gson.Gson
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.openapi.QvUserHelper
import com.taltalia.publico.QvDeviceListHelper
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SDKConfig
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.shadow.http.QvShadowHttpManager
import com.taltalia.shadow.http.entity.AlarmSystemShadowData
import com.taltalia.shadow.http.entity.QvAlarmSystemDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvAlarmSystemDevicesShadowsStatusResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvDevicesShadowStatusResponse
import com.taltalia.shadow.mqtt.QvMqttManager

object QvShadowHelper {

    /**
     * Only field requested for ordinary devices; alarm system devices are subscribed with an empty
     * field list instead.
     */
    const val SUBSCRIBE_FIELD_DEVICE_STATE = "Device_state"

    /**
     * 缓存变量
     */
    private val subscribeSet: HashSet<String> by lazy { HashSet<String>() }
    /**
     * Alarm system devices are tracked apart from ordinary devices. stopDeviceShadow clears
     * their cids.
     */
    private val subscribeSetAlarmSystem: HashSet<String> by lazy { HashSet<String>() }

    /**
     * By default forwards each MQTT shadow change to the open SDK's status listener, if one is
     * set; reassigning replaces that forwarding.
     */
    var onDeviceShadowStateChange: ((QvMqttDeviceShadowMessage) -> Unit)? = { QvOpenSDK.getInstance().onDeviceStatusChangeByShadow?.onChange(it) }
    var onCloudDoorbellInfoChange: ((QvDevice) -> Unit)? = null
    var onLicenseUnbind: ((String) -> Unit)? = null
    var onCloudDoorbellEntranceDelete: ((String, String) -> Unit)? = null
    /**
     * Receives the mapped batch from startGetDeviceShadowInfo, after both a new subscription and a
     * reconnect; by default it goes to the open SDK listener's onSubscribe.
     */
    var onDeviceShadowSubscribe: ((List<QvMqttDeviceShadowMessage>) -> Unit)? = { QvOpenSDK.getInstance().onDeviceStatusChangeByShadow?.onSubscribe(it) }
    /**
     * Null until the app sets it, so alarm system shadow batches are dropped before then.
     */
    var onAlarmSystemDeviceShadowSubscribe: ((List<AlarmSystemShadowData>) -> Unit)? = null
    var onAlarmSystemDeviceShadowChangeSubscribe: ((AlarmSystemShadowData) -> Unit)? = null
    var onAlarmSystemPGMListStatusChange: ((String) -> Unit)? = null

    fun init() {
        LogUtil.i("init shadow")
        QvOAuthManager.getInstance().init()
        QvLocationManager.getInstance().addQueryServiceType(2, false)
        QvUserHelper.getInstance().addUserLoginInterface(ShadowUserLoginInterface())
        // Acts only on a successful load with a non-null list; failed loads subscribe nothing.
        QvDeviceListHelper.getInstance().setShadowListener { result ->
            if (result.retSuccess() && result.result != null)  {
                // With all-device support the broader filter of subscribeAllDeviceShadow applies;
                // otherwise subscribeDeviceShadow's umid and ability checks apply.
                if (SDKConfig.SUPPORT_ALL_DEVICE_SHADOW) {
                    subscribeAllDeviceShadow(result.result.filter {
                        LogUtil.i("is share device:${it.isShareDevice}  shareState:${it.shareState}")
                        if (SDKConfig.SUPPORT_ALARM_SYSTEM) {
                            // Shared devices are skipped unless shareState is -1 or 1. For
                            // example, a shared camera with shareState 0 is dropped, while the
                            // same device with shareState 1 is kept. Alarm system devices are kept
                            // whatever their share state.
                            if (it.isShareDevice && it.shareState != -1 && it.shareState != 1 && !it.isAlarmSystemDevice) {
                                return@filter false
                            }
                        } else {
                            if (it.isShareDevice && it.shareState != -1 && it.shareState != 1) {
                                return@filter false
                            }
                        }
                        return@filter true
                    })
                } else {
                    subscribeDeviceShadow(result.result.filter {
                        LogUtil.i("is share device:${it.isShareDevice}  shareState:${it.shareState}")
                        if (SDKConfig.SUPPORT_ALARM_SYSTEM) {
                            if (it.isShareDevice && it.shareState != -1 && it.shareState != 1 && !it.isAlarmSystemDevice) {
                                return@filter false
                            }
                        } else {
                            if (it.isShareDevice && it.shareState != -1 && it.shareState != 1) {
                                return@filter false
                            }
                        }
                        return@filter true
                    })
                }

                // Runs after either branch above. It sends subscribeDeviceShadow every device with
                // a non-empty umid that passes the same sharing rule.
                subscribeDeviceShadow(result.result.filter {
                    LogUtil.i("is share device:${it.isShareDevice}  shareState:${it.shareState}")
                    if (SDKConfig.SUPPORT_ALARM_SYSTEM) {
                        val umid = it.umid
                        if (umid.isNullOrEmpty()) {
                            return@filter false
                        }
                        if (it.isShareDevice && it.shareState != -1 && it.shareState != 1 && !it.isAlarmSystemDevice) {
                            return@filter false
                        }
                    } else {
                        val umid = it.umid
                        if (umid.isNullOrEmpty()) {
                            return@filter false
                        }
                        if (it.isShareDevice && it.shareState != -1 && it.shareState != 1) {
                            return@filter false
                        }
                    }
                    return@filter true
                })
            }
        }
        // Each lambda reads the helper's property when an event arrives, so callbacks assigned
        // after init still receive events.
        QvMqttManager.onDeviceShadowStateChange = { onDeviceShadowStateChange?.invoke(it) }
        QvMqttManager.onCloudDoorbellInfoChange = { onCloudDoorbellInfoChange?.invoke(it) }
        // Reload the shadow state of every subscribed device after the MQTT connection is (re)established
        QvMqttManager.onMqttConnectSuccessListener = { reGetDeviceShadowInfo() }
        QvMqttManager.onLicenseUnbind = { onLicenseUnbind?.invoke(it) }
        QvMqttManager.onCloudDoorbellEntranceDelete = { uid, entranceId -> onCloudDoorbellEntranceDelete?.invoke(uid, entranceId) }
        QvMqttManager.onAlarmSystemDeviceShadowStateChange = { onAlarmSystemDeviceShadowChangeSubscribe?.invoke(it) }
        QvMqttManager.onAlarmSystemPGMListStatusChange = { onAlarmSystemPGMListStatusChange?.invoke(it) }
    }

    /**
     * Re-requests state for both sets separately. An empty set sends no request.
     */
    internal fun reGetDeviceShadowInfo() {
        if (subscribeSet.isNotEmpty()) {
            // toList copies the set, so later subscribe or unsubscribe callbacks do not change
            // this request's cid list.
            startGetDeviceShadowInfo(subscribeSet.toList())
        }
        if (subscribeSetAlarmSystem.isNotEmpty()) {
            startGetAlarmSystemDeviceShadowInfo(subscribeSetAlarmSystem.toList())
        }
    }

    /**
     * Failed results are not passed on; the callback only ever sees successful lists.
     */
    private fun startGetDeviceShadowInfo(cid: List<String>) {
        getDevicesShadowInfo(cid) {
            if (it.retSuccess()) onDeviceShadowSubscribe?.invoke(it.result)
        }
    }

    private fun startGetAlarmSystemDeviceShadowInfo(cid: List<String>) {
        getAlarmSystemDevicesShadowInfo(cid) {
            if (it.retSuccess()) onAlarmSystemDeviceShadowSubscribe?.invoke(it.result)
        }
    }

    /**
     * A result is a failure either at transport level (retSuccess false, code taken from it) or at
     * server level (response code other than 0, that code passed on).
     */
    private fun getDevicesShadowInfo(cids: List<String>, listener: LoadListener<List<QvMqttDeviceShadowMessage>>) {
        QvShadowHttpManager.getDevicesShadowInfo(cids){
            if (it.retSuccess()) {
                val response = it.result as QvDevicesShadowStatusResponse
                if (response.code == 0) {
                    // Each returned device becomes one message keyed by thingId. When device_state
                    // is missing, every state field in that message is null.
                    listener.onResult(QvResult(response.data.map { deviceData ->
                        return@map QvMqttDeviceShadowMessage(
                            deviceData.thingId,
                            deviceData.fields.device_state?.f1_state,
                            deviceData.fields.device_state?.switch_state,
                            deviceData.fields.device_state?.private_mode_state,
                            deviceData.fields.device_state?.fisheye_chn_state,
                            deviceData.fields.device_state?.disarm_mode,
                            deviceData.fields.device_state?.lock_state,
                            deviceData.fields.device_state?.alarm_zone_mode,
                            deviceData.fields.device_state?.smart_relay
                        )
                    }))
                } else {
                    listener.onResult(QvResult(response.code))
                }
            } else {
                listener.onResult(QvResult(it.code))
            }
        }
    }

    private fun getAlarmSystemDevicesShadowInfo(cids: List<String>, listener: LoadListener<List<AlarmSystemShadowData>>) {
        QvShadowHttpManager.getAlarmSystemDevicesShadowInfo(cids){
            if (it.retSuccess()) {
                val response = it.result as QvAlarmSystemDevicesShadowsStatusResponse
                if (response.code == 0) {
                    val shadowList = mutableListOf<AlarmSystemShadowData>()
                    // Copies the response entries unchanged into a new list; no per-field mapping
                    // is done for alarm system devices.
                    response.data.forEach { shadowData ->
                        shadowList.add(shadowData)
                    }
                    listener.onResult(QvResult(shadowList))
                } else {
                    listener.onResult(QvResult(response.code))
                }
            } else {
                listener.onResult(QvResult(it.code))
            }
        }
    }

    /**
     * Single-device form of the ordinary shadow query, with the same two-level error handling and
     * field mapping.
     */
    fun getDeviceShadowInfo(uid: String, loadListener: LoadListener<QvMqttDeviceShadowMessage>) {
        QvShadowHttpManager.getDeviceShadowInfo(uid){
            if (it.retSuccess()) {
                val deviceResponse = it.result as QvDeviceShadowStatusResponse
                if (deviceResponse.code == 0) {
                    val deviceData = deviceResponse.data
                    loadListener.onResult(QvResult(QvMqttDeviceShadowMessage(
                        deviceData.thingId,
                        deviceData.fields.device_state?.f1_state,
                        deviceData.fields.device_state?.switch_state,
                        deviceData.fields.device_state?.private_mode_state,
                        deviceData.fields.device_state?.fisheye_chn_state,
                        deviceData.fields.device_state?.disarm_mode,
                        deviceData.fields.device_state?.lock_state,
                        deviceData.fields.device_state?.alarm_zone_mode,
                        deviceData.fields.device_state?.smart_relay
                    )))
                } else {
                    loadListener.onResult(QvResult(deviceResponse.code))
                }
            } else {
                loadListener.onResult(QvResult(it.code))
            }
        }
    }

    /**
     * Queries the named fields for one device and returns the whole fields object as a JSON
     * string, paired with the uid that was asked for rather than one read from the response.
     */
    fun getDeviceShadowInfo(uid: String, fieldNames: List<String>, loadListener: LoadListener<AlarmSystemShadowData>) {
        QvShadowHttpManager.getDeviceShadowInfo(uid, fieldNames){
            if (it.retSuccess()) {
                val deviceResponse = it.result as QvAlarmSystemDeviceShadowStatusResponse
                if (deviceResponse.code == 0) {
                    loadListener.onResult(QvResult(AlarmSystemShadowData(Gson().toJson(deviceResponse.data.fields), uid)))
                } else {
                    loadListener.onResult(QvResult(deviceResponse.code))
                }
            } else {
                loadListener.onResult(QvResult(it.code))
            }
        }
    }

    /**
     * 设备消息订阅
     */
    fun subscribeSingleDeviceShadow(qvDevice: QvDevice) {
        // Unlike subscribeDeviceShadow, this checks neither umid, shadow ability nor alarm system
        // type; it only skips cids already in subscribeSet.
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW) {
            return
        }

        listOf(qvDevice).let { target ->
            val mSubscribes = mutableListOf<String>()
            QvShadowHttpManager.subscribeDevicesShadow(
                target.filter {
                    // A cid already subscribed is filtered out, which leaves an empty list for the
                    // HTTP call.
                    !subscribeSet.contains(it.realCid)
                }.map {
                    // Collected while mapping, so mSubscribes holds exactly the cids sent in this
                    // request.
                    mSubscribes.add(it.realCid)
                    return@map Pair(it.realCid, listOf(SUBSCRIBE_FIELD_DEVICE_STATE))
                },
            ) {
                // Only a successful reply records the cids and triggers the first state fetch. On
                // failure nothing is stored, so a later call retries the same cid.
                if (it.retSuccess()) {
                    subscribeSet.addAll(mSubscribes)
                    startGetDeviceShadowInfo(mSubscribes)
                }
            }
        }
    }

    fun unSubscribeAllDeviceShadow() {
        // Nothing is sent when shadows are unsupported or nothing is recorded.
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW || subscribeSet.isEmpty()) {
            return
        }

        // Sends every recorded cid with type 1, whatever each device's sharing. The callback
        // clears the set without checking the result.
        QvShadowHttpManager.unSubscribeDevicesShadow(subscribeSet.toList(), 1) {
            subscribeSet.clear()
        }
    }

    fun unSubscribeDeviceShadow(qvDevice: QvDevice) {
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW) {
            return
        }

        // Only cids this helper recorded are unsubscribed; others return without a request.
        if (!subscribeSet.contains(qvDevice.realCid)) {
            return
        }

        // The second argument is 1 for shared devices and 2 otherwise.
        QvShadowHttpManager.unSubscribeDevicesShadow(
            qvDevice.realCid,
            if (qvDevice.isShareDevice) 1 else 2,
        ) {
            // Removes the cid when the callback runs, whatever the reply.
            subscribeSet.remove(qvDevice.realCid)
        }
    }

    fun stopDeviceShadow() {
        LogUtil.i("stopDeviceShadow")
        // The ordinary-device request is asynchronous, so subscribeSet is cleared only when its
        // callback runs.
        unSubscribeAllDeviceShadow()
        // Alarm system cids are only forgotten locally; no unsubscribe request is sent for them.
        subscribeSetAlarmSystem.clear()
        // Runs after the unsubscribe request is issued, not after it completes.
        QvMqttManager.unInitMqtt()
    }

    /**
     * Wraps one device in a list, so it gets the same filtering as a batch.
     */
    fun subscribeDeviceShadow(qvDevice: QvDevice) {
        subscribeDeviceShadow(listOf(qvDevice))
    }

    fun subscribeDeviceShadow(qvDevice: List<QvDevice>) {
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW) {
            return
        }

        // An empty list sends no request at all.
        if (qvDevice.isEmpty()) {
            return
        }
        val mSubscribes = mutableListOf<String>()
        // Alarm system devices go in a separate request with no field names and are tracked in
        // subscribeSetAlarmSystem. They are not checked against that set, so repeated calls resend
        // them. The request is issued even when no alarm system device is present.
        if (SDKConfig.SUPPORT_ALARM_SYSTEM) {
            val mAlarmSubscribes = mutableListOf<String>()

            qvDevice.filter {
                it.isAlarmSystemDevice
            }.map {

                mAlarmSubscribes.add(it.realCid)
                return@map Pair(it.realCid, listOf<String>())
            }.let { target ->
                QvShadowHttpManager.subscribeDevicesShadow(
                    target,
                ) {
                    if (it.retSuccess()) {
                        subscribeSetAlarmSystem.addAll(mAlarmSubscribes)
                        startGetAlarmSystemDeviceShadowInfo(mAlarmSubscribes)
                    }
                }
            }
        }
        // Ordinary devices need a non-empty umid, shadow ability, and no existing record. For
        // example, devices A (umid set, ability on), B (umid empty) and C (already in
        // subscribeSet) send only Pair(A.realCid, [Device_state]). When alarm system support is
        // off, alarm system devices also pass here and are tracked as ordinary.
        qvDevice.filter {
            if (SDKConfig.SUPPORT_ALARM_SYSTEM) {
                return@filter it.umid.isNullOrEmpty().not() && it.qvDeviceAbility.isSupportDeviceShadow && !subscribeSet.contains(it.realCid) && !it.isAlarmSystemDevice
            } else {
                return@filter it.umid.isNullOrEmpty().not() && it.qvDeviceAbility.isSupportDeviceShadow && !subscribeSet.contains(it.realCid)
            }
        }.map {
            mSubscribes.add(it.realCid)
            return@map Pair(it.realCid, listOf(SUBSCRIBE_FIELD_DEVICE_STATE))
        }.let { target ->
            QvShadowHttpManager.subscribeDevicesShadow(
                target,
            ) {
                // The set is updated only on success, so two calls made before the first reply can
                // both send the same cid.
                if (it.retSuccess()) {
                    subscribeSet.addAll(mSubscribes)
                    startGetDeviceShadowInfo(mSubscribes)
                }
            }
        }
    }

    /**
     * Same two-request flow as subscribeDeviceShadow, with a different filter for ordinary
     * devices.
     */
    fun subscribeAllDeviceShadow(qvDevice: List<QvDevice>) {
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW) {
            return
        }

        if (qvDevice.isEmpty()) {
            return
        }
        val mSubscribes = mutableListOf<String>()
        if (SDKConfig.SUPPORT_ALARM_SYSTEM) {
            val mAlarmSubscribes = mutableListOf<String>()

            qvDevice.filter {
                it.isAlarmSystemDevice
            }.map {

                mAlarmSubscribes.add(it.realCid)
                return@map Pair(it.realCid, listOf<String>())
            }.let { target ->
                QvShadowHttpManager.subscribeDevicesShadow(
                    target,
                ) {
                    if (it.retSuccess()) {
                        subscribeSetAlarmSystem.addAll(mAlarmSubscribes)
                        startGetAlarmSystemDeviceShadowInfo(mAlarmSubscribes)
                    }
                }
            }
        }
        qvDevice.filter {
            if (SDKConfig.SUPPORT_ALARM_SYSTEM) {
                // No umid is required here. IP-added devices are excluded, and a device qualifies
                // through shadow ability, fisheye type or new alarm-out support. For example, a
                // fisheye device without shadow ability is subscribed here but skipped by
                // subscribeDeviceShadow.
                return@filter !it.isIpAddDevice && !subscribeSet.contains(it.realCid) && (it.qvDeviceAbility.isSupportDeviceShadow || it.isFisheyeDevice || it.qvDeviceAbility.isSupportNewAlarmOut) && !it.isAlarmSystemDevice
            } else {
                return@filter !it.isIpAddDevice && !subscribeSet.contains(it.realCid) && (it.qvDeviceAbility.isSupportDeviceShadow || it.isFisheyeDevice || it.qvDeviceAbility.isSupportNewAlarmOut)
            }
        }.map {
            mSubscribes.add(it.realCid)
            return@map Pair(it.realCid, listOf(SUBSCRIBE_FIELD_DEVICE_STATE))
        }.let { target ->
            QvShadowHttpManager.subscribeDevicesShadow(
                target,
            ) {
                // Successful cids join the same subscribeSet as subscribeDeviceShadow uses, so
                // both paths skip each other's devices afterwards.
                if (it.retSuccess()) {
                    subscribeSet.addAll(mSubscribes)
                    startGetDeviceShadowInfo(mSubscribes)
                }
            }
        }
    }
}
