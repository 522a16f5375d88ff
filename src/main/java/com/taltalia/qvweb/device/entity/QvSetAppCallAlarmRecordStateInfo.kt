/*
 * Holds a list of call-alarm records, each an id with answer state and source codes.
 */
package com.taltalia.qvweb.device.entity

data class QvSetAppCallAlarmRecordStateInfo(
    var record: List<Record>
) {
    companion object {
        //是否应答  0:未应答 1:接听 2:拒绝
        const val TYPE_ANSWERED_NO_ANSWERED = 0
        const val TYPE_ANSWERED_ACCEPT = 1
        const val TYPE_ANSWERED_REFUSE = 2

        //应答来源  1:app 2:室内机
        const val TYPE_ANSWERED_SRC_APP = 1
        const val TYPE_ANSWERED_SRC_INDOOR = 2
    }

    data class Record @JvmOverloads constructor(
        var answered: Int,
        var id: String,
        var answeredSrc: Int = 1
    )
}
