/*
 * Shows account security settings for the current session and hosts the MFA and
 * biometric-protection controls. processLogic hides rows by login mode and setListener attaches
 * 800 ms debounced click listeners. onResume requests two-factor data whose response reaches
 * showInfoView, which fills mfaStatus and mfaVeryTime for TwoFactorClickListener and updates the
 * MFA rows. EventBus events open or close a non-cancelable MFA expiry dialog that routes to Google
 * or email verification or logs out. Enabling biometric protection runs a biometric prompt, with
 * device-credential confirmation through onActivityResult as a fallback; each outcome re-syncs the
 * checkbox from the stored flag.
 */
package com.taltalia.eye.account.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.retSuccess
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityUserSettingBinding
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract
import com.taltalia.eye.account.ui.model.GoogleVerifyModel
import com.taltalia.eye.account.ui.presenter.GoogleVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent
import com.taltalia.eye.publico.event.GoogleVerityTipEvent
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.DateUtil
import com.taltalia.eye.publico.util.QvBiometricUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvweb.userauth.bean.json.response.AccountTwoVerifyDataResp
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.app.KeyguardManager

@Route(path = "/account/userSetting")
class UserSettingActivity : TitlebarBaseActivity<AccountActivityUserSettingBinding, GoogleVerifyPresenter>(), GoogleVerifyContract.View {

    @Autowired(name = "param_logout_btn")
    @JvmField
    var paramLogoutBtn = false //是否显示注销按钮

    /**
     * Tracks consecutive biometric lockouts: the first onLockout sets it and cancels the prompt,
     * and a second one shows the device-credential dialog. Fail, no-biometric and success reset
     * it.
     */
    var isLockOut = false
    private var biometricDialog: MyDialog2? = null
    private var googleVerity: MyDialog2? = null
    /**
     * Assigned only in showBiological, and only that method's callbacks read it, so it is set
     * before any use.
     */
    private lateinit var biometricUtil: QvBiometricUtil

    /**
     * Copied from verifyWay in showInfoView and also stored on the user, where the expiry dialog
     * reads it for routing.
     */
    var mfaStatus = 0 //0:close 1:googleVerity 2:email verity
    /**
     * A code from 1 to 4 mapped from the server's verifyTime seconds in showInfoView; the default
     * 2 is restored whenever MFA is off.
     */
    var mfaVeryTime = 2
    //日：1；周：2；月：3；不再验证：4. 设置时间;
    private val REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 1

    override fun createPresenter(): GoogleVerifyPresenter {
        return GoogleVerifyPresenter(GoogleVerifyModel(), this)
    }

    override fun getViewBinding(): AccountActivityUserSettingBinding {
        return AccountActivityUserSettingBinding.inflate(layoutInflater)
    }

    /**
     * Sets the checkbox from the stored flag instead of trusting its own state, so each biometric
     * path calls this to undo a click toggle that did not change the flag.
     */
    private fun showBiometricStatus() {
        binding.run {
            cbConfigPwdProtectBiological.isChecked = SpUtil.getInstance().biologicalPasswordProtect
        }
    }

    /**
     * Registered in a property initializer, during construction, which meets the AndroidX rule
     * that registration happen before the activity is started. Both click listeners launch through
     * it. Its callback is empty, and fresh state instead comes from the data request in onResume.
     */
    val myActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
        }

    //弹出提示框,提示MFA验证码失效
    private fun showGoogleVerityDialog() {
        // Repeated tip events while the dialog is up do not stack a second dialog.
        if (googleVerity?.isShowing == true) return
        googleVerity = MyDialog2(mContext)
        googleVerity?.setMessage(getString(R.string.K9473_MFA_GoogleVerifytip))
        googleVerity?.setPositiveClickListener(
            R.string.key_ok
        ) {
            // verifyWay is set by showInfoView: 1 routes to Google verification, 2 to email
            // verification, and any other value only dismisses. Both routes pass authType 2 for
            // visitors, else 0, and model 3, like the click listeners.
            if (AppVariate.getUser().verifyWay==1) {
                val account = AppInfo.getInstance().account
                val pwd = AppInfo.getInstance().password
                RouterCenter.navigationGoogleVerityActivity(
                    this@UserSettingActivity,
                    "/account/googleVerity",
                    account,
                    pwd,
                    if (SpUtil.getInstance().isVisitorLogin)2 else 0,
                    3
                )
            } else if (AppVariate.getUser().verifyWay==2) {
                val account = AppInfo.getInstance().account
                val pwd = AppInfo.getInstance().password
                RouterCenter.navigationEmailVerityActivity(
                    this@UserSettingActivity,
                    "/account/emailVerity",
                    account,
                    pwd,
                    if (SpUtil.getInstance().isVisitorLogin)2 else 0,
                    3
                )
            }
            googleVerity?.dismiss()
        }
        googleVerity?.setNegativeClickListener(
            R.string.K9474_MFA_Exit
        ) {
            // Exit logs the user out. On success, no-login initialisation starts (merge-visitor
            // builds only), the app returns to main and this screen finishes. On failure, the
            // error is shown and the screen stays.
            showLoading()
            //合并访客模式：注销时设置为再次登录
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) AppVariate.IS_SUPPORT_LOGIN_AGAIN = true
            UserHelper.getInstance().logout { result: Int ->
                hideLoading()
                if (!retSuccess(result)) {
                    showResult(result)
                } else {
                    if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                        UserHelper.getInstance().noLoginInit(false){}
                    }
                    backToMain()
                    finish()
                }
            }
            // Dismissed at once, before the logout callback, so only the loading indicator covers
            // the wait.
            googleVerity?.dismiss()
        }
        // Neither back nor an outside touch closes it, so one of the two buttons must be chosen.
        googleVerity?.setCancelable(false)
        googleVerity?.setCanceledOnTouchOutside(false)
        googleVerity?.show()
    }

    private fun showNoBiometricDialog() {
        // Reassigns the shared biometricDialog field; onStop dismisses whichever dialog it last
        // held.
        biometricDialog = MyDialog2(context)
        biometricDialog?.apply {
            setMessage(getString(R.string.K9952_BiometricVerficationNotEnabled))
            setPositiveClickListener(
                R.string.K9953_ConfigureNow
            ) {
                // Opening settings does not change the flag; onResume re-syncs the checkbox when
                // the user returns.
                startActivity(Intent(Settings.ACTION_SETTINGS))
                biometricDialog?.dismiss()
            }
            setNegativeClickListener(
                R.string.key_cancel
            ) {
                //显示前端状态
                showBiometricStatus()
                biometricDialog?.dismiss()
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        biometricDialog?.show()
    }

    private fun showSystemBiometricDialog() {
        biometricDialog = MyDialog2(context)
        biometricDialog?.apply {
            setMessage(getString(R.string.K9958_PleaseEnableBiometricTryAgain))
            setPositiveClickListener(
                R.string.K9953_ConfigureNow
            ) {
                // Starts device-credential confirmation; protection is enabled only in
                // onActivityResult on RESULT_OK.
                showSystemPassWord()
                biometricDialog?.dismiss()
            }
            setNegativeClickListener(
                R.string.key_cancel
            ) {
                //显示前端状态
                showBiometricStatus()
                biometricDialog?.dismiss()
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        biometricDialog?.show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.config_account_security))
    }

    /**
     * Only a successful device-credential confirmation enables protection. A cancelled one leaves
     * the flag unchanged, and other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS ->
                if (resultCode == RESULT_OK) {
                    SpUtil.getInstance().biologicalPasswordProtect = true
                    showMessage(getString(R.string.K9954_EnableSuccessfully))
                    showBiometricStatus()
                }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The biometric dialog is closed in onStop; this covers only the MFA dialog.
        googleVerity?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoogleVerityTipEvent(event: GoogleVerityTipEvent) {
        // Ignored unless logged in. Forcing mfaTtl 0 and mfaTtlState 1 also arms
        // GoogleVerificationClickListener on the account text, so tapping it reopens verification
        // after the dialog is gone.
        if (AppVariate.isLoginSuccess()) {
            AppVariate.getUser().mfaTtl = 0
            AppVariate.getUser().mfaTtlState = 1
            showGoogleVerityDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoogleVerityTipEventHide(event: GoogleVerityHideTipEvent) {
        googleVerity?.dismiss()
    }


    override fun onResume() {
        super.onResume()
        showBiometricStatus()
        binding.apply {
            cbConfigPwdProtectBiological.isChecked = SpUtil.getInstance().biologicalPasswordProtect
            // Two-factor data is requested only for a real account login, and its response is
            // handled by showInfoView.
            if (!SpUtil.getInstance().isVisitorLogin && !AppVariate.isNoLoginMode()) {
                p.getTwoVerifyAccountData()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Keeps a biometric dialog from lingering once the screen is no longer visible.
        biometricDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun processLogic() {
        binding.apply {
            //无登录模式
            if (AppVariate.isNoLoginMode()) {
                configTvAccount.setText(R.string.key_visitor)
                tvAccountModifyUserPwd.visibility = View.GONE
                tvAccountDelete.visibility = View.GONE
                vCutLine.visibility = View.GONE
                rlMfa.visibility = View.GONE
                cbConfigPwdProtectBiological.visibility = View.GONE
            } else { //登录模式
                // 账号申请:在用户设置界面设置用户账号
                configTvAccount.text = AppVariate.getUser().account
                cbConfigPwdProtectBiological.visibility = View.VISIBLE
                //访客登录
                if (SpUtil.getInstance().isVisitorLogin) {
                    tvAccountModifyUserPwd.visibility = View.GONE
                    tvAccountDelete.visibility = View.GONE
                    vCutLine.visibility = View.GONE
                    rlMfa.visibility = View.GONE
                    cbConfigPwdProtectBiological.visibility = View.GONE
                }
            }
            btConfigLogout.visibility = if (AppVariate.isLoginSuccess() && paramLogoutBtn) View.VISIBLE else View.GONE
        }
    }

    override fun setListener() {
        binding.run {
            // rlMfa is made visible unconditionally here, while processLogic hides it for no-login
            // and visitor sessions, so its final state depends on which of the two runs last.
            rlMfa.visibility = View.VISIBLE
            //remarkname
            accountLlNickName.setOnClickListener(NickNameClickListener(accountLlNickName, 800, this@UserSettingActivity))
            tvAccountModifyUserPwd.setOnClickListener(ModifyPasswordClickListener(tvAccountModifyUserPwd, 800, this@UserSettingActivity))
            tvAccountDelete.setOnClickListener(DeleteAccountClickListener(tvAccountDelete, 800, this@UserSettingActivity))
            rlMfa.setOnClickListener(TwoFactorClickListener(rlMfa, 800, this@UserSettingActivity))
            btConfigLogout.setOnClickListener(LogoutClickListener(btConfigLogout, 800, this@UserSettingActivity))
            // Acts only after the MFA expiry event has set the user's TTL fields.
            configTvAccount.setOnClickListener(GoogleVerificationClickListener(configTvAccount, 800, this@UserSettingActivity))
            //生物特征密码
            cbConfigPwdProtectBiological.run {
                setOnClickListener {
                    // Disabling needs no verification; enabling goes through the biometric flow
                    // and is stored only on success.
                    if (SpUtil.getInstance().biologicalPasswordProtect) {
                        SpUtil.getInstance().biologicalPasswordProtect = false
                        showMessage(getString(R.string.K9955_DisableSuccessfully))
                        showBiometricStatus()
                    } else {
                        showBiological()
                    }
                }
            }
        }
    }

    fun showBiological(){
        biometricUtil = QvBiometricUtil(activity as FragmentActivity)
        SystemUtil.requestBiologicalStartActivityVerify(biometricUtil, false, object:
            SystemUtil.BiometricVerifyStartActivityCallBack {

            override fun onFail(info: String) {
                isLockOut = false
                showMessage(info)
                showBiometricStatus()
                showSystemBiometricDialog()
            }

            // Example: a first lockout sets isLockOut and cancels the prompt. If the next attempt
            // also locks out, the flag is already true, so the device-credential dialog is offered
            // instead.
            override fun onLockout(tipsId:Int) {
                //显示前端状态
                showBiometricStatus()
                showMessage(tipsId)
                if (!isLockOut) {
                    isLockOut = true
                    biometricUtil.cancelAuthentication()
                }else{
                    showSystemBiometricDialog()
                }
            }

            override fun onNoBiometric() {
                isLockOut = false
                showNoBiometricDialog()
            }

            // The only biometric callback that stores the flag; the others just restore the
            // checkbox or show dialogs.
            override fun onSuccess() {
                isLockOut = false
                SpUtil.getInstance().biologicalPasswordProtect = true
                showMessage(getString(R.string.K9954_EnableSuccessfully))
                showBiometricStatus()
            }

            override fun onBiometricCancel() {
                //显示前端状态
                showBiometricStatus()
            }

            override fun onTextClick() {
                //显示前端状态
                showBiometricStatus()
            }
        })
    }

    /**
     * Example: verifyTime 604800 gives mfaVeryTime 2 and 86400 gives 1, while any unlisted value
     * such as 3600 gives 4. Fields are assigned on the calling thread, and all view changes are
     * posted through runOnUiThread.
     */
    override fun showInfoView(resp: AccountTwoVerifyDataResp?) {

        /**
         * 到期  86400  一天不再验证
         *       604800  一周不再验证
         *       2592000  一个月后不在验证
         * */
        if (resp?.content?.twoVerifyInfo != null) {
            if (resp.content?.twoVerifyInfo != null) {
                if (resp.content.twoVerifyInfo.verifyTime != null){
                    mfaVeryTime = when ((resp.content.twoVerifyInfo.verifyTime as Number?)!!.toInt()) {
                        86400 -> 1
                        604800 -> 2
                        2592000 -> 3
                        else -> 4
                    }
                }
            }
            mfaStatus = resp.content.twoVerifyInfo.verifyWay
            AppVariate.getUser().verifyWay = mfaStatus
            runOnUiThread {

                // With MFA on and a client ttl of 0, the account text becomes the invalidity
                // notice in the alarm colour. Otherwise the account and nickname are shown in the
                // normal colour.
                if (resp.content.twoVerifyInfo.verifyWay != 0 &&
                    resp.content.client.ttl == 0) {
                    binding.configTvAccount.text =
                        resources.getString(R.string.K9472_MFA_CodeInvalidity)
                    binding.configTvAccount.setTextColor(
                        resources.getColor(
                            R.color.alarm_bg_message
                        )
                    )
                } else {
                    // 账号申请:在用户设置界面设置用户账号
                    binding.configTvAccount.text = AppVariate.getUser().account
                    binding.configTvNickName.text= AppVariate.getUser().nickName
                    binding.configTvAccount.setTextColor(
                        resources.getColor(
                            R.color.public_text_light
                        )
                    )
                }

                // verifyWay 0 means MFA is off: the date row is hidden and the state label is
                // shown. Otherwise the remaining ttl seconds are formatted by
                // DateUtil.convertSecondToDay into tvMfaTime.
                if (resp.content.twoVerifyInfo.verifyWay == 0) {
                    binding.tvMfaTime.text = getString(R.string.K9454_MFA_Disable)
                    binding.tvMfaTime.setTextColor(
                        resources.getColor(
                            R.color.alarm_bg_message
                        )
                    )
                    mfaVeryTime = 2 //重置数据，下次可读应该默认为周
                    binding.tvMfaDes.visibility = View.GONE
                    binding.tvMfaState.visibility = View.VISIBLE
                    binding.llMfaDate.visibility = View.GONE
                } else { //mfa打开
                    binding.llMfaDate.visibility = View.VISIBLE
                    binding.tvMfaState.visibility = View.GONE
                    binding.tvMfaTime.setTextColor(
                        resources.getColor(
                            R.color.colorPrimary
                        )
                    )
                    binding.tvMfaDes.visibility = View.VISIBLE
                    binding.tvMfaTime.text = DateUtil.convertSecondToDay(resp.content.client.ttl.toInt())
                }
            }
        }
    }

    /**
     * Does nothing on a device without a secure lock screen or when no confirmation intent is
     * returned; protection then stays off.
     */
    fun showSystemPassWord(){
        val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (km.isDeviceSecure) {
            val intent = km.createConfirmDeviceCredentialIntent("", "")
            if (intent != null) {
                startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS)
            }
        }
    }

    override fun useEventBus() = true

    fun showModifyNickNameDialog() {
        val dialog = MyDialog2(mContext).apply {
            setMessage(R.string.key_remark_name)
            setEditHintText(R.string.account_nick_name)
            // The old name is trimmed of every character up to and including space, and that
            // trimmed value is used both for the prefill and for the equality test below.
            val oldNickName = binding.configTvNickName.text.toString().trim { it <= ' ' }
            setEtMessage(oldNickName)
            setLimitEmoji(true)
            setEtInputMaxBytes(60)
            setEtInputFilterRegex("[<>]")
            setPositiveClickListener(
                R.string.key_confirm
            ) {
                // An empty name keeps the dialog open, and an unchanged name reports success
                // without a request. Otherwise the dialog closes at once and the result arrives
                // later.
                val newNickName = editText.trim { it <= ' ' }.toString()
                if (TextUtils.isEmpty(newNickName)) {
                    showMessage(R.string.account_input_nick_name)
                    return@setPositiveClickListener
                }
                if (oldNickName == newNickName) {
                    showMessage(R.string.account_modify_nick_name_success)
                } else {
                    showLoading()
                    QvOpenSDK.getInstance().accountModifyNickName(newNickName) { result: Int ->
                        hideLoading()
                        // Only result 0 updates the cached user and the label and posts
                        // MessageLoginChangeEvent for other EventBus subscribers.
                        if (result == 0) {
                            AppVariate.getUser().nickName=newNickName
                            binding.configTvNickName.text = newNickName
                            EventBus.getDefault().post(MessageLoginChangeEvent())
                            showMessage(R.string.account_modify_nick_name_success)
                        } else {
                            showMessage(R.string.account_modify_nick_name_fail)
                        }
                    }
                }
                dismiss()
            }
            setNegativeClickListener(
                R.string.key_cancel
            ) { dismiss() }
        }
        dialog.show()
    }
}
