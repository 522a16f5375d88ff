/*
 * Runs the app's main screen, made of a drawer holding a MenuFragment and a content area that
 * shows one routed content fragment at a time. Each content fragment is created on first use
 * through RouterCenter by route path and cached in a field. switchFragment and the switchXxx
 * helpers hide the current fragment, show the target, and record its tag in mCurrentFragmentTag,
 * AppVariate and Constants, which also moves the menu highlight. Intents (push bundles, unlock
 * shortcuts, notice ids) are parsed in onNewCallIntent and onNewIntent and routed through
 * noticeToSwitchFragment. onResume runs first-start tasks, the clipboard share check, add-device
 * results and the update check, while EventBus subscribers react to login, MFA and share events.
 * On fold-screen models a window-layout flow records postures, and onStop uses them to exit after
 * a close followed by an open.
 */
package com.taltalia.eye.main.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.App
import com.taltalia.common.base.logI
import com.taltalia.common.base.retSuccess
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.RouterService
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.DeviceManageService
import com.taltalia.eye.device.config.model.DeviceManageVariates
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutBean
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.main.R
import com.taltalia.eye.main.common.MainVariate
import com.taltalia.eye.main.databinding.MainActivityMainBinding
import com.taltalia.eye.main.entity.MultiShareManager
import com.taltalia.eye.main.ui.adapter.MenuAdapter
import com.taltalia.eye.main.ui.contract.MainContract
import com.taltalia.eye.main.ui.model.MainModel
import com.taltalia.eye.main.ui.presenter.MainPresenter
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent
import com.taltalia.eye.publico.event.GoogleVerityTipEvent
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.NotifyBottomMenuEvent
import com.taltalia.eye.publico.event.NotifyRefreshEvent
import com.taltalia.eye.publico.event.SharePushEvent
import com.taltalia.eye.publico.event.VisitorEventInfo
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.AppUtils
import com.taltalia.eye.publico.util.DialogUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.dialog.ShareDeviceListDialog
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.eye.share.entity.card.DeviceShareCard
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.publico.common.SDKConfig
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvFileUtils
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvHandleBackUtil
import com.taltalia.qvlib.util.QvSystemUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.shadow.QvShadowHelper

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

import kotlin.jvm.JvmField

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under the route /main/MainActivity. It is the MainContract.View for the MainPresenter
 * built in createPresenter, and share requests come back to it through the
 * showNewDeviceShareDialog and showDeviceListShareDialog overrides.
 */
@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity<MainActivityMainBinding, MainContract.Presenter>(),
  MainContract.View {
  private val weak: WeakReference<Activity?> = WeakReference<Activity?>(this.activity)
  private val mCompositeDisposable = CompositeDisposable()

  /**
   * Cached content fragments. Each stays null until its getter creates it through RouterCenter, or
   * until initContents finds it by tag after recreation. Some switch paths set a field back to
   * null to force a fresh instance.
   */
  private var playbackFragment: Fragment? = null
  private var deviceManageFragment: Fragment? = null
  private var deviceShareManageFragment: Fragment? = null
  private var alarmMsgListFragment: Fragment? = null
  private var fileManageFragment: Fragment? = null
  private var configFragment: Fragment? = null
  private var deviceTransferFragment: Fragment? = null
  private var menuFragment: MenuFragment? = null
  private var previewFragment: Fragment? = null
  private var deviceFavoriteFragment : Fragment?  = null
  private var deviceAlarmMsgListFragment :Fragment? = null
  private var deviceMultipleManagerFragment :Fragment? = null
  private var deviceNotifyFragment :Fragment? = null
  /**
   * The content fragment now shown. Every switch hides it before showing another, and
   * jumpToAssignPage and initView compare it by identity with the cached fields.
   */
  private var mCurrentFragment: Fragment? = null
  /**
   * Tags copied from AppVariate when the activity is constructed. findAvailableFragment treats an
   * AppVariate tag equal to "tag_null" as an unavailable page, and every switch method compares
   * these values with the requested tag to pick its branch.
   */
  private var FRAGMENT_TAG_PREVIEW: String = AppVariate.fragmentTagPreview
  private var FRAGMENT_TAG_PLAYBACK: String = AppVariate.fragmentTagPlayback
  private var FRAGMENT_TAG_DEVICE_MANAGE: String = AppVariate.fragmentTagDeviceList
  private var FRAGMENT_TAG_DEVICE_SHARE_MANAGE: String = AppVariate.fragmentTagShareList
  private var FRAGMENT_TAG_ALARM: String = AppVariate.fragmentTagAlarmList
  private var FRAGMENT_TAG_FILE_MANAGE: String = AppVariate.fragmentTagAlbum
  private var FRAGMENT_TAG_CONFIG: String = AppVariate.fragmentTagConfig
  private var FRAGMENT_TAG_DEVICE_TRANSFER: String = AppVariate.fragmentTagDeviceTransfer
  private var FRAGMENT_TAG_DEVICE_FAVORITE : String = AppVariate.fragmentTagDeviceFavorite
  private var FRAGMENT_TAG_DEVICE_ALARM_SEARCH : String = AppVariate.fragmentTagDeviceAlarmSearchList
  private var FRAGMENT_TAG_DEVICE_MULTIPLE : String = AppVariate.fragmentTagDeviceMultiple
  private var FRAGMENT_TAG_DEVICE_NOTIFY : String = AppVariate.fragmentTagNotifyList

  /**
   * Set by setOnContentShowCompletedListener and called only from onClosed.
   */
  private var listener: OnContentShowCompletedListener? = null

  /**
   * One-shot callback that onDrawerClosed runs and then clears. switchContent uses it to hold a
   * fragment switch until the drawer has finished closing.
   */
  private var mSwitchAndDrawerClosedListener: OnSwitchAndDrawerClosedListener? = null

  @Autowired
  @JvmField
  var deviceManageService: DeviceManageService? = null

  /**
   * Request code passed to DeviceShareManager.checkShareInfo. onActivityResult matches its result
   * to decide whether the next resume clears the clipboard.
   */
  private val REQUEST_CODE_ADD_SHARE = 1

  /**
   * Written in onActivityResult and read in onResume. When true, the next resume clears the
   * clipboard instead of reading it, then resets the flag.
   */
  @Volatile
  private var needClearClipboard = false

  /**
   * Kept so that only one MFA dialog is shown at a time, and so that GoogleVerityHideTipEvent can
   * dismiss it.
   */
  private var googleVerity: MyDialog2? = null

  private var protectDialog: MyDialog2? = null
  private var mShareDialog: MyDialog2? = null
  private var mShareDeviceListDialog: ShareDeviceListDialog? = null
  private var switchFragmentRunnable: Runnable? = null

  /**
   * Registered for connectivity broadcasts by registerReceiver() (called from setListener) and
   * unregistered in releaseRes. It only logs the received action.
   */
  private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      LogUtil.i("MainActivity receive action: " + intent.action)
    }
  }

  /**
   * Assigned only in onCreate on fold-screen models. Both collectors reach the flow through ?., so
   * on other devices they collect nothing.
   */
  private var  windowLayoutInfoFlow : Flow<WindowLayoutInfo>? = null
  private var  windowInfoTracker: WindowInfoTracker? = null
  /**
   * Last recorded posture, so repeated layout emissions with the same posture are not appended
   * twice.
   */
  private var foldStatus = ""
  /**
   * History of postures, each prefixed by a comma, for example ",FOLD_CLOSE,FOLD_OPEN".
   * foldScreenCollapse reads its last two entries.
   */
  private var foldBuilder = StringBuilder()

  /**
   * Time of the last back press that showed the exit toast. exitApp measures the double-press gap
   * from it.
   */
  var mLastTime: Long = 0
  /**
   * Tag of the shown content page. It is saved in onSaveInstanceState and restored in
   * initContents. Switching to the same tag only re-shows the fragment if it is hidden.
   */
  var mCurrentFragmentTag: String? = null

  override fun createPresenter(): MainPresenter {
    return MainPresenter(MainModel(), this)
  }

  override fun getViewBinding(): MainActivityMainBinding {
    return MainActivityMainBinding.inflate(getLayoutInflater())
  }

  /**
   * 从剪贴板获取设备分享信息
   */
  private fun checkShareInfoFromClipboard() {
    // Android 10 and later only let the focused app read the clipboard. So when IsAndroidQ() is
    // true, the hidden field takes focus with its keyboard suppressed, and the read is posted to
    // run after focus lands. Focus and keyboard are then released. Otherwise the check runs at
    // once.
    if (QvSystemUtil.IsAndroidQ()) {
      binding?.let {
        //读取剪贴板前先让隐藏输入框获取焦点
        it.etTest?.apply {
          setShowSoftInputOnFocus(false)
          requestFocus()
          post {
            DeviceShareManager.getInstance().checkShareInfo(mContext, REQUEST_CODE_ADD_SHARE)
            clearFocus()
            hideSoftInput()
          }
        }
      }
    } else {
      DeviceShareManager.getInstance().checkShareInfo(mContext, REQUEST_CODE_ADD_SHARE)
    }
  }

  /**
   * 清除剪贴板中的设备分享信息
   */
  private fun clearShareInfoFromClipboard() {
    // Uses the same focus-then-post sequence as checkShareInfoFromClipboard, so the clipboard is
    // cleared while the window holds input focus.
    if (QvSystemUtil.IsAndroidQ()) {
      binding?.let {
        //操作剪贴板前先让隐藏输入框获取焦点
        it.etTest?.apply {
          setShowSoftInputOnFocus(false)
          requestFocus()
          post {
            DeviceShareManager.getInstance().clearClipboard(3)
            clearFocus()
            hideSoftInput()
          }
        }
      }
    } else {
      DeviceShareManager.getInstance().clearClipboard(3)
    }
  }


  /**
   * 处理接收到的设备分享信息
   *
   * @param info　设备分享信息
   */
  private fun dealWithDeviceShareInfo(info: DeviceShareInfo) {
    // Three outcomes. A share whose type differs from the current login mode is rejected with a
    // toast. A share owned by the signed-in account is rejected too, and an empty account skips
    // this check. Only a share with a non-empty shareCode goes to the device-manage service,
    // wrapped in an intent under "device_share_info"; otherwise nothing happens.
    if (SDKConfig.getLoginMode() != info.type) {
      QvToastUtil.showL(R.string.key_share_not_support_hint)
      return
    }

    var account = AppVariate.getUser().account
    if (!TextUtils.isEmpty(account) && account == info.ownerId) {
      QvToastUtil.showL(R.string.key_share_device_failed_hint1)
      return
    }
    if (!TextUtils.isEmpty(info.shareCode)) {
      //acceptDeviceShare
      RouterService.DeviceManage { service ->
        val intent = Intent()
        intent.putExtra("device_share_info", info)
        service.acceptDeviceShare(mContext, intent)
      }
    }
  }

  private fun exitApp() {
    // Two presses less than 2000 ms apart exit. Presses at 10000 and 11500 differ by 1500, so
    // every activity closes. A first press at 10000 followed by one at 12500 differs by 2500, so
    // the second press only shows the toast and moves mLastTime to 12500.
    val nowTime = System.currentTimeMillis()
    if (nowTime - mLastTime < 2 * 1000) {
      //如果小于两秒
      QvBaseApp.exitAllActivitys()
      // Resets the first-start flags, so the next launch runs onResume's first-start branch again.
      SpUtil.getInstance().setAppSkill(true)
      AppVariate.isFirstStart = true
      App.getInstances().isFirstToStartApp = true
    } else {
      ToastUtils.showL(getString(R.string.key_Press_again_to_exit))
      //重置两次点击的时间差
      mLastTime = nowTime
    }
  }

  private fun findAvailableFragment() {
    // Picks the start page. If the startup setting is the number 4, or the non-numeric string
    // equal to key_launch_setting_opendevicelist, the device list is chosen when available.
    // Otherwise the first tag that is not "tag_null" wins, in the order written below. If every
    // tag is "tag_null", nothing is shown.
    var startSetting: String = SpUtil.getInstance().startupSettingType.toString()
    if (Utils.isNumer(startSetting)){
      if(startSetting == "4"){
        if (AppVariate.fragmentTagDeviceList != "tag_null") {
          switchFragment(AppVariate.fragmentTagDeviceList)
          return
        }
      }
    }else{
      if (startSetting == getString(R.string.key_launch_setting_opendevicelist)){
        if (AppVariate.fragmentTagDeviceList != "tag_null") {
          switchFragment(AppVariate.fragmentTagDeviceList)
          return
        }
      }
    }
    if (AppVariate.fragmentTagPreview != "tag_null") {
      switchFragment(AppVariate.fragmentTagPreview)
      return
    }
    if (AppVariate.fragmentTagPlayback != "tag_null") {
      switchFragment(AppVariate.fragmentTagPlayback)
      return
    }
    if (AppVariate.fragmentTagDeviceList != "tag_null") {
      switchFragment(AppVariate.fragmentTagDeviceList)
      return
    }
    if (AppVariate.fragmentTagShareList != "tag_null") {
      switchFragment(AppVariate.fragmentTagShareList)
      return
    }
    if (AppVariate.fragmentTagAlarmList != "tag_null") {
      switchFragment(AppVariate.fragmentTagAlarmList)
      return
    }
    if (AppVariate.fragmentTagAlbum != "tag_null") {
      switchFragment(AppVariate.fragmentTagAlbum)
      return
    }
    if (AppVariate.fragmentTagConfig != "tag_null") {
      switchFragment(AppVariate.fragmentTagConfig)
      return
    }

    if (AppVariate.fragmentTagDeviceTransfer != "tag_null") {
      switchFragment(AppVariate.fragmentTagDeviceTransfer)
      return
    }

    if (AppVariate.fragmentTagDeviceFavorite != "tag_null") {
      switchFragment(AppVariate.fragmentTagDeviceFavorite)
      return
    }

    if (AppVariate.fragmentTagDeviceAlarmSearchList != "tag_null") {
      switchFragment(AppVariate.fragmentTagDeviceAlarmSearchList)
      return
    }

    if (AppVariate.fragmentTagDeviceMultiple != "tag_null") {
      switchFragment(AppVariate.fragmentTagDeviceMultiple)
      return
    }

    if (AppVariate.fragmentTagNotifyList != "tag_null") {
      switchFragment(AppVariate.fragmentTagNotifyList)
      return
    }

  }

  private fun foldScreenCollapse(){
    //折叠屏由合上变为展开时，直接退出App
    val list = foldBuilder.split(",");
    // Each entry is prefixed by a comma, so the split always begins with an empty item, and size >
    // 2 means at least two postures were recorded. For example, ",FOLD_CLOSE,FOLD_OPEN" splits
    // into three items whose last two are CLOSE then OPEN, so every activity exits.
    if (list.size > 2) {
      val curState = list[list.size - 1]
      val previousState = list[list.size - 2]
      if (curState == "FOLD_OPEN" && previousState == "FOLD_CLOSE") {
       QvBaseApp.exitAllActivitys()
      }
    }
  }

  /**
   * Every getXxxFragment follows this pattern: create the fragment once through
   * RouterCenter.navigationFragment with a route path, then cache it. A null result stays null and
   * is retried on the next call, so callers check for null.
   */
  private fun getAlarmMsgListFragment(): Fragment? {
    if (alarmMsgListFragment == null) {
      alarmMsgListFragment = RouterCenter.navigationFragment("/alarm/alarmManager")
    }
    return alarmMsgListFragment
  }

  private fun getConfigFragment(): Fragment? {
    if (configFragment == null) {
      configFragment = RouterCenter.navigationFragment("/setting/config")
    }
    return configFragment
  }


  private fun getDeviceAlarmMsgListFragment(): Fragment? {
    if (deviceAlarmMsgListFragment == null) {
      deviceAlarmMsgListFragment = RouterCenter.navigationFragment("/alarm/deviceAlarmMessage")
    }
    return deviceAlarmMsgListFragment
  }

  private fun getDeviceFavoriteFragment() :Fragment? {
    if (deviceFavoriteFragment == null) {
      deviceFavoriteFragment = RouterCenter.navigationFragment("/deviceManage/deviceFavorite")
    }
    return deviceFavoriteFragment
  }

  private fun getDeviceManageFragment(): Fragment? {
    if (deviceManageFragment == null) {
      deviceManageFragment = RouterCenter.navigationFragment("/deviceManage/deviceList")
    }
    return deviceManageFragment
  }

  private fun getDeviceMultipleManagerFragment(): Fragment? {
    if (deviceMultipleManagerFragment == null) {
      deviceMultipleManagerFragment = RouterCenter.navigationFragment("/multiple/deviceManage")
    }
    return deviceMultipleManagerFragment
  }

  private fun getDeviceShareManageFragment(): Fragment? {
    if (deviceShareManageFragment == null) {
      deviceShareManageFragment = RouterCenter.navigationFragment("/deviceManage/deviceShare")
    }
    return deviceShareManageFragment
  }

  private fun getDeviceTransferFragment(): Fragment? {
    if (deviceTransferFragment == null) {
      deviceTransferFragment = RouterCenter.navigationFragment("/setting/deviceTransfer")
    }
    return deviceTransferFragment
  }

  private fun getFileManageFragment(): Fragment? {
    if (fileManageFragment == null) {
      fileManageFragment = RouterCenter.navigationFragment("/lfm/fileList")
    }
    return fileManageFragment
  }

  private fun getNotifyFragment(): Fragment? {
    if (deviceNotifyFragment == null) {
      deviceNotifyFragment = RouterCenter.navigationFragment("/setting/notify")
    }
    return deviceNotifyFragment
  }

  private fun getPlaybackFragment(): Fragment? {
    if (playbackFragment == null) {
      playbackFragment = RouterCenter.navigationFragment("/play/remotePlayBack")
    }
    return playbackFragment
  }

  private fun getPreviewFragment(): Fragment? {
    if (previewFragment == null) {
      previewFragment = RouterCenter.navigationFragment("/play/preview")
    }
    return previewFragment
  }

  private fun initContents(savedInstanceState: Bundle?) {
    val appInfo = SpUtil.getInstance()
    val isLogin = appInfo.isLocalLogin
    // After recreation the fragment manager still holds the fragments added before. Each cached
    // field is refilled by its tag, and all are hidden before one is shown again, so two pages are
    // never visible together. The alarm list is looked up only when isLocalLogin is false.
    if (savedInstanceState != null) {
      val fragmentManager = supportFragmentManager
      previewFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_PREVIEW)
      playbackFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_PLAYBACK)
      deviceManageFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_MANAGE)
      deviceShareManageFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_SHARE_MANAGE)
      if(!isLogin){
        alarmMsgListFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_ALARM)
      }
      fileManageFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_FILE_MANAGE)
      configFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_CONFIG)
      deviceTransferFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_TRANSFER)
      deviceFavoriteFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_FAVORITE)
      deviceAlarmMsgListFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_ALARM_SEARCH)
      deviceMultipleManagerFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_MULTIPLE)
      deviceNotifyFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_NOTIFY)

      hideFragment(previewFragment)
      hideFragment(playbackFragment)
      hideFragment(deviceManageFragment)
      hideFragment(deviceShareManageFragment)
      hideFragment(alarmMsgListFragment)
      hideFragment(fileManageFragment)
      hideFragment(configFragment)
      hideFragment(deviceTransferFragment)
      hideFragment(deviceFavoriteFragment)
      hideFragment(deviceAlarmMsgListFragment)
      hideFragment(deviceMultipleManagerFragment)
      hideFragment(deviceNotifyFragment)

      mCurrentFragmentTag = savedInstanceState.getString(CURRENT_FRAGMENT_TAG)
    }

    // The saved tag takes priority. Without one, the last tag stored by notifyMenuRefresh in
    // Constants is used. Only when both are empty or "tag_null" does findAvailableFragment choose
    // the page.
    if (TextUtils.isEmpty(mCurrentFragmentTag)) {
      mCurrentFragmentTag = Constants.isLaseCurrentFragmentTag
    }

    if (!TextUtils.isEmpty(mCurrentFragmentTag) && mCurrentFragmentTag != "tag_null") {
      switchFragment(mCurrentFragmentTag)
    } else {
      findAvailableFragment()
    }
  }

  private fun initMenu(savedInstanceState: Bundle?) {
    // Reuses the restored MenuFragment found under its simple class name instead of adding a
    // second one, and primes MenuAdapter's selection. initView calls this before initContents, so
    // mCurrentFragmentTag is still null here and is taken from Constants.
    if (savedInstanceState != null) {
      val fragmentManager = supportFragmentManager
      menuFragment = fragmentManager
        .findFragmentByTag(
          MenuFragment::class.java.simpleName) as? MenuFragment

      if (TextUtils.isEmpty(mCurrentFragmentTag)) {
        mCurrentFragmentTag = Constants.isLaseCurrentFragmentTag
      }
      MenuAdapter.setSelectedFragmentTag(mCurrentFragmentTag)
    }

    if (menuFragment == null) {
      menuFragment = MenuFragment()
    }
    showFragment(R.id.ll_main_menu, menuFragment)
  }

  /**
   * 如果没有登录，跳转到登录界面登录
   */
  private fun isLoginSuccess() {
    // No-login mode never prompts. Otherwise login is requested only when the user is not logged
    // in and the launching intent carries intent_call_page=true.
    if (AppVariate.isNoLoginMode()) return
    if (!AppVariate.isLoginSuccess() && getIntent().getBooleanExtra("intent_call_page",
        false)
    ) {
      UserHelper.getInstance().requestLogin(mContext)
    }
  }

  /**
   * 返回键处理
   */
  private fun jumpToAssignPage() {
    // Alarm-device flags come first: the press goes to activity's onBackPressed and the flag is
    // cleared. From preview, back returns to the alarm list if the alarm list opened it; otherwise
    // exitApp's double-press rule applies. From playback or any other main page, back asks
    // menuFragment.switchPreviewFragment for a tag and switches there when it returns one.
    if (AppVariate.isAlarmDeviceToPreview) {
      if (activity != null) {
        activity!!.onBackPressed()
      }
      AppVariate.isAlarmDeviceToPreview = false
      return
    }
    if (AppVariate.isAlarmDeviceToPlayback) {
      if (activity != null) {
        activity!!.onBackPressed()
      }
      AppVariate.isAlarmDeviceToPlayback = false
      return
    }
    if (mCurrentFragment == previewFragment) {
      if (AppVariate.isAlarmToPreview) {
        switchFragment(FRAGMENT_TAG_ALARM)
        AppVariate.isAlarmToPreview = false
      } else {
        exitApp()
      }
    } else if (mCurrentFragment == playbackFragment) {
      if (AppVariate.isAlarmToPlayBack) {
        switchFragment(FRAGMENT_TAG_ALARM)
        AppVariate.isAlarmToPlayBack = false
      } else {
        if (menuFragment != null) {
          val menuFragmentTemp = menuFragment!!
          val previewFrgName = menuFragmentTemp.switchPreviewFragment()
          if (previewFrgName != null) {
            AppVariate.isBackKeyOrMenuToPreview = true
            switchFragment(previewFrgName)
          }
        }
      }
    } else if (mCurrentFragment == deviceTransferFragment || mCurrentFragment == playbackFragment || mCurrentFragment == deviceManageFragment
      || mCurrentFragment == deviceShareManageFragment || mCurrentFragment == alarmMsgListFragment
      || mCurrentFragment == fileManageFragment || mCurrentFragment == configFragment    || mCurrentFragment == deviceFavoriteFragment
      || mCurrentFragment == deviceMultipleManagerFragment || mCurrentFragment == deviceNotifyFragment) {
      if (menuFragment != null) {
        val menuFragmentTemp = menuFragment!!
        val previewFrgName = menuFragmentTemp.switchPreviewFragment()
        if (previewFrgName != null) {
          AppVariate.isBackKeyOrMenuToPreview = true
          switchFragment(previewFrgName)
        }
      }
    }
  }

  private fun noticeToSwitchFragment(fragmentTag: String?) {
    // Opens the page named by a push. For preview, playback, alarm, share and transfer tags it
    // builds arguments from the intent's push_bundle. Any other tag leaves targetFragment null, so
    // nothing changes.
    if (TextUtils.isEmpty(fragmentTag)) {
      return
    }
    var targetFragment: Fragment? = null
    if (fragmentTag == FRAGMENT_TAG_PREVIEW) {
      AppVariate.isInPreviewOrPlaybackModule = true
      val bundleExtra: Bundle? = intent.getBundleExtra("push_bundle")
      // channelNo is 1 both when push_bundle is missing and when the key is absent.
      val channelNo = bundleExtra?.getInt("push_channel_no", 1) ?: 1
      val channelId = bundleExtra?.getString("push_c_id")
      val channel = Channel()
      channel.channelNo = channelNo
      channel.cid = channelId
      val chCardList = mutableListOf<ChannelCard>()
      chCardList.add(ChannelCard(channel))
      val devBundle = Bundle()
      devBundle.putParcelableArrayList("devicelist", ArrayList(chCardList))
      val mChannelShow: Device? = DeviceManager.getDeviceVdpCall(channel.cid)

      // An unknown device stops the switch with a toast, before any fragment is fetched or shown.
      if(mChannelShow == null){
        showMessage(R.string.key_sdk_device_no_exist)
        return
      }

      targetFragment = getPreviewFragment()

      if (targetFragment != null) {
        targetFragment.arguments = devBundle
      }
    } else if (fragmentTag == FRAGMENT_TAG_PLAYBACK) {
      AppVariate.isInPreviewOrPlaybackModule = true
      AppVariate.isPlaybackJumpPreviewShowOneWindow = true
      AppVariate.isClickPush = true
      val bundleExtra: Bundle? = intent.getBundleExtra("push_bundle")
      val channelNo = bundleExtra?.getInt("push_channel_no", 1) ?: 1
      val channelId = bundleExtra?.getString("push_c_id")
      val alarmTime = bundleExtra?.getString("push_alarm_time")

      // Only shared devices are checked further. A missing sub-channel shows the no-permission
      // toast for sub-share devices and the no-such-device toast for others. A found channel still
      // needs allowPlayback(). Devices with isVdpDevice always use sub-channel 1.
      val mChannelDevice = DeviceManager.getDevice(channelId)

      if (mChannelDevice != null) {
        val mChannelShow = if (mChannelDevice.isVdpDevice) {
          DeviceManager.getSubChannel(channelId, 1)
        } else {
          DeviceManager.getSubChannel(channelId, channelNo)
        }

        if (mChannelDevice.isShareDevice) {
          if (mChannelShow == null) {
            if (mChannelDevice.isSubShareDevice) {
              showMessage(R.string.key_download_nopermission)
            } else {
              showMessage(R.string.key_sdk_device_no_exist)
            }
            return
          } else if (!mChannelShow.subDevicePermissionInfo.allowPlayback()) {
            showMessage(R.string.key_download_nopermission)
            return
          }
        }

        val chCardList = mutableListOf<ChannelCard>()
        chCardList.add(ChannelCard(mChannelShow))
        val devBundle = Bundle().apply {
          putParcelableArrayList("devicelist", ArrayList(chCardList))
          putString("alarmTime", alarmTime)
          // endMillis is 1000 × 60 = 60000 ms, which is one minute.
          putLong("endMillis", 1000L * 60)
        }

        targetFragment = getPlaybackFragment()

        if (targetFragment != null) {
          targetFragment.arguments = devBundle
        }
      } else {
        showMessage(R.string.key_sdk_device_no_exist)
        return
      }

    } else if (fragmentTag == FRAGMENT_TAG_ALARM) {
      AppVariate.isInPreviewOrPlaybackModule = false
      val bundle = Bundle()
      val bundleExtra: Bundle? = intent.getBundleExtra("push_bundle")
      // Falls back to 1000 only when push_bundle is missing. A bundle without the key yields
      // Bundle.getInt's default of 0.
      val requestType = bundleExtra?.getInt("push_request_type") ?: 1000
      val alarmTime = bundleExtra?.getString("push_alarm_time")
      if (!TextUtils.isEmpty(alarmTime)) {
        // Only the text before the first space is passed on, so "A B" stores "A".
        var temp = alarmTime?.split(" ")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        bundle.putString("alarm_push_time",temp?.get(0))
      }
      bundle.putBoolean("alarm_refresh", true)
      bundle.putInt("push_request_type", requestType)
      targetFragment = getAlarmMsgListFragment()
      if (targetFragment != null) {
        targetFragment.arguments = bundle
      }
    } else if (fragmentTag == FRAGMENT_TAG_DEVICE_SHARE_MANAGE) {
      AppVariate.isInPreviewOrPlaybackModule = false
      val bundle = Bundle().apply {
        putBoolean("push_request_type", true)
      }
      targetFragment = getDeviceShareManageFragment()
      if (targetFragment != null) {
        targetFragment.arguments = bundle
      }
    } else if (fragmentTag == FRAGMENT_TAG_DEVICE_TRANSFER) {
      //处理设备过户信息
      val bundleExtra: Bundle? = intent.getBundleExtra("push_bundle")
      // The value is -1 when push_bundle is missing and 0 when the bundle lacks the key.
      val requestType = bundleExtra?.getInt("push_request_type") ?: -1
      val bundle = Bundle()
      bundle.putInt("push_request_type", requestType)
      AppVariate.isInPreviewOrPlaybackModule = false
      targetFragment = getDeviceTransferFragment()
      if (targetFragment != null) {
        targetFragment.arguments = bundle
      }
    }

    // Shared closing steps. With an unchanged tag the fragment is re-shown only if hidden; with a
    // new tag the old page is hidden first. mCurrentFragment, the AppVariate tag and the menu
    // highlight are updated in both cases.
    if (targetFragment != null) {
      if (fragmentTag == mCurrentFragmentTag) {
        if (!targetFragment.isVisible) {
          showFragment(R.id.fl_main_content, targetFragment)
        }
      } else {
        hideFragment(mCurrentFragment)
        showFragment(R.id.fl_main_content, targetFragment)
        mCurrentFragmentTag = fragmentTag
      }
      AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
      mCurrentFragment = targetFragment
      notifyMenuRefresh(mCurrentFragmentTag)
    }
  }

  private fun observeFold(){
      // repeatOnLifecycle(STARTED) cancels collection on stop and restarts it on each start, so
      // postures are recorded only while the activity is started. A layout with no FoldingFeature,
      // or any state other than FLAT, counts as FOLD_CLOSE.
      this.lifecycleScope.launch(Dispatchers.Main){
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
          //记录折叠屏的展开、合上状态
          windowLayoutInfoFlow?.collect { layoutInfo ->
            val foldingFeature = layoutInfo.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()
            val status = if (foldingFeature?.state == FoldingFeature.State.FLAT) "FOLD_OPEN" else "FOLD_CLOSE"
            if (status != foldStatus) {
              foldStatus = status
              // Slot 0 of Constants.foldMap holds the latest posture. onCreate resets it to an
              // empty string on fold models.
              Constants.foldMap[0] = status
              foldBuilder.append(",").append(status)
            }
          }
        }
      }
  }

  private fun onWindowLayoutInfoChange(){
    // A second collector on the same flow that only logs each layout.
    this.lifecycleScope.launch(Dispatchers.Main){
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        windowLayoutInfoFlow?.collect { layoutInfo ->
          LogUtil.i("MainActivity window layout info: $layoutInfo")
        }
      }
    }
  }

  private fun registerReceiver() {
    // mReceiver is registered here and unregistered in releaseRes, so the two calls must stay
    // paired.
    val intentFilter = IntentFilter()
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    registerReceiver(mReceiver, intentFilter)

    val btFilter = IntentFilter()
    btFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    btFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
    btFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
  }

  private fun showGoogleVerityDialog() {
    // Returns early if an instance is already showing, so repeated MFA events do not stack
    // dialogs. Confirm opens the Google verify screen when verifyWay is 1 and the email one when
    // it is 2; any other value only dismisses. The mode argument is 2 for visitor login and 0
    // otherwise.
    if (null != googleVerity && googleVerity!!.isShowing()) return
    googleVerity = MyDialog2(mContext)
    googleVerity?.setMessage(getString(R.string.K9473_MFA_GoogleVerifytip))
    googleVerity?.setPositiveClickListener(
      R.string.key_ok
    ) {
      if (AppVariate.getUser().verifyWay == 1){
        RouterCenter.navigationGoogleVerityActivity(this@MainActivity,
          "/account/googleVerity",
          AppInfo.getInstance().account, AppInfo.getInstance().password,
          if (SpUtil.getInstance().isVisitorLogin) 2 else 0,
          3)
      }else if (AppVariate.getUser().verifyWay == 2) {
        RouterCenter.navigationEmailVerityActivity(this@MainActivity,
          "/account/emailVerity",
          AppInfo.getInstance().account, AppInfo.getInstance().password,
          if (SpUtil.getInstance().isVisitorLogin) 2 else 0,
          3)
      }
        googleVerity?.dismiss()
      }
    // Exit shows loading and logs out. On success in merged visitor mode it re-initialises
    // no-login mode; on failure it shows the status. The dialog cannot be cancelled, so the user
    // must pick one of the two buttons.
    googleVerity?.setNegativeClickListener(R.string.K9474_MFA_Exit) {
      //退出登录
      showLoading()
      if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
        AppVariate.IS_SUPPORT_LOGIN_AGAIN = true
      }
      UserHelper.getInstance().logout { statusCode ->
        hideLoading()
        if (retSuccess(statusCode)) {
          if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            UserHelper.getInstance().noLoginInit(false) { statusCode ->
            }
          }
        } else {
          showResult(statusCode)
        }
      }
      googleVerity?.dismiss()
    }
    googleVerity?.setCancelable(false)
    googleVerity?.setCanceledOnTouchOutside(false)
    googleVerity?.show()
  }

  private fun switchArgumentToFragment(
    bundle: Bundle,
    targetFragment: Fragment?,
    fragmentTag: String?
  ) {
    // Sets the arguments, then runs the same show/hide steps as switchFragment. targetFragment
    // must be non-null; the onResume callers check it first.
    targetFragment!!.arguments = bundle
    if (fragmentTag == mCurrentFragmentTag) {
      if (!targetFragment.isVisible) {
        showFragment(R.id.fl_main_content, targetFragment)
      }
    } else {
      hideFragment(mCurrentFragment)
      showFragment(R.id.fl_main_content, targetFragment)
      mCurrentFragmentTag = fragmentTag
    }
    AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
    mCurrentFragment = targetFragment
    notifyMenuRefresh(mCurrentFragmentTag)
  }

  fun checkUpdateForce(tag: String?) {
    // The version callback either clears the stored version URL or shows the update dialog.
    // onResume passes null, and a null tag never equals the literal, so that call always goes to
    // the dialog branch.
    AppVersionManager.getInstance().checkNewVersion { maxVersionCode, maxVersionName, maxVersionDesc, downUrl ->
      if (tag.equals("FRAGMENT_TAG_DEVICE_MANAGE", ignoreCase = false) && maxVersionCode != 1) {
        SpUtil.getInstance().setHaveVersionUrl("")
      } else {
        DialogUtils.showUpdateDialog(weak.get(), maxVersionCode, maxVersionDesc, downUrl, maxVersionName)
      }
    }
  }

  fun hideNavigationBar() {
    hideNavigationBar(null)
  }

  override fun initActivityOrientation() {
    // Pad mode fixes the screen to landscape, which the user may rotate between its two sides.
    // Otherwise the system chooses the orientation.
    requestedOrientation = if (AppVariate.isPadMode) ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
  }

  override fun initView(savedInstanceState: Bundle?) {
    // Publishes this instance in MainVariate.mainActivity. The menu is built before the content,
    // so the menu's selection is primed before initContents switches.
    MainVariate.mainActivity = this
    AppVariate.isFirstLoadPreview = true
    initMenu(savedInstanceState)
    initContents(savedInstanceState)
    // Tapping the guide marks the current page's guide as seen. Once all five flags are set,
    // guides are skipped entirely. The tap then restores the drawer that toggleDrawer hid.
    binding.ivGuide.setOnClickListener {
      //记录当前页面的引导已显示
      when (mCurrentFragment) {
        previewFragment -> SpUtil.getInstance().setAppFirstGuidePage(true)
        playbackFragment -> SpUtil.getInstance().setAppSecondGuidePage(true)
        deviceManageFragment -> SpUtil.getInstance().setAppThreeGuidePage(true)
        alarmMsgListFragment -> SpUtil.getInstance().setAppFourGuidePage(true)
        deviceShareManageFragment -> SpUtil.getInstance().setAppFiveGuidePage(true)
      }
      if (SpUtil.getInstance().appFirstGuidePage && SpUtil.getInstance().appSecondGuidePage
        && SpUtil.getInstance().appThreeGuidePage && SpUtil.getInstance().appFourGuidePage
        && SpUtil.getInstance().appFiveGuidePage) {
        SpUtil.getInstance().setSkipGuide(true)
      }
      binding.dlMainDrawer.visibility = View.VISIBLE
      binding.ivGuide.visibility = View.GONE
    }
  }

  fun isDrawerOpen():Boolean{
    // Reports the START drawer, and returns false when the binding or the drawer is absent.
    // toggleDrawer's default argument relies on it.
    binding?.let {
      it.dlMainDrawer?.let{ binding ->
        return  binding.isDrawerOpen(GravityCompat.START)

      }
    }
    return false
  }

  override fun myOnHandleOnBackPressed(): Boolean {
    // Always returns true, so the press counts as handled whatever jumpToAssignPage did.
    jumpToAssignPage()
    return true
  }

  fun notifyMenuRefresh(tag: String?) {
    // Ignores null or empty tags. Otherwise it stores the tag in
    // Constants.isLaseCurrentFragmentTag, which initContents and initMenu fall back to after
    // recreation, and moves the menu highlight.
    if (tag.isNullOrEmpty()) return
    Constants.isLaseCurrentFragmentTag = tag.toString()
    menuFragment?.menuAdapter?.refreshSelectedFragmentTag(tag.toString())
  }

  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // For the share-check request, a non-OK result or a logged-out user flags the clipboard for
    // clearing on the next resume. For request code 204, an OK result carrying device_share_info
    // goes to dealWithDeviceShareInfo.
    if (requestCode == REQUEST_CODE_ADD_SHARE) {
      needClearClipboard = (resultCode != Activity.RESULT_OK || !AppVariate.isLoginSuccess())
    } else if (requestCode == 204) {
      if (resultCode == Activity.RESULT_OK) {
        val shareInfo = data?.getParcelableExtra<DeviceShareInfo>("device_share_info")
        shareInfo?.let { dealWithDeviceShareInfo(it) }
      }
    }
  }

  override fun onBackPressed() {
    // QvHandleBackUtil gets the first chance to consume the press. Otherwise an open drawer is
    // closed; if the drawer is closed, the task moves to the back instead of finishing, which
    // happens only when this activity is the task's root.
    if (QvHandleBackUtil.handleBackPress(this)) return
    if (isDrawerOpen()) {
      toggleDrawer(false)
    } else {
      moveTaskToBack(false)
    }
  }

  fun onClosed() {
    if (listener != null) {
      listener!!.onShowCompleted()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Re-applies the content background colour after each configuration change.
    binding?.let {
      it.flMainContent?.let { flMainContent ->
        flMainContent.setBackgroundColor(resources.getColor(R.color.public_bg_color))
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super<BaseActivity>.onCreate(savedInstanceState)
    // Runs only on fold-screen models. The flow must be assigned before the two collectors launch,
    // because they read windowLayoutInfoFlow through ?. and would otherwise collect nothing.
    if(AppUtils.isFoldScreenModel()) {
      Constants.foldMap[0] = ""
      windowInfoTracker = WindowInfoTracker.getOrCreate(this)
      windowLayoutInfoFlow = windowInfoTracker!!.windowLayoutInfo(this)
      onWindowLayoutInfoChange()
      observeFold()
    }
  }

  override fun onDestroy() {
    super<BaseActivity>.onDestroy()
    LogUtil.i("come to onDestroy!")
    // Drops Rx subscriptions, then releaseRes resets the global flags, unregisters mReceiver and
    // deletes the downloaded pictures.
    mCompositeDisposable.clear()
    releaseRes()
    if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
      QvShadowHelper.stopDeviceShadow()
    }
  }

  //游客模式设备网络状态
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMain(eventInfo: VisitorEventInfo) {
    // Stores the visitor-mode network status message in DeviceManageVariates.weakNetworkStatus.
    val message = eventInfo.message
    DeviceManageVariates.weakNetworkStatus = message
  }

  //显示MFA
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onGoogleVerityTipEvent(event: GoogleVerityTipEvent?) {
    // Ignored when logged out. Otherwise it sets mfaTtl to 0 and mfaTtlState to 1 before showing
    // the dialog.
    if(!AppVariate.isLoginSuccess()){
      return
    }
    AppVariate.getUser().mfaTtl = 0
    AppVariate.getUser().mfaTtlState = 1
    showGoogleVerityDialog()
  }

  //隐藏MFA提示
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onGoogleVerityTipEventHide(event: GoogleVerityHideTipEvent?) {
   if(googleVerity != null){
     googleVerity?.dismiss()
   }
  }

  override fun onKeyDown(keyCode: Int, ev: KeyEvent?): Boolean {
    // The back key goes to jumpToAssignPage and is consumed; every other key gets the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      jumpToAssignPage()
    } else {
      return super.onKeyDown(keyCode, ev)
    }
    return true
  }

  /**
   * 重登录需要更新界面
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageLoginChangeEvent(event: MessageLoginChangeEvent?) {
    // A pending showWeakPop flag swallows exactly one event and is cleared. When logged out,
    // preview is shown. When newly logged in, the loginSuccess flag is cleared and the device list
    // opens if the startup setting is numeric 3 or -1, preview otherwise, closing the drawer
    // either way. A logged-in event without the flag does nothing.
    if(DeviceManageVariates.showWeakPop){
      DeviceManageVariates.showWeakPop = false
      return
    }
    if (!AppVariate.isLoginSuccess()) {
      switchFragment(FRAGMENT_TAG_PREVIEW)
    }else if(AppVariate.isLoginSuccess() && AppVariate.loginSuccess){
      AppVariate.loginSuccess = false
      var startSetting: String = SpUtil.getInstance().startupSettingType.toString()
      if (Utils.isNumer(startSetting) && (startSetting == "3" || "-1" == startSetting )){
        switchFragment(FRAGMENT_TAG_DEVICE_MANAGE)
        toggleDrawer(false)
      }else{
        switchFragment(FRAGMENT_TAG_PREVIEW)
        toggleDrawer(false)
      }
    }
  }

  fun onNewCallIntent() {
    // Called from onResume on first start to handle the launching intent. Checks run in priority
    // order: notice id, then unlock shortcut, then push channel.
    LogUtil.i("MainActivity onNewCallIntent")
    val clientNoticeId = intent.getStringExtra("clientNoticeId")
    // A notice id opens the notice detail screen. The intent is replaced by an empty one so later
    // reads of it find nothing.
    if (!TextUtils.isEmpty(clientNoticeId)) {
      setIntent(Intent())
      RouterService.Main { service ->
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("intent_app_notice_detail_id", clientNoticeId)
        intent.putExtra("intent_app_notice_detail_back", true)
        service.startAppNoticeNewActivity(this@MainActivity, intent)
      }
      return
    }

    //处理解锁快捷方式
    if (intent.getStringExtra("intent_unlock_shortcut_info") != null) {
      // The JSON extra is parsed into UnlockShortcutBean. A device with isAcDevice opens the
      // unlock activity, which removes the extra in its callback. Any other device switches to
      // preview with unlock arguments.
      val unlockShortcutInfo = intent.getStringExtra("intent_unlock_shortcut_info")
      if (TextUtils.isEmpty(unlockShortcutInfo)) {
        return
      }
      LogUtil.i("unlock shortcut info:$unlockShortcutInfo")
      val unlockShortcutBean = QvGsonUtil.getInstance()
        .fromJson(unlockShortcutInfo, UnlockShortcutBean::class.java)
      if (unlockShortcutBean != null) {
        if (!TextUtils.isEmpty(unlockShortcutBean.u)) {
          val channelDevice = DeviceManager.getDevice(unlockShortcutBean.u)
          if (channelDevice != null && channelDevice.isAcDevice) {
            //门禁设备打开解锁界面
            RouterServiceVdp.mDeviceSetting { service ->
              service.startDeviceUnlockActivity(this) {
                intent.removeExtra("intent_unlock_shortcut_info")
              }
            }
          } else {
            val fragmentTag = FRAGMENT_TAG_PREVIEW
            AppVariate.isInPreviewOrPlaybackModule = true

            //跳转到预览界面并带上解锁参数
            val channel = Channel()
            // c and i are read with toInt and parseInt, which throw NumberFormatException on
            // non-numeric text.
            channel.channelNo = unlockShortcutBean.c.toInt()
            channel.cid = unlockShortcutBean.u
            val chCardList = mutableListOf<ChannelCard>()
            chCardList.add(ChannelCard(channel))
            val devBundle = Bundle()
            devBundle.putParcelableArrayList("devicelist", ArrayList(chCardList))
            val mChannelShow: Device? = DeviceManager.getDeviceVdpCall(channel.cid)

            if(mChannelShow == null){
              showMessage(R.string.key_sdk_device_no_exist)
              return
            }

            // Preview receives the device's unlock password, the lock number, the quick-unlock
            // flag and two start-play flags set to true.
            devBundle.putString("password", mChannelShow.unlockPassword)
            devBundle.putInt("lockNum", Integer.parseInt(unlockShortcutBean.i))
            devBundle.putBoolean("isDirectUnlock", mChannelShow.isQuickUnlock())
            devBundle.putBoolean("isDeviceManagerToStartPlay", true)
            devBundle.putBoolean("isDeviceManagerToPlayChangeNumOne", true)

            var targetFragment = getPreviewFragment()
            if (targetFragment != null) {
              targetFragment.arguments = devBundle
            }
            if (targetFragment == null) {
              return
            }
            if (fragmentTag == mCurrentFragmentTag) {
              if (!targetFragment.isVisible) {
                showFragment(R.id.fl_main_content, targetFragment)
              }
            } else {
              hideFragment(mCurrentFragment)
              showFragment(R.id.fl_main_content, targetFragment)
              mCurrentFragmentTag = fragmentTag
            }
            AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
            mCurrentFragment = targetFragment
            notifyMenuRefresh(mCurrentFragmentTag)
            // Closes the drawer so the preview is visible.
            toggleDrawer(false)
          }
          return
        }
      }
    }

    val bundleExtra: Bundle? = intent.getBundleExtra("push_bundle")
    // Stops when push_bundle or push_channel_id is missing.
    val strPushChannelId = bundleExtra?.getString("push_channel_id") ?: return
    if (TextUtils.isEmpty(strPushChannelId)) return
    // Any channel id not listed here, however unexpected, opens the share manager.
    val fragmentTag = when(strPushChannelId){
      "channel_alarm" -> FRAGMENT_TAG_ALARM
      "channel_alarm_preview" -> FRAGMENT_TAG_PREVIEW
      "channel_alarm_playback" -> FRAGMENT_TAG_PLAYBACK
      else -> FRAGMENT_TAG_DEVICE_SHARE_MANAGE
    }
    noticeToSwitchFragment(fragmentTag)
  }

  override fun onNewIntent(newIntent: Intent) {
    // Handles intents delivered to the running instance. intent is replaced first, so
    // noticeToSwitchFragment and later resumes read the new extras. Unlike onNewCallIntent, the
    // unlock shortcut is checked before the notice id.
    super<BaseActivity>.onNewIntent(newIntent)
    LogUtil.i("MainActivity onNewIntent")
    MainVariate.mainActivity = this
    intent = newIntent
    val clientNoticeId = newIntent.getStringExtra("clientNoticeId")
    //处理解锁快捷方式
    if (newIntent.getStringExtra("intent_unlock_shortcut_info") != null) {
      val unlockShortcutInfo = newIntent.getStringExtra("intent_unlock_shortcut_info")
      if (TextUtils.isEmpty(unlockShortcutInfo)) {
        return
      }
      LogUtil.i("unlock shortcut info:$unlockShortcutInfo")
      val unlockShortcutBean = QvGsonUtil.getInstance()
        .fromJson(unlockShortcutInfo, UnlockShortcutBean::class.java)
      if (unlockShortcutBean != null) {
        if (!TextUtils.isEmpty(unlockShortcutBean.u)) {
          val channelDevice = DeviceManager.getDevice(unlockShortcutBean.u)
          if (channelDevice != null && channelDevice.isAcDevice) {
            //门禁设备打开解锁界面
            RouterServiceVdp.mDeviceSetting { service ->
              service.startDeviceUnlockActivity(this) {
                newIntent.removeExtra("intent_unlock_shortcut_info")
              }
            }
          } else {
            val fragmentTag = FRAGMENT_TAG_PREVIEW
            AppVariate.isInPreviewOrPlaybackModule = true

            //跳转到预览界面并带上解锁参数
            val channel = DeviceManager.getSubChannel(unlockShortcutBean.u, Integer.parseInt(unlockShortcutBean.c))
            val chCardList = mutableListOf<ChannelCard>()
            chCardList.add(ChannelCard(channel))
            val devBundle = Bundle()
            devBundle.putParcelableArrayList("devicelist", ArrayList(chCardList))

           if(channel == null){
             showMessage(R.string.key_sdk_device_no_exist)
             return
           }

            val mChannelShow = DeviceManager.getDeviceVdpCall(channel.cid)

            if(mChannelShow == null){
              showMessage(R.string.key_sdk_device_no_exist)
              return
            }

            devBundle.putString("password", mChannelShow.unlockPassword)
            devBundle.putInt("lockNum", Integer.parseInt(unlockShortcutBean.i))
            devBundle.putBoolean("isDirectUnlock", mChannelShow.isQuickUnlock())
            devBundle.putBoolean("isDeviceManagerToStartPlay", true)
            devBundle.putBoolean("isDeviceManagerToPlayChangeNumOne", true)

            var targetFragment = getPreviewFragment()
            if (targetFragment != null) {
              targetFragment.arguments = devBundle
            }
            if (targetFragment == null) {
              return
            }
            if (fragmentTag == mCurrentFragmentTag) {
              if (!targetFragment.isVisible) {
                showFragment(R.id.fl_main_content, targetFragment)
              }
            } else {
              hideFragment(mCurrentFragment)
              showFragment(R.id.fl_main_content, targetFragment)
              mCurrentFragmentTag = fragmentTag
            }
            AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
            mCurrentFragment = targetFragment
            notifyMenuRefresh(mCurrentFragmentTag)
            toggleDrawer(false)
          }
          return
        }
      }
    }
    if (!TextUtils.isEmpty(clientNoticeId)) {
      RouterService.Main { service ->
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("intent_app_notice_detail_id", clientNoticeId)
        intent.putExtra("intent_app_notice_detail_back", true)
        service.startAppNoticeNewActivity(this@MainActivity, intent)
      }
      return
    }
    val bundleExtra: Bundle? = intent.getBundleExtra("push_bundle")
    // requestType is null when push_bundle is missing, so it matches none of 8, 9 or 10.
    val requestType = bundleExtra?.getInt("push_request_type")
    val bundleExtra2: Bundle? = intent.getBundleExtra("push_bundle")
    val strPushChannelId = bundleExtra2?.getString("push_channel_id")
    if (TextUtils.isEmpty(strPushChannelId)) {
      return
    }
    var index = FRAGMENT_TAG_DEVICE_SHARE_MANAGE
    // Other channel ids go to device transfer when requestType is 8, 9 or 10, and to the share
    // manager otherwise.
    index = when(strPushChannelId){
      "channel_alarm" -> FRAGMENT_TAG_ALARM
      "channel_alarm_preview" -> FRAGMENT_TAG_PREVIEW
      "channel_alarm_playback" -> FRAGMENT_TAG_PLAYBACK
      else -> {
        //处理设备过户推送跳转
        if (requestType == 8 || requestType == 9 || requestType == 10) FRAGMENT_TAG_DEVICE_TRANSFER else FRAGMENT_TAG_DEVICE_SHARE_MANAGE
      }
    }

    noticeToSwitchFragment(index)
    // After routing, push_channel_id in the intent's bundle is blanked, so a later pass over this
    // intent stops at the empty-id check.
    val bundle2 = intent.getBundleExtra("push_bundle")
    bundle2?.putString("push_channel_id", "")
  }


  override fun onPause() {
    super.onPause()
    // Dismisses the share, device-list share and protect dialogs on pause; their show methods
    // build new ones when needed.
    mShareDialog?.dismiss()
    if (protectDialog != null && protectDialog!!.isShowing){
      protectDialog?.dismiss()
    }
    mShareDeviceListDialog?.dismiss()

  }

  override fun onResume() {
    super.onResume()
    // Runs on first start only; exitApp and releaseRes set isFirstStart back to true. It handles
    // the launching intent and opens a pending MFA screen: verifyWay 1 gives Google, anything else
    // email. It then shows the biometric-protect notice once and clears its stored flag.
    if (AppVariate.isFirstStart){
      onNewCallIntent()
      AppVariate.isFirstStart = false
      if(AppVariate.isShowGoogleVerity){
        AppVariate.isShowGoogleVerity = false
        if(AppVariate.getUser().verifyWay == 1){
          RouterCenter.navigationGoogleVerityActivity(this@MainActivity,
            "/account/googleVerity",
            AppInfo.getInstance().account, AppInfo.getInstance().password,
            if (SpUtil.getInstance().isVisitorLogin) 2 else 0,
            3)
        }else{
          RouterCenter.navigationEmailVerityActivity(this@MainActivity,
            "/account/emailVerity",
            AppInfo.getInstance().account, AppInfo.getInstance().password,
            if (SpUtil.getInstance().isVisitorLogin) 2 else 0,
            3)
        }
      }
      if (SpUtil.getInstance().getPasswordProtect()){
        showBaseIsUseBiometricDialog()
        SpUtil.getInstance().setPasswordProtect(false)
      }
    }
    // The steps below run on every resume, not just the first.
    notifyMenuRefresh(mCurrentFragmentTag)
    // The first resume after a failed REQUEST_CODE_ADD_SHARE result clears share info from the
    // clipboard once; every other resume checks it.
    needClearClipboard.let {
      if (it) {
        clearShareInfoFromClipboard()
        needClearClipboard = false
      }
      else checkShareInfoFromClipboard()
    }

    // An add-device result tagged AddDeviceActivity opens preview on its channel cards. Without
    // cards but with a deviceCard, it opens the device list with that card. The bundle is then
    // cleared so later resumes do not repeat it.
    var bundle = intent.getBundleExtra("bundle_add_device")
    val tag = bundle?.getString("tag_add_device")
    val chCardList = bundle?.getParcelableArrayList<ChannelCard>("channel_card_list")
    val devCard = bundle?.getSerializable("deviceCard")

    tag?.let {
      if (it == "AddDeviceActivity") {
        if (!chCardList.isNullOrEmpty()) {
          val devBundle = Bundle().apply {
            putParcelableArrayList("devicelist", ArrayList(chCardList))
          }
          val targetFragment = getPreviewFragment()
          if (targetFragment != null) {
            AppVariate.isInPreviewOrPlaybackModule = true
            switchArgumentToFragment(devBundle, targetFragment, FRAGMENT_TAG_PREVIEW)
          }
        } else if (devCard != null) {
          val devBundle = Bundle().apply {
            putSerializable("deviceCard", devCard)
          }
          val targetFragment = getDeviceManageFragment()
          if (targetFragment != null) {
            AppVariate.isInPreviewOrPlaybackModule = false
            switchArgumentToFragment(devBundle, targetFragment, FRAGMENT_TAG_DEVICE_MANAGE)
          }
        }
        bundle?.clear()
      }
    }

    checkUpdateForce(null)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    LogUtil.i("MainActivity onSaveInstanceState")
    // Everything the superclass wrote is cleared, so the saved bundle holds only the current tag.
    outState.clear()
    outState.putString(CURRENT_FRAGMENT_TAG, mCurrentFragmentTag)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSharePushEvent(event: SharePushEvent?) {
    // Acts only when the last activity in QvBaseApp's list is MainActivity. Then a share push with
    // device info and a request type other than 8, 9 or 10 is passed on, with a boolean that is
    // true when the type is 1.
    if (QvBaseApp.getActivitys() != null &&
      QvBaseApp.getActivitys()[QvBaseApp.getActivitys().size -1].javaClass.simpleName != "MainActivity") return
    if(event != null && event.msg != null  && !TextUtils.isEmpty(event.msg.devInfo) && (event.msg.RequestType != 8 && event.msg.RequestType != 9 && event.msg.RequestType != 10) ) {
      p.refreshDevListAndCheckNewShare(event.msg.RequestType == 1, event.msg.devInfo)
    }
  }

  override fun onStop() {
    super<BaseActivity>.onStop()
    // On fold models, each stop checks whether the last two recorded postures were a close
    // followed by an open, and exits the app if so.
    if(AppUtils.isFoldScreenModel()){
      foldScreenCollapse()
    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
  }

  override fun processLogic() {
    // Prompts login if needed, then calls p.init(). Without a network, requestLogin is posted to
    // flMainContent so it runs on a later pass of the main loop.
    isLoginSuccess()
    p.init()
    LogUtil.e("MainActivity","===Main==setDeviceOnlineStatusListener=")
    if (!Utils.isNetworkAvailable(mContext)) {
      binding.flMainContent.post{
        UserHelper.getInstance().requestLogin(this)
      }
    }
  }

  override fun refresh() {
    // Forwards the refresh only while the device list is the current page.
    if (mCurrentFragment == deviceManageFragment) {
      deviceManageService?.refresh()
    }
  }

  override fun refreshBottomMenu() {
    //处于预览界面时通知刷新底部菜单
    if (mCurrentFragmentTag == FRAGMENT_TAG_PREVIEW){
      EventBus.getDefault().post(NotifyBottomMenuEvent())
    }
  }

  fun releaseRes() {
    // Resets the global first-start and module flags so that a new MainActivity starts from
    // defaults. It also unregisters mReceiver and deletes every file under the download picture
    // path.
    AppVariate.isFirstStart = true
    AppVariate.isPcNeedStop = false
    AppVariate.isFromHelpFrag = false
    unregisterReceiver(mReceiver)
    if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
      QvShadowHelper.stopDeviceShadow()
    }
    Constants.isClickedCancel = false
    Constants.isClickedContinue = false
    AppVariate.isInPreviewOrPlaybackModule = false
    QvFileUtils.delAllFile(AppVariate.getDownloadPicPath(""))
  }

  fun setDrawerBg(res: Int) {
    // setBackgroundColor expects a colour value, so res must be a colour, not a resource id.
    binding.dlMainDrawer.setBackgroundColor(res)
  }

  fun setDrawerGestureSwipeEnable(enable: Boolean) {
    // false locks the drawer closed; true unlocks swipe gestures.
    binding.dlMainDrawer.setDrawerLockMode(if (!enable) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
  }

  override fun setListener() {
    // Registers the receiver, then opens the login screen once if the restart-register flag was
    // stored, clearing it. On the drawer, opening refreshes the bottom menu, and closing runs and
    // then drops the pending switch set by switchContent.
    registerReceiver()
    if (SpUtil.getInstance().getRestartAppRegister()) {
      SpUtil.getInstance().setRestartAppRegister(false)
      RouterCenter.navigationRegisterActivity(this, "/account/login", true)
    }
    binding.dlMainDrawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
      override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        refreshBottomMenu()
      }

      override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        if (mSwitchAndDrawerClosedListener != null) {
          mSwitchAndDrawerClosedListener!!.onSwitchAndDrawerClosed()
          mSwitchAndDrawerClosedListener = null
        }
      }
    })
  }

  fun setOnContentShowCompletedListener(listener: OnContentShowCompletedListener?) {
    this.listener = listener
  }

  fun setOnSwitchAndDrawerClosedListener(listener: OnSwitchAndDrawerClosedListener?) {
    this.mSwitchAndDrawerClosedListener = listener
  }


  fun showBaseIsUseBiometricDialog() {
    // A visible instance blocks a second one. The notice cannot be cancelled and has a single
    // confirm button that dismisses it.
    if ((protectDialog != null && protectDialog!!.isShowing)) return

    protectDialog = MyDialog2(mContext).apply {
      setMessage(getString(com.taltalia.core.R.string.K9959_ToBetterProtectyourAccount))
      setPositiveClickListener(com.taltalia.core.R.string.key_confirm) {
        protectDialog?.dismiss()
      }
      setCancelable(false)
      setCanceledOnTouchOutside(false)
      show()
    }
  }

  override fun showDeviceListShareDialog(context: Context, multiShareManager: MultiShareManager) {

    // Lists the shared devices and the sender's name. Accept or ignore sets the status of the
    // whole list through p.setDeviceListShareStatus and dismisses. The dialog cannot be cancelled,
    // so one button must be chosen.
    if (mShareDeviceListDialog != null && mShareDeviceListDialog!!.isShowing) return
    mShareDeviceListDialog = ShareDeviceListDialog(mContext, multiShareManager.deviceList).apply {
      setMessage(String.format(getString(R.string.key_shared_devices_info), multiShareManager.srcName))
      setPositiveClickListener(R.string.key_accept) {
        p.setDeviceListShareStatus(multiShareManager.deviceList, true)
        mShareDeviceListDialog?.dismiss()
      }
      setNegativeClickListener(R.string.taltalia_key_share_ignore) {
        p.setDeviceListShareStatus(multiShareManager.deviceList, false)
        mShareDeviceListDialog?.dismiss()
      }
      setCancelable(false)
      setCanceledOnTouchOutside(false)
      show()
    }

  }

  override fun showGuide() {
    startActivity(HelloActivity::class.java)
  }

  override fun showGuidePage() {
  }

  fun showNavigationBar() {
    showNavigationBar(null)
  }

  override fun showNewDeviceShareDialog(context: Context, card: DeviceShareCard) {

    // The same pattern for one device: the message shows the sender and device names, and accept
    // or ignore reports status by device uid.
    if (mShareDialog != null && mShareDialog!!.isShowing) return
    mShareDialog = MyDialog2(mContext).apply {
      setMessage(String.format(getString(R.string.key_share_request_info), card.getSrcName(), card.getDevName()))
      setPositiveClickListener(R.string.key_accept) {
        p.setDeviceShareStatus(card.getDevUid(), true)
        mShareDialog?.dismiss()
      }
      setNegativeClickListener(R.string.taltalia_key_share_ignore) {
        p.setDeviceShareStatus(card.getDevUid(), false)
        mShareDialog?.dismiss()
      }
      setCancelable(false)
      setCanceledOnTouchOutside(false)
      show()
    }

  }

  fun switchAlarmFragment(targetFragment: Fragment) {
    // Makes the given fragment the alarm list. Any fragment under the alarm tag is removed in a
    // separate transaction, committed with commitAllowingStateLoss so it also runs after state has
    // been saved. Unlike switchFragment, it never re-shows an existing instance.
    hideFragment(mCurrentFragment)
    val fragmentManager = supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    val tempFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_ALARM)
    if (tempFragment != null) {
      transaction.remove(tempFragment)
    }
    alarmMsgListFragment = targetFragment
    showFragment(R.id.fl_main_content, targetFragment)
    transaction.commitAllowingStateLoss()
    mCurrentFragment = targetFragment
    mCurrentFragmentTag = FRAGMENT_TAG_ALARM
    AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
    notifyMenuRefresh(FRAGMENT_TAG_ALARM)
  }

  fun switchContent(fragmentTag: String) {
    // Menu entry point. It always closes the drawer, and when the tag differs from the current one
    // it holds switchFragment until onDrawerClosed fires. Choosing the current page only closes
    // the drawer.
    if (TextUtils.isEmpty(fragmentTag)) {
      return
    }
    toggleDrawer(false)
    if (TextUtils.isEmpty(mCurrentFragmentTag) || mCurrentFragmentTag != fragmentTag) {
      setOnSwitchAndDrawerClosedListener(object : OnSwitchAndDrawerClosedListener {
        override fun onSwitchAndDrawerClosed() {
          switchFragment(fragmentTag)
        }
      })
    }
  }

  fun switchDeviceAlarmMessageFragment(targetFragment: Fragment) {
    // Same replace pattern as switchAlarmFragment, for the device alarm search page. It does not
    // call notifyMenuRefresh, so the menu highlight and the tag saved in Constants stay as they
    // were.
    hideFragment(mCurrentFragment)
    val fragmentManager = supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    val tempFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_ALARM_SEARCH)
    if (tempFragment != null) {
      transaction.remove(tempFragment)
    }
    deviceAlarmMsgListFragment = targetFragment
    showFragment(R.id.fl_main_content, targetFragment)
    transaction.commitAllowingStateLoss()
    mCurrentFragment = targetFragment
    mCurrentFragmentTag = FRAGMENT_TAG_DEVICE_ALARM_SEARCH
    AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
  }

  fun switchFragment(fragmentTag: String?) {
    // Main switch by tag. isInPreviewOrPlaybackModule is true only for preview, playback and
    // unknown tags, and unknown tags fall back to preview. Share manager and device transfer drop
    // their cached fragment and rebuild it through their replace helpers, then return early. The
    // file manager also gets a new instance on every switch.
    LogUtil.i("switchFragment, tag = $fragmentTag")
    if (TextUtils.isEmpty(fragmentTag)) {
      return
    }
    AppVariate.isSelectDevice = true
    val targetFragment: Fragment?
    if (fragmentTag == FRAGMENT_TAG_PREVIEW) {
      AppVariate.isInPreviewOrPlaybackModule = true
      AppVariate.isBackKeyOrMenuToPreview = true
      targetFragment = getPreviewFragment()
    } else if (fragmentTag == FRAGMENT_TAG_PLAYBACK) {
      AppVariate.isInPreviewOrPlaybackModule = true
      targetFragment = getPlaybackFragment()
    } else if (fragmentTag == FRAGMENT_TAG_DEVICE_MANAGE) {
      AppVariate.isInPreviewOrPlaybackModule = false
      targetFragment = getDeviceManageFragment()
    } else if (fragmentTag == FRAGMENT_TAG_DEVICE_SHARE_MANAGE) {
      AppVariate.isInPreviewOrPlaybackModule = false
      deviceShareManageFragment = null
      if (getDeviceShareManageFragment() != null) {
        switchShareFragment(getDeviceShareManageFragment()!!)
      }
      return
    } else if (fragmentTag == FRAGMENT_TAG_ALARM) {
      AppVariate.isInPreviewOrPlaybackModule = false
      val bundle = Bundle().apply {
        // The alarm list receives alarm_refresh=true on every switch.
        putBoolean("alarm_refresh", true)
      }
      targetFragment = getAlarmMsgListFragment()
      if (targetFragment != null) {
        targetFragment.arguments = bundle
      }
    } else if (fragmentTag == FRAGMENT_TAG_FILE_MANAGE) {
      AppVariate.isInPreviewOrPlaybackModule = false
      fileManageFragment = null
      targetFragment = getFileManageFragment()
    } else if (fragmentTag == FRAGMENT_TAG_CONFIG) {
      AppVariate.isInPreviewOrPlaybackModule = false
      targetFragment = getConfigFragment()
    } else if (fragmentTag == FRAGMENT_TAG_DEVICE_TRANSFER) {
      AppVariate.isInPreviewOrPlaybackModule = false
      deviceTransferFragment = null
      if (getDeviceTransferFragment() != null) {
        switchTransferFragment(getDeviceTransferFragment()!!)
      }
      return
    } else if (fragmentTag == FRAGMENT_TAG_DEVICE_FAVORITE) {
      AppVariate.isInPreviewOrPlaybackModule = false
      targetFragment = getDeviceFavoriteFragment()
    } else if (fragmentTag == FRAGMENT_TAG_DEVICE_ALARM_SEARCH) {
      AppVariate.isInPreviewOrPlaybackModule = false
      targetFragment = getDeviceAlarmMsgListFragment()
    } else if (fragmentTag == FRAGMENT_TAG_DEVICE_MULTIPLE) {
      AppVariate.isInPreviewOrPlaybackModule = false
      targetFragment = getDeviceMultipleManagerFragment()
    } else if (fragmentTag== FRAGMENT_TAG_DEVICE_NOTIFY) {
      AppVariate.isInPreviewOrPlaybackModule = false
      targetFragment = getNotifyFragment()
    } else {
      AppVariate.isInPreviewOrPlaybackModule = true
      targetFragment = getPreviewFragment()
    }
    if (targetFragment == null) {
      logI("targetFragment is null")
      return
    }
    // With the same tag, the fragment is re-shown only if hidden. With a new tag, the old page is
    // hidden first so only one content fragment is visible.
    if (fragmentTag == mCurrentFragmentTag) {
      mCurrentFragmentTag = fragmentTag
      if (!targetFragment.isVisible) {
        showFragment(R.id.fl_main_content, targetFragment)
      }
    } else {
      hideFragment(mCurrentFragment)
      showFragment(R.id.fl_main_content, targetFragment)
      mCurrentFragmentTag = fragmentTag
    }
    AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
    mCurrentFragment = targetFragment
    notifyMenuRefresh(mCurrentFragmentTag)
    showGuidePage()
  }

  fun switchFunctionAlarm(isTip: Boolean) {
    // Shows the alarm list with alarm_refresh_data set to isTip. It always hides the current page
    // first, even when that page is the alarm list. The tag comes from
    // AppVariate.fragmentTagAlarmList, the same source as FRAGMENT_TAG_ALARM.
    AppVariate.isSelectDevice = true
    AppVariate.isInPreviewOrPlaybackModule = false
    val bundle = Bundle()
    bundle.putBoolean("alarm_refresh_data", isTip)
    val targetFragment = getAlarmMsgListFragment()
    if (targetFragment != null) {
      targetFragment.arguments = bundle
    }
    if (targetFragment == null) {
      logI("targetFragment is null")
      return
    }
    hideFragment(mCurrentFragment)
    showFragment(R.id.fl_main_content, targetFragment)
    mCurrentFragmentTag = AppVariate.fragmentTagAlarmList
    AppVariate.setCurrentFragmentTag(
      mCurrentFragmentTag
    )
    mCurrentFragment = targetFragment
    notifyMenuRefresh(mCurrentFragmentTag)
    showGuidePage()
  }

  fun switchPlaybackFragment(targetFragment: Fragment) {
    // Makes the given fragment the playback page. The old tagged fragment is removed only if it is
    // still added, in a transaction committed with commitAllowingStateLoss.
    AppVariate.isInPreviewOrPlaybackModule = true
    hideFragment(mCurrentFragment)
    val fragmentManager = supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    val tempFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PLAYBACK)
    if (tempFragment != null && tempFragment.isAdded) {
      transaction.remove(tempFragment)
    }
    playbackFragment = targetFragment
    showFragment(R.id.fl_main_content, targetFragment)
    transaction.commitAllowingStateLoss()
    mCurrentFragment = targetFragment
    mCurrentFragmentTag = FRAGMENT_TAG_PLAYBACK
    AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
    notifyMenuRefresh(FRAGMENT_TAG_PLAYBACK)
  }

  fun switchPreviewFragment(targetFragment: Fragment) {
    // Same as switchPlaybackFragment, for the preview page and its tag.
    AppVariate.isInPreviewOrPlaybackModule = true
    hideFragment(mCurrentFragment)
    val fragmentManager = supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    val tempFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PREVIEW)
    if (tempFragment != null && tempFragment.isAdded) {
      transaction.remove(tempFragment)
    }
    previewFragment = targetFragment
    showFragment(R.id.fl_main_content, targetFragment)
    transaction.commitAllowingStateLoss()
    mCurrentFragment = targetFragment
    mCurrentFragmentTag = FRAGMENT_TAG_PREVIEW
    AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
    notifyMenuRefresh(FRAGMENT_TAG_PREVIEW)
  }

  fun switchShareFragment(targetFragment: Fragment) {
    // Same replace pattern for the share manager. switchFragment calls it after clearing the
    // cache, so each visit shows a fresh instance.
    hideFragment(mCurrentFragment)
    val fragmentManager = supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    val tempFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_SHARE_MANAGE)
    if (tempFragment != null) {
      transaction.remove(tempFragment)
    }
    deviceShareManageFragment = targetFragment
    showFragment(R.id.fl_main_content, targetFragment)
    transaction.commitAllowingStateLoss()
    mCurrentFragment = targetFragment
    mCurrentFragmentTag = FRAGMENT_TAG_DEVICE_SHARE_MANAGE
    AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
    notifyMenuRefresh(FRAGMENT_TAG_DEVICE_SHARE_MANAGE)
  }

  fun switchTransferFragment(targetFragment: Fragment) {
    // Same replace pattern for device transfer. switchFragment calls it after clearing the cache.
    hideFragment(mCurrentFragment)
    val fragmentManager = supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    val tempFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DEVICE_TRANSFER)
    if (tempFragment != null) {
      transaction.remove(tempFragment)
    }
    deviceTransferFragment = targetFragment
    showFragment(R.id.fl_main_content, targetFragment)
    transaction.commitAllowingStateLoss()
    mCurrentFragment = targetFragment
    mCurrentFragmentTag = FRAGMENT_TAG_DEVICE_TRANSFER
    AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
    notifyMenuRefresh(FRAGMENT_TAG_DEVICE_TRANSFER)
  }

  fun toggleDrawer(doOpen: Boolean = !isDrawerOpen()) {
    // The default argument flips the current state, and opening posts NotifyRefreshEvent first. On
    // any call while the fifth guide page is unseen, the guide image replaces the drawer until
    // tapped in initView, and that page is marked seen, so this happens once.
    binding?.let {
      it.dlMainDrawer?.let { binding ->
        if (doOpen) {
          EventBus.getDefault().post(NotifyRefreshEvent())
          binding.openDrawer(GravityCompat.START)
        } else {
          binding.closeDrawer(GravityCompat.START)
        }
        if (SpUtil.getInstance().appFiveGuidePage == false) {
          it.ivGuide.run{
            setImageResource(R.drawable.guide_three_5)
            visibility = View.VISIBLE
          }
          it.dlMainDrawer.visibility = View.GONE
          SpUtil.getInstance().setAppFiveGuidePage(true)
        }
      }
    }
  }

  override fun useEventBus(): Boolean = true

  interface OnContentShowCompletedListener {
    fun onShowCompleted()
  }

  interface OnSwitchAndDrawerClosedListener {
    fun onSwitchAndDrawerClosed()
  }

  override fun useMyOnHandleOnBackPressed(): Boolean {
    return true
  }

  /**
   * Static state shared by every instance. alertDialog holds the single network-change dialog and
   * is non-null while it is shown.
   */
  companion object {

    /**
     * Bundle key for the tag written in onSaveInstanceState and read in initContents.
     */
    private const val CURRENT_FRAGMENT_TAG = "current_fragment_tag"
    private var bCheckGTPushTaskRun = true
    private var alertDialog: Dialog? = null
    var dialog_num = 0

    private fun initDialogView(view: View) {
      // OK and never-prompt both set the continue flags; never-prompt also stores the no-tip
      // preference that showNetworkChangeDialog checks. Each button clears alertDialog so a later
      // call can show a new dialog. When ClickFilter.filter returns true, the click is dropped.
      val tvOK = view.findViewById<View>(R.id.tv_ok)
      val tvNeverPrompt = view.findViewById<View>(R.id.tv_never_prompt)

      tvOK?.setOnClickListener { v: View? ->
        if (ClickFilter.filter(v!!.id)) {
          return@setOnClickListener
        }
        alertDialog!!.dismiss()
        Constants.isClickedContinue = true
        Constants.isClickedContinueInPreview = true
        alertDialog = null
      }

      tvNeverPrompt?.setOnClickListener { v: View? ->
        if (ClickFilter.filter(v!!.id)) {
          return@setOnClickListener
        }
        alertDialog!!.dismiss()
        Constants.isClickedContinue = true
        Constants.isClickedContinueInPreview = true
        SpUtil.getInstance().setIsNetChangedNoTip(true)
        alertDialog = null
      }

      val tvCancel = view.findViewById<View>(R.id.tv_dialog_alarm_cancel)
      // Cancel sets isClickedCancel before the click filter runs, so a filtered repeat click still
      // sets it.
      tvCancel?.setOnClickListener { v: View? ->
        Constants.isClickedCancel =
          true
        if (ClickFilter.filter(v!!.id)) {
          return@setOnClickListener
        }
        alertDialog!!.dismiss()
        alertDialog = null
      }
    }

    @SuppressLint("NewApi")
    fun showNetworkChangeDialog(context: Context) {
      // Shows at most one dialog at a time, and none once never-prompt was chosen. The window is
      // centred at three quarters of the screen width and one third of its height; on a 1080 ×
      // 2400 screen that is 810 × 800 px.
      if (alertDialog == null && !SpUtil.getInstance().isNetChangedNoTip) {
        val view = LayoutInflater.from(context).inflate(R.layout.main_internet_dialog, null)
        initDialogView(view)
        alertDialog = Dialog(context, R.style.CustomDialogTheme)
        alertDialog?.setContentView(view)
        alertDialog?.setCanceledOnTouchOutside(false)
        val window = alertDialog!!.window!!
        window.setGravity(Gravity.CENTER)
        val lp = window.attributes
        lp.width = AppVariate.getScreenWidth() * 3 / 4
        lp.height = AppVariate.getScreenHeight() / 3
        window.attributes = lp
        alertDialog!!.show()
      }
    }
  }
}
