/*
 * Turns a push payload, given as a string-to-string map, into either a share message or an alarm
 * QvPushInfo and hands it to a QvPushServiceInterface callback. The keys present pick the format:
 * CameraId, then SrcAccountId, then message_content, and otherwise generic alarm fields. Most
 * parse failures are caught and logged, and the callback gets no alarm message when no QvPushInfo
 * was built. The pipe-delimited format goes through ltDateToQv for its timestamps.
 * parseAsStringMap turns JSON text into the map form that handleMessage takes.
 */
package com.taltalia.push

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltalia.publico.common.QvPushServiceInterface
import com.taltalia.publico.common.SDKVariates
import com.taltalia.publico.entity.QvDateUtil
import com.taltalia.publico.entity.QvPushInfo
import com.taltalia.publico.entity.QvSharePushInfo
import com.taltalia.publico.utils.LogUtil
import java.text.SimpleDateFormat
import java.util.Locale

object QvPushMessageHelper {

    /**
     * Key names and RequestType values for push payload maps.
     */
    const val KEY_REQUEST_TIME = "RequestTime"
    const val KEY_REQUEST_TYPE = "RequestType"
    const val REQUEST_TYPE_SITE_NOTICE = "11"
    const val REQUEST_TYPE_APP_NOTICE = "13"
    const val KEY_SITE_NOTICE_SITE_ID = "siteId"
    const val KEY_SITE_NOTICE_RELEASE_TIME = "releaseTime"
    const val KEY_CLIENT_NOTICE_ID = "clientNoticeId"

    /**
     * Shared instance used to parse the aps JSON in the CameraId branch.
     */
    private val gson = Gson()
    /**
     * Created on first use by ltDateToQv and reused by later calls.
     */
    private var formatLt: SimpleDateFormat? = null
    private var formatQv: SimpleDateFormat? = null

    fun handleMessage(data: Map<String, String>, callback: QvPushServiceInterface) {
        var pushInfo: QvPushInfo? = null
        // A non-empty CameraId selects the last branch; without it, SrcAccountId, then
        // message_content, then the generic alarm fields are tried in that order.
        if (TextUtils.isEmpty(data["CameraId"])) {
            if (!TextUtils.isEmpty(data["SrcAccountId"])) {
                // RequestType and NotReadCount must be present and numeric, because this branch
                // has no try block and a failed toInt leaves handleMessage by exception.
                val sharePushInfo = QvSharePushInfo(
                    data["DestName"],
                    data["SrcAccountId"],
                    data["SrcName"],
                    data["RequestType"]!!.toInt(),
                    data["DevInfo"],
                    data["NotReadCount"]!!.toInt(),
                    data["AdditionalInfo"],
                    data["RequestTime"]
                )
                // The raw RequestTime goes through QvDateUtil's UTC parse and then its formatter
                // before the callback sees it.
                sharePushInfo.requestTime = QvDateUtil.getDateToString(QvDateUtil.getStringToUtcDate(sharePushInfo.requestTime))
                // A share message only reaches onQvShareMessageReceived; pushInfo stays null, so
                // the final null check skips onQvMessageReceived.
                callback.onQvShareMessageReceived(sharePushInfo)
            } else if (data.containsKey("message_content")) {
                val messageContent = data["message_content"]
                if (TextUtils.isEmpty(messageContent)) {
                    return
                }
                // Trailing empty fields are dropped, so a string ending in "|" does not count
                // extra fields toward the size check.
                val messageContents = messageContent!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                if (messageContents.size < 5) {
                    return
                }
                pushInfo = QvPushInfo()
                // Fields: 1 is the cid, 2 a zero-based channel, 3 an alarm type code, 4 a
                // yyyyMMddHHmmss time and 5 the show info.
                pushInfo.cid = messageContents[1]
                pushInfo.cloudType = 3
                try {
                    // Zero-based to one-based: "0" becomes channel 1.
                    pushInfo.channel = messageContents[2].toInt() + 1
                    pushInfo.alarmEvent =
                        SDKVariates.getCompatManager2().ltAlarmTypeToQv(messageContents[3].toInt())
                    pushInfo.alarmTime = ltDateToQv(messageContents[4])
                    // The formatted alarm time also serves as the alarm id.
                    pushInfo.alarmId = pushInfo.alarmTime
                    // show info format: [cameraName]event text
                    val showInfo = messageContents[5]
                    val first = showInfo.indexOf("[")
                    val last = showInfo.lastIndexOf("]")
                    // Takes the text between the first "[" and the last "]", so "[Front]motion"
                    // gives "Front".
                    pushInfo.cameraName = showInfo.substring(first + 1, last)
                } catch (e: Exception) {
                    // A failure here keeps whatever fields were already set; pushInfo is still
                    // delivered.
                    LogUtil.printStackTrace(e)
                }
                if (TextUtils.isEmpty(pushInfo.cameraName)) {
                    // Falls back to the cid when no name was set before a failure or the brackets
                    // were empty.
                    pushInfo.cameraName = pushInfo.cid
                }

                // The compat manager can refuse this message, in which case the callback is not
                // called.
                if (!SDKVariates.getCompatManager2().handlePush(pushInfo)) {
                    return
                }
            } else {
                run {
                    val sensorChNo = data["SensorChNo"]
                    // Stays -1 when SensorChNo is absent, empty or not an integer.
                    var sensorChannel = -1
                    if (!TextUtils.isEmpty(sensorChNo)) {
                        try {
                            sensorChannel = sensorChNo!!.toInt()
                        } catch (e: Exception) {
                            LogUtil.i("Integer.parseInt fail: $sensorChNo")
                        }
                    }

                    try {
                        // DevChNo "0" gives channel 1, and a missing DevChNo also gives 1.
                        val channel = if (data["DevChNo"] != null) data["DevChNo"]!!.toInt() + 1 else 1
                        var cid = data["DevUmid"]
                        val userHouseId = data["userHouseId"]
                        val entranceDeviceId = data["entranceDeviceId"]
                        if (!TextUtils.isEmpty(userHouseId)) {
                            // Device id "D" with userHouseId "H" becomes "D￥H".
                            cid = "$cid￥$userHouseId"
                            LogUtil.i("cloud doorbell:$cid")
                        }
                        var floorNo = entranceDeviceId
                        val alarmTime = data["AlarmTime"]
                        if (!TextUtils.isEmpty(userHouseId) && !TextUtils.isEmpty(entranceDeviceId)){
                            // floorNo is the plain entranceDeviceId unless both it and userHouseId
                            // are non-empty, as in "E￥H".
                            floorNo = "$entranceDeviceId￥$userHouseId"
                        }

                        // NotReadCount, AlarmEvent and AlarmState must parse as integers;
                        // otherwise the catch below logs and pushInfo stays null, so no callback
                        // follows.
                        pushInfo = QvPushInfo(
                            data["AlarmId"],
                            cid,
                            sensorChannel,
                            data["CameraName"],
                            data["NotReadCount"]!!.toInt(),
                            data["AlarmEvent"]!!.toInt(),
                            alarmTime,
                            data["AlarmSource"],
                            data["AlarmSourceName"],
                            data["AlarmInfo"],
                            data["AlarmState"]!!.toInt(),
                            1,
                            "",
                            "",
                            data["RecordResUrl"],
                            data["RecordSubResUrl"],
                            channel,
                            data["sound"],
                            data["entranceKeyName"],
                            userHouseId,
                            data["srcClientId"],
                            data["srcClientRgnId"],
                            floorNo
                        )
                        pushInfo.subCode = data["subcode"]
                        val devType = data["devType"]
                        if (!TextUtils.isEmpty(devType)) {
                            // devType is only set when present; a non-numeric value throws after
                            // pushInfo was built, so that info is still delivered.
                            pushInfo.devType = devType!!.toInt()
                        }
                    } catch (e: Exception) {
                        LogUtil.printStackTrace(e)
                    }
                }
            }
        } else {
            try {
                // The raw event code is mapped by alarmTypeHsToQv, and DevChNo is shifted from
                // zero-based to one-based.
                val alarmEvent = data["AlarmEvent"]!!.toInt()
                pushInfo = QvPushInfo(
                    data["AlarmId"],
                    data["DevUmid"],
                    data["DevChNo"]!!.toInt() + 1,
                    data["CameraName"],
                    0,
                    SDKVariates.getCompatManager().alarmTypeHsToQv(alarmEvent),
                    data["AlarmTime"],
                    "",
                    "",
                    "",
                    -1,
                    2
                )
                pushInfo.subCode = data["subcode"]
                val aps = data["aps"]
                if (!TextUtils.isEmpty(aps)) {
                    // aps is JSON; title and body are copied only when it parses to a bean with an
                    // alert.
                    val bean = gson.fromJson(aps, HsAlarmMessage.ApsBean::class.java)
                    if (bean != null && bean.alert != null) {
                        pushInfo.title = bean.alert!!.title
                        pushInfo.body = bean.alert!!.body
                    }
                }
            } catch (e: Exception) {
                LogUtil.printStackTrace(e)
            }
        }
        // Null when no branch built an alarm, when the share branch ran or when a constructor call
        // threw.
        if (pushInfo == null) {
            return
        }
        callback.onQvMessageReceived(pushInfo)
    }

    // Converts "yyyyMMddHHmmss" to "yyyy-MM-dd HH:mm:ss", keeping the input if it can't be parsed
    private fun ltDateToQv(date: String): String {
        var dateString: String
        // Both formatters are created on first call and kept in the object's fields for later
        // calls.
        if (formatLt == null) {
            formatLt = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        }
        if (formatQv == null) {
            formatQv = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        }
        try {
            dateString = formatQv!!.format(formatLt!!.parse(date))
        } catch (e: Exception) {
            // An input such as "bad" comes back unchanged as "bad".
            dateString = date
            LogUtil.e(e.toString())
        }
        return dateString
    }

    /**
     * Returns an empty map both when the JSON fails to parse and when Gson returns null, as for an
     * empty string.
     */
    fun parseAsStringMap(jsonString: String): Map<String, String> {
        try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            return Gson().fromJson(jsonString, type) ?: emptyMap()
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
        }
        return emptyMap()
    }

}
