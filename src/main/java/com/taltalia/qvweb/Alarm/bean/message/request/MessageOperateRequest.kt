/*
 * Carries the ids of message records to operate on; defaults to none.
 */
package com.taltalia.qvweb.Alarm.bean.message.request

data class MessageOperateRequest(
    val record: List<Record> = emptyList()
) {
    data class Record(
        val id: Long
    )
}
