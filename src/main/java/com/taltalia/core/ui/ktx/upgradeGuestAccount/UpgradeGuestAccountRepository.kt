/*
 * Turns the SDK's callback-based guest-account upgrade into a suspend call, so a coroutine can
 * await the QvResult with its String result.
 */
package com.taltalia.core.ui.ktx.upgradeGuestAccount

import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.userauth.bean.json.request.UpgradeGuestAccountContent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UpgradeGuestAccountRepository {

    suspend fun upgradeGuestAccount(
        content: UpgradeGuestAccountContent
    ) : QvResult<String> {
        // If the SDK never invokes the callback the caller stays suspended, and a second
        // invocation would make resume throw.
        return suspendCoroutine { continuation ->
            QvOpenSDK.getInstance().upgradeGuestAccount(content) { result ->
                continuation.resume(result)
            }
        }
    }

}
