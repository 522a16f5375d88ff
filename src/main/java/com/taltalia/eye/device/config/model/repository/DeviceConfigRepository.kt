package com.taltalia.eye.device.config.model.repository

import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceDeleteUserContent
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserPicContent
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserQrCodeContent
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspend wrappers over the device SDK for the door-station settings pages. Each call suspends
 * until the SDK listener fires once; calls yielding only a code return that code (0 = success).
 */
class DeviceConfigRepository {

    private suspend fun <T> load(call: (LoadListener<T>) -> Unit): QvResult<T> =
        suspendCoroutine { cont -> call(LoadListener { cont.resume(it) }) }

    private suspend fun code(call: (SimpleLoadListener) -> Unit): Int =
        suspendCoroutine { cont -> call(SimpleLoadListener { cont.resume(it) }) }

    /** Channels and locks of the device as the device reports them. */
    suspend fun getDeviceAttachmentInfo(deviceId: String): QvResult<QvDeviceAttachmentInfo> =
        load { QvDeviceSDK.getInstance().getAttachmentInfo(deviceId, it) }

    /** Opens lock lockId of channel channelId from a shortcut, authorised by password. */
    suspend fun shortcutUnlock(deviceId: String, channelId: Int, lockId: Int, password: String?): Int =
        code { QvDeviceSDK.getInstance().deviceUnlockOnlyShortcut(deviceId, channelId, lockId, password, it) }

    /** Each lock with its open time (seconds: min, max, current). */
    suspend fun getLockConfigInfo(deviceId: String): QvResult<List<QvDeviceLockInfo>> =
        load { QvDeviceSDK.getInstance().getLockConfigInfo(deviceId, it) }

    suspend fun setLockConfigInfo(deviceId: String, locks: List<QvDeviceLockInfo>): Int =
        code { QvDeviceSDK.getInstance().setLockConfigInfo(deviceId, locks, it) }

    suspend fun getDnakeUserManage(deviceId: String, content: DnakeDeviceUserManageContent): QvResult<DnakeDeviceUserManageContent> =
        load { QvDeviceSDK.getInstance().getDnakeUserManage(deviceId, content, it) }

    suspend fun addDnakeUserManage(deviceId: String, user: DnakeDeviceUserManageContent.User): Int =
        code { QvDeviceSDK.getInstance().addDnakeUserManage(deviceId, user, it) }

    suspend fun updateDnakeUserManage(deviceId: String, user: DnakeDeviceUserManageContent.User): Int =
        code { QvDeviceSDK.getInstance().updateDnakeUserManage(deviceId, user, it) }

    suspend fun deleteDnakeUserManage(deviceId: String, content: DnakeDeviceDeleteUserContent): Int =
        code { QvDeviceSDK.getInstance().deleteDnakeUserManage(deviceId, content, it) }

    suspend fun getDnakeUserQrCode(deviceId: String, content: DnakeDeviceUserQrCodeContent): QvResult<DnakeDeviceUserQrCodeContent> =
        load { QvDeviceSDK.getInstance().getDnakeUserQrCode(deviceId, content, it) }

    /** Card reader: action 0 starts reading, 1 polls for the card read. */
    suspend fun getDnakeUserCard(deviceId: String, content: DnakeDeviceUserCardContent): QvResult<DnakeDeviceUserCardContent> =
        load { QvDeviceSDK.getInstance().getDnakeUserCard(deviceId, content, it) }

    /** Card reader: action 2 stops reading. */
    suspend fun stopDnakeUserCard(deviceId: String, content: DnakeDeviceUserCardContent): Int =
        code { QvDeviceSDK.getInstance().stopDnakeUserCard(deviceId, content, it) }

    suspend fun getDnakeUserPic(deviceId: String, content: DnakeDeviceUserPicContent): QvResult<DnakeDeviceUserPicContent> =
        load { QvDeviceSDK.getInstance().getDnakeUserPic(deviceId, content, it) }
}
