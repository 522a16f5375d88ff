/*
 * Launch screen that decides where the app goes next. It routes alarm, intercom-call, notice and
 * unlock-shortcut intents, and otherwise falls back to the main screen once loading completes.
 * onPreStart runs first and may finish early for intents it can route itself. initView then tracks
 * fold posture and chains the storage and phone-state permission requests, whose callbacks call
 * p.start. The presenter reports back through showLoadingComplete, showPwdProtectDialog and
 * showpass, and each step re-reads the activity's intent extras, so the launching intent is the
 * state every route shares. Password protection gates routing until a PIN, biometric or
 * device-credential check sets isCheckPassword.
 */
package com.taltalia.core.start

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo

import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.R
import com.taltalia.core.databinding.MainActivityStartBinding
import com.taltalia.core.export.RouterService
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutBean
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.base.SimpleObserver
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.MessageStartBiologicalChangeEvent
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.manager.AppStatusManager
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.AppUtils
import com.taltalia.eye.publico.util.QvBiometricUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.util.WindowManagerConfig
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.dialog.PasswordProtectDialog
import com.taltalia.eye.push.PushHelper
import com.taltalia.eye.push.entity.AlarmMessageInfo
import com.taltalia.eye.sdk.PreviewHelper
import com.taltalia.eye.sdk.SdkManager
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.publico.utils.QvBluetoothHelper
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvPermissionUtils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StartActivity : BaseActivity<MainActivityStartBinding, StartPresenter>(),
	StartContract.View {

	/**
	 * Set to true once a routed screen is launched, either from a posted runnable or from
	 * dealWithVsuAlarm. showLoadingComplete then finishes instead of calling backToMain, even when
	 * this is the task root.
	 */
	private var isStartActivity = false
	private var dialogPermission: AlertDialog? = null
	private var dialogPwd: MyDialog2? = null
	private var mMediaPlayer: MediaPlayer? = null
	/**
	 * Cached so that the direct call from onPreStart and the base class's call both return the
	 * same StartPresenter instance.
	 */
	private var loadingPresenter: StartPresenter? = null
	/**
	 * Read from the "alarm_message_info" extra in onPreStart and again in showLoadingComplete.
	 * After a correct PIN, the PIN dialog uses it to choose between dealWithAlarm and
	 * dealWithVsuAlarm.
	 */
	private var alarmMessageInfo: AlarmMessageInfo? = null
	/**
	 * Holds the 30-second auto-hang-up timer from initPushData. ringStop clears it, so stopping
	 * the ring also cancels the pending finish.
	 */
	private val disposableAutoRefuse: CompositeDisposable = CompositeDisposable()
	/**
	 * True when the alarm event is one of the vdpCall codes. While it is true, login-change events
	 * are ignored, so loading is not restarted during a call.
	 */
	private var isVdpCall = false
	private var protectPasswordDialog: PasswordProtectDialog? = null
	private var biometricSystemDialog: MyDialog2? = null
	private var biometricDialog: MyDialog2? = null
	/**
	 * Assigned in createPresenter and replaced on every showPassword call. onLockout needs it
	 * initialised before it calls cancelAuthentication.
	 */
	private lateinit var biometricUtil: QvBiometricUtil
	/**
	 * Records whether a lockout was already seen. The first lockout only cancels authentication,
	 * and a later one shows the dialog leading to the device credential screen.
	 */
	var isLockOut = false
	lateinit var windowInfoTracker: WindowInfoTracker
	/**
	 * Initialised only in initView on fold-screen models, and onWindowLayoutInfoChange must not
	 * run before that.
	 */
	private lateinit var windowLayoutInfoFlow: Flow<WindowLayoutInfo>
	var displayStraightScreen : Boolean = true//true 折叠屏 false 展开态
	/**
	 * Makes showpass ignore its first call, so only the second and later calls can show the
	 * protection dialog.
	 */
	private var isFirstToStart: Boolean = true

	/**
	 * Matched in onActivityResult to recognise the device-credential confirmation started by
	 * showSystemPassWord.
	 */
	private val REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 1
	/**
	 * Delivered on the main thread because useEventBus returns true. It passes the current login
	 * state to p unless an intercom call is being handled.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageReceive(event: MessageLoginChangeEvent) {
		if (isVdpCall) return
		p?.onLoginStateChange(AppVariate.isLoginSuccess())
	}

	/**
	 * Any biometric-setting change re-runs showpass. That call is still subject to its skip-first
	 * rule and its first-start and attached-view checks.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageReceive(event: MessageStartBiologicalChangeEvent) {
		showpass()
	}
	/**
	 * Builds the presenter lazily with a fresh StartModel and this view. onPreStart also calls
	 * this, so the null check keeps a single instance, while biometricUtil is recreated on every
	 * call.
	 */
	override fun createPresenter(): StartPresenter {
		if (loadingPresenter == null) {
			val startModel = StartModel()
			loadingPresenter = StartPresenter(startModel, this)
		}
		biometricUtil = QvBiometricUtil(activity as FragmentActivity)
		return loadingPresenter!!
	}

	override fun getViewBinding(): MainActivityStartBinding {
		return MainActivityStartBinding.inflate(inflater)
	}

	/**
	 * Measures the screen first, then requests external storage. On denial the settings dialog is
	 * shown only once, because dialogPermission stays non-null until onStop, and its action
	 * re-enters checkPermission. getReadPhonePermission is called right after the storage request
	 * is made rather than from its callbacks, so loading starts whatever the storage result is.
	 */
	private fun checkPermission() {
		checkPhoneScreenSize()
		QvPermissionUtils.externalStorage(this, object : QvPermissionUtils.RequestPermission {
			override fun onRequestPermissionSuccess() {
			}

			override fun onRequestPermissionFailure(permissions: List<String>) {
				if (dialogPermission == null) {
					dialogPermission = QvPermissionUtils.showSettingDialog2(mContext) {
						checkPermission()
					}
				}
			}

			override fun onRequestPermissionFailureWithNeverAskAgain(permissions: List<String>) {
				if (dialogPermission == null) {
					dialogPermission = QvPermissionUtils.showSettingDialog2(mContext) {
						checkPermission()
					}
				}
			}
		})
		getReadPhonePermission()
	}

	/**
	 * Posted to the layout so measuring happens after layout, inside the block run once the
	 * navigation bar is hidden. The long and short sides then read from SpUtil are copied into the
	 * folded pair when displayStraightScreen is true, otherwise into the expanded pair.
	 */
	private fun checkPhoneScreenSize(){
		binding?.mainLlLayout?.post {
			hideNavigationBar {
				Utils.calculateScreenSide(binding?.mainLlLayout)
				if (displayStraightScreen) {
					SpUtil.getInstance().foldStraightScreenLong = SpUtil.getInstance().screenLongSideLength
					SpUtil.getInstance().foldStraightScreenShort = SpUtil.getInstance().screenShortSideLength
				}else{
					SpUtil.getInstance().expandStraightScreenLong = SpUtil.getInstance().screenLongSideLength
					SpUtil.getInstance().expandStraightScreenShort = SpUtil.getInstance().screenShortSideLength
				}
			}
		}
	}

	/**
	 * True only when the UI mode manager reports television mode, and onPreStart then switches the
	 * app to pad mode.
	 */
	private fun checkScreenIsTv(context: Context): Boolean {
		val mode = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
		val type = mode.currentModeType
		return type == Configuration.UI_MODE_TYPE_TELEVISION
	}

	/**
	 * Routes an intercom or alarm push to its screen. Returning true means the intent is handled
	 * or a launch is already posted. Returning false means the activity finished because it is not
	 * the task root with the SDK initialised. A null info skips routing and only runs the share
	 * and task-root checks at the end.
	 */
	private fun dealWithAlarm(info: AlarmMessageInfo?): Boolean {
		//添加过滤当前时间段内已点击接听的告警记录
		var alarmMsg = info
		if (info != null) {

			PushHelper.stopPushService(this)
			var intent: Intent? = null
			// Cleared only by the else branch. An unlisted event code leaves intent null and falls
			// through to the share and task-root checks below.
			var jump2Preview = true
			when (info.alarmEvent) {
				// For these codes with push_request_type 1001, the main-class intent is launched
				// at once with a push bundle and the method returns. Otherwise the call screen is
				// started through PreviewHelper from a posted runnable.
				19, 45 -> {
					if (this.intent.getIntExtra("push_request_type", -1) == 1001) {
						val selectIntent = PreviewHelper.getMainClassIntent(this)
						val bundle = Bundle()
						// Maps the saved notification type to a channel id. "Live" gives
						// channel_alarm_preview, "PlayBack" gives channel_alarm_playback, and
						// anything else, including null, gives channel_alarm.
						val alarmNotification =SpUtil.getInstance().alarmNotificationType
						if (alarmNotification == "Live") {
							bundle.putString(
								"push_channel_id",
								"channel_alarm_preview"
							)
						}else if (alarmNotification == "PlayBack") {
							bundle.putString(
								"push_channel_id",
								"channel_alarm_playback"
							)
						} else {
							bundle.putString("push_channel_id", "channel_alarm")
						}
						bundle.putString("push_c_id", info.devUid)
						bundle.putString("push_alarm_time", info.alarmTime)
						bundle.putInt("push_channel_no", info.devChNo)
						bundle.putInt("push_request_type", this.intent.getIntExtra("push_request_type", -1))
						selectIntent?.putExtra("push_bundle", bundle)
						selectIntent?.putExtra("intent_in_background",this.intent.getBooleanExtra("intent_in_background",false))
						selectIntent?.putExtra("alarm_message_info", alarmMsg)
						startActivity(selectIntent)
						finish()
						return true
					}
					// Defaults to true when the extra is absent, so only an explicit false records
					// the accept through AlarmHelper.
					val isInLockView = this.intent.getBooleanExtra("intent_in_lock", true)
					if (!isInLockView) {
						AlarmHelper.getInstance().addAcceptRecord(info)
					}
					RouterServiceVdp.mAlarm()
					if (isInLockView){
						// The extras are filled and the call screen started inside a runnable
						// posted to the decor view, so all of this runs after the method has
						// already returned true.
						intent = Intent().apply {
							window.decorView.post {
								isStartActivity = true
								this.putExtra("intent_in_background", this@StartActivity.intent.getBooleanExtra("intent_in_background",false))
								this.putExtra("is_click_accept", this@StartActivity.intent.getBooleanExtra("is_click_accept",false))
								this.putExtra("alarm_message_info", info)
								this.putExtra("channel_name", info.getSourceName())
								this.putExtra("intent_device_channel_num", info.devChNo)
								PreviewHelper.startPreviewCallClass(this,context)
								finish()
							}
						}
						return true
					}else {
						// Outside the lock view the same launch is done, plus a push bundle whose
						// channel is always channel_alarm_preview, whatever notification type is
						// saved.
						Intent().apply {
							window.decorView.post {
								isStartActivity = true
								val bundle = Bundle()
								bundle.putString("push_channel_id", "channel_alarm_preview")
								bundle.putString("push_c_id", info.devUid)
								bundle.putString("push_alarm_time", info.alarmTime)
								this.putExtra("intent_in_background", this@StartActivity.intent.getBooleanExtra("intent_in_background",false))
								bundle.putInt("push_channel_no", info.devChNo)
								this.putExtra("is_click_accept", this@StartActivity.intent.getBooleanExtra("is_click_accept",false))
								this.putExtra("intent_device_channel_num", info.devChNo)
								this.putExtra("channel_name", info.getSourceName())
								this.putExtra("alarm_message_info", info)
								this.putExtra("push_bundle", bundle)
								PreviewHelper.startPreviewCallClass(this,context)
								finish()
							}
						}
						return true
					}
				}
				// The posted runnable ignores the built intent: it goes back to main through
				// RouterService and finishes. Because intent is non-null and jump2Preview stays
				// true, the shared block below also posts a launch of this intent with a push
				// bundle.
				2, 20, 39, 46 -> {
					intent = PreviewHelper.getMainClassIntent(this)
					intent?.putExtra("push_request_type", this.intent.getIntExtra("push_request_type",-1))
					intent?.let {
						window.decorView.post {
							RouterService.Main {service ->
								service.backMain(this) {}
							}
							finish()
						}
					}
				}
				38 -> { //EVENT_VDP_MonitorCall  室内机被监视
					// This state returns true at once, launching nothing and leaving this screen
					// open.
					if (info.getState() == 1) { //开始监视
						return true
					}
					// Other states take the push-call intent from the VDP alarm service. Only
					// outside the lock view, and only when that intent exists, is the accept
					// recorded and auto_accept_indoor_call set to true.
					val isInLockView = this.intent.getBooleanExtra("intent_in_lock", true)
					val serviceLock = RouterServiceVdp.mAlarm()
					intent = serviceLock?.getPushCallActivityIntent(this)
					intent?.putExtra("alarm_message_info", info)
					if (!isInLockView && intent != null) {
						AlarmHelper.getInstance().addAcceptRecord(info)
						intent.putExtra("auto_accept_indoor_call", true)
					}
				}
				else -> jump2Preview = false
			}

			// Shared launch for the multi-code branches. In a posted runnable it adds the
			// background flag, a push bundle whose channel is chosen as above, and the alarm info,
			// then starts the intent and finishes.
			if (jump2Preview && intent != null) {
				intent?.let {intent ->
					window.decorView.post {
						isStartActivity = true
						intent.putExtra("intent_in_background", this.intent.getBooleanExtra("intent_in_background",false))
						val bundle = Bundle()
						val alarmNotification =SpUtil.getInstance().alarmNotificationType
						if (alarmNotification == "Live") {
							bundle.putString(
								"push_channel_id",
								"channel_alarm_preview"
							)
						}else if (alarmNotification == "PlayBack") {
							bundle.putString(
								"push_channel_id",
								"channel_alarm_playback"
							)
						} else {
							bundle.putString("push_channel_id", "channel_alarm")
						}
						bundle.putString("push_c_id", info.devUid)
						bundle.putString("push_alarm_time", info.alarmTime)
						bundle.putInt("push_channel_no", info.devChNo)
						bundle.putInt("push_request_type", this.intent.getIntExtra("push_request_type",-1))
						intent.putExtra("push_bundle", bundle)
						intent.putExtra("alarm_message_info", info)
						startActivity(intent)
						finish()
					}
				}
				return true
			}
		}
		// Reached when info is null or no route launched. The data string goes to the share check.
		// A non-root instance with an initialised SDK forwards any unlock shortcut to the
		// device-unlock screen and then finishes.
		DeviceShareManager.getInstance().checkShareInfo(intent.dataString)
		if (!isTaskRoot && SdkManager.getInstance().isInitState) {
			if (intent.getStringExtra("intent_unlock_shortcut_info") != null){
				RouterServiceVdp.mDeviceSetting { service ->
					service.startDeviceUnlockActivity(this@StartActivity) {
						putExtra("intent_unlock_shortcut_info", this@StartActivity.intent.getStringExtra("intent_unlock_shortcut_info"))
					}
				}
			}
			finish()
			return false
		}
		return true
	}
	/**
	 * Routes non-intercom alarms to the main-class screen. Event 100002 uses channel_share; every
	 * other event uses the channel picked from the saved notification type. The method returns
	 * true in every case; with a null info or no main-class intent nothing is launched and the
	 * activity stays open.
	 */
	private fun dealWithVsuAlarm(info: AlarmMessageInfo?): Boolean {
		if (info != null) {
			PushHelper.stopPushService(this@StartActivity)
			isStartActivity = true
			val selectIntent = PreviewHelper.getMainClassIntent(this)
			if (selectIntent != null) {
				if (info.alarmEvent != 100002) {
					val bundle = Bundle()
					val alarmNotification =SpUtil.getInstance().alarmNotificationType
					if (alarmNotification == "Live") {
						bundle.putString(
							"push_channel_id",
							"channel_alarm_preview"
						)
					}else if (alarmNotification == "PlayBack") {
						bundle.putString(
							"push_channel_id",
							"channel_alarm_playback"
						)
					} else {
						bundle.putString("push_channel_id", "channel_alarm")
					}
					// Runs after the type-based choice, so for devices whose isAcDevice is true it
					// overrides Live or PlayBack with channel_alarm.
					DeviceManager.getDevice(info.devUid)?.run {
						if (this.isAcDevice) {
							bundle.putString("push_channel_id", "channel_alarm")
						}
					}

					bundle.putString("push_c_id", info.devUid)
					bundle.putString("push_alarm_time", info.alarmTime)
					bundle.putInt("push_channel_no", info.devChNo)
					bundle.putInt("push_request_type", intent.getIntExtra("push_request_type",-1))
					selectIntent.putExtra("push_bundle", bundle)
					selectIntent.putExtra("intent_in_background",intent.getBooleanExtra("intent_in_background",false))
					selectIntent.putExtra("alarm_message_info", info)
					startActivity(selectIntent)
					finish()
				} else {//跳转设备共享界面
					val bundle = Bundle()
					bundle.putString("push_channel_id", "channel_share")
					selectIntent.putExtra("push_bundle", bundle)
					selectIntent.putExtra("intent_in_background",intent.getBooleanExtra("intent_in_background",false))
					bundle.putInt("push_request_type", intent.getIntExtra("push_request_type",-1))
					bundle.putString("push_alarm_time", info.alarmTime)
					selectIntent.putExtra("alarm_message_info", info)
					startActivity(selectIntent)
					finish()
				}
			}
		}
		return true
	}
	/**
	 * Every outcome (granted, denied, or denied permanently) sets getStoragePermission on p and
	 * calls start. The phone-state permission therefore never blocks loading.
	 */
	private fun getReadPhonePermission(){
		QvPermissionUtils.readPhoneState(
			activity,
			object : QvPermissionUtils.RequestPermission {
				override fun onRequestPermissionSuccess() {
					if (p != null) {
						p?.getStoragePermission = true
						p?.start()
					}
				}

				override fun onRequestPermissionFailure(permissions: List<String>) {
					if (p != null) {
						p?.getStoragePermission = true
						p?.start()
					}
				}

				override fun onRequestPermissionFailureWithNeverAskAgain(permissions: List<String>) {
					if (p != null) {
						p?.getStoragePermission = true
						p?.start()
					}
				}
			}
		)
	}

	/**
	 * 折叠屏使用
	 */
	private fun onWindowLayoutInfoChange() {
		// Collects posture updates only while the activity is at least STARTED: repeatOnLifecycle
		// stops collection on stop and restarts it on start. With preview back set on a
		// split-capable fold device, the posture is recomputed. For a separating fold, while the
		// middle-orientation flag is set and no horizontal split is active, the screen is forced
		// straight and the flag is cleared.
		lifecycleScope.launch(Dispatchers.Main){
			lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
				windowLayoutInfoFlow.collect { result ->
					// New posture information
					if (AppUtils.isFoldScreenSupportSplitScreen()) {
						if(Constants.isPreviewBack){
							displayStraightScreen = WindowManagerConfig.getInstance().isLandPosture(result,displayStraightScreen)
							result.displayFeatures.let { features ->
								if(features.isNotEmpty()){
									for(item in features){
										val foldingFeature = item as FoldingFeature
										if(foldingFeature.isSeparating){
											if(Constants.isActualMiddleOrientation){
												if(Constants.isHorizontalSplitScreen.not()){
													displayStraightScreen = true
													Constants.setDisplayStraightScreen(true)
													Constants.isActualMiddleOrientation = false
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Registers fold posture tracking only on fold-screen models, then starts the permission chain
	 * that ends in p.start.
	 */
	override fun initView(savedInstanceState: Bundle?) {
		if (AppUtils.isFoldScreenModel()) {
			windowInfoTracker = WindowInfoTracker.getOrCreate(this)
			windowLayoutInfoFlow = windowInfoTracker.windowLayoutInfo(this)
			onWindowLayoutInfoChange()
			WindowManagerConfig.getInstance().register(this)
		}
		checkPermission()
	}

	override fun processLogic() {}

	/**
	 * Only an OK result for the credential request counts. It dismisses the protection dialog,
	 * marks the password as checked, restarts p and logs in through the SDK; a cancelled result
	 * leaves the dialog up.
	 */
	override fun onActivityResult(
		requestCode: Int,
		resultCode: Int,
		data: Intent?
	) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS ) {
			if(resultCode == RESULT_OK) {
				protectPasswordDialog?.dismiss()
				p?.isCheckPassword = true
				p?.start()
				SdkManager.getInstance().passwordProtectToLogin()
			}
		}
	}

	/**
	 * Tapping the layout re-runs the permission chain, so the user can retry after denying.
	 */
	override fun setListener() {
		binding?.mainLlLayout?.setOnClickListener {
			checkPermission()
		}
	}

	/**
	 * Works when no player exists: the player is released only if present, and the auto-hang-up
	 * timer is cleared in every case.
	 */
	private fun ringStop() {
		if (mMediaPlayer != null) {
			mMediaPlayer?.stop()
			mMediaPlayer?.release()
			mMediaPlayer = null
		}
		disposableAutoRefuse.clear()
	}

	override fun onDestroy() {
		hideNavigationBar(null)
		super.onDestroy()
		ringStop()
		protectPasswordDialog?.dismiss()
		intent = null
	}

	/**
	 * The result goes to BaseActivity. False is returned only after finishing, when this instance
	 * is not the task root and the SDK is already initialised.
	 */
	override fun onPreStart(): Boolean {
		super.onPreStart()
		AppVariate.isInStart = true
		val isTvDevice = checkScreenIsTv(mContext)
		// Pad mode and playback switching are only ever turned on here, never off, so a non-TV
		// launch keeps earlier values.
		if (isTvDevice) {
			AppVariate.isPadMode = isTvDevice
			AppConfig.IS_SUPPORT_VIDEO_PLAYBACK_SWITCH = isTvDevice
			SpUtil.getInstance().setPadMode(isTvDevice)
			Constants.isTvDevice = isTvDevice
		}
		mPresenter = createPresenter()

		//首次启动获取传递过来的参数
		alarmMessageInfo = intent.getParcelableExtra("alarm_message_info")
		// An alarm extra short-circuits everything below. For the vdpCallNew codes the window
		// shows over the lock screen and keeps the screen on, and actual routing waits for
		// showLoadingComplete.
		if (alarmMessageInfo != null) {
			PushHelper.stopPushService(this)
			AppStatusManager.getInstance().setAppStatus(0)
			val isVdpCallNew = vdpCallNew(alarmMessageInfo!!)
			if (isVdpCallNew) {
				window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
			}
			return true
		}
		val bundle = intent.extras
		if (bundle != null && SdkManager.getInstance().isInitState) {
			val requestType = bundle.getString("RequestType") //类型
			val alarmId = bundle.getString("clientNoticeId") //ID
			// RequestType "13" with a non-empty clientNoticeId jumps straight to the main-class
			// screen carrying that id.
			if ("13" == requestType && alarmId != null) {
				AppVariate.lastGetNoticeTime = null
				if(!TextUtils.isEmpty(alarmId)){
					val selectIntent = PreviewHelper.getMainClassIntent(this)
					if (selectIntent != null) {
						selectIntent.putExtra("clientNoticeId", alarmId)
						startActivity(selectIntent)
						finish()
						return true
					}
				}
			}

			// A non-root instance with an unlock shortcut parses its JSON. A device whose
			// isAcDevice is true opens the unlock screen, and any other device goes to the main
			// screen with the shortcut. An empty shortcut string returns true without finishing.
			if (!isTaskRoot && SdkManager.getInstance().isInitState) {
				if (intent.getStringExtra("intent_unlock_shortcut_info") != null){
					val shortcutInfo = intent.getStringExtra("intent_unlock_shortcut_info")
					val shortcutInfo1 = intent.getStringExtra("intent_unlock_shortcut_info")
					if (TextUtils.isEmpty(shortcutInfo1)) return true
					LogUtil.i("unlock shortcut info:$shortcutInfo1")
					val unlockShortcutBean = QvGsonUtil.getInstance()
						.fromJson(shortcutInfo1, UnlockShortcutBean::class.java)
					if (unlockShortcutBean != null && !TextUtils.isEmpty(unlockShortcutBean.u)) {
						val device = DeviceManager.getDevice(unlockShortcutBean.u)
						//是锁 调用接口
						if (device != null && device.isAcDevice) {
							RouterServiceVdp.mDeviceSetting { service ->
								service.startDeviceUnlockActivity(this@StartActivity) {
									putExtra("intent_unlock_shortcut_info", this@StartActivity.intent.getStringExtra("intent_unlock_shortcut_info"))
								}
							}
						} else {
							// This replaces the activity's own intent, so any later read of extras
							// sees the main-class intent instead of the launch intent.
							intent = PreviewHelper.getMainClassIntent(this)
							if (intent != null) {
								val bundle = Bundle()
								bundle.putString("push_channel_id", "channel_alarm_preview")
								intent.putExtra("push_bundle", bundle)
								intent.putExtra("intent_unlock_shortcut_info",shortcutInfo)
								startActivity(intent)
								finish()
							}
						}
					}
				}
				// Execution still continues to the task-root check below, which finishes again and
				// returns false.
				finish()
			}
		}

		AppStatusManager.getInstance().setAppStatus(0)
		if (!isTaskRoot && SdkManager.getInstance().isInitState) {
			finish()
			return false
		}
		return true
	}

	/**
	 * Re-reads the launch extras and picks one route in this order: a notice id, then an alarm,
	 * then an unlock shortcut, and otherwise either finish or back to main.
	 */
	override fun showLoadingComplete(isSuccess: Boolean) {
		alarmMessageInfo = intent.getParcelableExtra("alarm_message_info")
		val alarmId = intent.getStringExtra("clientNoticeId")
		val isInBackground = intent.getBooleanExtra("intent_in_background",false)
		if (TextUtils.isEmpty(alarmId).not()) {
			val selectIntent = PreviewHelper.getMainClassIntent(this)
			if (selectIntent != null) {
				selectIntent.putExtra("clientNoticeId", alarmId)
				startActivity(selectIntent)
				finish()
				return
			}
		}
		if (alarmMessageInfo != null) {
			isVdpCall = vdpCall(alarmMessageInfo!!)
			if (isVdpCall) {
				// Intercom calls skip the password when protection is off, when the launch came
				// from the background, or once p has already checked the password.
				if (!SpUtil.getInstance().getPasswordProtect() || isInBackground) {
					//不需要验证直接执行
					AppStatusManager.getInstance().setAppStatus(0)
					dealWithAlarm(alarmMessageInfo)
					return
				}
				if (p?.isCheckPassword == true) {
					AppStatusManager.getInstance().setAppStatus(0)
					dealWithAlarm(alarmMessageInfo)
					return
				}
			}
			//开启密码保护
			if (AppVariate.isFirstStart && SpUtil.getInstance().passwordProtect){
				if (p?.isCheckPassword != true) {
					return
				}
			}
			AppStatusManager.getInstance().setAppStatus(0)
			if (isVdpCall) {
				dealWithAlarm(alarmMessageInfo)
			} else {
				dealWithVsuAlarm(alarmMessageInfo)
			}
		}else {
			//门锁的UNLOCK
			LogUtil.i("bundle data11111:" + intent?.extras)
			// The shortcut route also needs a stored account and password. Without them the flow
			// drops to the finish or backToMain decision.
			if (intent.getStringExtra("intent_unlock_shortcut_info") != null && !TextUtils.isEmpty(
					AppInfo.getInstance().account) && !TextUtils.isEmpty(
					AppInfo.getInstance().password
				)
			) {
				LogUtil.i("bundle INTENT_UNLOCK_SHORTCUT_INFO:" + intent.getStringExtra("intent_unlock_shortcut_info"))
				val shortcutInfo = intent.getStringExtra("intent_unlock_shortcut_info")
				val selectIntent = PreviewHelper.getMainClassIntent(this)
				if (selectIntent != null) {
					val bundle = Bundle()
					bundle.putString("push_channel_id", "channel_alarm_preview")
					selectIntent.putExtra("push_bundle", bundle)
					selectIntent.putExtra("intent_unlock_shortcut_info",shortcutInfo)
					startActivity(selectIntent)
					finish()
					return
				}
			}
			// Goes back to main only as task root with nothing launched; otherwise it just
			// finishes.
			if (!isTaskRoot || isStartActivity) {
				finish()
			} else {
				backToMain()
			}
		}
	}

	/**
	 * Builds a fresh biometric helper and starts verification. A first lockout only cancels and
	 * sets isLockOut; a later lockout or a failure offers the device-credential route. Success
	 * does the same work as an OK result in onActivityResult.
	 */
	fun showPassword(){
		biometricUtil = QvBiometricUtil(activity as FragmentActivity)
		SystemUtil.requestBiologicalStartActivityVerify(
			biometricUtil,
			false,
			object : SystemUtil.BiometricVerifyStartActivityCallBack {
			override fun onBiometricCancel() {
			}

			override fun onLockout(type: Int) {
				showMessage(type)
				if (!isLockOut){
					isLockOut = true
					biometricUtil.cancelAuthentication()
				}else{
					showSystemBiometricDialog()
				}
			}

			override fun onTextClick() {
			}

			override fun onSuccess() {
				isLockOut = false
				protectPasswordDialog?.dismiss()
				p?.isCheckPassword = true
				p?.start()
				SdkManager.getInstance().passwordProtectToLogin()
			}

			override fun onFail(message: String) {
				showMessage(message)
				isLockOut = false
				showSystemBiometricDialog()
			}

			override fun onNoBiometric() {
				showNoBiometricDialog()
				isLockOut = false
			}
		})
	}

	/**
	 * Non-cancelable prompt, recreated on each call, whose confirm button opens system Settings.
	 */
	private fun showNoBiometricDialog() {
		biometricDialog = MyDialog2(context)
		biometricDialog?.setMessage(getString(R.string.K9952_BiometricVerficationNotEnabled))
		biometricDialog?.setPositiveClickListener(R.string.K9953_ConfigureNow) {
			startActivity(Intent(Settings.ACTION_SETTINGS))
			biometricDialog?.dismiss()
		}
		biometricDialog?.setNegativeClickListener(R.string.key_cancel) {
			biometricDialog?.dismiss()
		}
		biometricDialog?.setCancelable(false)
		biometricDialog?.setCanceledOnTouchOutside(false)
		biometricDialog?.show()
	}

	/**
	 * Confirm calls showSystemPassWord, whose result comes back through onActivityResult.
	 */
	private fun showSystemBiometricDialog() {
		biometricSystemDialog = MyDialog2(context)
		biometricSystemDialog?.setMessage(getString(R.string.K9958_PleaseEnableBiometricTryAgain))
		biometricSystemDialog?.setPositiveClickListener(R.string.K9953_ConfigureNow) {
			showSystemPassWord()
			biometricSystemDialog?.dismiss()
		}
		biometricSystemDialog?.setNegativeClickListener(R.string.key_cancel) {
			biometricSystemDialog?.dismiss()
		}
		biometricSystemDialog?.setCancelable(false)
		biometricSystemDialog?.setCanceledOnTouchOutside(false)
		biometricSystemDialog?.show()
	}

	//开启铃声
	private fun startPlayRing() {
		// Stops any previous player first, so only one ring plays at a time. The asset loops until
		// ringStop. It uses the music stream with a connected headset and the ring stream
		// otherwise. Any exception from opening or preparing is logged and not rethrown.
		ringStop()
		try {
			mMediaPlayer = MediaPlayer()
			val fileDescriptor = activity.assets.openFd("ring/ring.m4a")
			if (fileDescriptor != null) {
				mMediaPlayer?.setDataSource(
					fileDescriptor.fileDescriptor,
					fileDescriptor.startOffset,
					fileDescriptor.length
				)
				mMediaPlayer?.setAudioStreamType(if (QvBluetoothHelper.getInstance().isConnectHeadset) AudioManager.STREAM_MUSIC else AudioManager.STREAM_RING)
			}
			mMediaPlayer?.isLooping = true
			mMediaPlayer?.prepare()
			mMediaPlayer?.start()
		} catch (e: Exception) {
			LogUtil.printStackTrace(e)
		}
	}

	// VDP intercom call events
	private fun vdpCall(info: AlarmMessageInfo): Boolean {
		val type = info.alarmEvent
		return type == 19
			|| type == 20
			|| type == 38
			|| type == 39
			|| type == 45
			|| type == 46
	}

	/**
	 * Narrower set used in onPreStart: only these three codes make the window show over the lock
	 * screen and keep the screen on.
	 */
	private fun vdpCallNew(info:AlarmMessageInfo):Boolean{
		val type = info.alarmEvent
		return  type == 19
			|| type == 38
			|| type == 45
	}

	/**
	 * Starts a one-shot 30-second timer on the io scheduler. Its disposable goes into
	 * disposableAutoRefuse, so ringStop cancels it. When it fires it stops the ring and finishes.
	 */
	fun initPushData(){
		Observable.timer(30L, TimeUnit.SECONDS)
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.subscribe(object : SimpleObserver<Long>() {
				override fun onSubscribe(d: Disposable) {
					disposableAutoRefuse.add(d)
				}

				override fun onNext(aLong: Long) {
					LogUtil.i("auto refuse")
					ringStop()
					finish() // 30s自动挂断
				}
			})
	}

	/**
	 * Nulling dialogPermission lets checkPermission build a fresh settings dialog after the
	 * activity comes back.
	 */
	override fun onStop() {
		super.onStop()
		if (dialogPermission != null) {
			dialogPermission?.dismiss()
			dialogPermission = null
		}
		protectPasswordDialog?.dismiss()
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun showPwdProtectDialog() {
		binding?.mainLlLayout?.post {
			if (dialogPwd?.isShowing == true) {
				dialogPwd?.dismiss()
			}
			if (mContext == null){
				return@post
			}

			dialogPwd = MyDialog2(mContext)
			dialogPwd?.setMessage(R.string.taltalia_key_enterpwd)
			dialogPwd?.setEditHintText(R.string.key_password)
			dialogPwd?.setEtInputMaxBytes(6)
			dialogPwd?.setEtInputFilterRegex("[<>]")
			dialogPwd?.setEditPwd(true)
			dialogPwd?.setCancelable(false)
			dialogPwd?.setPositiveClickListener(R.string.key_confirm) {
				val pwd = dialogPwd?.editText?.trim()
				if(SpUtil.getInstance().passwordProtectNumber == pwd){
					p?.isCheckPassword = true
					alarmMessageInfo?.let {
						isVdpCall = vdpCall(it)
						if (isVdpCall) {//VDP
							AppStatusManager.getInstance().setAppStatus(0)
							dealWithAlarm(alarmMessageInfo)
						}else{
							AppStatusManager.getInstance().setAppStatus(0)
							dealWithVsuAlarm(alarmMessageInfo)
						}
					}?:run {
						p?.start()
					}
					dialogPwd?.dismiss()
					dialogPwd?.dismiss()
				}else{
					showMessage(R.string.taltalia_key_sdk_password_error)
				}
			}
			dialogPwd?.setNegativeClickListener(R.string.key_cancel) {
				dialogPwd?.dismiss()
				finish()
			}
			dialogPwd?.show()
			//点击空白取消输入法界面
			if (dialogPwd?.window?.decorView is ViewGroup) {
				(dialogPwd?.window?.decorView as ViewGroup).setOnTouchListener { v: View?, event: MotionEvent? ->
					if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
						val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
						imm.hideSoftInputFromWindow((dialogPwd?.window?.decorView as ViewGroup).windowToken, 0)
					}
					false
				}
			}
		}
	}

	/**
	 * Runs only when the device has a secure lock. If the confirm intent is null, nothing is
	 * started.
	 */
	fun showSystemPassWord(){
		val keyguardmanager: KeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
		if(keyguardmanager.isDeviceSecure()) {
			val intent = keyguardmanager.createConfirmDeviceCredentialIntent("","");
			if (intent != null) {
				startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS)
			}
		}
	}

	/**
	 * Shows the protection dialog only on first app start, with an attached view and no dialog
	 * already showing. Biometric verification starts at once, and the dialog offers a retry.
	 * Choosing password instead clears the stored password, opens the login route and finishes.
	 */
	override fun showpass() {
		if (isFirstToStart){
			isFirstToStart = false
			return
		}
		if (AppVariate.isFirstStart && isViewAttached){
			if (protectPasswordDialog?.isShowing == true) {
				return
			}
			showPassword()
			protectPasswordDialog = PasswordProtectDialog(mContext)
			protectPasswordDialog?.setOnTouchIdClickListener { showPassword() }
			protectPasswordDialog?.setOnUsePasswordClickListener{
				AppInfo.getInstance().updatePassword("")
				RouterService.Main { service ->
					ARouter.getInstance().build("/account/login").navigation(context)
				}
				finish()
			}

			protectPasswordDialog?.setCanceledOnTouchOutside(false)
			protectPasswordDialog?.setCancelable(false)
			protectPasswordDialog?.show()
		}
	}

	/**
	 * Turns on EventBus registration so both onMessageReceive handlers receive their events.
	 */
	override fun useEventBus(): Boolean {
		return true
	}
}
