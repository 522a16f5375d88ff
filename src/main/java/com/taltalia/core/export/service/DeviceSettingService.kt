/*
 * ARouter provider contract for opening device settings screens. Callers pass a Context or
 * Activity along with an Intent that carries the screen's parameters, so no caller needs to depend
 * on the target activity classes.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceSettingService : IProvider{
    fun startDeviceConfigActivity(context: Context,intent: Intent)

    fun startDeviceLanSearchActivity(context: Context,intent: Intent)

    fun startDeviceUpgradeActivity(context: Context,intent: Intent)

    /**
     * The lambda has Intent as its receiver, so callers set extras on an Intent they do not build
     * themselves.
     */
    fun startDeviceUnlockActivity(activity: Activity,callback:Intent.()->Unit)

    fun startSelectThumb(context: Context,intent: Intent)

    fun startDeviceVerificationCodeModifyActivity(activity: Activity, intent: Intent)

    /**
     * Takes an Activity rather than a Context, because start-for-result delivers the result back
     * to an Activity.
     */
    fun startDeviceVerificationCodeModifyActivityForResult(activity: Activity,intent: Intent)

    fun startDeviceRoomActivity(context: Context,intent: Intent)

    fun startAdvanceConfigActivity(context: Context,intent: Intent)

    fun startDeviceUnlockQrCodeActivity(context: Context,intent: Intent)
}
