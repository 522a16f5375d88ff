/*
 * Supplies device-share settings, either a fixed all-day, every-weekday config or stored defaults,
 * and turns the SDK's callback-based share-list query into a suspend call.
 */
package com.taltalia.eye.share.ktx.model.repository

import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.openapi.QvShareSDK
import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceShareRepository : IDeviceShareRepository {

    override fun getDefaultShareConfigParam(isSpecial: Boolean): ShareConfigParam {

        return if (isSpecial) {
            // The special case ignores stored preferences and always returns this hard-coded
            // permission list, the full-day period and weekdays 0 to 6.
            ShareConfigParam(
                permission = "0,1,2,3,4,5,24,25,29",
                periods = "00:00:00-23:59:59",
                weekdays = "0,1,2,3,4,5,6"
            )
        }else {
            // Each field is read separately from SpUtil's stored defaults.
            ShareConfigParam(
                permission = SpUtil.getInstance().deviceDefaultSharePermission,
                periods = SpUtil.getInstance().deviceDefaultSharePeriods,
                weekdays = SpUtil.getInstance().deviceDefaultShareWeekdays
            )
        }
    }

    /**
     * Suspends until the SDK callback runs, then returns its result unchanged; the callback must
     * fire exactly once.
     */
    override suspend fun getDeviceShareTo(deviceId: String, devicePass: String): QvResult<List<ShareInfo>> = suspendCoroutine{ cont->
        QvShareSDK.getInstance().getAllDeviceShareTo(deviceId, devicePass) { result ->
            cont.resume(result)
        }
    }
}
