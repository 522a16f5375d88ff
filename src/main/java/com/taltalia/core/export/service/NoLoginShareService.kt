package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Device sharing screens. The callback fills the Intent before the screen starts.
 */
interface NoLoginShareService : IProvider {
    fun startShareManageActivity(activity: Activity, callback: (Intent) -> Unit)
}
