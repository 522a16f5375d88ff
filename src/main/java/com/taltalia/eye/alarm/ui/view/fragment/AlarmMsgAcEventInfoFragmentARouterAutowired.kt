/*
 * Fills in the @Autowired fields of AlarmMsgAcEventInfoFragment through ARouter: inject casts the
 * given object to that fragment and sets mainService from the MainService provider that ARouter
 * finds by type.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

class `AlarmMsgAcEventInfoFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val substitute = `object` as AlarmMsgAcEventInfoFragment
        substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
    }
}
