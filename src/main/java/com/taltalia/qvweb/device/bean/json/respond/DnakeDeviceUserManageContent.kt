/*
 * Holds one page of user records for a device: paging counters plus a nullable list of users.
 * Every property is mutable and starts as null (isCheck as false), so keys absent from parsed data
 * keep those defaults.
 */
package com.taltalia.qvweb.device.bean.json.respond

import java.io.Serializable

class DnakeDeviceUserManageContent {
    var total: Int? = null
    var hasMore: Int? = null
    var page: Int? = null
    var pageSize: Int? = null
    var users: List<User>? = null

    class User : Serializable {
        var action: Int? = null
        var cards: String? = null
        var endDate: String? = null
        var endTime: String? = null
        var gender: Int? = null
        var group: Int? = null
        var id: Int? = null
        var index: Int? = null
        /**
         * The only non-null property here; its type is Boolean, inferred from the false default.
         */
        var isCheck = false
        var name: String? = null
        var passEnable: Int? = null
        var passNum: Int? = null
        var pic: String? = null
        var picBase64: String? = null
        var pinCode: String? = null
        var relays: String? = null
        var room: String? = null
        var startDate: String? = null
        var startTime: String? = null
        var status: Int? = null
        var timeEnable: Int? = null
        var timeWeek: String? = null
        var timestamp: Long? = null
        var type: Int? = null
    }

}
