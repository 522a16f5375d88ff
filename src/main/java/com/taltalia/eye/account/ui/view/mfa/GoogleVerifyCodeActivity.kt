/*
 * Drives the screen where the user enters a code sent to their email or phone, in one of two modes
 * chosen by an Intent extra. In verify mode, opening the screen requests a two-factor code for the
 * account, and saving submits it through setTwoFactorAuthenticationInfo. In recovery mode, a
 * resend countdown starts at once and the code goes to setGoogleRetryVerifyCode; on success the
 * key screen opens with the key and stored credentials, and its result codes 100, 102 and 103 are
 * passed back to this screen's caller. The show* and requestLogin methods are contract callbacks
 * that update the countdown button, finish the flow or log in again. initView must fill the fields
 * before setListener formats the tip text with email.
 */
package com.taltalia.eye.account.ui.view.mfa

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityGoogleVerifyCodeBinding
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract
import com.taltalia.eye.account.ui.model.GoogleVerifyModel
import com.taltalia.eye.account.ui.presenter.GoogleVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.userauth.bean.json.request.GetTwoFactorAuthenticationCodeContent
import com.taltalia.qvweb.userauth.bean.json.request.SetTwoFactorAuthenticationInfoContent

import org.greenrobot.eventbus.EventBus

/**
 * 双重验证-找回-邮件和手机号验证码
 *
 */
@Route(path = "/account/emailVerity")
class GoogleVerifyCodeActivity : TitlebarBaseActivity<AccountActivityGoogleVerifyCodeBinding, GoogleVerifyPresenter>(),
    GoogleVerifyContract.View {
     /**
      * When true, a code is requested for the account as soon as the screen opens, and it is
      * submitted with setTwoFactorAuthenticationInfo. When false, the screen runs the recovery
      * path.
      */
     var isVerify = false //是否是输入验证码模式
    var isLoginActivity = false
    var authType:Int? = null
    private var email: String? = null
    var userName: String? = null
    var pwd: String? = null
    var mfaModel: Int? = null
    /**
     * Built on first use; the same instance drives every countdown on this screen and is released
     * in onDestroy.
     */
    private val countDownUtil : QvCountDownUtil by lazy {
        QvCountDownUtil()
    }

    /**
     * Passes result codes 100, 103 and 102 from the launched screen on to this screen's caller and
     * closes. Any other code, such as backing out, leaves this screen open.
     */
    private val myActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 103) {
            setResult(103)
            finish()
        }else if (it.resultCode == 100) {
            setResult(100)
            finish()
        }else if(it.resultCode == 102){
            setResult(102)
            finish()
        }
    }

    override fun createPresenter(): GoogleVerifyPresenter = GoogleVerifyPresenter(GoogleVerifyModel(), this)

    override fun getViewBinding(): AccountActivityGoogleVerifyCodeBinding =
        AccountActivityGoogleVerifyCodeBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        mTitlebar.centerTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
        mTitlebar.centerTextView.textSize= 14f

        // Pairs with the "60s" label that processLogic sets before the first tick.
        countDownUtil.setTimeOut(61)
        email = intent.getStringExtra("intent_google_mfa_email")
        userName = intent.getStringExtra("intent_google_mfa_username")
        pwd =  intent.getStringExtra("intent_google_mfa_pwd")
        // Missing extras give 0 and -1. Both values are only passed on to the key screen or to
        // requestLogin.
        authType = intent.getIntExtra("intent_google_mfa_authType", 0)
        mfaModel = intent.getIntExtra("intent_google_mfa_model", -1)
        isVerify = intent.getBooleanExtra("intent_google_mfa_verify",false)
        isLoginActivity = intent.getBooleanExtra("intent_google_mfa_verify_loginActivity",false)
        if(isVerify){
            setTitlebar(getString(R.string.K9465_MFA_EnterCode))
            binding.tvVerifyCodeTip.visibility = View.GONE
            binding.btNext.text = getString(R.string.key_save)
            // In verify mode the target starts as the username and is replaced by the logged-in
            // account when that is non-empty. setListener later shows this same value in the tip
            // text.
            email = userName
            if (!TextUtils.isEmpty(AppVariate.getUser().account)) {
                email = AppVariate.getUser().account!!
            }
            val qrflag = if (email!!.contains("@")) {
                "auth-email"
            } else {
                "auth-mobile"
            }
            p.getTwoFactorAuthenticationCode(GetTwoFactorAuthenticationCodeContent(qrflag, email!!))
        }else{
            setTitlebar(getString(R.string.K9463_MFA_Forget))
        }
    }

    override fun onDestroy() {
        countDownUtil.release()
        super.onDestroy()
    }

    override fun processLogic() {
        // Re-reads the mode so the countdown starts only on the recovery path. In verify mode the
        // resend button is left as it is until a callback changes it.
        isVerify = intent.getBooleanExtra("intent_google_mfa_verify",false)
        if(!isVerify) {
            countDownUtil.start()
            binding.btRetrySendVerifyCode.text = "60s"
        }
    }

    override fun setListener() {
        binding.tvVerifyCodeUser.text =
            String.format(getString(R.string.K9466_MFA_CodeTip), email)
        setClickEvent(binding.btRetrySendVerifyCode, binding.btNext) {
            // Resend uses the same account-over-username choice and the same "@" rule as initView,
            // so a second code goes through the same channel.
            if (it == binding.btRetrySendVerifyCode) {
                if(isVerify){
                    var uName =  userName
                    if (!TextUtils.isEmpty(AppVariate.getUser().account)) {
                        uName = AppVariate.getUser().account!!
                    }
                    val qrflag = if (uName!!.contains("@")) {
                        "auth-email"
                    } else {
                        "auth-mobile"
                    }
                    p.getTwoFactorAuthenticationCode(GetTwoFactorAuthenticationCodeContent(qrflag, uName))

                }else{
                    p.getGoogleRetryVerifyCode(email)
                }
            } else if (it == binding.btNext) {

                // Checks run in this order: network, then empty input, then length. A 5-digit
                // "12345" is rejected, but codes longer than 6 are not caught here.
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setClickEvent
                }
                val code = binding.etVerifyCode.text.toString()
                if (TextUtils.isEmpty(code)) {
                    showMessage(getString(R.string.taltalia_key_verify_code_empty))
                    return@setClickEvent
                }
                if (code.length < 6) {
                    showMessage(getString(R.string.K9472_MFA_CodeInvalidity))
                    return@setClickEvent
                }
                if(isVerify){
                    var uName =  userName
                    if (!TextUtils.isEmpty(AppVariate.getUser().account)) {
                        uName = AppVariate.getUser().account!!
                    }
                    // If neither the account nor the username is set, null content is passed to
                    // the presenter.
                    p.setTwoFactorAuthenticationInfo(uName?.let { SetTwoFactorAuthenticationInfoContent(code, it) })
                }else{
                    // A successful result arrives through showGoogleRetryVerifySuccessView.
                    p.setGoogleRetryVerifyCode(email, code)
                }
            }

        }
        countDownUtil.setListener(object : QvCountDownUtil.Listener {
            override fun onCount(count: Int) {
                // Ticks can still arrive while the activity is closing, so the button is not
                // touched then.
                if (isFinishing) {
                    return
                }
                binding.btRetrySendVerifyCode.text = count.toString() + "s"
            }

            override fun onComplete() {
                if (isFinishing) {
                    return
                }
                // This is the only place in this file that enables the resend button.
                binding.btRetrySendVerifyCode.isEnabled = true
                binding.btRetrySendVerifyCode.setText(R.string.taltalia_key_resend)
            }
        })
    }

    override fun showErrorView() {
        // Only the label is reset here; the enabled state and any running countdown are left as
        // they are.
        binding.btRetrySendVerifyCode.setText(getString(R.string.taltalia_key_resend))
    }

    override fun showGetGoogleRetryVerifyCodeView() {
        // The button stays disabled until onComplete fires at the end of the countdown.
        binding.btRetrySendVerifyCode.isEnabled = false
        countDownUtil.start()
    }

    override fun showGoogleRetryVerifySuccessView(key: String) {
        // Forwards the key together with the credentials, so the next screen and its result
        // handling can finish the flow without this activity.
        val intent = Intent(this, GoogleVerifyKeyActivity::class.java)
        intent.putExtra("intent_google_mfa_email",email)
        intent.putExtra("intent_google_mfa_key", key)
        intent.putExtra("intent_google_mfa_username", userName)
        intent.putExtra("intent_google_mfa_pwd", pwd)
        intent.putExtra("intent_google_mfa_authType", authType)
        intent.putExtra("intent_google_mfa_model", mfaModel)
        // The launcher is used so the result codes from the key screen can be forwarded.
        myActivityLauncher.launch(intent)
    }

    override fun showLoginSuc() {
        // Sets result 102 before closing. Launched from login, it goes back to main instead of
        // returning to the caller.
        EventBus.getDefault().post(GoogleVerityHideTipEvent())
        setResult(102)
        if(isLoginActivity)
            backToMain()
        else
            finish()
    }

    override fun requestLogin(google: Boolean) {
        // Logs in again with the username, password and authType taken from the extras in
        // initView.
        p.requestLogin(userName, pwd, authType, google)
    }
}
