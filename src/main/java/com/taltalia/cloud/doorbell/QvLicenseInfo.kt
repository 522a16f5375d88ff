/*
 * Carries one house's license, service-time and sharing details as an immutable data class,
 * together with its device identifier lists and named codes for the share status.
 */
package com.taltalia.cloud.doorbell

import kotlin.Pair

/**
 * Most fields are nullable, but both enable flags and both lists are non-null; each entrance
 * device entry is a pair of strings.
 */
data class QvLicenseInfo(
    val id: String?,
    val companyRegion: String?,
    val siteName: String?,
    val houseName: String?,
    val userFirstName: String?,
    val userSurname: String?,
    val houseNo: String?,
    val apartmentName: String?, //自定义房屋名称
    val apartmentNo: String?, //自定义房屋编号
    val houseType: Int?, //房屋类型
    val licenseStatus: Int?,
    val licenseEndTime: Long?,
    val licenseRemainDays: Long?, //剩余服务天数
    val licenseLongTime: Int?, // 服务时长
    val shared: Int?, //是否共享License
    val shareId: String?,
    val shareStatus: Int?, //1:等待(我)接受  2:接受   3：忽略   4：拒绝  5：共享者删除
    val shareFrom: String?, //共享者邮箱
    val shareLimits: Int?, //共享使用限制
    val shareCount: Int?,
    val appEntranceKeyEnable: Int,
    val appHouseShareEnable: Int,
    val floor: String?, //楼层
    val deviceUidList: List<String>,
    val entranceDeviceIdList: List<Pair<String, String>>
) {
    /**
     * Codes 1 through 5 match the shareStatus field comment; -1 and 9 are additional values
     * outside that list.
     */
    companion object {
        const val SHARE_STATUS_UNKNOWN = -1
        const val SHARE_STATUS_WAIT_ACCEPT = 1
        const val SHARE_STATUS_ACCEPTED = 2
        const val SHARE_STATUS_IGNORE = 3
        const val SHARE_STATUS_REFUSE = 4
        const val SHARE_STATUS_DELETED = 5
        /**
         * Unlike the other codes, 9 leaves a gap after 5 rather than continuing the sequence.
         */
        const val SHARE_STATUS_EXPIRED = 9
    }
}
