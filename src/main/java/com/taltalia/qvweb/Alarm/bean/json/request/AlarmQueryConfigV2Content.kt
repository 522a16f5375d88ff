/*
 * Gson shape of the v2 push-config content, mapping hyphenated JSON keys to Kotlin properties.
 * Every top-level field is nullable with a null default, so a missing key reads as null. The
 * schedule nests, per week, a list of time sections, each with an enabled flag and start and end
 * times.
 */
package com.taltalia.qvweb.Alarm.bean.json.request

import com.google.gson.annotations.SerializedName

data class AlarmQueryConfigV2Content(
    @SerializedName("push-res-status") val pushResStatus: Int? = null,
    @SerializedName("push-time") val pushTime: PushTime? = null,
    @SerializedName("sound") val sound: String? = null,
    @SerializedName("event-push-plus") val eventPushPlus: String? = null,
    @SerializedName("push-schedule") val pushSchedule: List<PushSchedule>? = null
) {
    data class PushTime(
        @SerializedName("start") val start: String,
        @SerializedName("end") val end: String
    )

    data class PushSchedule(
        @SerializedName("week") val week: String,
        @SerializedName("time") val time: List<Time>
    ) {
        data class Time(
            @SerializedName("section") val section: String,
            @SerializedName("enabled") val enabled: Int,
            @SerializedName("start") val start: String,
            @SerializedName("end") val end: String
        )
    }
}
