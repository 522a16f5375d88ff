package com.taltalia.eye.setting.ui.view.notify

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService

import h.a_2

class `NotifyManageFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = a_2.c().g(SerializationService::class.java)
        val target = `object` as NotifyManageFragment
        target.mainService = a_2.c().g(
            MainService::class.java
        )
    }
}
