/*
 * Implements MainService by forwarding requests to the main activity held in
 * MainVariate.mainActivity, or by starting MainActivity and the notice activities with Intents.
 * Each fragment switch first resolves its fragment through RouterCenter by route path, fills the
 * arguments Bundle, and then hands the fragment to the main activity. If the route yields no
 * fragment, the method returns false before the activity is touched. When no main activity is
 * held, activity calls are skipped and several of them log this instead. backMain and the notice
 * starters come in pairs: one variant retargets a ready Intent, the other builds a fresh Intent
 * through a caller block.
 */
package com.taltalia.eye.main.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.logI
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.main.common.MainVariate
import com.taltalia.eye.main.ui.view.AppNewNoticeActivity
import com.taltalia.eye.main.ui.view.AppNoticeActivity
import com.taltalia.eye.main.ui.view.MainActivity
import com.taltalia.eye.publico.entity.SearchParam

/**
 * Registers this class with ARouter under this path, so it can be looked up by path as the
 * MainService implementation.
 */
@Route(path = "/main/Function")
class MainServiceImpl : MainService {

    override fun init(context: Context?) {

    }

    override fun checkUpdate(tag: String) {
        MainVariate.mainActivity?.checkUpdateForce(tag)
    }

    override fun switchFunction(tag: String) {
        MainVariate.mainActivity?.switchFragment(tag) ?: logI("not found main activity instance")
    }

    override fun switchPreviewFragment(list: List<ChannelCard>): Boolean {
        // If the route lookup yields no fragment, the elvis returns false and the main activity is
        // never called.
        val previewFragment: Fragment = RouterCenter.navigationFragment("/play/preview")
            ?: return false
        previewFragment.arguments = Bundle().apply {
            // The safe cast gives null for a List that is not an ArrayList, so the fragment then
            // receives a null devicelist.
            putParcelableArrayList("devicelist", list as? ArrayList<ChannelCard>)
        }
        // Even with no main activity held, execution still reaches return true; the missing
        // activity only produces a log line.
        MainVariate.mainActivity?.switchPreviewFragment(previewFragment)
            ?: logI("not found main activity instance")
        return true
    }

    override fun switchFunctionAlarm(alarm: Boolean) {
        MainVariate.mainActivity?.switchFunctionAlarm(alarm)
            ?: logI("not found main activity instance")
    }

    override fun switchPlaybackFragment(
        channelList: List<ChannelCard>,
        param: SearchParam?,
        alarmTime: String
    ): Boolean {
        val playbackFragment: Fragment = RouterCenter.navigationFragment("/play/remotePlayBack")
            ?: return false
        playbackFragment.arguments = Bundle().apply {
            putParcelableArrayList("devicelist", channelList as? ArrayList<ChannelCard>)
            putSerializable("searchParam", param)
            // alarmTime is a non-null String, so only blankness is checked. Both extras are added
            // only for a non-blank value, and endMillis is always 1000 * 60 = 60000, whatever
            // alarmTime holds.
            if (!alarmTime.isNullOrBlank()) {
                putString("alarmTime", alarmTime)
                putLong("endMillis", 1000 * 60)
            }
        }
        MainVariate.mainActivity?.switchPlaybackFragment(playbackFragment)
            ?: logI("not found main activity instance")
        return true
    }

    override fun switchDeviceAlarmMessageFragment(
        isDeviceHs: Boolean,
        eventType: Int,
        deviceName: String,
        deviceCid: String,
        chanelNo : Int,
        filterEvent: String?
    ): Boolean {
        val previewFragment: Fragment = RouterCenter.navigationFragment("/alarm/deviceAlarmMessage")
            ?: return false
        previewFragment.arguments = Bundle().apply {
            putBoolean("alarm_request_device_hs",isDeviceHs)
            putInt("alarm_request_device_event_type",eventType)
            putString("alarm_request_device_name",deviceName)
            putString("alarm_request_device_cid",deviceCid)
            putInt("alarm_request_device_chanelNo",chanelNo)
            // filterEvent is nullable and is stored as given, so the fragment may read a null
            // filter.
            putString("alarm_request_filter_event",filterEvent)
        }
        MainVariate.mainActivity?.switchDeviceAlarmMessageFragment(previewFragment)
            ?: logI("not found main activity instance")
        return true
    }


    override fun isDrawerOpen(): Boolean {
        // With no main activity held, the drawer is reported as closed.
        return MainVariate.mainActivity?.isDrawerOpen() ?: false
    }

    override fun toggleDrawer() {
        MainVariate.mainActivity?.toggleDrawer() ?: logI("not found main activity instance")
    }

    override fun setDrawerGestureSwipeEnable(enable: Boolean) {
        // This method and the two navigation bar methods below skip silently when no main activity
        // is held; nothing is logged.
        MainVariate.mainActivity?.setDrawerGestureSwipeEnable(enable)
    }

    override fun hideNavigationBar() {
        MainVariate.mainActivity?.hideNavigationBar()
    }

    override fun showNavigationBar() {
        MainVariate.mainActivity?.showNavigationBar()
    }

    override fun getMainClassIntent(activity: Activity): Intent {
        // Only builds the Intent; the caller decides whether and how to start it.
        return Intent(activity, MainActivity::class.java)
    }

    override fun backMain(activity: Activity, intent: Intent) {
        // Mutates the caller's Intent: extras and flags are kept, but any previous target
        // component is replaced by MainActivity.
        intent.setClass(activity, MainActivity::class.java)
            activity.startActivity(intent)
    }

    override fun backMain(activity: Activity, intent: (intent: Intent) -> Unit) {
        val newIntent = Intent()
        // The caller's block fills the fresh Intent first, and setClass runs afterwards, so the
        // target stays MainActivity even if the block set a component.
        intent.invoke(newIntent)
        newIntent.setClass(activity, MainActivity::class.java)
        activity.startActivity(newIntent)
    }

    override fun handlePush(activity: Activity, intent: Intent) {
        // Routes a push Intent the same way as backMain, delivering its extras to MainActivity
        // unchanged.
        intent.setClass(activity, MainActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startAppNoticeActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, AppNoticeActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startAppNoticeActivity(activity: Activity, intent: (intent: Intent) -> Unit) {
        val newIntent = Intent()
        intent.invoke(newIntent)
        newIntent.setClass(activity, AppNoticeActivity::class.java)
        activity.startActivity(newIntent)
    }

    override fun startAppNoticeNewActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, AppNewNoticeActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startAppNoticeNewActivity(activity: Activity, intent: (intent: Intent) -> Unit) {
        val newIntent = Intent()
        intent.invoke(newIntent)
        newIntent.setClass(activity, AppNewNoticeActivity::class.java)
        activity.startActivity(newIntent)
    }

    override fun switchPreviewFragment(channelList: List<ChannelCard>, lockNum: Int, password: String, isDirectUnlock : Boolean, isDeviceManagerToStartPlay : Boolean, isDeviceManagerToPlayChangeNumOne : Boolean): Boolean {
        // Uses the same route as the list-only overload and also passes the unlock fields; these
        // keys must match what the preview fragment reads.
        val previewFragment: Fragment = RouterCenter.navigationFragment("/play/preview")
            ?: return false
        previewFragment.arguments = Bundle().apply {
            putParcelableArrayList("devicelist", channelList as? ArrayList<ChannelCard>)
            putString("password", password)
            putInt("lockNum", lockNum)
            putBoolean("isDirectUnlock", isDirectUnlock)
            putBoolean("isDeviceManagerToStartPlay", isDeviceManagerToStartPlay)
            putBoolean("isDeviceManagerToPlayChangeNumOne", isDeviceManagerToPlayChangeNumOne)
        }
        MainVariate.mainActivity?.switchPreviewFragment(previewFragment)
            ?: logI("not found main activity instance")
        return true
    }

    // Runs the block on the current main activity, logging when there is none.
    private fun runMain(function: (MainActivity) -> Unit) {
        MainVariate.mainActivity?.let { function(it) }
            ?: logI("not found main activity instance")
    }

    override fun showNetworkChangeDialog() {
        // Unlike the switch methods, this logs nothing when no activity is held; the dialog is
        // shown through a function called on the MainActivity class, with the held activity passed
        // in.
        MainVariate.mainActivity?.let {
            MainActivity.showNetworkChangeDialog(it)
        }
    }
}
