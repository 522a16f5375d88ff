/*
 * Sends a link-device request through the auth manager and returns the response code to a
 * coroutine caller.
 */
package com.taltalia.eye.device.config.ui.ktx.linkedManagement

import com.taltalia.openapi.impl.QvAuthManager
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceLinkRepository {
    /**
     * Suspends until the auth manager's callback; if it never arrives, the caller stays suspended.
     */
    suspend fun setLinkDevice(req: LinkDeviceReqContent): Int = suspendCoroutine { cont ->
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.linkIpsDevice(req), UserAuthComResp::class.java) {
            cont.resume(it.code)
        }
    }
}
