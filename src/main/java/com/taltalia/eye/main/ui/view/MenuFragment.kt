/*
 * Builds and drives the main screen's side menu, which has a list of entries, a header showing the
 * login state and an optional bottom logo. initView fills a tag-keyed map with every possible
 * entry. updateLoginStatus runs from processLogic and on login-change events; it copies a subset
 * of that map into the list the adapter shows, chosen by login state and no-login mode. Tapping an
 * entry marks its tag as selected in the adapter and asks the hosting MainActivity to show that
 * tag's content. Main-thread EventBus handlers toggle the new-alarm and new-notice badges, the
 * account name and an error icon tied to the user's mfaTtl fields.
 */
package com.taltalia.eye.main.ui.view

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.LinearLayout
import com.taltalia.common.base.App
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.main.R
import com.taltalia.eye.main.databinding.MainFragmentMenuBinding
import com.taltalia.eye.main.entity.MenuItem
import com.taltalia.eye.main.ui.adapter.MenuAdapter
import com.taltalia.eye.main.ui.contract.MenuContract
import com.taltalia.eye.main.ui.model.MenuModel
import com.taltalia.eye.main.ui.presenter.MenuPresenter
import com.taltalia.eye.publico.base.BaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.AppVariate.fragmentTagAlarmList
import com.taltalia.eye.publico.common.AppVariate.fragmentTagAlbum
import com.taltalia.eye.publico.common.AppVariate.fragmentTagConfig
import com.taltalia.eye.publico.common.AppVariate.fragmentTagDeviceFavorite
import com.taltalia.eye.publico.common.AppVariate.fragmentTagDeviceList
import com.taltalia.eye.publico.common.AppVariate.fragmentTagDeviceMultiple
import com.taltalia.eye.publico.common.AppVariate.fragmentTagDeviceTransfer
import com.taltalia.eye.publico.common.AppVariate.fragmentTagNotifyList
import com.taltalia.eye.publico.common.AppVariate.fragmentTagPlayback
import com.taltalia.eye.publico.common.AppVariate.fragmentTagPreview
import com.taltalia.eye.publico.common.AppVariate.fragmentTagShareList
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.event.AlarmPushEvent
import com.taltalia.eye.publico.event.GoogleVerityTipEvent
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.MessageLoginOutEvent
import com.taltalia.eye.publico.event.NotifyPushEvent
import com.taltalia.eye.publico.event.NotifyRefreshEvent
import com.taltalia.eye.publico.event.NotifySidebarUserName
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.qvlib.util.LogUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MenuFragment : BaseFragment<MainFragmentMenuBinding, MenuContract.Presenter>(),
    MenuContract.View {

    /**
     * Entries currently displayed, in display order. menuAdapter is built on this same list in
     * setListener, so it is cleared and refilled in place, and ListView positions index straight
     * into it.
     */
    private val menuItemList: MutableList<MenuItem> = ArrayList()
    /**
     * Every possible entry, keyed by fragment tag. As a LinkedHashMap it keeps initData's
     * insertion order, which addAllItem uses as the display order. Re-putting a tag replaces the
     * item but keeps its original position.
     */
    private val menuItemMap: MutableMap<String, MenuItem> = LinkedHashMap()
    /**
     * Null until setListener runs; updateLoginStatus skips rebuilding the list while it is null.
     */
    var menuAdapter: MenuAdapter? = null
    /**
     * initData must fill menuItemMap before updateLoginStatus reads it; with an empty map, every
     * rebuilt list would be empty.
     */
    public override fun initView(savedInstanceState: Bundle?) {
        binding?.ivMenuTopLogo?.setImageResource(R.drawable.icon_account)
        // Zero means no bottom logo, which is what every application id other than the two checked
        // below gets.
        var logoRes = 0
        if (App.instances.applicationId == "com.vguardian.eyepro") {
            logoRes = R.drawable.login_icon
            // For this id, the logo view is also resized to the image's unscaled pixel size (rate
            // 1.0).
            correctIvLogoSize(R.drawable.login_icon, 1.0f)
        } else if (App.instances.applicationId == "com.britoncctv.eyepro") {
            logoRes = R.drawable.main_menu_icon_bottom_logo
        }
        val showBottomLogo = logoRes != 0
        if (showBottomLogo) {
            binding?.ivBottomLogo?.setImageDrawable(resources.getDrawable(logoRes))
        }
        // GONE rather than INVISIBLE, so a hidden logo takes no layout space.
        binding?.ivBottomLogo?.visibility = if (showBottomLogo) View.VISIBLE else View.GONE

        binding?.btUpgrade?.setOnClickListener { v: View? ->
            startActivity(Intent(activity, UpgradeGuestAccountActivity::class.java))
        }

        initData()
    }

    /**
     * Decodes the drawable with inScaled false, so outWidth and outHeight are its stored pixel
     * size rather than a density-scaled one, then sets ivBottomLogo's layout params to that size
     * times rate. The cast requires the logo's parent to be a LinearLayout.
     */
    private fun correctIvLogoSize(resId: Int, rate: Float) {
        val options = BitmapFactory.Options()
        val value = TypedValue()
        // Opening the raw resource only serves to fill value with the resource's density; the
        // stream is closed at once.
        resources.openRawResource(resId, value).close()
        options.inTargetDensity = value.density
        options.inScaled = false
        // If decoding returns null, the method ends without resizing the view.
        val bm = BitmapFactory.decodeResource(resources, resId, options) ?: return
        // toInt truncates: a 301×121 image at rate 0.5 gives 150×60.
        val outHeight = (options.outHeight * rate).toInt()
        val outWidth = (options.outWidth * rate).toInt()
        val params = binding?.ivBottomLogo?.layoutParams as LinearLayout.LayoutParams
        params.width = outWidth
        params.height = outHeight
        binding?.ivBottomLogo?.layoutParams = params
    }

    /**
     * Sets the header and menu entries for the current login state.
     */
    override fun processLogic() {
        updateLoginStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageLoginChangeEvent(event: MessageLoginChangeEvent?) {
        updateLoginStatus()
    }

    /**
     * After a logout event, the error icon is hidden no matter what the user fields hold.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageAccountChangeEvent(event: MessageLoginOutEvent?) {
        binding?.ivError?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageMotifyEvent(event: NotifyRefreshEvent?) {
        getNotifyInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoogleVerityTipEvent(event: GoogleVerityTipEvent?) {
        // The icon shows only when mfaTtl is 0, mfaTtlState is 1 and the user is logged in;
        // onResume applies the same test.
        if (AppVariate.getUser().mfaTtl == 0 && AppVariate.getUser().mfaTtlState == 1 && AppVariate.isLoginSuccess()) {
            binding?.ivError?.visibility = View.VISIBLE
        } else {
            binding?.ivError?.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyUserName(event: NotifySidebarUserName) {
        // Takes the name from AppInfo, whereas updateLoginStatus reads it from AppVariate's user.
        binding?.tvLoginStatus?.text = AppInfo.getInstance().account
    }

    override fun setListener() {
        // The adapter gets menuItemList itself, so later edits to the list appear after
        // notifyDataSetChanged.
        menuAdapter = MenuAdapter(mContext, menuItemList)
        binding?.let { setMenuListener(it) }
    }

    private fun setMenuListener(binding: MainFragmentMenuBinding) {
        binding.lvMenuList.onItemClickListener = OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long -> switchFragment(position) }
        binding.lvMenuList.adapter = menuAdapter

        // A logged-in user goes to the user settings route. The exception is merged visitor mode
        // with appAuthMode 1, which requests login just as the logged-out case does.
        binding.ivMenuTopLogo.setOnClickListener {
            if (AppVariate.isLoginSuccess()) {
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && SpUtil.getInstance().appAuthMode == 1) {
                    UserHelper.getInstance().requestLogin(activity)
                } else {
                    RouterCenter.navigationSettingActivity(mContext, "/account/userSetting", true)
                }
            } else {
                UserHelper.getInstance().requestLogin(activity)
            }
        }
    }

    override fun createPresenter(): MenuPresenter {
        return MenuPresenter(MenuModel(), this)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): MainFragmentMenuBinding {
        return MainFragmentMenuBinding.inflate(inflater, container, false)
    }

    /**
     * Selects whatever entry is first in the list; every list updateLoginStatus builds starts with
     * Preview. It throws if the list is empty. It only updates the adapter's selection and returns
     * the tag for the caller, or null if the tag is empty.
     */
    fun switchPreviewFragment(): String? {
        val item = menuItemList[0]
        if (!TextUtils.isEmpty(item.fragmentTag)) {
            menuAdapter?.refreshSelectedFragmentTag(item.fragmentTag)
            return item.fragmentTag
        }
        return null
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * The badge flags are static on MenuAdapter, so the adapter must be redrawn. EventBus tells
     * these two same-named handlers apart by their parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmPushEvent(event: NotifyPushEvent?) {
        if (event != null) {
            MenuAdapter.setIsShowNewNotifyIcon(event.isShowNewNotifyIcon())
            menuAdapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmPushEvent(event: AlarmPushEvent?) {
        if (event != null) {
            MenuAdapter.setIsShowNewAlarmIcon(event.isShowNewAlarmIcon())
            menuAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Finds the first displayed entry with this tag. It does nothing if the tag is not in the
     * current list, for example an entry hidden in the current login state.
     */
    fun switchFragment(tag: String) {
        val menuItemListSize = menuItemList.size
        for (index in 0..<menuItemListSize) {
            val menuItem = menuItemList[index]
            if (menuItem.fragmentTag == tag) {
                switchFragment(index)
                return
            }
        }
    }

    /**
     * Entries with an empty tag are ignored. The selection is changed before the host check, so
     * the highlight moves even when the activity is not a MainActivity.
     */
    fun switchFragment(position: Int) {
        val menuItem = menuItemList[position]
        if (!TextUtils.isEmpty(menuItem.fragmentTag)) {
            //切换选中
            menuAdapter?.refreshSelectedFragmentTag(
                menuItem.fragmentTag
            )
            val activity = activity as? MainActivity ?: return
            activity.switchContent(menuItem.fragmentTag)
        }
    }

    /**
     * Sets the static notice badge flag and redraws the list.
     */
    override fun showNoticeTip(isTip: Boolean) {
        MenuAdapter.setIsShowNewNotifyIcon(isTip)
        LogUtil.e("dev", "==218=getNotifyInfo==isTip==$isTip")
        menuAdapter?.notifyDataSetChanged()
    }

    private fun checkSettingIcon() {
    }

    /**
     * Asks the presenter to query the notice list; NotifyRefreshEvent triggers this.
     */
    private fun getNotifyInfo() {
        p.queryNoticeList()
    }

    /**
     * Registers each entry under its tag. Strings are resolved here, at initView time. This
     * insertion order is the full logged-in menu's order; DeviceTransfer and DeviceMultiple share
     * one icon.
     */
    private fun initData() {

        menuItemMap[fragmentTagPreview] = MenuItem(
            getString(R.string.key_preview),
            R.drawable.main_btn_liveview,
            fragmentTagPreview
        )
        menuItemMap[fragmentTagPlayback] = MenuItem(
            getString(R.string.taltalia_key_menu_remoteplayback),
            R.drawable.main_btn_playback,
            fragmentTagPlayback
        )
        menuItemMap[fragmentTagDeviceList] = MenuItem(
            getString(R.string.taltalia_key_device),
            R.drawable.main_btn_device,
            fragmentTagDeviceList
        )
        menuItemMap[fragmentTagDeviceFavorite] = MenuItem(
            getString(R.string.key_device_collect_package),
            R.drawable.main_btn_device_favorite,
            fragmentTagDeviceFavorite
        )
        menuItemMap[fragmentTagShareList] = MenuItem(
            getString(R.string.key_device_share),
            R.drawable.main_btn_device_share,
            fragmentTagShareList
        )
        menuItemMap[fragmentTagDeviceTransfer] = MenuItem(
            getString(R.string.K8714_DeviceTransfer),
            R.drawable.config_icon_me_device_transfer,
            fragmentTagDeviceTransfer
        )
        menuItemMap[fragmentTagDeviceMultiple] = MenuItem(
            getString(R.string.key_sfa_setup_title),
            R.drawable.config_icon_me_device_transfer,
            fragmentTagDeviceMultiple
        )
        menuItemMap[fragmentTagAlarmList] = MenuItem(
            getString(R.string.key_notification),
            R.drawable.main_btn_message,
            fragmentTagAlarmList
        )
        menuItemMap[fragmentTagNotifyList] = MenuItem(
            getString(R.string.key_system_message),
            R.drawable.main_btn_system_message,
            fragmentTagNotifyList
        )
        menuItemMap[fragmentTagAlbum] = MenuItem(
            getString(R.string.filemanager_menu),
            R.drawable.main_btn_file,
            fragmentTagAlbum
        )
        menuItemMap[fragmentTagConfig] = MenuItem(
            getString(R.string.taltalia_key_menu_configuration),
            R.drawable.main_btn_setting,
            fragmentTagConfig
        )
    }

    /**
     * Example: logged in, in no-login mode, with visitor upgrade supported. The status reads
     * visitor, the button reads upgrade, and the seven entries leave out share, transfer, multiple
     * and system notices. A logged-out user also gets seven entries, with NotifyList in place of
     * AlarmList. A normal login shows every map entry.
     */
    private fun updateLoginStatus() {
        val isLoginSuccess = AppVariate.isLoginSuccess()
        if (isLoginSuccess) {
            if (AppVariate.isNoLoginMode()) {
                if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) {
                    binding?.btUpgrade?.visibility = View.VISIBLE
                    binding?.tvLoginStatus?.text = getString(R.string.key_visitor)
                    binding?.btUpgrade?.text = getString(R.string.key_upgrade)
                } else {
                    binding?.btUpgrade?.visibility = View.GONE
                    binding?.tvLoginStatus?.text = getString(R.string.key_visitor)
                }
            } else {
                // A normal login that SpUtil flags as a visitor login offers linking an email
                // instead of an upgrade.
                if (SpUtil.getInstance().isVisitorLogin) {
                    binding?.btUpgrade?.visibility = View.VISIBLE
                    binding?.btUpgrade?.text = getString(R.string.key_account_link_email)
                } else {
                    binding?.btUpgrade?.visibility = View.GONE
                }
                binding?.tvLoginStatus?.text = AppVariate.getUser().account
            }
        } else {
            binding?.btUpgrade?.visibility = View.GONE
            binding?.tvLoginStatus?.setText(R.string.key_ret_no_login)
        }

        if (menuAdapter != null) {
            // Both add helpers append, so clearing first keeps entries from piling up across
            // calls.
            menuItemList.clear()
            if (isLoginSuccess) {
                if (!AppVariate.isNoLoginMode()) {
                    addAllItem()
                } else {
                    addItem(
                        fragmentTagPreview,
                        fragmentTagPlayback,
                        fragmentTagDeviceList, fragmentTagDeviceFavorite, fragmentTagAlarmList,
                        fragmentTagAlbum,
                        fragmentTagConfig
                    )
                }
            } else {
                addItem(
                    fragmentTagPreview, fragmentTagPlayback, fragmentTagDeviceList,
                    fragmentTagDeviceFavorite, fragmentTagNotifyList, fragmentTagAlbum,
                    fragmentTagConfig
                )
            }
            menuAdapter?.notifyDataSetChanged()
        }
    }

    // Items tagged "tag_null" are never shown in the menu
    private fun addAllItem() {
        // Iterates in the map's insertion order, which is initData's order.
        for (item in menuItemMap.values) {
            if ("tag_null" != item.fragmentTag) {
                menuItemList.add(item)
            }
        }
    }

    /**
     * Display order follows the argument order, not the map's. Tags missing from the map are
     * skipped silently, and a repeated argument would add the same item twice.
     */
    private fun addItem(vararg tags: String) {
        for (tag in tags) {
            val item = menuItemMap[tag]
            if (item != null && "tag_null" != item.fragmentTag) {
                menuItemList.add(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so the icon matches the user fields as they stand when the
        // fragment returns to the foreground.
        if (AppVariate.getUser().mfaTtl == 0 && AppVariate.getUser().mfaTtlState == 1 && AppVariate.isLoginSuccess()) {
            binding?.ivError?.visibility = View.VISIBLE
        } else {
            binding?.ivError?.visibility = View.GONE
        }
    }
}
