/*
 * Holds a device's alarm push configuration, where any field may be null, and converts it into the
 * request content type. The secondary constructors each set one field and leave the rest null.
 * newInstance deep-copies the nested push time, schedules and time sections, so edits to a copy do
 * not reach the original. toAlarmQueryConfigV2Content turns booleans into 1 or 0 and week and
 * section numbers into names through the companion's mapping functions. Unknown weeks fall back to
 * Monday and unknown sections to time1.
 */
package com.taltalia.qvweb.device.entity

import com.taltalia.qvweb.Alarm.bean.json.request.AlarmQueryConfigV2Content

data class QvAlarmClientConfigV2Info(
        var pushResStatus: Boolean?,
        var pushTime: PushTime?,
        var sound: String?,
        var eventPushPlus: String?,
        var pushScheduleList: List<PushSchedule>?
) {
    /**
     * The other four fields stay null, so a value built this way carries only the push status.
     */
    constructor(pushResStatus: Boolean): this(pushResStatus,null,null,null,null)

    constructor(sound: String): this(null,null,sound,null,null)

    constructor(pushScheduleList: List<PushSchedule>): this(null,null,null,null,pushScheduleList)

    /**
     * 根据星期天数查询推送设置
     * @param week 0 - 6 ，分别表示周一到周日
     */
    fun getPushSchedule(week: Int): PushSchedule? {
        // Returns the first entry whose week matches; a null list, or no match, gives null.
        // Example: week 6 finds the Sunday entry if one is present.
        pushScheduleList?.forEach {
            if (it.week == week) {
                return it
            }
        }
        return null
    }

    data class PushTime(
            var start: String,
            var end: String
    )

    data class PushSchedule(
            var week: Int,
            var time: List<Time>
    ) {

        /**
         * A plain copy would share the time list and its mutable Time objects, so each Time is
         * copied into a new list.
         */
        fun newInstance(): PushSchedule = copy(time = time.map { it.copy() })

        data class Time(
                var section: Int,
                var enable: Boolean,
                var start: String,
                var end: String
        ) {

            companion object {
                const val TIME1 = "time1"

                const val TIME2 = "time2"

                const val TIME3 = "time3"

                const val TIME4 = "time4"

                const val TIME5 = "time5"

                const val TIME6 = "time6"
            }
        }
    }

    /**
     * Strings are immutable, so sound and eventPushPlus can be shared; only the nested objects and
     * lists need new instances.
     */
    fun newInstance(): QvAlarmClientConfigV2Info = copy(
            pushTime = pushTime?.copy(),
            pushScheduleList = pushScheduleList?.map { it.newInstance() }
    )

    fun toAlarmQueryConfigV2Content(): AlarmQueryConfigV2Content {
        return AlarmQueryConfigV2Content(
                pushResStatus = pushResStatus?.let { if (it) 1 else 0 },
                pushTime = pushTime?.let { AlarmQueryConfigV2Content.PushTime(it.start, it.end) },
                sound = sound,
                eventPushPlus = eventPushPlus,
                pushSchedule = pushScheduleList?.map { p ->
                    AlarmQueryConfigV2Content.PushSchedule(
                            intWeek2String(p.week),
                            p.time.map { t -> AlarmQueryConfigV2Content.PushSchedule.Time(
                                    intSection2String(t.section),
                                    if (t.enable) 1 else 0,
                                    t.start,
                                    t.end
                            ) })
                }
        )
    }

    companion object {
        const val MONDAY_STRING = "monday"
        const val TUESDAY_STRING = "tuesday"
        const val WEDNESDAY_STRING = "wednesday"
        const val THURSDAY_STRING = "thursday"
        const val FRIDAY_STRING = "friday"
        const val SATURDAY_STRING = "saturday"
        const val SUNDAY_STRING = "sunday"

        const val MONDAY = 0
        const val TUESDAY = 1
        const val WEDNESDAY = 2
        const val THURSDAY = 3
        const val FRIDAY = 4
        const val SATURDAY = 5
        const val SUNDAY = 6

        /**
         * 设备时间，0 周一 1 周二 2 周三 3 周四 4 周五 5 周六 6 周日
         */
        fun stringWeek2Int(week: String): Int {
            // Only the seven exact lowercase names match; any other string returns MONDAY, which
            // looks the same as a real Monday.
            return when (week) {
                SUNDAY_STRING -> SUNDAY
                MONDAY_STRING -> MONDAY
                TUESDAY_STRING -> TUESDAY
                WEDNESDAY_STRING -> WEDNESDAY
                THURSDAY_STRING -> THURSDAY
                FRIDAY_STRING -> FRIDAY
                SATURDAY_STRING -> SATURDAY
                else -> MONDAY
            }
        }

        /**
         * 设备时间，0 周一 1 周二 2 周三 3 周四 4 周五 5 周六 6 周日
         */
        fun intWeek2String(week: Int): String {
            // Numbers outside 0 to 6 return "monday"; for example, 7 and -1 both give "monday".
            return when (week) {
                SUNDAY -> SUNDAY_STRING
                MONDAY -> MONDAY_STRING
                TUESDAY -> TUESDAY_STRING
                WEDNESDAY -> WEDNESDAY_STRING
                THURSDAY -> THURSDAY_STRING
                FRIDAY -> FRIDAY_STRING
                SATURDAY -> SATURDAY_STRING
                else -> MONDAY_STRING
            }
        }

        /**
         * 设备时间，1 时间段1 2 时间段2 3 时间段3 4 时间段4 5 时间段5 6 时间段6
         */
        fun stringSection2Int(section: String): Int {
            // Any string other than time1 to time6 returns 1.
            return when (section) {
                PushSchedule.Time.TIME1 -> 1
                PushSchedule.Time.TIME2 -> 2
                PushSchedule.Time.TIME3 -> 3
                PushSchedule.Time.TIME4 -> 4
                PushSchedule.Time.TIME5 -> 5
                PushSchedule.Time.TIME6 -> 6
                else -> 1
            }
        }

        /**
         * 设备时间，1 时间段1 2 时间段2 3 时间段3 4 时间段4 5 时间段5 6 时间段6
         */
        fun intSection2String(section: Int): String {
            // Numbers outside 1 to 6, such as 0 or 7, return time1.
            return when (section) {
                1 -> PushSchedule.Time.TIME1
                2 -> PushSchedule.Time.TIME2
                3 -> PushSchedule.Time.TIME3
                4 -> PushSchedule.Time.TIME4
                5 -> PushSchedule.Time.TIME5
                6 -> PushSchedule.Time.TIME6
                else -> PushSchedule.Time.TIME1
            }
        }
    }
}
