/*
 * Share-list request body: a type string plus a list of integers, both nullable.
 */
package com.taltalia.qvweb.userauth.bean.json.request

/**
 *  分享列表
 */
class ShareHistoryListContent {
    var type: String? = null
    var list: List<Int>? = null
}
