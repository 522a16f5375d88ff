package com.taltalia.qvweb.openapitdk.bean

/** A notice with its content, as the app shows it. */
data class QvAppNoticeDetail(
    var clientNoticeId: String,
    var title: String?,
    var intro: String?,
    var content: String?,
    var level: Int,
    var status: Int,
    var publishTime: Long,
    var endTime: Long?
)
