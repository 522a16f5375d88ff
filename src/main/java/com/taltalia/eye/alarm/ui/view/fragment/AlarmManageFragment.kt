/*
 * Hosts three swipeable alarm-message pages, a seven-day date strip, a filter button and an edit
 * mode, and drives all of them from one shared AlarmInfoRequest. Every page change, date tap, mode
 * switch, filter result, push event or resume writes into that request and then asks the page at
 * positionOuter (or all three) to refresh with it. The page fragments report back through
 * onRefresh, which takes their request as the current one and redraws the badges and the edit bar.
 * Launch arguments are read in onResume and cleared there, so a push-driven jump to a tab or a
 * full refresh happens once per set of arguments.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.core.export.service.MainService
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmFragmentAlarmMangerBinding
import com.taltalia.eye.alarm.databinding.PopScannerAlarmBinding
import com.taltalia.eye.alarm.entity.AlarmInfoRequest
import com.taltalia.eye.alarm.entity.CustomDate
import com.taltalia.eye.alarm.iInterface.OnRefreshInfoListener
import com.taltalia.eye.alarm.ui.adapter.CustomDateSelectAdapter
import com.taltalia.eye.alarm.ui.view.AlarmInfoFilterActivity
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.UserAlarmFilterInfo
import com.taltalia.eye.publico.event.HideAllDialogEvent
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.util.ListUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.push.entity.AlarmMessageInfo
import com.taltalia.qvlib.util.LogUtil
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Page container for the alarm message screen; it owns the tab pager, the date grid and the "more"
 * popup, and is the OnRefreshInfoListener the page fragments report to.
 */
@Route(path = "/alarm/alarmManager")
class AlarmManageFragment :
    TitlebarBaseFragment<AlarmFragmentAlarmMangerBinding, IPresenter>(), OnRefreshInfoListener {

    /**
     * Built in initView; until then every adapter?.getItem dispatch below does nothing.
     */
    private var adapter: TabFragmentPagerAdapter? = null
    private var dateAdapter: CustomDateSelectAdapter? = null
    /**
     * Index of the page currently shown (0, 1 or 2). Each per-page dispatch reads it, so it must
     * be updated before a page-specific call is made.
     */
    var positionOuter = 0
    var isEventType = false
    /**
     * -1 means the push request type still has to be read from the arguments; onResume sets it
     * back to -1 after using it.
     */
    var requestType = -1

    // 标记是否推送进来刷新消息列表
    var isRefreshData = false
    /**
     * Only ever set to false here, when the inline "more" panel is closed.
     */
    private var isSelectMore = false
    var isRefreshAllInfo = false
    var userAlarmFilterInfo: UserAlarmFilterInfo? = null
    /**
     * Always seven entries after getDate: six past days followed by today, shown one per column in
     * the date grid.
     */
    val dates = mutableListOf<CustomDate>()
    /**
     * The one request object shared with the page fragments. It is handed to newInstance and
     * refresh, and it is replaced by the filter result and by onRefresh.
     */
    var alarmInfoRequest = AlarmInfoRequest()
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Inflated in initPopWindow; showTypeDeviceMode touches it, so initPopWindow must run before
     * that.
     */
    private lateinit var popScannerBinding: PopScannerAlarmBinding

    @Autowired
    @JvmField
    var mainService: MainService? = null

    /**
     * Bound in setTitlebarRightCustomView and used as the popup anchor; showPopup must not run
     * before it is set.
     */
    private lateinit var ivAMore: ImageView

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): AlarmFragmentAlarmMangerBinding {
        return AlarmFragmentAlarmMangerBinding.inflate(inflater, container, false)
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires. Only result code 212 is acted on; any other result leaves
     * the request unchanged.
     */
    private val launcherResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == 212) {
                // A 212 result without an Intent is ignored as well.
                val data = result.data
                if (data != null){
                    // The filter screen sends back a whole request, and it replaces the current
                    // one. Tab type, date and edit state therefore come from whatever the filter
                    // screen returned.
                    alarmInfoRequest = data.getSerializableExtra("alarm_request") as AlarmInfoRequest
                    //是否刷新所有消息数据
                    val isRefreshAll: Boolean = data.getBooleanExtra("alarm_refresh", false)
                    // The filter icon is highlighted only when filtering is on and the current
                    // page is 0 or 2. Page 1 always shows the plain icon.
                    if ((alarmInfoRequest.ifFilter
                            && positionOuter == 0) || (alarmInfoRequest.ifFilter
                            && positionOuter == 2)){
                        binding?.ivAlarmFilter?.setImageResource(R.drawable.alarm_btn_select_pre)
                    } else {
                        binding?.ivAlarmFilter?.setImageResource(R.drawable.alarm_btn_select)
                    }

                    // The list is refreshed only if the filter screen asked for it. A filter
                    // change without "alarm_refresh" only updates the icon.
                    if (isRefreshAll) searchAlarmResult()
                }
            }
        }

    /**
     * Serves a fixed list of page fragments in the order given. The list either comes freshly
     * built or from the child FragmentManager after recreation.
     */
    inner class TabFragmentPagerAdapter(fm: FragmentManager, private val mFragments: List<Fragment>) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        /**
         * Titles exist for positions 0 to 2 only; any other position gets an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> {
                    getString(R.string.key_event)
                }
                1 -> {
                    getString(R.string.key_call)
                }
                2 -> {
                    getString(R.string.K10139_Access)
                }

                else -> {
                    ""
                }
            }
        }
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    /**
     * 清除保存的数据
     */
    private fun clearData() {
        // The type test, not the index, decides which clearData runs, because the list may come
        // back from the FragmentManager in restored order. tab_type is set to match the page
        // before the call.
        if (adapter?.getItem(positionOuter) is AlarmMsgEventInfoFragment) {
            alarmInfoRequest.tab_type = 0
            val alarmMsgEventInfoFragment = adapter!!.getItem(positionOuter) as AlarmMsgEventInfoFragment
            alarmMsgEventInfoFragment.clearData()
        } else if (adapter?.getItem(positionOuter) is AlarmMsgRingInfoFragment) {
            alarmInfoRequest.tab_type = 1
            val alarmMsgRingInfoFragment = adapter!!.getItem(positionOuter) as AlarmMsgRingInfoFragment
            alarmMsgRingInfoFragment.clearData()
        } else if(adapter?.getItem(positionOuter) is AlarmMsgAcEventInfoFragment){
            alarmInfoRequest.tab_type = 2
            val alarmMsgRingInfoFragment = adapter!!.getItem(positionOuter) as AlarmMsgAcEventInfoFragment
            alarmMsgRingInfoFragment.clearData()
        }
    }

    /**
     * 从本地数据库获取保存起来的querybean
     */
    private fun getDataBaseFilterInfo() {
        // Reads the saved filter for the logged-in user. When none is stored, it falls back to a
        // default filter object that is not written back here.
        val userId = AppVariate.getUser().id
        userAlarmFilterInfo = AppDatabase.getUserAlarmFilterInfo(userId)
        // If the stored filter has ifFilter false, nothing below runs and alarmInfoRequest keeps
        // whatever filter values it already had.
        if (userAlarmFilterInfo == null) {
            userAlarmFilterInfo = UserAlarmFilterInfo(userId)
        }
        userAlarmFilterInfo?.let {
            // Copies each saved filter field into the request. Device id lists and event type
            // lists are stored as strings and are turned into lists by ListUtils.
            if (it.ifFilter) {
                val device_state_event = it.currentCheckDeviceStateEvent
                alarmInfoRequest.check_device_state_event = device_state_event
                alarmInfoRequest.check_device_state_call = it.currentCheckDeviceStateCall
                alarmInfoRequest.check_device_state_access = it.currentCheckDeviceStateAccess
                alarmInfoRequest.check_type_state_event = it.check_type_state_event
                alarmInfoRequest.check_type_state_call = it.check_type_state_call
                alarmInfoRequest.check_type_state_access = it.check_type_state_access
                alarmInfoRequest.filterType = it.filterType
                // A device-state of 2 makes the device list come from an empty string instead of
                // the saved ids; the access device list at the next check follows the same rule.
                if (device_state_event == 2) {
                    alarmInfoRequest.qvDeviceUids = ListUtils.getStringToArrayListData("")
                } else {
                    alarmInfoRequest.qvDeviceUids =
                        ListUtils.getStringToArrayListData(it.qvDeviceUids)
                }
                alarmInfoRequest.eventTypes =
                    ListUtils.getIntegerToArrayListData(it.eventTypes)
                if (alarmInfoRequest.check_device_state_access == 2) {
                    alarmInfoRequest.acDeviceUids = ListUtils.getStringToArrayListData("")
                } else {
                    alarmInfoRequest.acDeviceUids =
                        ListUtils.getStringToArrayListData(it.acDeviceUids)
                }
                alarmInfoRequest.accessTypes =
                    ListUtils.getIntegerToArrayListData(it.acEventTypes)
                alarmInfoRequest.ringEventStatus = it.ringEventStatus

                //如果设备和事件类型都是默认的情况，则不需要过滤
                if (alarmInfoRequest.check_device_state_event == 2 && alarmInfoRequest.check_type_state_event == 2 && alarmInfoRequest.check_type_state_access == 2 && alarmInfoRequest.check_device_state_access == 2) {
                    // Filtering is switched off only when all four check states are 2. For
                    // example, event device 2, event type 2, access type 1 and access device 2
                    // keeps ifFilter true.
                    alarmInfoRequest.ifFilter = false
                } else {
                    alarmInfoRequest.ifFilter = it.ifFilter
                }
            }
        }
    }

    /**
     * Uses java.time, hence API 26+. Rebuilds the seven-day strip, checks one entry and stores the
     * matching LocalDate in the request as the day to query.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getDate(pushMsgTime: String?) {
        // Cleared first so repeated calls, such as each full refresh in onResume, do not grow the
        // list past seven.
        dates.clear()
        var currentDate = LocalDate.now()
        // i runs 6, 5, ... 1, so entries are oldest first and today is added last at index 6.
        // Labels are month/day without leading zeros, because monthValue and dayOfMonth are
        // printed as plain integers.
        for (i in 6 downTo 1) {
            val localDate = currentDate.minusDays(i.toLong())
            val monthStr: String = localDate.monthValue.toString()
            val dayStr: String = localDate.dayOfMonth.toString()
            val dateStr = "$monthStr/$dayStr"
            val date = CustomDate(
                dateStr,
                false, localDate
            )
            dates.add(date)
        }
        val monthStr: String = currentDate.monthValue.toString()
        val dayStr: String = currentDate.dayOfMonth.toString()
        val dateStr = "$monthStr/$dayStr"
        val date = CustomDate(
            dateStr,
            true, currentDate
        )
        dates.add(date)
        // With an empty push time, today stays checked and remains the query date.
        if (!TextUtils.isEmpty(pushMsgTime)) {
            // Takes the first yyyy-MM-dd found anywhere in the push time. If none is found, the
            // default selection of today is kept.
            val pattern: Pattern = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})")
            val matcher: Matcher = pattern.matcher(pushMsgTime)
            if (matcher.find()) {
                // parseInt drops leading zeros so that "03" becomes "3" and the label matches the
                // strip's format. Only month and day are compared, not the year.
                val month: String = Integer.parseInt(matcher.group(2)).toString()
                val day: String = Integer.parseInt(matcher.group(3)).toString()
                val selectDate = "$month/$day"

                var isReFindPushCheckItem = false
                // Exactly the entry whose label equals the pushed month/day is checked, and its
                // date becomes the query date. All other entries are unchecked.
                for (customDate in dates) {
                    if (selectDate == customDate.date) {
                        customDate.setCheck(true)
                        currentDate = customDate.localDate
                        isReFindPushCheckItem = true
                    } else {
                        customDate.setCheck(false)
                    }
                }
                // A push day outside the last seven days matches nothing, so selection falls back
                // to today.
                if (!isReFindPushCheckItem) {
                    dates.last().setCheck(true)
                    currentDate = dates.last().localDate
                }
            }
        }
        // When a push date matched, this is that day; otherwise it is today.
        alarmInfoRequest.localDate = currentDate
        // During the first call from initView, dateAdapter is still null, so this does nothing
        // there; initView feeds the list to the adapter later.
        dateAdapter?.setNewData(dates)
    }

    /**
     * Wires the three popup rows. Each row acts on the current page or opens settings, then closes
     * the popup, which runs showPopup's dismiss listener and restores the window brightness.
     */
    private fun initPopView(popBinding : PopScannerAlarmBinding) {
        popBinding.tvMakeAsRead.setOnClickListener {
            // Sets the flag on the shared request before calling the page, so the page can read
            // it.
            alarmInfoRequest.isAllRead = true
            if (adapter?.getItem(positionOuter) is AlarmMsgEventInfoFragment) {
                alarmInfoRequest.tab_type = 0
                val alarmMsgEventInfoFragment = adapter!!.getItem(positionOuter) as AlarmMsgEventInfoFragment
                alarmMsgEventInfoFragment.makeALlRead()
            } else if (adapter?.getItem(positionOuter) is AlarmMsgRingInfoFragment) {
                alarmInfoRequest.tab_type = 1
                val alarmMsgRingInfoFragment = adapter!!.getItem(positionOuter) as AlarmMsgRingInfoFragment
                alarmMsgRingInfoFragment.makeALlRead()
            } else if (adapter?.getItem(positionOuter) is AlarmMsgAcEventInfoFragment) {
                alarmInfoRequest.tab_type = 2
                val alarmMsgAcEventInfoFragment = adapter!!.getItem(positionOuter) as AlarmMsgAcEventInfoFragment
                alarmMsgAcEventInfoFragment.makeALlRead()
            }
            popupWindow.dismiss()
        }

        popBinding.tvEdit.setOnClickListener {
            // Check state 3 is the state entered with edit mode; in it, the bottom buttons act on
            // the whole list, as tvMakeAsRead and tvDelete show.
            alarmInfoRequest.isEditMode = true
            alarmInfoRequest.check_state_type = 3
            showEditMode()
            refreshDeleteLayoutState(alarmInfoRequest)
            popupWindow.dismiss()
        }

        // Opens the alarm channel settings screen without waiting for a result.
        popBinding.ivAlarmSetting.setOnClickListener {
            val intent = Intent(activity, SelectAlarmSettingChannelActivity::class.java)
            startActivity(intent)
            popupWindow.dismiss()
        }
    }

    /**
     * Created once with the fragment and configured in initPopWindow. The same window is reused
     * for every showPopup.
     */
    private val popupWindow: PopupWindow = PopupWindow()

    /**
     * Builds the popup content and settings; it must run before showPopup and before
     * showTypeDeviceMode.
     */
    @SuppressLint("InflateParams")
    private fun initPopWindow() {
        // Inflated without a parent, so the content has no layout params until PopupWindow shows
        // it.
        popScannerBinding = PopScannerAlarmBinding.inflate(LayoutInflater.from(activity))
        //设置窗口高度
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        //设置窗口宽度
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        // A focusable, outside-touchable window with a transparent background is dismissed by a
        // tap outside it or by Back.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        // 设置背景颜色
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        //  设置PopupWindowView
        popupWindow.contentView = popScannerBinding.root
        // The listeners are attached to the same binding used as content, so they act on the
        // visible rows.
        initPopView(popScannerBinding)
    }

    /**
     * Sets the labels of the bottom edit bar and the filter icon from the request passed in, which
     * onRefresh supplies from a page.
     */
    private fun refreshDeleteLayoutState(alarmInfoRequest: AlarmInfoRequest) {
        binding?.let {
            // In state 3 the make-as-read button gets the whole-list label. In any other state,
            // the labels change only when a nonzero count is selected; otherwise they keep their
            // previous text.
            if (alarmInfoRequest.check_state_type == 3) {
                it.tvMakeAsRead.text = resources.getText(R.string.key_alarm_qbyd)
                it.tvDelete.text = resources.getText(R.string.key_alarm_qbqk)
            } else {
                if (alarmInfoRequest.deleteAlarmNumber != 0) {
                    it.tvMakeAsRead.text = resources.getText(R.string.key_alarm_bjyd)
                    it.tvDelete.text = resources.getText(R.string.key_delete)
                }
            }

            // The delete label is set here in every case, so it ends up showing a count whenever
            // one exists. For example, deleteAlarmNumber 4 shows the key_delete text followed by
            // "(4)", and 0 shows key_alarm_qbqk.
            if (alarmInfoRequest.deleteAlarmNumber != 0) {
                val deleteText = getText(R.string.key_delete).toString() + "(" + alarmInfoRequest.deleteAlarmNumber + ")"
                it.tvDelete.text = deleteText
            } else {
                it.tvDelete.text = getText(R.string.key_alarm_qbqk)
            }

            // Same filter-icon rule as everywhere else: highlighted only for pages 0 and 2 with
            // filtering on.
            if ((alarmInfoRequest.ifFilter && positionOuter == 0) ||
                (alarmInfoRequest.ifFilter && positionOuter == 2)
            ) {
                it.ivAlarmFilter.setImageResource(R.drawable.alarm_btn_select_pre)
            } else {
                it.ivAlarmFilter.setImageResource(R.drawable.alarm_btn_select)
            }
        }
    }

    /**
     * @param isMakeRead  为true时刷新全部三个tab，否则只刷新当前tab
     */
    private fun searchAlarmResult(isMakeRead: Boolean = false, isFirst: Boolean = false) {
        // For the all-pages path, each call sets tab_type just before its refresh. All three share
        // one request object, so tab_type is 2 once this branch finishes.
        if (isMakeRead) {
            // Only the first page receives the caller's isFirst; pages 1 and 2 are always called
            // with true.
            if (adapter?.getItem(0) is AlarmMsgEventInfoFragment) {
                alarmInfoRequest.tab_type = 0
                val alarmMsgEventInfoFragment = adapter!!.getItem(0) as AlarmMsgEventInfoFragment
                alarmMsgEventInfoFragment.refresh(true, alarmInfoRequest, isFirst)
            }
            if (adapter?.getItem(1) is AlarmMsgRingInfoFragment) {
                alarmInfoRequest.tab_type = 1
                val alarmMsgRingInfoFragment = adapter!!.getItem(1) as AlarmMsgRingInfoFragment
                alarmMsgRingInfoFragment.refresh(true, alarmInfoRequest, true)
            }
            if (adapter?.getItem(2) is AlarmMsgAcEventInfoFragment) {
                alarmInfoRequest.tab_type = 2
                val alarmMsgAcEventInfoFragment = adapter!!.getItem(2) as AlarmMsgAcEventInfoFragment
                alarmMsgAcEventInfoFragment.refresh(true, alarmInfoRequest, true)
            }
        } else {
            // Refreshes only the current page. The access page is always called with true as the
            // third argument, whatever isFirst is.
            if (adapter?.getItem(positionOuter) is AlarmMsgEventInfoFragment) {
                alarmInfoRequest.tab_type = 0
                val alarmMsgEventInfoFragment =
                    adapter!!.getItem(positionOuter) as AlarmMsgEventInfoFragment
                alarmMsgEventInfoFragment.refresh(
                    true,
                    alarmInfoRequest,
                    isFirst
                )
            } else if (adapter?.getItem(positionOuter) is AlarmMsgRingInfoFragment) {
                alarmInfoRequest.tab_type = 1
                val alarmMsgRingInfoFragment =
                    adapter!!.getItem(positionOuter) as AlarmMsgRingInfoFragment
                alarmMsgRingInfoFragment.refresh(
                    true,
                    alarmInfoRequest,
                    isFirst
                )
            } else if (adapter?.getItem(positionOuter) is AlarmMsgAcEventInfoFragment){
                alarmInfoRequest.tab_type = 2
                val alarmMsgAcEventInfoFragment =
                    adapter!!.getItem(positionOuter) as AlarmMsgAcEventInfoFragment
                alarmMsgAcEventInfoFragment.refresh(
                    true,
                    alarmInfoRequest,
                    true
                )
            }
        }
    }

    /**
     * Replaces a tab's default view with the custom layout. It must run after setupWithViewPager,
     * which recreates the tabs from the adapter titles.
     */
    @SuppressLint("InflateParams")
    private fun setCustomTab(tab: TabLayout.Tab, title: String, badge: String?) {
        // 加载自订单的tab布局
        val tabView = LayoutInflater.from(context)
            .inflate(R.layout.alarm_custom_tab, null)
        // 将tab标题显示在自订单tab布局之中
        tabView.findViewById<TextView>(R.id.tabTitle)!!.text = title
        val badgeView = tabView.findViewById<TextView>(R.id.tabBadge)!!
        // 判断badge是否有值
        if (!badge.isNullOrEmpty()) {
            // 將数字显示在自订单tab布局之中
            badgeView.text = badge
            badgeView.visibility = View.VISIBLE
        } else {
            badgeView.text = ""
            badgeView.visibility = View.GONE
        }
        // The badge TextView is kept as the tab view's tag. showTabBadgeView fetches it from there
        // and casts it to a non-null TextView, so every tab must pass through here first.
        tabView.tag = badgeView
        tab.customView = tabView
    }

    /**
     * Uses the second right-hand icon of the title bar as the "more" button; it does nothing if
     * mTitlebar is null, leaving ivAMore unset.
     */
    private fun setTitlebarRightCustomView() {
        mTitlebar?.run {
            ivAMore = rightCustomView.findViewById<ImageView>(R.id.titlebar_iv_right_second)!!
            ivAMore.setImageResource(R.drawable.device_selector_device_more)
            ivAMore.setOnClickListener {
                showPopup()
            }
        }
    }

    /**
     * Applies the request's isEditMode to the title, the bottom bar, the select-all icon and the
     * current page. Callers set isEditMode first, often to false, and then call this.
     */
    private fun showEditMode() {
        if (alarmInfoRequest.isEditMode) {
            setTitlebar(getString(R.string.alarm_edit), R.drawable.selector_title_menu) {
                mainService?.toggleDrawer()
            }
        } else {
            setTitlebar(
                getString(R.string.key_notification),
                R.drawable.selector_title_menu
            ) {
                mainService?.toggleDrawer()
            }
        }
        // Each entry into or exit from edit mode clears the selection count, so the delete label
        // reverts to its no-count text on the next refresh.
        alarmInfoRequest.deleteAlarmNumber = 0
        showEditModeView()
        showSelectAllModeView()
        if (adapter?.getItem(positionOuter) is AlarmMsgEventInfoFragment) {
            alarmInfoRequest.tab_type = 0
            val alarmMsgEventInfoFragment =
                adapter!!.getItem(positionOuter) as AlarmMsgEventInfoFragment
            alarmMsgEventInfoFragment.showEditMode(alarmInfoRequest.isEditMode)
        } else if (adapter?.getItem(positionOuter) is AlarmMsgRingInfoFragment) {
            alarmInfoRequest.tab_type = 1
            val alarmMsgRingInfoFragment =
                adapter!!.getItem(positionOuter) as AlarmMsgRingInfoFragment
            alarmMsgRingInfoFragment.showEditMode(alarmInfoRequest.isEditMode)
        } else if (adapter?.getItem(positionOuter) is AlarmMsgAcEventInfoFragment){
            alarmInfoRequest.tab_type = 2
            val alarmMsgAcEventInfoFragment =
                adapter!!.getItem(positionOuter) as AlarmMsgAcEventInfoFragment
            alarmMsgAcEventInfoFragment.showEditMode(alarmInfoRequest.isEditMode)
        }
    }

    /**
     * The selection row and the delete bar are shown together, and only while in edit mode.
     */
    private fun showEditModeView() {
        binding?.let {
            if (alarmInfoRequest.isEditMode) {
                it.llSelectLayout.visibility = View.VISIBLE
                it.rlDeleteView.visibility = View.VISIBLE
            } else {
                it.llSelectLayout.visibility = View.GONE
                it.rlDeleteView.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the popup under the more icon and dims the activity window while it is open.
     */
    private fun showPopup() {
        // Measuring with 0, 0 (UNSPECIFIED) gives the content's natural width before it has ever
        // been shown.
        popupWindow.contentView.measure(0, 0)
        // Right-aligns the popup with the icon, inset by 50 px. For example, an icon 120 px wide
        // and content 300 px wide give -230, so the popup spans from 230 px left of the icon's
        // start to 50 px short of its right edge.
        val popOffSet = ivAMore.width - popupWindow.contentView.measuredWidth - 50
        val window = requireActivity().window
        val lp = window.attributes
        // Halves the window alpha. The dismiss listener restores it to 1, so the window stays
        // dimmed until the popup is closed in any way.
        lp.alpha = 0.5f
        window.attributes = lp
        popupWindow.setOnDismissListener {
            lp.alpha = 1F
            window.attributes = lp
        }
        // Drops the popup 35 px below the anchor, with the x offset measured from its start edge.
        PopupWindowCompat.showAsDropDown(
            popupWindow, ivAMore, popOffSet, 35,
            Gravity.START
        )
    }

    /**
     * Redraws the select-all icon and tells the current page whether everything is selected; only
     * check state 2 counts as "all".
     */
    private fun showSelectAllMode() {
        showSelectAllModeView()
        if (adapter?.getItem(positionOuter) is AlarmMsgEventInfoFragment) {
            val alarmMsgEventInfoFragment =
                adapter?.getItem(positionOuter) as AlarmMsgEventInfoFragment
            alarmMsgEventInfoFragment.showSelectAllMode(
                (alarmInfoRequest.check_state_type == 2)
            )
        } else if (adapter?.getItem(positionOuter) is AlarmMsgRingInfoFragment) {
            val alarmMsgRingInfoFragment =
                adapter?.getItem(positionOuter) as AlarmMsgRingInfoFragment
            alarmMsgRingInfoFragment.showSelectAllMode(
                (alarmInfoRequest.check_state_type == 2)
            )
        } else if (adapter?.getItem(positionOuter) is AlarmMsgAcEventInfoFragment){
            val alarmMsgAcEventInfoFragment =
                adapter?.getItem(positionOuter) as AlarmMsgAcEventInfoFragment
            alarmMsgAcEventInfoFragment.showSelectAllMode(
                (alarmInfoRequest.check_state_type == 2)
            )
        }
    }

    /**
     * Picks the select-all checkbox for the check state: 2 uses the pressed icon, 3 the plain box
     * and any other value the single-box icon.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showSelectAllModeView() {
        binding?.let {
            var checkboxDrawable : Drawable? = null
            when (alarmInfoRequest.check_state_type) {
                2 -> {
                    checkboxDrawable = mContext.getDrawable(R.drawable.btn_checkbox_pre)
                }

                3 -> {
                    checkboxDrawable = mContext.getDrawable(R.drawable.btn_checkbox_n)
                }

                else -> {
                    checkboxDrawable = mContext.getDrawable(R.drawable.btn_singlebox_all)
                }
            }
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum dimensions first.
            checkboxDrawable?.let { drawable ->
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            it.tvSelectAll.setCompoundDrawables(checkboxDrawable, null, null, null)
        }
    }

    /**
     * Shows each tab's unread text as given; an empty string hides that badge.
     */
    private fun showTabBadgeView(alarmInfoRequest: AlarmInfoRequest) {
        binding?.let {
            // Reads the badge views stored as tags by setCustomTab. If a tab or its custom view
            // were missing, the cast of null would throw.
            val tvMsgEventTabBadge: TextView =
                it.tlMain.getTabAt(0)?.customView?.tag as TextView
            val tvMsgRingTabBadge: TextView =
                it.tlMain.getTabAt(1)?.customView?.tag as TextView
            val tvMsgAccessTabBadge: TextView =
                it.tlMain.getTabAt(2)?.customView?.tag as TextView

            val eventNumber: String = alarmInfoRequest.eventUnreadNum
            tvMsgEventTabBadge.text = eventNumber
            val ringNumber: String = alarmInfoRequest.ringUnreadNum
            tvMsgRingTabBadge.text = ringNumber
            val accessNumber: String = alarmInfoRequest.acUnreadNum
            tvMsgAccessTabBadge.text = accessNumber

            tvMsgEventTabBadge.visibility =
                if (TextUtils.isEmpty(eventNumber)) View.GONE else View.VISIBLE
            tvMsgRingTabBadge.visibility =
                if (TextUtils.isEmpty(ringNumber)) View.GONE else View.VISIBLE
            tvMsgAccessTabBadge.visibility =
                if (TextUtils.isEmpty(accessNumber)) View.GONE else View.VISIBLE
        }
    }

    /**
     * Switches the screen between date mode (type 1) and device mode (any other type).
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showTypeDeviceMode() {
        binding?.let {
            // Date mode shows the date grid, the control row and both edit entries, the inline one
            // and the one in the popup.
            if (alarmInfoRequest.type == 1) {
                it.ivTypeDate.setImageResource(R.drawable.alarm_btn_message_date_pre)
                it.ivTypeDevice.setImageResource(R.drawable.alarm_btn_message_device)
                it.rvDataList.visibility = View.VISIBLE
                it.llControlLayout.visibility = View.VISIBLE
                it.llEdit.visibility = View.VISIBLE
                popScannerBinding.tvEdit.visibility = View.VISIBLE
            } else {
                //device
                it.ivTypeDate.setImageResource(R.drawable.alarm_btn_message_date)
                it.ivTypeDevice.setImageResource(R.drawable.alarm_btn_message_device_pre)
                // INVISIBLE keeps the date grid's space in device mode, while the controls and
                // edit entries are fully removed.
                it.rvDataList.visibility = View.INVISIBLE
                it.llControlLayout.visibility = View.GONE
                it.llEdit.visibility = View.GONE
                popScannerBinding.tvEdit.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the whole screen; the call order matters because later steps use fields set by
     * earlier ones.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_notification), R.drawable.selector_title_menu) {
            mainService?.toggleDrawer()
        }
        // The popup has to exist before showTypeDeviceMode or showPopup touch popScannerBinding.
        initPopWindow()
        setTitlebarRightCustomView()

        // The first date build runs before dateAdapter exists; it only fills dates and the
        // request's date.
        getDate("")
        // A missing argument yields 0 here, not -1, so onResume does not read the arguments again
        // on its first run.
        requestType = arguments?.getInt("push_request_type") ?: 0
        //获取所有的fragment集合对象
        val fragmentList = childFragmentManager.fragments
        val list = ArrayList<Fragment>()
        //重启activity时，不需要手动add，切勿操作
        if (fragmentList.isEmpty()) {
            list.add(AlarmMsgEventInfoFragment.newInstance(true, alarmInfoRequest))
            list.add(AlarmMsgRingInfoFragment.newInstance(false, alarmInfoRequest))
            list.add(AlarmMsgAcEventInfoFragment.newInstance(false, alarmInfoRequest))
        } else {
            // After recreation the FragmentManager already holds the restored pages, and they are
            // reused instead of adding duplicates.
            for (fragment in fragmentList) {
                list.add(fragment)
            }
        }

        // The adapter uses the child FragmentManager, so the pages are nested in this fragment.
        adapter = TabFragmentPagerAdapter(childFragmentManager, list)
        dateAdapter = CustomDateSelectAdapter()
        // The saved filter is loaded after the pages get the request in newInstance, into that
        // same request object.
        getDataBaseFilterInfo()   //得到本地保存的数据
        binding?.let {
            it.vpMain.setAdapter(adapter)
            // Keeps every page alive while swiping, so none is destroyed and rebuilt when it
            // leaves the screen.
            it.vpMain.offscreenPageLimit = list.size
            it.vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Runs on a swipe or a tab tap. Edit mode is left first, while positionOuter still
                // names the old page, so that page is told to leave edit mode.
                override fun onPageSelected(position: Int) {
                    alarmInfoRequest.isEditMode = false
                    showEditMode()

                    // From here on, every dispatch targets the newly selected page.
                    positionOuter = position
                    // All three pages are told which index is now current, not only the new one.
                    if (adapter?.getItem(0) is AlarmMsgEventInfoFragment) {
                        val alarmMsgEventInfoFragment =
                            adapter!!.getItem(0) as AlarmMsgEventInfoFragment
                        alarmMsgEventInfoFragment.onPageSelected(positionOuter)
                    }
                    if (adapter?.getItem(1) is AlarmMsgRingInfoFragment) {
                        val alarmMsgRingInfoFragment =
                            adapter!!.getItem(1) as AlarmMsgRingInfoFragment
                        alarmMsgRingInfoFragment.onPageSelected(positionOuter)
                    }
                    if (adapter?.getItem(2) is AlarmMsgAcEventInfoFragment){
                        val alarmMsgAcEventInfoFragment =
                            adapter!!.getItem(2) as AlarmMsgAcEventInfoFragment
                        alarmMsgAcEventInfoFragment.onPageSelected(positionOuter)
                    }

                    if ((alarmInfoRequest.ifFilter && position == 0)
                        || alarmInfoRequest.ifFilter && position == 2
                    ) {
                        it.ivAlarmFilter.setImageResource(R.drawable.alarm_btn_select_pre)
                    } else {
                        it.ivAlarmFilter.setImageResource(R.drawable.alarm_btn_select)
                    }
                    // Reloads only the page just selected, using the shared request.
                    searchAlarmResult()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Links the tabs to the pager and then selects the stored page, so the tab strip
            // starts on positionOuter.
            it.tlMain.setupWithViewPager(it.vpMain)
            it.tlMain.getTabAt(positionOuter)?.select()
            // The launch extras are kept here; onResume reads them and then clears them.

            val tabEvent = it.tlMain.getTabAt(0)
            // Badges start hidden; showTabBadgeView fills them once counts arrive.
            tabEvent?.let { event -> setCustomTab(event, getString(R.string.key_event), null) }

            val tabCall = it.tlMain.getTabAt(1)
            tabCall?.let { call -> setCustomTab(call, getString(R.string.key_call), null) }

            val tabAccess = it.tlMain.getTabAt(2)
            tabAccess?.let { access -> setCustomTab(access, getString(R.string.K10139_Access), null)  }

            // Seven columns put the seven dates on one row.
            it.rvDataList.layoutManager = GridLayoutManager(mContext, 7)
            it.rvDataList.adapter = dateAdapter
            dateAdapter?.setNewData(dates)
            // The checked entry follows the tapped label. An unchanged date stops here without
            // reloading; in that case the adapter is not notified either.
            dateAdapter?.setOnItemClickListener { obj, view, position ->
                val dateClick = dates[position]
                for (customDate in dates){
                    customDate.setCheck(customDate.date == dateClick.date)
                }
                val localDate = dateClick.localDate
                if (alarmInfoRequest.localDate == localDate) return@setOnItemClickListener

                // A new date leaves edit mode, stores the date and redraws the strip before
                // reloading the current page with isFirst true.
                alarmInfoRequest.isEditMode = false
                showEditMode()
                alarmInfoRequest.localDate = localDate
                //先修改Ui状态条
                obj.notifyDataSetChanged()
                searchAlarmResult(false, true)
            }

            // The date/device toggle sets the type, swaps the visible views, leaves edit mode and
            // reloads the current page.
            it.ivTypeDate.setOnClickListener {
                alarmInfoRequest.type = 1         //日期模式
                showTypeDeviceMode()

                alarmInfoRequest.isEditMode = false
                showEditMode()
                searchAlarmResult(false, true)
            }

            it.ivTypeDevice.setOnClickListener {
                alarmInfoRequest.type = 2       //设备模式
                showTypeDeviceMode()

                alarmInfoRequest.isEditMode = false
                showEditMode()
                searchAlarmResult(false, true)
            }

            // Switches between all and unread messages; only these two ids change the flag, but
            // any check change triggers a reload.
            it.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.bt_all_alarm) {
                    alarmInfoRequest.isUnRead = false
                } else if (checkedId == R.id.bt_unread_alarm) {
                    alarmInfoRequest.isUnRead = true
                }
                searchAlarmResult(false, true)
            }

            it.ivDownloadFile.setOnClickListener {
                startActivity(FileDownloadListActivity::class.java)
            }

            // Sets the initial filter icon from the saved filter loaded above.
            if ((alarmInfoRequest.ifFilter && positionOuter == 0)
                || (alarmInfoRequest.ifFilter && positionOuter == 2)
            ) {
                it.ivAlarmFilter.setImageResource(R.drawable.alarm_btn_select_pre)
            } else {
                it.ivAlarmFilter.setImageResource(R.drawable.alarm_btn_select)
            }

            // Tells the filter screen which page it filters; any position other than 0 or 1 maps
            // to type 2. Edit mode is left before leaving the screen.
            it.ivAlarmFilter.setOnClickListener {
                val tabType: Int = when (positionOuter) {
                    0 -> {
                        0
                    }

                    1 -> {
                        1
                    }

                    else -> {
                        2
                    }
                }
                alarmInfoRequest.tab_type = tabType

                alarmInfoRequest.isEditMode = false
                showEditMode()

                // The request travels as an extra and comes back through launcherResult as a
                // Serializable.
                val intent = Intent(mContext, AlarmInfoFilterActivity::class.java)
                intent.putExtra("alarm_request", alarmInfoRequest)
                launcherResult.launch(intent)
            }

            // Closes the inline more panel and marks every message on the current page as read.
            it.llAllRead.setOnClickListener { _ ->
                alarmInfoRequest.isAllRead = true
                isSelectMore = false
                it.more.visibility = View.GONE
                if (adapter?.getItem(positionOuter) is AlarmMsgEventInfoFragment) {
                    alarmInfoRequest.tab_type = 0
                    val alarmMsgEventInfoFragment =
                        adapter!!.getItem(positionOuter) as AlarmMsgEventInfoFragment
                    alarmMsgEventInfoFragment.makeALlRead()
                } else if (adapter?.getItem(positionOuter) is AlarmMsgRingInfoFragment) {
                    alarmInfoRequest.tab_type = 1
                    val alarmMsgRingInfoFragment =
                        adapter!!.getItem(positionOuter) as AlarmMsgRingInfoFragment
                    alarmMsgRingInfoFragment.makeALlRead()
                } else if (adapter?.getItem(positionOuter) is AlarmMsgAcEventInfoFragment) {
                    alarmInfoRequest.tab_type = 2
                    val alarmMsgAcEventInfoFragment =
                        adapter!!.getItem(positionOuter) as AlarmMsgAcEventInfoFragment
                    alarmMsgAcEventInfoFragment.makeALlRead()
                }
            }

            // Same as the popup's edit row, but also closes the inline panel and its mask.
            it.llEdit.setOnClickListener { _ ->
                alarmInfoRequest.isEditMode = true
                alarmInfoRequest.check_state_type = 3
                isSelectMore = false
                it.more.visibility = View.GONE
                it.maskView.visibility = View.GONE
                showEditMode()
                refreshDeleteLayoutState(alarmInfoRequest)
            }

            // A tap on the mask closes the inline more panel without any other action.
            it.maskView.setOnClickListener { _ ->
                isSelectMore = false
                it.more.visibility = View.GONE
                it.maskView.visibility = View.GONE
            }

            // Closes the inline panel, then opens the alarm settings screen.
            it.llSettings.setOnClickListener { _ ->
                isSelectMore = false
                it.more.visibility = View.GONE
                it.maskView.visibility = View.GONE
                val intent = Intent(activity, SelectAlarmSettingChannelActivity::class.java)
                startActivity(intent)
            }

            // Toggles between 2 and 3; any other value becomes 2. For example, 3 becomes 2 and 2
            // becomes 3.
            it.tvSelectAll.setOnClickListener {
                alarmInfoRequest.check_state_type =
                    if (alarmInfoRequest.check_state_type == 2) {
                        3
                    } else {
                        2
                    }
                showSelectAllMode()
                refreshDeleteLayoutState(alarmInfoRequest)
            }

            // Leaves edit mode on the current page and resets the selection count.
            it.tvCancelEdit.setOnClickListener {
                alarmInfoRequest.isEditMode = false
                showEditMode()
            }

            it.tvMakeAsRead.setOnClickListener {
                // In check state 3 the button acts on the page's whole list; in any other state it
                // marks only the selected messages as read.
                if (alarmInfoRequest.check_state_type == 3) {
                    if (adapter?.getItem(positionOuter) is AlarmMsgEventInfoFragment) {
                        alarmInfoRequest.tab_type = 0
                        val alarmMsgEventInfoFragment =
                            adapter!!.getItem(positionOuter) as AlarmMsgEventInfoFragment
                        alarmMsgEventInfoFragment.makeALlRead()
                    } else if (adapter?.getItem(positionOuter) is AlarmMsgRingInfoFragment) {
                        alarmInfoRequest.tab_type = 1
                        val alarmMsgRingInfoFragment =
                            adapter!!.getItem(positionOuter) as AlarmMsgRingInfoFragment
                        alarmMsgRingInfoFragment.makeALlRead()
                    } else if (adapter?.getItem(positionOuter) is AlarmMsgAcEventInfoFragment) {
                        alarmInfoRequest.tab_type = 2
                        val alarmMsgAcEventInfoFragment =
                            adapter!!.getItem(positionOuter) as AlarmMsgAcEventInfoFragment
                        alarmMsgAcEventInfoFragment.makeALlRead()
                    }
                } else {
                    if (adapter?.getItem(positionOuter) is AlarmMsgEventInfoFragment) {
                        alarmInfoRequest.tab_type = 0
                        val alarmMsgEventInfoFragment =
                            adapter!!.getItem(positionOuter) as AlarmMsgEventInfoFragment
                        alarmMsgEventInfoFragment.makeAsRead()
                    } else if (adapter?.getItem(positionOuter) is AlarmMsgRingInfoFragment) {
                        alarmInfoRequest.tab_type = 1
                        val alarmMsgRingInfoFragment =
                            adapter!!.getItem(positionOuter) as AlarmMsgRingInfoFragment
                        alarmMsgRingInfoFragment.makeAsRead()
                    } else if (adapter?.getItem(positionOuter) is AlarmMsgAcEventInfoFragment) {
                        alarmInfoRequest.tab_type = 2
                        val alarmMsgAcEventInfoFragment =
                            adapter!!.getItem(positionOuter) as AlarmMsgAcEventInfoFragment
                        alarmMsgAcEventInfoFragment.makeAsRead()
                    }
                }
            }

            it.tvDelete.setOnClickListener {
                // State 3 asks to clear the page's whole list; any other state asks to delete the
                // selected messages. The action runs only after the dialog's OK, and the dialog is
                // dismissed before the page is called.
                if (alarmInfoRequest.check_state_type == 3) {
                    val myDialog2 = MyDialog2(mContext)
                    myDialog2.setMessage(R.string.taltalia_key_deleteall)
                    myDialog2.setPositiveClickListener(R.string.key_ok) {
                        myDialog2.dismiss()
                        if (adapter?.getItem(positionOuter) is AlarmMsgEventInfoFragment) {
                            alarmInfoRequest.tab_type = 0
                            val alarmMsgEventInfoFragment =
                                adapter!!.getItem(positionOuter) as AlarmMsgEventInfoFragment
                            alarmMsgEventInfoFragment.deleteAllMsg()
                        } else if (adapter?.getItem(positionOuter) is AlarmMsgRingInfoFragment) {
                            alarmInfoRequest.tab_type = 1
                            val alarmMsgRingInfoFragment =
                                adapter!!.getItem(positionOuter) as AlarmMsgRingInfoFragment
                            alarmMsgRingInfoFragment.deleteAllMsg()
                        } else if (adapter?.getItem(positionOuter) is AlarmMsgAcEventInfoFragment) {
                            alarmInfoRequest.tab_type = 2
                            val alarmMsgAcEventInfoFragment =
                                adapter!!.getItem(positionOuter) as AlarmMsgAcEventInfoFragment
                            alarmMsgAcEventInfoFragment.deleteAllMsg()
                        }
                    }
                    myDialog2.setNegativeClickListener(R.string.key_cancel) { myDialog2.dismiss() }
                    myDialog2.show()
                } else {
                    // The selected-items delete uses its own confirmation text, but it dispatches
                    // to the current page the same way.
                    val myDialog2 = MyDialog2(mContext)
                    myDialog2.setMessage(R.string.key_delete_hint)
                    myDialog2.setPositiveClickListener(R.string.key_ok) {
                        myDialog2.dismiss()
                        if (adapter?.getItem(positionOuter) is AlarmMsgEventInfoFragment) {
                            alarmInfoRequest.tab_type = 0
                            val alarmMsgEventInfoFragment =
                                adapter!!.getItem(positionOuter) as AlarmMsgEventInfoFragment
                            alarmMsgEventInfoFragment.deleteAlarmMsgListInfo()
                        } else if (adapter?.getItem(positionOuter) is AlarmMsgRingInfoFragment) {
                            alarmInfoRequest.tab_type = 1
                            val alarmMsgRingInfoFragment =
                                adapter!!.getItem(positionOuter) as AlarmMsgRingInfoFragment
                            alarmMsgRingInfoFragment.deleteAlarmMsgListInfo()
                        } else if (adapter?.getItem(positionOuter) is AlarmMsgAcEventInfoFragment) {
                            alarmInfoRequest.tab_type = 2
                            val alarmMsgAcEventInfoFragment =
                                adapter!!.getItem(positionOuter) as AlarmMsgAcEventInfoFragment
                            alarmMsgAcEventInfoFragment.deleteAlarmMsgListInfo()
                        }
                    }
                    myDialog2.setNegativeClickListener(R.string.key_cancel) { myDialog2.dismiss() }
                    myDialog2.show()
                }
            }
        }
    }

    override fun processLogic() {}

    override fun setListener() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Hiding or showing through the FragmentManager does not change the lifecycle, so the pause
     * and resume logic is called directly. This makes a hidden fragment leave edit mode and a
     * shown one re-read its launch arguments.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    /**
     * Called on the main thread when the login state changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageLoginChangeEvent(messageLoginChangeEvent: MessageLoginChangeEvent) {
        // The request is reset on every login change, including logout.
        alarmInfoRequest.resetInfo()
        // The new user's saved filter is loaded only after a successful login, and the list
        // reloads only if this screen is visible.
        if (AppVariate.isLoginSuccess()) {
            getDataBaseFilterInfo()
            if (isVisible) {
                searchAlarmResult()
            }
        }
    }

    /**
     * Leaving the screen always ends edit mode and clears the selection count.
     */
    override fun onPause() {
        super.onPause()
        alarmInfoRequest.isEditMode = false
        showEditMode()
    }

    /**
     * Called back by the pages. Their request becomes the current one, and the badges, labels,
     * edit bar and select-all icon are redrawn from it. Device mode (type 2) has no edit list, so
     * the edit entry is hidden.
     */
    override fun onRefresh(alarmInfoRequest: AlarmInfoRequest) {
        this.alarmInfoRequest = alarmInfoRequest
        binding?.let {
            //通知当前是否有未读通知
            showTabBadgeView(alarmInfoRequest)
            // 设备模式下没有编辑列表
            it.llEdit.visibility =if (alarmInfoRequest.type == 2) View.GONE else View.VISIBLE
            refreshDeleteLayoutState(alarmInfoRequest)
            showEditModeView()
            showSelectAllModeView()
        }
    }

    /**
     * 收到消息时按当前tab刷新列表
     *
     * @param alarmMessageInfo 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAlarmEvent(alarmMessageInfo: AlarmMessageInfo?) {
        // Handles an incoming alarm on the main thread; it reacts only when logged in, visible and
        // given a message.
        if (AppVariate.isLoginSuccess() && isVisible && alarmMessageInfo != null) {
            // alarmTime is split on spaces; the first part is the event date string.
            val alarmTimeArray =
                alarmMessageInfo.alarmTime.split(" ".toRegex()).dropLastWhile(String::isEmpty)
                    .toTypedArray()
            val eventDate = alarmTimeArray[0]
            val selectedTime = alarmInfoRequest.localDate.format(formatter)
            // No reload happens in edit mode, so a selection is not lost. Page 0 reloads for any
            // alarm. Page 1 reloads only for event codes 20, 39 or 46. Page 2 reloads only when
            // AlarmHelper.isAccessAlarm accepts the event.
            if (!alarmInfoRequest.isEditMode) {
                // 设备report事件在第二个tab时直接刷新
                if ((alarmMessageInfo.alarmEvent == 20
                    || alarmMessageInfo.alarmEvent == 39
                    || alarmMessageInfo.alarmEvent == 46) && positionOuter == 1
                ){
                    searchAlarmResult()
                } else if (positionOuter == 0){
                    searchAlarmResult()
                } else if (positionOuter == 2){
                    if (AlarmHelper.isAccessAlarm(alarmMessageInfo.alarmEvent)){
                        searchAlarmResult()
                    }
                } else if (positionOuter == 3){
                    if (AlarmHelper.isAlarmAlarm(alarmMessageInfo.alarmEvent)){
                        searchAlarmResult()
                    }
                }
            }
        }
    }

    /**
     * Reads the launch arguments, moves to the requested page and runs a full or a simple refresh.
     * The arguments are then cleared so the same extras do not act again.
     */
    override fun onResume() {
        super.onResume()
        // Read only when not already known. After arguments are cleared, getInt returns 0, which
        // matches no branch below.
        if (requestType == -1) {
            requestType = arguments?.getInt("push_request_type") ?: -1
        }
        // Each flag defaults to false when the key is missing or there are no arguments.
        isEventType = arguments?.getBoolean("alarm_manager", false) ?: false
        isRefreshAllInfo = arguments?.getBoolean("alarm_refresh", false) ?:false
        isRefreshData = arguments?.getBoolean("alarm_refresh_data", false) ?:false
        val pushMsgTime = arguments?.getString("alarm_push_time") ?:""
        // For example, request type 1003 selects page 2. Request type 1000, the event flag or a
        // full refresh selects page 0. Anything else keeps the current page.
        positionOuter =
            if (requestType == 1001) { 1 }  //来点消息直接定位到ring界面
            else if (requestType == 1003){ 2 }  //门禁消息直接定位到access界面
            else if (requestType == 1000 || isEventType || isRefreshAllInfo) 0
            else positionOuter
        // Reset so that the next resume reads the type from the arguments again.
        requestType = -1

        LogUtil.e("AlarmManage", "======533==isRefreshAllInfo===" + isRefreshAllInfo + "===" + isRefreshData)
        // Selecting the tab also moves the pager; if the page changes, onPageSelected runs and
        // reloads that page.
        binding?.tlMain?.getTabAt(positionOuter)?.select()   //刷新索引变了后，需要跟着变

        // A full refresh closes the global dialogs and rebuilds the date strip around the pushed
        // time. It then clears every page's data and the badge counts, redraws the mode views and
        // reloads all three pages.
        if (isRefreshAllInfo) {
            // 关闭全局弹框
            EventBus.getDefault().post(HideAllDialogEvent())

            // Must run before searchAlarmResult, so the reload uses the pushed day as the query
            // date.
            getDate(pushMsgTime)
            isRefreshAllInfo = false  //通过其他处发起的手动刷新
            // Only the page at the new positionOuter has its data cleared; all three are reloaded
            // below.
            clearData()   //清除保存的数据
            alarmInfoRequest.eventUnreadNum = ""
            alarmInfoRequest.ringUnreadNum = ""
            alarmInfoRequest.acUnreadNum = ""
            showTabBadgeView(alarmInfoRequest)
            showTypeDeviceMode()
            showEditMode()
            // true reloads all three pages, not only the current one.
            searchAlarmResult(true)

        } else if (isRefreshData) {
            // A plain data refresh reloads all three pages without touching the dates, badges or
            // edit state.
            isRefreshData = false
            searchAlarmResult(true)
        }
        // Clearing here makes each set of launch extras act once; later resumes see no arguments
        // and keep the current page.
        arguments?.clear()
    }

    override fun useEventBus() = true



}
