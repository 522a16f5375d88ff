package com.taltalia.core.export.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Checks whether a device of the older (LT) protocol accepts a password.
 */
interface CompatLtService : IProvider {
    fun interface CheckConnectCallback {
        /** 0 when the device accepted the password. */
        fun onResult(checkConnectNum: Int)
    }

    fun checkConnectAble(cid: String, password: String, callback: CheckConnectCallback)
}
