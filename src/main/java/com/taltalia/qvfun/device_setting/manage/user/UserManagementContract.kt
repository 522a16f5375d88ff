/*
 * Declares what a user management view model offers, plus a view callback for a successful delete.
 * The view model covers paged loading, QR code fetch and delete, card read start, read and stop,
 * and adding, updating and deleting users, along with fetching a user's picture.
 */
package com.taltalia.qvfun.device_setting.manage.user

import com.taltalia.qvfun.device_setting.manage.model.bean.ReadCardInfoBean
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent.User

class UserManagementContract {
    interface ViewModel {
        fun getUserManagementInfo()
        fun loadMoreUserManagementInfo(page: Int)
        fun getQrCodeInfo(count: Int, timestamp: Long)
        fun deleteQrCodeInfo(user: User)
        fun getReadCardInfo(readCardInfo: ReadCardInfoBean)
        fun readReadCardInfo(readCardInfo: ReadCardInfoBean)
        fun stopReadCardInfo(index: Int)
        fun updateUserManagementInfo(user: User)
        fun addUserManagementInfo(user: User)
        /**
         * Deletion is keyed by a group number string, while getUserPicInfo takes an integer user
         * id.
         */
        fun deleteUserManagementInfo(groupNo: String)
        fun getUserPicInfo(userId: Int)
    }

    interface View {
        fun showDeleteSuccess()
    }
}
