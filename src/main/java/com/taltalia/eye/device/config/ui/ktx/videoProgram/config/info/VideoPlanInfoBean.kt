/*
 * Reads a device record config into an editable plan and writes the edits back into that same
 * config. Writing back only fills slots the config already has, matching them to plan periods by
 * weekday and position.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info

import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo

/** A channel's record plan as the screen shows it: the mode and, per weekday from Monday, its periods. */
class VideoPlanInfoBean(var recordControl: String, val planDayList: MutableList<PlanDay>) {
    class PlanDay(val periodList: MutableList<Period>)

    /** typeEnableList holds the md, alarm and standard flags, in that order. */
    class Period(var startTime: String, var endTime: String, var typeEnableList: ArrayList<Boolean>)

    fun updateQvDeviceRecordConfigInfo(info: QvDeviceRecordConfigInfo) {
        info.recordControl = recordControl
        /**
         * Slots without a matching plan period, and null weekday lists, stay as they are.
         */
        days(info.recordSchedule).forEachIndexed { d, list ->
            list?.forEachIndexed { i, slot ->
                val period = planDayList.getOrNull(d)?.periodList?.getOrNull(i) ?: return@forEachIndexed
                slot.start = period.startTime
                slot.end = period.endTime
                // Flags [true, false, true] give "standard,md"; no flags give empty text.
                slot.type = listOf(2, 0, 1).filter { period.typeEnableList.getOrElse(it) { false } }.joinToString(",") { TYPES[it] }
            }
        }
    }

    companion object {
        private val TYPES = listOf("md", "alarm", "standard")

        /**
         * A null schedule gives no days.
         */
        private fun days(s: QvDeviceRecordConfigInfo.RecordSchedule?) = if (s == null) emptyList() else listOf(
            s.mondayScheduleList, s.tuesdayScheduleList, s.wednesdayScheduleList, s.thursdayScheduleList,
            s.fridayScheduleList, s.saturdayScheduleList, s.sundayScheduleList)

        /**
         * A null recordControl becomes empty text.
         */
        fun convertToVideoPlanInfoBean(info: QvDeviceRecordConfigInfo): VideoPlanInfoBean =
            VideoPlanInfoBean(info.recordControl ?: "", days(info.recordSchedule).map { list ->
                PlanDay(list.orEmpty().map { slot ->
                    val types = slot.type.orEmpty().split(",")
                    // Types are split on commas without trimming: "alarm,md" gives [true, true,
                    // false], but "alarm, md" leaves md off.
                    Period(slot.start.orEmpty(), slot.end.orEmpty(), ArrayList(TYPES.map { it in types }))
                }.toMutableList())
            }.toMutableList())
    }
}
