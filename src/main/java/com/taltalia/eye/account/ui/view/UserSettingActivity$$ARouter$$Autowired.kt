/*
 * Copies the "param_logout_btn" boolean extra of the launching Intent into
 * UserSettingActivity.paramLogoutBtn. When the extra is absent, the field keeps its current value.
 */
package com.taltalia.eye.account.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

class `UserSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than a UserSettingActivity throws ClassCastException here.
        val target = `object` as UserSettingActivity
        target.paramLogoutBtn = target.intent.getBooleanExtra("param_logout_btn", target.paramLogoutBtn)
    }
}
