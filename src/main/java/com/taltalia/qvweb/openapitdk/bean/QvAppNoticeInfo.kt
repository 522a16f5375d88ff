/*
 * Holds one notice record: ids, text, level, status, publish and optional end times, and a read
 * flag that starts unread.
 */
package com.taltalia.qvweb.openapitdk.bean

data class QvAppNoticeInfo(
    var clientNoticeId: String,
    var title: String?,
    var intro: String?,
    var level: Int,
    var status: Int,
    var publishTime: Long,
    var endTime: Long?,
    var isUnRead: Boolean = true
)
