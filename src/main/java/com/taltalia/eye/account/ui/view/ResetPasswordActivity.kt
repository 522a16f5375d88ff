/*
 * Screen for asking for a password reset, by email or by phone number. A mode field decides which
 * input's text is sent and which presenter call the send button makes. Two option rows switch that
 * mode. Every click handler here drops repeat clicks by keeping the time of the last accepted
 * click in a view tag. The presenter answers through showEmail, showSendEmailSucceed and
 * showSendVerifyCodeSucceedView. The last of these opens the verify screen for a result, and an OK
 * result with data is handed back to this screen's caller before it finishes.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Checkable
import com.taltalia.common.R as CommonR
import com.taltalia.common.base.logD
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityResetPasswordBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.ResetPasswordContract
import com.taltalia.eye.account.ui.model.ResetPasswordModel
import com.taltalia.eye.account.ui.presenter.ResetPasswordPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.NetworkUtils

class ResetPasswordActivity : TitlebarBaseActivity<AccountActivityResetPasswordBinding, ResetPasswordPresenter>(), ResetPasswordContract.View {

    companion object {
        /**
         * Request code for the verify screen; onActivityResult reacts only to results carrying
         * this code.
         */
        private const val REQUEST_CODE_VERIFY_CODE = 1
    }

    /**
     * Mode values compared against currentMode; TYPE_EMAIL selects accountEtEmail and TYPE_PHONE
     * selects etInputPhone.
     */
    val TYPE_EMAIL = 0
    val TYPE_PHONE = 1
    /**
     * Starts in email mode, so until llPhone is clicked the send button reads accountEtEmail; the
     * checkbox images are not set here to match.
     */
    private var currentMode = TYPE_EMAIL

    override fun createPresenter(): ResetPasswordPresenter = ResetPasswordPresenter(ResetPasswordModel(), this)

    override fun getViewBinding(): AccountActivityResetPasswordBinding = AccountActivityResetPasswordBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_login_forget_password))
        initWidgetColor()
        intent?.run {
            // The "email" extra may be absent, giving null, and it goes to the presenter
            // unchanged.
            val email = getStringExtra("email")
            p.initEmail(email)
        }
    }

    override fun processLogic() {
    }

    override fun setListener() {
        binding.apply {
            InputCheckHelper.setAccountInputFilter(accountEtEmail)

            btResetPwdSendEmail.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // 800ms 内的重复点击被忽略
                    val lastTime = btResetPwdSendEmail.getTag(CommonR.id.common_record_time) as? Long ?: 0L
                    val currentTime = System.currentTimeMillis()
                    val interval = currentTime - lastTime
                    // Example: last accepted click at 10,000 ms, new click at 10,500 gives
                    // interval 500, which is at most 800, so it is ignored and the tag is left as
                    // is; a click at 10,900 then gives 900 and is accepted. The first click reads
                    // 0 from the missing tag and always passes.
                    if (interval <= 800L && btResetPwdSendEmail !is Checkable) {
                        logD("click filter, time: 800, current: $currentTime, last: $lastTime, value: $interval")
                    } else {
                        // The time is saved before the network check, so a click refused for lack
                        // of network still starts a new 800 ms window.
                        btResetPwdSendEmail.setTag(CommonR.id.common_record_time, currentTime)
                        if (!NetworkUtils.isNetworkAvailable(this@ResetPasswordActivity)) {
                            showMessage(R.string.key_network_unavailable)
                        } else {
                            // In no-login mode the typed account and the mode go to the
                            // presenter's logout call instead of a reset request.
                            if (AppVariate.isNoLoginMode()) {
                                if (currentMode == TYPE_EMAIL) {
                                    p.logout(accountEtEmail.text.toString(), currentMode)
                                } else {
                                    p.logout(etInputPhone.text.toString(), currentMode)
                                }
                            } else {
                                if (currentMode == TYPE_EMAIL) {
                                    // With merged visitor mode, the reset request is made from
                                    // UserHelper's logout callback, not straight away.
                                    if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE)
                                        UserHelper.getInstance().logout(null) {
                                            p.requestResetPassword(accountEtEmail.text.toString())
                                        }
                                    else
                                        p.requestResetPassword(accountEtEmail.text.toString())
                                } else {
                                    // Phone mode skips the visitor-mode branch and sends the phone
                                    // text directly.
                                    p.requestResetPasswordPhone(etInputPhone.text.toString())
                                }
                            }
                        }
                    }
                }
            })

            llEmail.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val lastTime = llEmail.getTag(CommonR.id.common_record_time) as? Long ?: 0L
                    val currentTime = System.currentTimeMillis()
                    val interval = currentTime - lastTime
                    if (interval <= 800L && llEmail !is Checkable) {
                        logD("click filter, time: 800, current: $currentTime, last: $lastTime, value: $interval")
                    } else {
                        llEmail.setTag(CommonR.id.common_record_time, currentTime)
                        // Only the mode and the two checkbox images change; neither input box is
                        // cleared.
                        currentMode = TYPE_EMAIL
                        ivEmail.setImageResource(R.drawable.btn_checkbox_pre)
                        ivPhone.setImageResource(R.drawable.btn_checkbox_n)
                    }
                }
            })

            llPhone.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val lastTime = llPhone.getTag(CommonR.id.common_record_time) as? Long ?: 0L
                    val currentTime = System.currentTimeMillis()
                    val interval = currentTime - lastTime
                    if (interval <= 800L && llPhone !is Checkable) {
                        logD("click filter, time: 800, current: $currentTime, last: $lastTime, value: $interval")
                    } else {
                        llPhone.setTag(CommonR.id.common_record_time, currentTime)
                        currentMode = TYPE_PHONE
                        ivPhone.setImageResource(R.drawable.btn_checkbox_pre)
                        ivEmail.setImageResource(R.drawable.btn_checkbox_n)
                    }
                }
            })
        }
    }

    /***
     * 回显用户名
     *
     * @param email
     */
    override fun showEmail(email: String) {
        // Fills the account box with the value the presenter passes back.
        binding.accountEtEmail.setText(email)
    }

    /**
     * EMail发送成功
     *
     * @param msg
     */
    override fun showSendEmailSucceed(msg: String) {
        // The success message is shown inside the email input itself, which stays unclickable
        // until the delayed block runs.
        binding.accountEtEmail.setText(msg)
        binding.accountEtEmail.setClickable(false)
        Handler().postDelayed({
            // After 3000 ms the views are touched only if the screen is not finishing, and the box
            // is set to a fixed string resource, not to the address typed before.
            if (!this.isFinishing()) {
                binding.accountEtEmail.setText(R.string.send_password_to_email)
                binding.accountEtEmail.setClickable(true)
            }
        }, 3000)
    }

    /**
     * 短信验证码发送成功
     *
     * @param account
     */
    override fun showSendVerifyCodeSucceedView(account: String) {
        // The account is wrapped in a UserCard and put under the key "UserCard" for the verify
        // screen.
        val intent = Intent(this, ResetPwdVerifyActivity::class.java)
        val card = UserCard(account)
        intent.putExtra("UserCard", card)
        startActivityForResult(intent, REQUEST_CODE_VERIFY_CODE)
    }

    /**
     * 支持手机号重置密码时，替换账号输入框的图标和提示
     */
    private fun initWidgetColor() {
        if (AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE) {
            // compoundDrawables holds left, top, right and bottom in that order; only the left one
            // is replaced below.
            val pres2 = binding.accountEtEmail.compoundDrawables
            val drawableEmail = getDrawable(R.drawable.login_icon_username)
            drawableEmail?.run {
                // setCompoundDrawables draws nothing without bounds, so the icon is given its
                // minimum size.
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            binding.accountEtEmail.setCompoundDrawables(drawableEmail, pres2[1], pres2[2], pres2[3])
            binding.accountEtEmail.setHint(R.string.key_account_hint)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one without data, leaves this screen open.
        if (requestCode == REQUEST_CODE_VERIFY_CODE && resultCode == RESULT_OK && data != null) {
            setResult(resultCode, data)
            finish()
        }
    }
}
