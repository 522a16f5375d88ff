/*
 * Shows alarm filter pages in a ViewPager linked to a TabLayout, inside a window resized and
 * animated according to orientation, and returns the edited AlarmInfoRequest to the caller.
 * initView reads the request from the intent and builds the page list, processLogic picks the
 * starting tab, and setListener attaches the adapter, retitles the tabs and handles close and
 * confirm. setListener uses the adapter that initView creates, so initView must run first. On
 * confirm, the visible page's choices are copied into the request, which goes back with result
 * code 212 before the activity finishes.
 */
package com.taltalia.eye.alarm.ui.view

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.qing.mvpart.mvp.IPresenter
import com.qing.mvpart.mvp.IView
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmActivityFilterMangerBinding
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.alarm.ui.view.fragment.AlarmFilterDeviceFragment
import com.taltalia.eye.alarm.ui.view.fragment.AlarmFilterSingleDeviceFragment
import com.taltalia.eye.alarm.ui.view.fragment.AlarmFilterTypeFragment
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.manager.BusManager
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.ScreenUtils

class AlarmInfoFilterActivity :
        TitlebarBaseActivity<AlarmActivityFilterMangerBinding, IPresenter>(),
        IView, OnRefreshInfoListener {

    /**
     * Index of the selected page; processLogic sets it from the request's filterType and the page
     * listener updates it on every swipe.
     */
    var positionOuter = 0
    private var alarmInfoRequest: AlarmInfoRequest? = null
    /**
     * Read from the intent; when true the pages work on the request's own device instead of the
     * list of all devices.
     */
    private var devicefilter = false
    /**
     * Stays null until initView runs; the confirm handler reaches it only through safe calls.
     */
    private var adapter: TabFragmentPagerAdapter? = null

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initActivityOrientation(){
        // Pad mode locks landscape on every API level except O (26), where the orientation stays
        // unspecified like on phones.
        requestedOrientation = if (AppVariate.isPadMode && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun getViewBinding() = AlarmActivityFilterMangerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate; content transitions are what let the enter and return transitions from
        // adjustDialogLayout play.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        // A touch outside the resized window does not close the filter; only the close button,
        // confirm or a configuration change does.
        setFinishOnTouchOutside(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The decor view only holds WindowManager.LayoutParams once it is attached, and
        // adjustDialogLayout casts to that type, so the resizing happens here instead of in
        // onCreate.
        adjustDialogLayout()
        val metrics = DisplayMetrics()
        val defaultDisplay = windowManager.defaultDisplay
        defaultDisplay.getRealMetrics(metrics)
    }

    @SuppressLint("ChromeOsOnConfigurationChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The window size was worked out for the old orientation, so the activity closes instead
        // of keeping a stale layout.
        finish()
    }

    // Shows the window as a bottom sheet in portrait and as a side panel in landscape
    private fun adjustDialogLayout() {
        val decorView = window.decorView
        val layoutParams = decorView.layoutParams
        val params = layoutParams as WindowManager.LayoutParams
        var transitionId: Int
        if (ScreenUtils.isPortrait(this)) {
            params.gravity = Gravity.BOTTOM or Gravity.START
            // Offsets of one pixel from the bottom-start corner given by the gravity.
            params.x = 1
            params.y = 1
            params.width = ScreenUtils.getScreenWidth(this)
            // Two thirds of the screen height, e.g. a 2400 px screen gives a 1600 px sheet across
            // the full width.
            params.height = ScreenUtils.getScreenHeight(this) * 2 / 3
            transitionId = R.transition.common_transition_bottom2top
        } else {
            params.x = 1
            params.y = 1
            params.gravity = Gravity.BOTTOM or Gravity.START
            // Half the screen width, e.g. 2560 px gives a 1280 px panel anchored bottom-start.
            params.width = ScreenUtils.getScreenWidth(this) / 2
            val statusBarHeight = BarUtils.getStatusBarHeight()
            val screenHeight = ScreenUtils.getScreenHeight(this)
            // In pad mode the status bar height is subtracted, e.g. 1600 − 48 = 1552 px, so the
            // panel ends below the status bar; otherwise it spans the full height.
            params.height = if (AppVariate.isPadMode) (screenHeight - statusBarHeight) else screenHeight
            transitionId = R.transition.common_transition_start2end
        }
        // The changed params take effect only once they are passed back to the window manager.
        windowManager.updateViewLayout(decorView, params)
        val transition = TransitionInflater.from(this).inflateTransition(transitionId)
        window.enterTransition = transition
        // The same transition runs on entry and, reversed, on return, so the window leaves the way
        // it came in.
        window.returnTransition = transition
    }

    private fun getIntentData() {
        // The request extra is required: the cast is to a non-null type, so a missing extra throws
        // here.
        alarmInfoRequest = intent.getSerializableExtra("alarm_request") as AlarmInfoRequest
        devicefilter = intent.getBooleanExtra("alarm_request_device_filter", false)
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.alarm_filter_title), false)
        getIntentData()
        // After recreation the FragmentManager already holds restored pages; reusing them avoids
        // adding a second set.
        val fragments = supportFragmentManager.fragments
        val fragmentList = mutableListOf<Fragment>()
        if (fragments.isEmpty()) {
            if (devicefilter){
                alarmInfoRequest?.let {
                    val device = DeviceManager.getDevice(it.deviceUid)
                    if (!device.isIpcOrIotOrFishEyeOrVdpDevice() && !device.isHsCloudDevice()){
                        // The single-device page is added only for devices outside both device
                        // groups checked here, and it then sits at index 0 ahead of the type page.
                        fragmentList.add(
                            AlarmFilterSingleDeviceFragment.newInstance(alarmInfoRequest, true)
                        )
                    }
                }
                fragmentList.add(AlarmFilterTypeFragment.newInstance(alarmInfoRequest!!, devicefilter))
            } else {
                // For tab_type 1 with isUnRead true, only the device page is created, so the pager
                // has a single tab.
                if (alarmInfoRequest != null && alarmInfoRequest?.tab_type == 1
                        && alarmInfoRequest?.isUnRead == true){
                    fragmentList.add(AlarmFilterDeviceFragment.newInstance(alarmInfoRequest))
                }else{
                    fragmentList.add(AlarmFilterDeviceFragment.newInstance(alarmInfoRequest))
                    fragmentList.add(AlarmFilterTypeFragment.newInstance(alarmInfoRequest!!, devicefilter))
                }
            }
        } else {
            // Restored fragments are taken in the FragmentManager's order, which the confirm
            // handler relies on to map page index to page.
            for (fragment in fragments) {
                fragmentList.add(fragment)
            }
        }
        adapter = TabFragmentPagerAdapter(supportFragmentManager, fragmentList)
    }

    override fun processLogic() {
        // filterType 0 opens the first tab; a null request or any other value opens the second,
        // and with only one tab getTabAt(1) is null so nothing changes.
        if (alarmInfoRequest != null && alarmInfoRequest?.filterType == 0){
            positionOuter = 0
        }else{
            positionOuter = 1
        }
        binding?.tlMain?.getTabAt(positionOuter)?.select()
    }

    override fun setListener() {
        binding.apply {
            setClickEvent(arrayOf<View>(ivClose, btOk)) {
                when (it.id) {
                    R.id.iv_close -> {
                        finish()
                    }
                    R.id.bt_ok -> {
                        // Index of the visible page, used both to fetch its fragment and to set
                        // filterType below.
                        val i: Int = vpMain.currentItem
                        val fragment = adapter?.getItem(i)
                        // If the page's view is not created, confirm does nothing and the activity
                        // stays open.
                        fragment?.view?.let {
                            when(fragment){
                                is AlarmFilterDeviceFragment -> {
                                    val mList = BusManager.getQueryAllAlarmAddDeviceEntity()

                                    // No selected channel clears both selection fields.
                                    if (mList.count { bean -> bean.isSelectedChannel } <= 0) {
                                        alarmInfoRequest?.selectedDeviceUid = ""
                                        alarmInfoRequest?.selectedChannelUid = ""

                                    } else {
                                        // Stores the list index of the first selected entry as
                                        // text, e.g. selections at positions 2 and 5 give "2".
                                        alarmInfoRequest?.selectedDeviceUid =
                                                mList.indexOfFirst {
                                                    bean -> bean.isSelectedChannel
                                                }.toString()

                                        // The selected channels as a list's string form, e.g.
                                        // channels 1 and 3 give "[1, 3]".
                                        alarmInfoRequest?.selectedChannelUid =
                                                mList.filter {
                                                    bean -> bean.isSelectedChannel
                                                }.map {
                                                    bean -> bean.getChannel().toString()
                                                }.toString()
                                    }
                                }
                                is AlarmFilterTypeFragment -> {
                                    alarmInfoRequest?.type = fragment.getCheckedType()
                                }
                                is AlarmFilterSingleDeviceFragment -> {
                                    alarmInfoRequest?.isSelectedAllChannel = true

                                    alarmInfoRequest?.selectedDeviceUid =
                                            fragment.getCheckedDeviceUid()
                                }
                            }
                            // Records which page was confirmed, 0 for the first and 1 for any
                            // other, which processLogic reads to reopen on that tab.
                            alarmInfoRequest?.filterType = if (i == 0){
                                0
                            } else {
                                1
                            }
                            alarmInfoRequest?.let { request -> onRefresh(request) }
                        }
                    }
                }
            }
            // setupWithViewPager builds tabs from getPageTitle, so the title changes below must
            // follow it or they would be overwritten.
            vpMain.adapter = adapter
            tlMain.setupWithViewPager(vpMain)
            vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    positionOuter = position
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
            // With a device filter, titles depend on tab_type (2, 0 or other) and the device kind;
            // devices with a single-device page get two titles, others one title at tab 0.
            if (devicefilter){
                alarmInfoRequest?.let {
                    DeviceManager.getDevice(it.deviceUid)?.let { device ->
                        if (it.tab_type == 2) {
                            if (!device.isIpcOrIotOrFishEyeOrVdpDevice()&&!device.isHsCloudDevice()){
                                tlMain.getTabAt(0)?.text = resources.getString(R.string.taltalia_key_device)
                                tlMain.getTabAt(1)?.text = (resources.getString(R.string.K10139_Access) + " " + resources.getString(R.string.key_device_type))
                            }else{
                                // With one tab there is nothing to switch between, so the
                                // selection indicator is removed.
                                tlMain.setSelectedTabIndicator(null)
                                tlMain.getTabAt(0)?.text = (resources.getString(R.string.K10139_Access) + " " + resources.getString(R.string.key_device_type))
                            }
                        }else if(it.tab_type == 0){
                            if (!device.isIpcOrIotOrFishEyeOrVdpDevice()&&!device.isHsCloudDevice()){
                                tlMain.getTabAt(0)?.text = resources.getString(R.string.key_device)
                                tlMain.getTabAt(1)?.text = resources.getString(R.string.taltalia_key_alarm_type)
                            }else{
                                tlMain.setSelectedTabIndicator(null)
                                tlMain.getTabAt(0)?.text = resources.getString(R.string.taltalia_key_alarm_type)
                            }
                        } else{
                            if (!device.isIpcOrIotOrFishEyeOrVdpDevice()&&!device.isHsCloudDevice()){
                                tlMain.getTabAt(0)?.text = resources.getString(R.string.key_device)
                                tlMain.getTabAt(1)?.text = resources.getString(R.string.key_calltype)
                            }else{
                                tlMain.getTabAt(0)?.text = resources.getString(R.string.key_calltype)
                            }
                        }
                    }
                }
            }else{
                // Without a device filter only tab 1 is retitled; tab 0 keeps the device title
                // from getPageTitle, and a single-page pager has no tab 1 to change.
                val request = alarmInfoRequest
                if (request != null && request.tab_type == 0) {
                    tlMain.getTabAt(1)?.text = resources.getString(R.string.taltalia_key_alarm_type)
                } else if (request != null && request.tab_type == 2){
                    tlMain.getTabAt(1)?.text = (resources.getString(R.string.K10139_Access) + " " + resources.getString(R.string.key_device_type))
                } else{
                    tlMain.getTabAt(1)?.text = resources.getString(R.string.key_calltype)
                }
            }

            // Unselected tabs use the hint color and the selected tab uses blue.
            tlMain.setSelectedTabIndicatorColor(resources.getColor(R.color.colorPrimary))
            tlMain.setTabTextColors(resources.getColor(R.color.public_text_hint), resources.getColor(R.color.public_text_blue))
        }
    }

    /**
     * 重新刷新数据
     */
    override fun onRefresh(info: AlarmInfoRequest) {
        // The request is written into this activity's own intent and returned with result code 212
        // and a refresh flag of true.
        intent.putExtra("alarm_request", info)
        intent.putExtra("alarm_refresh", true)
        setResult(212, intent)
        finish()
    }

    /**
     * Inner so that getPageTitle can call the activity's getString; getItem returns the list entry
     * itself, so the confirm handler gets the same fragment the pager shows.
     */
    inner class TabFragmentPagerAdapter(
        fm: FragmentManager,
        private val mFragments: List<Fragment>
    ) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(i: Int): Fragment {
            return mFragments[i]
        }

        override fun getPageTitle(i: Int): CharSequence? {
            // Default titles by index: 0 is the device title, 1 the alarm-type title, any higher
            // index empty; setListener overwrites several of them.
            return when (i) {
                0 -> {
                    getString(R.string.key_device)
                }
                1 -> {
                    getString(R.string.taltalia_key_alarm_type)
                }
                else -> ""
            }
        }
    }
}
