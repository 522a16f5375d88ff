package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Sharing a device with friends of a signed-in account. The callback fills the Intent before the
 * screen starts.
 */
interface LoginShareService : IProvider {
    fun startFriendsDeviceShareActivity(activity: Activity, callback: (Intent) -> Unit)
}
