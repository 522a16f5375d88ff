/*
 * Reads the account from the UserCard extra, then checks the code and the two password fields in
 * the order of the when, showing only the first failure. Only after all checks pass does it call
 * ResetPasswordPresenter.resetPasswordByCode. Success comes back through showResetPasswordSucceed,
 * which ends the screen with the result.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityResetPwdVerifyBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.ResetPasswordContract
import com.taltalia.eye.account.ui.model.ResetPasswordModel
import com.taltalia.eye.account.ui.presenter.ResetPasswordPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity

/**
 * Second step of a reset by phone: the SMS code and the new password. On success the account and
 * password go back under "account" and "userPassword".
 */
class ResetPwdVerifyActivity : TitlebarBaseActivity<AccountActivityResetPwdVerifyBinding, ResetPasswordPresenter>(), ResetPasswordContract.View {

    private var account = ""

    override fun createPresenter(): ResetPasswordPresenter = ResetPasswordPresenter(ResetPasswordModel(), this)

    override fun getViewBinding(): AccountActivityResetPwdVerifyBinding = AccountActivityResetPwdVerifyBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_login_forget_password))
        // Without a UserCard extra the account is an empty string; it is shown blank and sent as
        // such to the presenter.
        account = (intent.getSerializableExtra("UserCard") as? UserCard)?.account ?: ""
        binding.tvVerifyCodeUser.text = account
    }

    override fun setListener() {
        binding.btNext.setOnClickListener {
            val code = binding.etVerifyCode.text.toString().trim()
            // The code is trimmed, but the password is compared and sent untrimmed.
            val password = binding.etPassword.text.toString()
            when {
                TextUtils.isEmpty(code) -> showMessage(R.string.taltalia_key_verify_code_empty)
                TextUtils.isEmpty(password) -> showMessage(R.string.key_password_cannot_empty)
                // A password that differs from the confirmation by any character, including a
                // trailing space, stops here.
                password != binding.etConfirmPassword.text.toString() -> showMessage(R.string.taltalia_key_notmatchpassword)
                else -> p.resetPasswordByCode(account, code, password)
            }
        }
    }

    override fun showResetPasswordSucceed(account: String, password: String) {
        setResult(RESULT_OK, Intent().putExtra("account", account).putExtra("userPassword", password))
        finish()
    }
}
