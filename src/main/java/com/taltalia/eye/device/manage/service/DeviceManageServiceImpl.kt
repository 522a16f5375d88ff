/*
 * A router-registered service through which other modules open the share manager and accept a
 * shared device. acceptDeviceShare sends the invitation to the user-auth core, and on success
 * calls refresh, which reloads the device list fragment hosted by the main activity.
 */
package com.taltalia.eye.device.manage.service

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.QvUserAuthCore
import com.taltalia.core.Router
import com.taltalia.core.export.service.DeviceManageService
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment
import com.taltalia.eye.main.common.MainVariate
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.qvlib.util.QvToastUtil

/**
 * Registered under this route path so other modules reach the device list and its sharing
 * through the router.
 */
@Route(path = Router.DeviceManage.S_DEVICE_MANAGE)
class DeviceManageServiceImpl : DeviceManageService {

    override fun init(context: Context?) {

    }

    /**
     * Accepts the share link's invitation code; the link leaves the clipboard, and on success the
     * device list reloads with the shared device.
     */
    override fun acceptDeviceShare(context: Context, intent: Intent) {
        // Without a device_share_info extra the call returns at once, leaving the clipboard
        // untouched.
        val info = intent.getParcelableExtra<DeviceShareInfo>("device_share_info") ?: return
        DeviceShareManager.getInstance().clearClipboard(3)
        QvUserAuthCore.getInstance().shareDeviceAcceptInvitationCode(info.uid, info.ownerId, info.shareCode, info.from,
            object : QvUserAuthCore.ResponseCallBack {
                override fun onResult(resultCode: Int) {
                    // A nonzero code goes to onFail, so failure shows a toast with the SDK's
                    // message for that code.
                    if (resultCode == 0) refresh() else onFail(resultCode)
                }

                override fun onFail(code: Int) {
                    QvToastUtil.showL(QvSdkErrorUtil.getSdkResult(code))
                }
            })
    }

    override fun deviceShareManager(context: Context, intent: Intent) {
        // The caller's intent is reused, so its extras reach DeviceShareManageActivity.
        intent.setClass(context, DeviceShareManageActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Does nothing when the main activity is gone or no DeviceManageFragment is tagged with its
     * class name.
     */
    override fun refresh() {
        (MainVariate.mainActivity?.supportFragmentManager
            ?.findFragmentByTag(DeviceManageFragment::class.java.name) as? DeviceManageFragment)?.refresh()
    }
}
