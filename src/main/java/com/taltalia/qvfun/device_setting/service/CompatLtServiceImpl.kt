package com.taltalia.qvfun.device_setting.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.QvDeviceCore
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.CompatLtService
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.publico.common.LoadListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Checks a password against the device: its secret is asked for, signed in with that password as on a local
 * connection. When the device accepts it, the SDK's device takes the data key the device answers, which the app's
 * remote requests sign in with; otherwise the device's code is answered.
 */
@Route(path = RouterServiceVdp.S_COMPAT_LT)
class CompatLtServiceImpl : CompatLtService {
    override fun init(context: Context?) {}

    override fun checkConnectAble(cid: String, password: String, callback: CompatLtService.CheckConnectCallback) {
        QvDeviceSDK.getInstance().checkDevice(cid, LoadListener<Any> { callback.onResult(it.code) }) { _, device, _ ->
            val probe = device.newInstance.apply { this.password = password; isLocalMode = true }
            QvDeviceCore.getInstance().getDeviceSecret(probe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ device.dataEncodeKey = it.dataEncodeKey; callback.onResult(0) },
                    { callback.onResult(QvOpenComHelper.getQvErrorCode(it)) })
        }
    }
}
