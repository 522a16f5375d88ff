/*
 * Reads the user name, password, auth type, model and caller flag from the Intent, then reacts to
 * one of two taps. Next checks the network and the code before
 * GoogleVerifyPresenter.setGoogleMfaInfo sends the code. requestLogin and showLoginSuc are the
 * contract callbacks for the repeated login and its success. Forget starts
 * GoogleVerifyCodeActivity with the same details, and myActivityLauncher relays that screen's
 * results to this screen's caller.
 */
package com.taltalia.eye.account.ui.view.mfa

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityGoogleVerificationBinding
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract
import com.taltalia.eye.account.ui.model.GoogleVerifyModel
import com.taltalia.eye.account.ui.presenter.GoogleVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent
import com.taltalia.qvlib.util.QvNetUtil
import org.greenrobot.eventbus.EventBus

/**
 * Two-step verification with an authenticator app: the 6-digit code is sent with the account, then
 * the login runs again. "Forgot" opens the recovery by a code sent to the account.
 */
@Route(path = "/account/googleVerity")
class GoogleVerificationActivity : TitlebarBaseActivity<AccountActivityGoogleVerificationBinding, GoogleVerifyPresenter>(),
    GoogleVerifyContract.View {

    private var userName: String? = null
    private var pwd: String? = null
    private var authType = 0
    /**
     * Stays -1 when the Intent has no model extra, and is passed on unchanged to the recovery
     * screen.
     */
    private var mfaModel = -1
    /**
     * True only when the caller sets the login-screen flag; showLoginSuc then goes back to the
     * main screen instead of just finishing.
     */
    private var isLoginActivity = false

    /** Results 100, 102 and 103 of the recovery screens are passed on to this screen's caller. */
    private val myActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 100 || it.resultCode == 102 || it.resultCode == 103) {
            setResult(it.resultCode)
            finish()
        }
    }

    override fun createPresenter(): GoogleVerifyPresenter = GoogleVerifyPresenter(GoogleVerifyModel(), this)

    override fun getViewBinding(): AccountActivityGoogleVerificationBinding =
        AccountActivityGoogleVerificationBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9465_MFA_EnterCode))
        userName = intent.getStringExtra("intent_google_mfa_username")
        pwd = intent.getStringExtra("intent_google_mfa_pwd")
        authType = intent.getIntExtra("intent_google_mfa_authType", 0)
        mfaModel = intent.getIntExtra("intent_google_mfa_model", -1)
        isLoginActivity = intent.getBooleanExtra("intent_google_mfa_verify_loginActivity", false)
    }

    override fun setListener() {
        setClickEvent(binding.btNext, binding.tvForget) {
            if (it == binding.btNext) {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setClickEvent
                }
                val code = binding.etVerifyCode.text.toString().trim()
                if (TextUtils.isEmpty(code)) {
                    showMessage(getString(R.string.taltalia_key_verify_code_empty))
                    return@setClickEvent
                }
                // A 5-digit entry such as 12345 is rejected here. The check sets only a minimum,
                // so longer entries reach the presenter.
                if (code.length < 6) {
                    showMessage(getString(R.string.K9472_MFA_CodeInvalidity))
                    return@setClickEvent
                }
                // Verify way 1 is the authenticator app; region 0 sends no region.
                p.setGoogleMfaInfo(0, userName, code, 1)
            } else {
                val intent = Intent(this, GoogleVerifyCodeActivity::class.java)
                // The user name is also sent as the e-mail extra.
                intent.putExtra("intent_google_mfa_email", userName)
                intent.putExtra("intent_google_mfa_username", userName)
                intent.putExtra("intent_google_mfa_pwd", pwd)
                intent.putExtra("intent_google_mfa_authType", authType)
                intent.putExtra("intent_google_mfa_model", mfaModel)
                myActivityLauncher.launch(intent)
            }
        }
    }

    override fun requestLogin(needLoad: Boolean) {
        // needLoad is passed straight through. The user name and password are the ones read from
        // the Intent and may be null.
        p.requestLogin(userName, pwd, authType, needLoad)
    }

    /** Result 102 tells the caller the verification passed. */
    override fun showLoginSuc() {
        // The event is posted before the result is set and the screen closes.
        EventBus.getDefault().post(GoogleVerityHideTipEvent())
        setResult(102)
        if (isLoginActivity) backToMain() else finish()
    }
}
