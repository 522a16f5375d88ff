package com.taltalia.core.export.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Account screens, reached through ARouter at "/account/serviceImpl".
 */
interface AccountService : IProvider {
    /** Opens the login screen; a requestCode of -1 means the caller expects no result. */
    fun requestLogin(activity: Activity, requestCode: Int)
}
