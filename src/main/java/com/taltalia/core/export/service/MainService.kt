/*
 * ARouter provider contract exposing main-screen controls to other modules: switching the shown
 * function or fragment, driving the navigation bar and drawer, and starting the notice and main
 * activities. Fragment switches take a targetTag and return a Boolean. Several starters come as
 * overload pairs, one taking a ready Intent and one taking a callback that fills an Intent.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.entity.SearchParam

interface MainService : IProvider {

    fun switchFunction(targetTag: String)

    fun switchPlaybackFragment(channelList: List<ChannelCard>, searchParam: SearchParam?, targetTag: String): Boolean

    fun switchPreviewFragment(channelGroupList: List<ChannelCard>): Boolean

    /**
     * Full overload; the short form above passes only the channel list.
     */
    fun switchPreviewFragment(channelGroupList: List<ChannelCard>, channelIndex: Int, targetTag: String, isPlayback: Boolean, hide: Boolean, isAutoAudio: Boolean): Boolean

    fun switchFunctionAlarm(toAlarm: Boolean)

    fun switchDeviceAlarmMessageFragment(showCloseBtn: Boolean, defaultChannel: Int, title: String, targetTag: String, defaultMsgType: Int, alarmTime: String?): Boolean

    fun startAppNoticeActivity(context:Context,intent: Intent)

    /**
     * The callback gets a plain Intent parameter, unlike the receiver lambda in
     * DeviceSettingService.
     */
    fun startAppNoticeActivity(activity:Activity,callback:(Intent)->Unit)

    fun startAppNoticeNewActivity(context:Context,intent: Intent)

    fun startAppNoticeNewActivity(activity:Activity,callback:(Intent)->Unit)

    fun getMainClassIntent(activity: Activity): Intent

    fun showNetworkChangeDialog()

    fun checkUpdate(content: String)
    fun showNavigationBar()
    fun hideNavigationBar()
    fun setDrawerGestureSwipeEnable(enable: Boolean)
    fun isDrawerOpen() : Boolean
    fun toggleDrawer()
    fun handlePush(activity: Activity, intent: Intent)
    fun backMain(activity: Activity, intent: Intent)
    /**
     * Callback twin of the backMain above, for callers that have no Intent prepared.
     */
    fun backMain(activity: Activity, callback: (Intent) -> Unit)
}
