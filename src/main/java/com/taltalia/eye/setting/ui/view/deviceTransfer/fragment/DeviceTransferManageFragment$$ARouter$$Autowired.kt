/*
 * When inject is called with a DeviceTransferManageFragment, it assigns the MainService provider
 * looked up through ARouter to the fragment's mainService. It also looks up the
 * SerializationService and keeps it in a field.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService

import com.alibaba.android.arouter.launcher.ARouter

class `DeviceTransferManageFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as DeviceTransferManageFragment
        target.mainService = ARouter.getInstance().navigation(
            MainService::class.java
        )
    }
}
