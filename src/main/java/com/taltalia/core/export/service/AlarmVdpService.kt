package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The incoming door-station call screen.
 */
interface AlarmVdpService : IProvider {
    /** An Intent for the call screen, or null when there is none. */
    fun getPushCallActivityIntent(activity: Activity): Intent?

    fun startPushCallActivity(context: Context, intent: Intent)
}
