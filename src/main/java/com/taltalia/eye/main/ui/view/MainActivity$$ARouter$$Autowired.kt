/*
 * Fills the deviceManageService field of a MainActivity with the DeviceManageService
 * implementation that ARouter finds by type.
 */
package com.taltalia.eye.main.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.DeviceManageService

import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than a MainActivity throws ClassCastException here.
        val target = `object` as MainActivity
        target.deviceManageService = ARouter.getInstance().navigation(
            DeviceManageService::class.java
        )
    }
}
