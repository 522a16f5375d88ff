/*
 * Drives a settings screen that shows or hides its rows by login state, login mode, tablet or TV
 * flags and values stored in SpUtil, and opens other screens when rows are tapped. processLogic
 * sets up the first state. onResume refreshes the startup-setting label, the Telegram binding
 * label and the switch states each time the screen comes back. onHiddenChanged forwards hide and
 * show to onPause and onResume, so showing the fragment again also runs that refresh. The toggles
 * write to SpUtil and then redraw from it, which makes SpUtil the shared source of truth. Results
 * from the PTZ step and register screens come back through onActivityResult, keyed by the two
 * request codes.
 */
package com.taltalia.eye.setting.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.App
import com.taltalia.common.base.retSuccess
import com.taltalia.common.base.setClickEvent
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.MainService
import com.taltalia.core.ui.activity.AppReportActivity
import com.taltalia.core.ui.activity.WebCommonActivity
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.NotifySidebarUserName
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.IsPadUtils
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingFragmentConfigBinding
import com.taltalia.eye.setting.ui.contract.ConfigContract
import com.taltalia.eye.setting.ui.model.ConfigModel
import com.taltalia.eye.setting.ui.presente.ConfigPresenter
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsMainAlarmActivity
import com.taltalia.eye.setting.ui.telegram.telegramBot.DeviceTelegramBotActivity
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvtelegram.QvTelegramSDK
import com.taltalia.qvweb.publico.utils.SpUtil as QvWebSpUtil

import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

@Route(path = "/setting/config")
class ConfigFragment : TitlebarBaseFragment<SettingFragmentConfigBinding, ConfigContract.Presenter>(), ConfigContract.View {

    /**
     * Request codes that tell onActivityResult which launched screen is reporting back: 1
     * refreshes the PTZ step label and 2 applies a newly registered account.
     */
    companion object {
        private const val REQUEST_CODE_SET_PTZ_STEP = 1
        private const val REQUEST_CODE_REGISTER = 2
    }

    /**
     * Filled by ARouter's Autowired injection. Every use below goes through ?., so when the
     * service is absent the drawer button and the device transfer row do nothing.
     */
    @Autowired
    @JvmField
    var mainService: MainService? = null

    /**
     * Builds the presenter around a fresh ConfigModel and gives it this fragment as the view it
     * reports to.
     */
    override fun createPresenter() = ConfigPresenter(ConfigModel(), this)

    /**
     * Inflates with attachToRoot false, so the fragment machinery attaches the view to the
     * container.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): SettingFragmentConfigBinding {
        return SettingFragmentConfigBinding.inflate(inflater, container, false)
    }

    /**
     * When logged in, the logout button is hidden only under merged visitor mode with auth mode 1,
     * and the visitor upgrade button is always hidden. No-login mode hides HS import, Telegram and
     * SMS alarm. Otherwise Telegram follows the stored support flag. When logged out, all of these
     * account-bound rows are hidden.
     */
    private fun configLogoutState() {
        if (AppVariate.isLoginSuccess()) {
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && SpUtil.getInstance().appAuthMode == 1) {
                binding?.btConfigLogout?.visibility = View.GONE
            } else {
                binding?.btConfigLogout?.visibility = View.VISIBLE
            }
            binding?.btUpdateVisitor?.visibility = View.GONE
            if (AppVariate.isNoLoginMode()) {
                binding?.tvDeviceImportHsDevice?.visibility = View.GONE
                binding?.vCutLineImportHsDevice?.visibility = View.GONE
                binding?.tvConfigTelegram?.visibility = View.GONE
                binding?.tvConfigSmsAlarm?.visibility = View.GONE
            } else {
                binding?.tvConfigTelegram?.visibility = if (SpUtil.getInstance().isSupportTelegram) View.VISIBLE else View.GONE
                binding?.tvConfigSmsAlarm?.visibility = View.VISIBLE
                // 登录成功且是普通用户登录模式 显示导入HS设备
                binding?.tvDeviceImportHsDevice?.visibility = if (AppVariate.isLoginSuccess() && AppVariate.isUserLoginMode()) View.VISIBLE else View.GONE
                binding?.vCutLineImportHsDevice?.visibility = if (AppVariate.isLoginSuccess() && AppVariate.isUserLoginMode()) View.VISIBLE else View.GONE
            }
        } else {
            binding?.tvDeviceImportHsDevice?.visibility = View.GONE
            binding?.vCutLineImportHsDevice?.visibility = View.GONE
            binding?.btConfigLogout?.visibility = View.GONE
            binding?.tvConfigSmsAlarm?.visibility = View.GONE
            binding?.tvConfigTelegram?.visibility = View.GONE
        }
        binding?.tvConfigSmsAlarm?.visibility = View.GONE
    }

    //DetectUpgrade
    private fun detectUpgrade() {
        // Either stored update flag is enough to show the update marker; only when both are clear
        // is it hidden.
        if (SpUtil.getInstance().isNeedUpdate || SpUtil.getInstance().isNeedVersionUpdate) {
            binding?.toUpdate?.visibility = View.VISIBLE
        } else {
            binding?.toUpdate?.visibility = View.GONE
        }
    }

    /**
     * A successful result with a non-empty payload counts as bound. Anything else, including a
     * failed call, counts as unbound. The answer is cached in SpUtil, so onResume can show a label
     * before the next query returns.
     */
    private fun getTelegramConfig() {
        sendRequest {
            val result = QvTelegramSDK.queryUserBindInfo()
            if (result.retSuccess() && result.result.isNotEmpty()) {
                SpUtil.getInstance().setIsBoundTelegram(true)
                binding?.tvConfigTelegramText?.text = getString(R.string.K8736_Bound)
            } else {
                SpUtil.getInstance().setIsBoundTelegram(false)
                binding?.tvConfigTelegramText?.text = getString(R.string.K8737_Unbound)
            }
            // Returned only to satisfy sendRequest's QvResult signature; nothing reads it
            // afterwards.
            result
        }
    }

    private fun openAppNoticeList(fragment: ConfigFragment, view: View) {
        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
            fragment.showMessage(R.string.key_general_network_unavailable)
            return
        }
        // 启动通知列表
        val intent = Intent()
        intent.putExtra("intent_app_notice_mode_list", true)
        fragment.mainService?.startAppNoticeActivity(fragment.mContext, intent)
    }

    /**
     * Hides the soft keyboard before SystemUtil restarts the app from the hosting activity.
     */
    private fun restartApp() {
        hideSoftInput()
        SystemUtil.restartApp(activity)
    }

    /**
     * Refreshes logout visibility, the account label, the PTZ step and the update marker, in that
     * order. It runs once from processLogic.
     */
    private fun resume() {
        configLogoutState()
        showAccount()
        updatePtzStep()
        detectUpgrade()
    }

    /**
     * Runs the suspend block in lifecycleScope, so the request is cancelled when the fragment's
     * lifecycle is destroyed. The block's result is discarded.
     */
    private fun <T> sendRequest(function: suspend () -> QvResult<T>) {
        lifecycleScope.launch { function() }
    }

    /**
     * A local login shows a fixed label instead of the user's account, hides the arrow and
     * disables the account row so it can't be tapped.
     */
    private fun showAccount() {
        val isLocalLogin = SpUtil.getInstance().isLocalLogin
        val account = if (!isLocalLogin) AppVariate.getUser()
            .account else getString(R.string.taltalia_key_locallogin)
        binding?.configTvAccount?.text = account
        binding?.ivConfigUserNameRightArrow?.visibility = if (isLocalLogin) View.GONE else View.VISIBLE
        binding?.llAccount?.isEnabled = !isLocalLogin
    }

    /**
     * compoundDrawablesRelative is ordered start, top, end, bottom. Only the end slot (index 2) is
     * replaced with the on or off image, and the other three are kept as they are.
     */
    private fun showHardDecodingSwitchView() {
        val isOpenHardDecoding = SpUtil.getInstance().isOpenHardDecoding
        binding?.tvConfigHardDecoding?.apply {
            val drawables = compoundDrawablesRelative
            val drawableResId =
                if (isOpenHardDecoding) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                App.instances.getDrawable(drawableResId),
                drawables[3]
            )
        }
    }

    /**
     * Login state alone controls the account row, the alarm settings row and their dividers.
     */
    private fun showLoginStatus() {
        val isLoginSuccess = AppVariate.isLoginSuccess()
        binding?.apply {
            llConfigAccount.visibility = if (isLoginSuccess) View.VISIBLE else View.GONE
            vCutLineAccount.visibility = if (isLoginSuccess) View.VISIBLE else View.GONE

            vAlarmSettingCutLine.visibility = if (isLoginSuccess) View.VISIBLE else View.GONE
            tvConfigAlarmSetting.visibility = if (isLoginSuccess) View.VISIBLE else View.GONE
        }
    }

    private fun showPadModeSwitchView(isPadMode: Boolean) {
        binding?.tvPadMode?.apply {
            val drawables = compoundDrawablesRelative
            val drawableResId =
                if (isPadMode) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                App.instances.getDrawable(drawableResId),
                drawables[3]
            )
        }
    }

    /**
     * The pad mode row shows only on a new-style pad that is not a folding screen; for example, a
     * folding pad hides it. The switch image is drawn either way, so it is correct whenever the
     * row is shown later.
     */
    private fun showPadModeView() {
        val isInNewPad =
            IsPadUtils.inNewPad(mContext) && Constants.isFoldingScreen == false
        val isPadModeVisible = if (isInNewPad) View.VISIBLE else View.GONE
        binding?.vPadModeCutLine?.visibility = isPadModeVisible
        binding?.tvPadMode?.visibility = isPadModeVisible
        showPadModeSwitchView(SpUtil.getInstance().isPadMode)
    }

    /**
     * The message depends on the current mode, and confirm passes its negation. For example, when
     * isPadMode is true, confirming calls switchPadMode(false). Cancel only dismisses the dialog.
     */
    private fun showSwitchPadModeDialog() {
        val isClosePadMode = AppVariate.isPadMode
        val remindMessage =
            if (isClosePadMode) R.string.config_pad_mode_close_tip else R.string.config_pad_mode_open_tip
        val dialog = MyDialog2(mContext)
        dialog.setMessage(getString(remindMessage))
        dialog.setPositiveClickListener(getString(R.string.key_confirm)) {
            dialog.dismiss()
            switchPadMode(!isClosePadMode)
        }
        dialog.setNegativeClickListener(getString(R.string.key_cancel)) { dialog.dismiss() }
        dialog.show()
    }

    /**
     * On a TV device the pad mode row is forced visible even if showPadModeView hid it. That is
     * why processLogic calls this after showPadModeView.
     */
    private fun showTVModeView() {
        //Tv模式需隐藏部分设置
        if (Constants.isTvDevice) {
            binding?.tvConfigAlarmSetting?.visibility = View.GONE       //移除"警报设置"
            binding?.vPadModeCutLine?.visibility = View.VISIBLE         //强制显示 PAD模式
            binding?.tvPadMode?.visibility = View.VISIBLE
        }
        showPadModeSwitchView(SpUtil.getInstance().isPadMode)
    }

    /**
     * The parameter is the new mode value. It is set in memory and persisted before the restart,
     * so the restarted app reads the same value.
     */
    private fun switchPadMode(isClosePadMode: Boolean) {
        AppVariate.isPadMode = isClosePadMode
        SpUtil.getInstance().setPadMode(isClosePadMode)
        restartApp()
    }

    /**
     * Shows the stored cloud step number as plain text. It runs again when PtzStepActivity
     * returns.
     */
    private fun updatePtzStep() {
        val ptzStepStr = SpUtil.getInstance().cloudStep.toString()
        binding?.tvConfigPtzStep?.text = ptzStepStr
    }

    /**
     * The title bar's menu button toggles the navigation drawer through mainService.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(
            getString(R.string.taltalia_key_menu_configuration),
            R.drawable.selector_title_menu
        ) {
            mainService?.toggleDrawer()
        }
        binding?.llStartupSettings?.visibility = View.VISIBLE

        SpUtil.getInstance().isOpenAndCloseNotice
    }

    /**
     * Handles results for the two request codes; any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SET_PTZ_STEP -> updatePtzStep()
            // Only RESULT_OK applies the new account. It shows the returned email, clears the
            // stored no-login username and password, tells the sidebar to refresh its name, and
            // rewrites app info with the existing accountId plus the new email and password.
            // Missing extras arrive as null.
            REQUEST_CODE_REGISTER -> {
                if (resultCode == Activity.RESULT_OK) {
                    binding?.configTvAccount?.text = data?.getStringExtra("email")
                    AppInfo.getInstance().setAccount(data?.getStringExtra("email"))
                    QvWebSpUtil.getInstance().setNoLoginUserName("")
                    QvWebSpUtil.getInstance().setNoLoginPassword("")
                    EventBus.getDefault().post(NotifySidebarUserName())
                    AppInfo.getInstance().updateAppInfo(
                        AppInfo.getInstance().accountId,
                        data?.getStringExtra("email"),
                        data?.getStringExtra("userPassword")
                    )
                }
            }
        }
    }

    /**
     * Show and hide transitions reuse the resume and pause paths, so switching back to this
     * fragment refreshes it as a real resume would.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) onPause() else onResume()
    }

    /**
     * Delivered on the main thread. The event's contents are ignored; any login change just
     * redraws the login-dependent rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageAccountChangeEvent(event: MessageLoginChangeEvent?) {
        showLoginStatus()
    }

    override fun onResume() {
        super.onResume()
        // The stored startup type can be a numeric code or text. Codes 0 to 4 map to labels: for
        // example, "4" shows the open device list label, and any other number shows the disabled
        // label.
        val startupSettingType = SpUtil.getInstance().startupSettingType.toString()
        if (Utils.isNumer(startupSettingType)) {
            when (startupSettingType) {
                "0" -> binding?.tvStartUpSetting?.text =
                    getString(R.string.key_config_play_last_preview_channels)
                "1" -> binding?.tvStartUpSetting?.text =
                    getString(R.string.key_config_play_favorite_group)
                "2" -> binding?.tvStartUpSetting?.text =
                    getString(R.string.key_config_play_device)
                "3" -> binding?.tvStartUpSetting?.text =
                    getString(R.string.key_config_disabled)
                "4" -> binding?.tvStartUpSetting?.text =
                    getString(R.string.key_launch_setting_opendevicelist)
                else -> binding?.tvStartUpSetting?.text =
                    getString(R.string.key_config_disabled)
            }
        } else {
            // Non-numeric values are compared with the labels in the current language. A match is
            // shown unchanged; for example, text stored under a different language matches nothing
            // and falls back to disabled.
            binding?.tvStartUpSetting?.text = when (startupSettingType) {
                getString(R.string.key_config_play_favorite_group) -> getString(R.string.key_config_play_favorite_group)
                getString(R.string.key_config_play_device) -> getString(R.string.key_config_play_device)
                getString(R.string.key_config_play_last_preview_channels) -> getString(R.string.key_config_play_last_preview_channels)
                getString(R.string.key_launch_setting_opendevicelist) -> getString(R.string.key_launch_setting_opendevicelist)
                else -> getString(R.string.key_config_disabled)
            }
        }
        // Shows the cached binding state immediately. The network query below may overwrite it
        // when it returns.
        if (SpUtil.getInstance().isBoundTelegram) {
            binding?.tvConfigTelegramText?.text = getString(R.string.K8736_Bound)
        } else {
            binding?.tvConfigTelegramText?.text = getString(R.string.K8737_Unbound)
        }
        // Queries Telegram only for a logged-in, non-no-login user on a build that supports
        // Telegram and while the network is available. Otherwise the cached label stays.
        if (AppVariate.isLoginSuccess()
            && !AppVariate.isNoLoginMode()
            && SpUtil.getInstance().isSupportTelegram
            && NetworkUtils.isNetworkAvailable(mContext)
        ) {
            getTelegramConfig()
        }
        configLogoutState()
        SpUtil.getInstance().isOpenAndCloseNotice
        // Both switches are redrawn from SpUtil on every resume, so changes made elsewhere show up
        // here.
        binding?.ovSmoothMode?.switchStatus = SpUtil.getInstance().isOpenSmoothMode
        binding?.ovAiConfig?.switchStatus = SpUtil.getInstance().isOpenShowAiConfig
    }

    /**
     * showTVModeView must follow showPadModeView so its forced TV visibility wins.
     */
    override fun processLogic() {
        showLoginStatus()
        showPadModeView()
        showTVModeView()
        showHardDecodingSwitchView()
        resume()
    }

    /**
     * One shared handler gets the tapped view and dispatches on it. Rows hidden by the visibility
     * logic can't be tapped.
     */
    override fun setListener() {
        binding?.apply {
            setClickEvent(
                tvDeviceImportHsDevice, llConfigAccount, tvConfigPwdProtect,
                llConfigPtzStep, tvConfigAlarmSetting, tvDevicePwdRetrieve,
                tvConfigHelp, tvConfigAbout, btConfigLogout,
                tvPadMode, tvConfigFeedback, llStartupSettings,
                btUpdateVisitor, tvDeviceTransfer, tvConfigSmsAlarm,
                tvConfigTelegram, tvConfigHardDecoding, tvChangeLanguage,
                tvTest, ovSmoothMode, ovAiConfig
            ) {
                when (it) {
                    tvDeviceImportHsDevice -> RouterCenter.navigationActivity(activity, "/deviceCompatHs/importActivity")
                    llConfigAccount -> RouterCenter.navigationSettingActivity(activity, "/account/userSetting", false)
                    tvConfigPwdProtect -> startActivity(PwdProtectActivity::class.java)
                    // Started for a result so onActivityResult can refresh the step label when the
                    // screen closes.
                    llConfigPtzStep -> startActivityForResult(PtzStepActivity::class.java, REQUEST_CODE_SET_PTZ_STEP)
                    tvConfigAlarmSetting -> startActivity(AlarmNotificationSettingActivity::class.java)
                    tvConfigFeedback -> startActivity(AppReportActivity::class.java)
                    // Opens the generic web screen with the help URL and the help title resource.
                    tvConfigHelp -> startActivity(WebCommonActivity::class.java) {
                        putExtra("intent_target_url", AppConfig.ST_HELP_URL)
                        putExtra("intent_title", R.string.key_help)
                    }
                    tvConfigAbout -> startActivity(AboutActivity::class.java)
                    // Shows loading until the logout callback runs. A failed logout shows the
                    // result. A successful one clears the stored display password.
                    btConfigLogout -> {
                        showLoading()
                        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                            // Set before logout starts, only under merged visitor mode.
                            AppVariate.IS_SUPPORT_LOGIN_AGAIN = true
                        }
                        UserHelper.getInstance().logout {
                            hideLoading()
                            if (!it.retSuccess()) {
                                showResult(it)
                            } else {
                                SpUtil.getInstance().setShowUserPassword("")
                                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                                    // Under merged visitor mode, a successful logout re-enters
                                    // no-login mode; its callback does nothing here.
                                    UserHelper.getInstance().noLoginInit(false) {

                                    }
                                }
                            }
                        }
                    }
                    tvPadMode -> showSwitchPadModeDialog()
                    llStartupSettings -> startActivity(StartUpSettingActivity::class.java)
                    tvDevicePwdRetrieve -> {
                        // The scan route is opened only from inside
                        // QvPermissionUtils.launchCamera's callback, with mContext cast to
                        // Activity.
                        QvPermissionUtils.launchCamera(mContext) {
                            RouterCenter.navigationActivityForResult(mContext as Activity, "/qvcode/scan", 206, 5)
                        }
                    }
                    btUpdateVisitor -> {
                        val postcard = ARouter.getInstance()
                            .build("/account/register")
                        // Routed through this fragment with REQUEST_CODE_REGISTER, so the register
                        // result arrives in this fragment's onActivityResult.
                        RouterCenter.fragmentNavigation(this@ConfigFragment, postcard, REQUEST_CODE_REGISTER)
                    }
                    tvConfigSmsAlarm -> {
                        startActivity(DeviceSmsMainAlarmActivity::class.java) {
                            putExtra("intent_jumponprestart_type", true)
                        }
                    }
                    // Reads the stored flag, writes its inverse and redraws from storage, so the
                    // icon always matches what was saved.
                    tvConfigHardDecoding -> {
                        val isOpenHardDecoding = SpUtil.getInstance().isOpenHardDecoding
                        SpUtil.getInstance().setIsOpenHardDecoding(!isOpenHardDecoding)
                        showHardDecodingSwitchView()
                    }
                    tvConfigTelegram -> {
                        startActivity(DeviceTelegramBotActivity::class.java) {
                            putExtra("intent_jumponprestart_type", true)
                        }
                    }
                    tvDeviceTransfer -> mainService?.switchFunction(AppVariate.fragmentTagDeviceTransfer)
                    tvChangeLanguage -> startActivity(ChangeLanguageActivity::class.java)
                    tvTest -> startActivity(TestActivity::class.java)
                    // The view's switch is flipped first and its new state is persisted. onResume
                    // later reloads it from SpUtil.
                    ovSmoothMode -> {
                        ovSmoothMode.switchStatus = !ovSmoothMode.switchStatus
                        SpUtil.getInstance().setIsOpenSmoothMode(ovSmoothMode.switchStatus)
                    }
                    ovAiConfig -> {
                        ovAiConfig.switchStatus = !ovAiConfig.switchStatus
                        SpUtil.getInstance().setIsOpenShowAiConfig(ovAiConfig.switchStatus)
                    }
                }
            }
        }
    }

    /**
     * The title bar's right button shows the red-point image when a tip is pending and the smile
     * image otherwise.
     */
    override fun showNoticeTip(isShowTip: Boolean) {
        if (isShowTip) {
            setTitlebarRightBtnDrawable(R.drawable.icon_tip_red_point)
        } else {
            setTitlebarRightBtnDrawable(R.drawable.icon_tip_smaile)
        }
    }

    /**
     * Opts this fragment into EventBus handling; onMessageAccountChangeEvent is the subscriber
     * that relies on it.
     */
    override fun useEventBus(): Boolean {
        return true
    }

}
