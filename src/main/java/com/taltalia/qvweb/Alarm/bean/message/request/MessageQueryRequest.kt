package com.taltalia.qvweb.Alarm.bean.message.request

/**
 * Message query paging parameters, defaulting to page 0, 100 lines and maxid 0.
 */
data class MessageQueryRequest(
    val pageno: Int = 0,
    val pagelinenum: Int = 100,
    val maxid: Long = 0
)
