package com.taltalia.eye.alarm.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import h.a_2 as Router

class `AlarmMsgAcEventInfoFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = Router.c()
            .g(SerializationService::class.java)
        val substitute = `object` as AlarmMsgAcEventInfoFragment
        // mainService is lateinit, so this injection must run before any preview, playback or
        // alarm-page navigation reads it.
        substitute.mainService = Router.c().g(MainService::class.java)
    }
}
