/*
 * Lets other modules open the account login screen through the router, with or without waiting for
 * a result.
 */
package com.taltalia.eye.account.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.AccountService

/**
 * The account module's service, so other modules can open its screens through the router.
 */
@Route(path = "/account/serviceImpl")
class AccountServiceImpl : AccountService {

    override fun init(context: Context?) {
    }

    override fun requestLogin(activity: Activity, requestCode: Int) {
        // A negative requestCode opens login without expecting a result; 0 or more opens it for
        // result with that code.
        if (requestCode < 0) {
            RouterCenter.navigationActivity(activity, "/account/login")
        } else {
            RouterCenter.navigationActivityForResult(activity, "/account/login", requestCode)
        }
    }
}
