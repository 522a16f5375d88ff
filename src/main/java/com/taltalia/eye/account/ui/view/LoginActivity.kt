/*
 * Runs the sign-in screen. It checks the typed account and password, requires the user-agreement
 * checkbox for the main and visitor buttons, and passes sign-in requests to the presenter. The
 * presenter answers through the LoginContract.View methods: filling fields, masking the password,
 * attaching the password watcher, opening verification screens or finishing on success.
 * Registration and password-reset screens report back through onActivityResult, which refills the
 * fields and runs confirmLogin again. The visitor flow either signs out and signs in with the
 * typed credentials, enters no-login mode, or reuses or creates a generated visitor account and
 * signs in with auth type 2. The agreement choice is stored in SpUtil, and the checkbox is re-read
 * from it on resume and after every change.
 */
package com.taltalia.eye.account.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding
import com.taltalia.eye.account.listener.PwdEditChangedListener
import com.taltalia.eye.account.ui.contract.LoginContract
import com.taltalia.eye.account.ui.model.LoginModel
import com.taltalia.eye.account.ui.presenter.LoginPresenter
import com.taltalia.eye.account.ui.view.mfa.GoogleVerificationActivity
import com.taltalia.eye.account.ui.view.mfa.GoogleVerifyCodeActivity
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.helper.WebHelper
import com.taltalia.eye.publico.util.DialogUtils
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.eye.publico.widget.dialog.MyDialogNew
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.db.entity.QvDeviceBean_Table
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.publico.utils.QvEncrypt
import com.taltalia.qvlib.util.QvTextUtil
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Registered under a router path, so other modules can open this screen by path rather than by
 * class.
 */
@Route(path = "/account/login")
class LoginActivity :
    TitlebarBaseActivity<AccountActivityLoginBinding, LoginContract.Presenter>(),
    LoginContract.View {
    /**
     * The lazy delegate builds the watcher and attaches it to the password input on first access
     * only, so repeated watchPwdEditChanged calls never stack several watchers.
     */
    private val pwdEditChangedListener by lazy {
        PwdEditChangedListener(binding.etPassword.etInput).apply {
            binding.etPassword.etInput.addTextChangedListener(this)
        }
    }

    /**
     * Kept in a field so the dialog's own button lambdas can dismiss it. Each call to showAgreeTip
     * replaces it.
     */
    private var tipDialog: MyDialogNew? = null
    /**
     * Handed to the update dialog in checkUpdate; get() can return null once the referent has been
     * collected.
     */
    private val weak = WeakReference(activity)

    /**
     * Each call to showVisitorTip replaces this dialog, and its button lambdas dismiss it through
     * this field.
     */
    private var visitorTipDialog: MyDialogNew? = null

    /**
     * Receives results from both verification screens. Only result code 102 closes this screen;
     * any other code leaves sign-in open.
     */
    private val myActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            LogUtil.e("riva====447======" + result.resultCode + "===")
            if (result.resultCode == 102) {
                finish()
            }
        }

    /**
     * Picks a pair of (logo drawable, show app name). The four listed application ids use
     * login_icon, resized from its own pixel size, and hide the name with INVISIBLE, which keeps
     * its layout space. Any other id uses logo and shows the name.
     */
    private fun initWidget() {
        val loginLogo = when (App.instances.applicationId) {
            "com.optik.eyepro" -> {
                correctIvLogoSize(R.drawable.login_icon)
                R.drawable.login_icon to false
            }

            "com.gweye.eyepro" -> {
                correctIvLogoSize(R.drawable.login_icon, scale = 1f)
                R.drawable.login_icon to false
            }

            "com.vguard.eyepro" -> {
                correctIvLogoSize(R.drawable.login_icon)
                R.drawable.login_icon to false
            }

            "com.vguardian.eyepro" -> {
                correctIvLogoSize(R.drawable.login_icon, scale = 1f)
                R.drawable.login_icon to false
            }

            else -> {
                R.drawable.logo to true
            }
        }

        binding.accountIvLogo.setImageResource(loginLogo.first)
        binding.accountTvAppName.visibility =
            if (loginLogo.second) View.VISIBLE else View.INVISIBLE
        // The bottom logo appears for one application id only. GONE removes its space for every
        // other build.
        binding.accountIvBottomLogo.visibility =
            if (App.instances.applicationId == "com.britoncctv.eyepro") View.VISIBLE else View.GONE
        // The visitor button exists only when the config flag allows visitor login.
        binding.btVisitor.visibility =
            if (!AppConfig.IS_SUPPORT_VISITOR_LOGIN) View.GONE else View.VISIBLE
    }

    override fun createPresenter() = LoginPresenter(LoginModel(), this)

    override fun getViewBinding() = AccountActivityLoginBinding.inflate(layoutInflater)

    /**
     * With inJustDecodeBounds, decodeStream returns no bitmap and only fills outWidth and
     * outHeight. inScaled = false keeps these as the resource's raw pixel size. For example, a
     * 200x80 image at the default scale of 1.5 sets the view to 300x120 px. use closes the stream
     * even if decoding throws.
     */
    private fun correctIvLogoSize(@DrawableRes resId: Int, scale: Float = 1.5f) {
        val options = BitmapFactory.Options()
        val value = TypedValue()
        options.inJustDecodeBounds = true
        val stream = resources.openRawResource(resId, value)
        options.inTargetDensity = value.density
        options.inScaled = false
        stream.use { BitmapFactory.decodeStream(it, null, options) }
        val height: Int = (options.outHeight * scale).toInt()
        val width: Int = (options.outWidth * scale).toInt()
        val params = binding.accountIvLogo.layoutParams as ConstraintLayout.LayoutParams
        params.width = width
        params.height = height
        binding.accountIvLogo.layoutParams = params
    }

    /**
     * The email comes from the stored user account when that is non-empty, and from the typed
     * userName otherwise. The credentials and authType are forwarded, and the launcher's 102
     * result closes this screen.
     */
    override fun jumpToEmailVerification(userName: String, pwd: String, authType: Int) {
        val email = if (!TextUtils.isEmpty(AppVariate.getUser().account)){
            AppVariate.getUser().account
        }else {
            userName
        }
        val intent = Intent(this, GoogleVerifyCodeActivity::class.java).apply {
            putExtra("intent_google_mfa_email", email)
            putExtra("intent_google_mfa_username", userName)
            putExtra("intent_google_mfa_pwd", pwd)
            putExtra("intent_google_mfa_authType", authType)
            putExtra("intent_google_mfa_model", 1)
            putExtra("intent_google_mfa_verify", true)
            putExtra("intent_google_mfa_verify_loginActivity", true)
        }
        myActivityLauncher.launch(intent)
    }

    /**
     * Same hand-off as the email path, but without the email and verify extras.
     */
    override fun jumpToGoogleVerification(userName: String, pwd: String, authType: Int) {
        val intent = Intent(this, GoogleVerificationActivity::class.java).apply {
            putExtra("intent_google_mfa_username", userName)
            putExtra("intent_google_mfa_pwd", pwd)
            putExtra("intent_google_mfa_authType", authType)
            putExtra("intent_google_mfa_model", 1)
            putExtra("intent_google_mfa_verify_loginActivity", true)
        }
        myActivityLauncher.launch(intent)
    }

    /**
     * True when the device table query with these arguments returns at least one row. The visitor
     * dialog uses it to choose between upgrading the account and entering no-login mode.
     */
    private fun checkHaveHsDevice(): Boolean {
        return QvDeviceBean_Table.queryList(1, 2, 3).isNotEmpty()
    }

    /**
     * Runs on every onResume, so the version check repeats each time the screen returns to the
     * foreground.
     */
    private fun checkUpdate() {
        AppVersionManager.getInstance().checkNewVersion { code, url, versionName, versionInfo ->
            DialogUtils.showUpdateDialog(weak.get(), code, versionName, versionInfo, url)
        }
    }

    /**
     * The checks run in order and the first failure stops. An empty account shows its message and
     * switches that field's background; the touch, click and text listeners in initView switch it
     * back. Example: account filled and password empty gives only the password message. An
     * unchecked agreement opens the agreement dialog instead, and that dialog can still continue
     * the sign-in. Only when all checks pass is a request sent, with auth type 0.
     */
    internal fun confirmLogin() {
        val account = binding.etAccount.inputText
        val password = binding.etPassword.inputText
        when {
            TextUtils.isEmpty(account) -> {
                showMessage(R.string.taltalia_key_usernameempty)
                binding.etAccount.setBackgroundColor(resources.getColor(R.color.input_default_background))
                return
            }
            TextUtils.isEmpty(password) -> {
                showMessage(R.string.key_password_cannot_empty)
                binding.etPassword.setBackgroundColor(resources.getColor(R.color.input_default_background))
                return
            }
            !binding.cbUserAgreement.isChecked -> {
                showAgreeTip(false)
                return
            }
        }

        p.requestLogin(account, password, 0)
    }

    /**
     * Fire-and-forget; the returned QvResult is not read here.
     */
    private fun getTelegramConfig() {
        sendRequest {
            QvOpenSDK.getInstance().getTelegramConfig()
        }
    }

    /**
     * lifecycleScope ties the coroutine to this activity, so the block is cancelled when the
     * activity is destroyed.
     */
    private fun <T : Any?> sendRequest(block: suspend () -> QvResult<T>) {
        lifecycleScope.launch {
            block()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        // The back arrow leads to backToMain, the same as the system back paths.
        setTitlebar("", R.drawable.publico_selector_btn_back) { backToMain() }
        setTransparentTitleBar(true)

        initWidget()

        // Inputs stay disabled until the first layout pass is done
        binding.etAccount.isEnabled = false
        binding.etPassword.isEnabled = false
        binding.etAccount.post {
            binding.etAccount.isEnabled = true
            binding.etPassword.isEnabled = true
        }

        // Prefilled from the value that showLoginSuc saved after the last successful sign-in.
        binding.etPassword.setEditText(SpUtil.getInstance().showUserPassword)
        InputCheckHelper.setAccountInputFilter(binding.etAccount)
        InputCheckHelper.setEditTextDefaultInputFilter(binding.etPassword.etInput, false, 16)

        // The third-party sign-in row follows a stored flag, not a build constant.
        binding.llThreeLogin.visibility =
            if (!SpUtil.getInstance().isSupportThreeLoginModel) View.GONE else View.VISIBLE
        // Returning false lets the EditText still handle the touch for focus and cursor. The
        // background reset happens on ACTION_DOWN only.
        binding.etAccount.etInput.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                binding.etAccount.setBackgroundColor(resources.getColor(R.color.public_bg_color))
            }
            false
        }
        binding.etPassword.etInput.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                binding.etPassword.setBackgroundColor(resources.getColor(R.color.public_bg_color))
            }
            false
        }

        // Clicks on the field container also restore the normal background.
        binding.etAccount.setOnClickListener {
            binding.etAccount.setBackgroundColor(resources.getColor(R.color.public_bg_color))
        }
        binding.etPassword.setOnClickListener {
            binding.etPassword.setBackgroundColor(resources.getColor(R.color.public_bg_color))
        }
        binding.etPassword.setEndClearIcon(R.drawable.publico_delete)
        // afterTextChanged also fires for programmatic setEditText calls, so refilling the
        // password after registration or reset clears any error background too.
        binding.etPassword.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.etPassword.setBackgroundColor(
                    binding.root.context.resources.getColor(R.color.public_bg_color)
                )
            }
        })
        // Stores the choice, then re-reads it into the checkbox. Setting isChecked to the value it
        // already has does not fire this listener again, so there is no loop.
        binding.cbUserAgreement.setOnCheckedChangeListener { _, isChecked ->
            SpUtil.getInstance().setIsAgreeServiceAgreementAndPrivacyPolicy(isChecked)
            showUserAgreementStatus()
        }
        // Makes the two named substrings clickable links that open the agreement and privacy
        // pages.
        QvTextUtil.setClickText(
            binding.tvUserAgreement,
            getString(R.string.key_user_terms_and_policy),
            QvTextUtil.ClickBlock(
                getString(R.string.account_service_agreement),
                true,
                R.color.public_link,
                clickListener = { WebHelper.showUserAgreement(mContext) }
            ),
            QvTextUtil.ClickBlock(
                getString(R.string.taltalia_key_Privacy_Policy),
                true,
                R.color.public_link,
                clickListener = { WebHelper.showPrivacyPolicy(mContext) }
            )
        )
    }

    /**
     * Consumes the back event and routes it to backToMain. This takes effect because
     * useMyOnHandleOnBackPressed returns true.
     */
    override fun myOnHandleOnBackPressed(): Boolean {
        backToMain()
        return true
    }

    /**
     * A registration result of 103 closes this screen. RESULT_OK refills the fields and runs
     * confirmLogin, so validation and the agreement check apply again. Missing extras become empty
     * strings, which stop at the empty-field messages.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_REGISTER -> {
                when (resultCode) {
                    103 -> {
                        finish()
                    }

                    RESULT_OK -> {
                        data ?: return
                        val email = data.getStringExtra("email") ?: ""
                        val userPassword = data.getStringExtra("userPassword") ?: ""
                        login(email, userPassword)
                    }
                }
            }

            // The reset screen returns the account under "account", while registration uses
            // "email".
            REQUEST_CODE_RESET_PWD -> {
                if (Activity.RESULT_OK != resultCode) return
                data ?: return
                val email = data.getStringExtra("account") ?: ""
                val userPassword = data.getStringExtra("userPassword") ?: ""
                login(email, userPassword)
            }

            REQUEST_CODE_GOOGLE -> {
                if (Activity.RESULT_OK != resultCode) return
                data ?: return
                data.getStringExtra("account")
                data.getStringExtra("userPassword")
            }

            REQUEST_CODE_FACEBOOK -> {
                if (Activity.RESULT_OK != resultCode) return
                data ?: return
                data.getStringExtra("account")
                data.getStringExtra("userPassword")
            }
        }
    }

    /**
     * The default handling runs first, then backToMain.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        backToMain()
    }

    /**
     * Runs the same initialization call as processLogic when the activity is reused with a new
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        p.init()
    }

    /**
     * When not signed in and merged visitor mode is enabled, no-login setup runs on every resume.
     * The checkbox is then re-synced, because the stored agreement flag may have changed
     * elsewhere.
     */
    override fun onResume() {
        super.onResume()
        if (!AppVariate.isLoginSuccess() && AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            UserHelper.getInstance().noLoginInit(false) {}
        }
        checkUpdate()
        showUserAgreementStatus()
    }

    /**
     * callOnClick invokes the register button's listener, so this relies on setListener having
     * already installed it.
     */
    override fun processLogic() {
        if (intent.getBooleanExtra("is_auto_register", false)) {
            binding.btRegister.callOnClick()
        }
        p.init()
    }

    override fun setListener() {
        setTopMoveView(binding.tbMain)
        binding.btNext.singleClick { confirmLogin() }
        binding.btRegister.singleClick {
            startActivityForResult(RegisterActivity::class.java, REQUEST_CODE_REGISTER)
        }
        binding.btLossPassword.singleClick { jumpToResetPasswordView() }
        binding.clBackground.setOnClickListener {
            hideSoftInput()
        }
        // The agreement is checked first. When account switching is supported, the visitor session
        // is signed out and the typed credentials are used; otherwise the visitor dialog opens.
        binding.btVisitor.singleClick {
            if (!binding.cbUserAgreement.isChecked) {
                showAgreeTip(true)
                return@singleClick
            }
            if (AppConfig.IS_SUPPORT_VISITOR_SWITCH_ACCOUNT) {
                logOutVisitorMode()
            } else {
                showVisitorTip()
            }
        }
        binding.ivGoogleLogin.singleClick { }
        binding.ivFacebookLogin.singleClick {
            startActivityForResult(FacebookLoginActivity::class.java, REQUEST_CODE_FACEBOOK)
        }
        // Opens the same visitor dialog directly, without the agreement check.
        binding.ivVisitorIntroduce.singleClick { showVisitorTip() }
    }

    /**
     * The Telegram config is fetched only for a real sign-in, not no-login mode, and only when the
     * stored flag allows it. The typed password is saved for prefill, then the result is set and
     * the screen closes.
     */
    override fun showLoginSuc() {
        if (AppVariate.isLoginSuccess()
            && !AppVariate.isNoLoginMode()
            && SpUtil.getInstance().isSupportTelegram
        ) {
            getTelegramConfig()
        }
        SpUtil.getInstance().setShowUserPassword(binding.etPassword.inputText)
        AppVariate.loginSuccess = true
        setResult(RESULT_OK)
        backToMain()
        finish()
    }

    /**
     * Fixed placeholder of 15 dots shown instead of the real password.
     */
    override fun showMaskPwd() {
        binding.etPassword.setEditText("●●●●●●●●●●●●●●●")
    }

    override fun showPassword(pwd: String) {
        binding.etPassword.setEditText(pwd)
    }

    override fun showUserName(userName: String) {
        binding.etAccount.setEditText(userName)
    }

    override fun useMyOnHandleOnBackPressed(): Boolean = true

    /**
     * Reading the lazy property is enough to create and attach the watcher once.
     */
    override fun watchPwdEditChanged() {
        pwdEditChangedListener
        logD("init pwd watch")
    }

    /**
     * Passes the trimmed typed account as "email" so the reset screen can start with it.
     */
    internal fun jumpToResetPasswordView() {
        this@LoginActivity.startActivityForResult(
            ResetPasswordActivity::class.java,
            REQUEST_CODE_RESET_PWD,
        ) { intent: Intent ->
            val account = binding.etAccount.inputText.trim()
            intent.putExtra("email", account)
        }
    }

    /**
     * Has its own empty checks and messages. Only when logout reports 0 is the typed name stored
     * as the login name; confirmLogin then validates again and sends the request.
     */
    internal fun logOutVisitorMode() {
        val account = binding.etAccount.inputText
        val password = binding.etPassword.inputText
        if (TextUtils.isEmpty(account)) {
            showMessage(R.string.input_email)
            return
        }
        if (TextUtils.isEmpty(password)) {
            showMessage(R.string.key_password_cannot_empty)
            return
        }
        UserHelper.getInstance().logout(null) {
            if (it == 0) {
                DBManager.getInstance(App.instances).setLoginName(binding.etAccount.inputText)
                confirmLogin()
            }
        }
    }

    /**
     * Fills both fields and reuses confirmLogin, so results from child screens follow the same
     * checks as a manual tap.
     */
    private fun login(email: String, userPassword: String) {
        binding.etAccount.setEditText(email)
        binding.etPassword.setEditText(userPassword)
        confirmLogin()
    }

    /**
     * tipisVisitor picks what "agree and continue" does: reopen the visitor dialog, or send the
     * sign-in request straight from the current fields with auth type 0. In both cases the
     * agreement is then stored as accepted and the checkbox re-synced.
     */
    internal fun showAgreeTip(tipisVisitor: Boolean) {
        tipDialog = MyDialogNew(mContext).apply {
            setTitle(getString(R.string.key_welcome_APP))
            setMessage(getString(R.string.key_agreement_Privacy_tips))
            setPositiveClickListener(R.string.key_agree_continue) {
                if (tipisVisitor) {
                    showVisitorTip()
                } else {
                    val account = binding.etAccount.inputText
                    val password = binding.etPassword.inputText
                    p.requestLogin(account, password, 0)
                }
                SpUtil.getInstance().setIsAgreeServiceAgreementAndPrivacyPolicy(true)
                showUserAgreementStatus()
                tipDialog?.dismiss()
            }
            setNegativeClickListener(R.string.key_cancel) { tipDialog?.dismiss() }
        }
        tipDialog?.show()
        // Adds the same two links to the dialog's message view once the dialog is shown.
        QvTextUtil.setClickText(
            tipDialog?.messageView,
            getString(R.string.key_agreement_Privacy_tips),
            QvTextUtil.ClickBlock(
                getString(R.string.account_service_agreement),
                true,
                R.color.public_link,
                clickListener = { WebHelper.showUserAgreement(mContext) }
            ),
            QvTextUtil.ClickBlock(
                getString(R.string.taltalia_key_Privacy_Policy),
                true,
                R.color.public_link,
                clickListener = { WebHelper.showPrivacyPolicy(mContext) }
            )
        )
    }

    /**
     * Single place where the checkbox is set from the stored agreement flag.
     */
    private fun showUserAgreementStatus() {
        binding.cbUserAgreement.isChecked = SpUtil.getInstance().isAgreeServiceAgreementAndPrivacyPolicy()
    }

    /**
     * Both buttons check the network first and leave the dialog open when it is unavailable. The
     * positive button opens registration. The negative button enters no-login as "visitor", unless
     * visitor upgrade is enabled. Then: a current visitor login upgrades; otherwise a stored
     * no-login name starting with the fixed prefix enters no-login, no matching device upgrades,
     * and any matching device enters no-login.
     */
    internal fun showVisitorTip() {
        visitorTipDialog = MyDialogNew(mContext).apply {
            setTitle(getString(R.string.taltalia_key_prompt))
            setMessage(getString(R.string.key_upgrade_visitor_tips))
            setPositiveClickListener(R.string.key_register_account) {
                if (!NetworkUtils.isNetworkAvailable(this@LoginActivity)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setPositiveClickListener
                }
                this@LoginActivity.startActivityForResult(
                    RegisterActivity::class.java,
                    REQUEST_CODE_REGISTER
                )
                visitorTipDialog?.dismiss()
            }
            setNegativeClickListener(R.string.key_enter_visitor_mode) {
                if (!NetworkUtils.isNetworkAvailable(this@LoginActivity)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setNegativeClickListener
                }
                if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) {
                    if (SpUtil.getInstance().isVisitorLogin) {
                        upgradeAccount()
                        return@setNegativeClickListener
                    } else {
                        if (com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName.isNotEmpty()
                            && com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName.startsWith("OX000000")
                        ) {
                            DBManager.getInstance(App.instances).setLoginName("visitor")
                            p.noLogin()
                        } else if (!checkHaveHsDevice()) {
                            upgradeAccount()
                        } else {
                            DBManager.getInstance(App.instances).setLoginName("visitor")
                            p.noLogin()
                        }
                    }
                } else {
                    DBManager.getInstance(App.instances).setLoginName("visitor")
                    p.noLogin()
                }
                visitorTipDialog?.dismiss()
            }
        }
        visitorTipDialog?.show()
        // Recolours the visitor-mode button after show().
        visitorTipDialog?.negativeButton?.setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Signs out first and continues only when logout reports 0; other codes hide the loading view.
     * With no stored visitor password, a new one is made from the first 8 characters of a random
     * UUID, for example "3f2a9c1e" from "3f2a9c1e-...". Registration is sent with its SHA-256, and
     * the returned account and the plain password are stored. An empty returned account hides the
     * loading view and stops. Both paths sign in with auth type 2 using the stored values.
     */
    private fun upgradeAccount() {
        showLoading(true)
        UserHelper.getInstance().logout(null) {
            if (it == 0) {
                if (com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginPassword.isEmpty()) {
                    showLoading(true)
                    val uuid = UUID.randomUUID().toString()
                    val password = uuid.subSequence(0, 8).toString()
                    QvOpenSDK.getInstance().visitorRegisterAccount(
                        QvEncrypt.sha256(password)
                    ) { result ->
                        if (result.result?.content?.account.isNullOrEmpty()) {
                            hideLoading()
                            return@visitorRegisterAccount
                        }
                        com.taltalia.qvweb.publico.utils.SpUtil.getInstance().setNoLoginUserName(result.result.content.account)
                        com.taltalia.qvweb.publico.utils.SpUtil.getInstance().setNoLoginPassword(password)
                        p.requestLogin(
                            com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName,
                            com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginPassword,
                            2
                        )
                    }
                } else {
                    p.requestLogin(
                        com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName,
                        com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginPassword,
                        2
                    )
                }
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Request codes for the startActivityForResult calls, matched in onActivityResult. The
     * verification screens use myActivityLauncher instead.
     */
    companion object {
        private const val REQUEST_CODE_REGISTER = 1
        private const val REQUEST_CODE_RESET_PWD = 2
        private const val REQUEST_CODE_GOOGLE = 3
        private const val REQUEST_CODE_FACEBOOK = 4
    }
}
