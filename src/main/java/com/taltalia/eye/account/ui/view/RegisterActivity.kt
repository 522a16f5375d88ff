/*
 * Checks the network and the form locally, then hands the account and password to
 * RegisterPresenter through one of three calls; the screen gets answers back through
 * RegisterContract.View. When a code has been sent, showSendVerifyCodeSucceedView collects it and
 * calls the same RegisterModel the presenter was given. showRegisterCompleted then ends the screen
 * with the result. The country line is filled by parserJsonCountry through showCountryInfo, once
 * at start and again after CountrySelectActivity returns OK. currentMode decides which input field
 * is read and which presenter call is made.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityRegisterBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.RegisterContract
import com.taltalia.eye.account.ui.model.RegisterModel
import com.taltalia.eye.account.ui.presenter.RegisterPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.listener.LoadListener
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2

/**
 * Registers an account by email or phone: the cloud sends a code, the user enters it here and the
 * new account and password go back to the caller under "email" and "userPassword".
 */
@Route(path = "/account/register")
class RegisterActivity : TitlebarBaseActivity<AccountActivityRegisterBinding, RegisterPresenter>(), RegisterContract.View {

    val TYPE_EMAIL = 0
    val TYPE_PHONE = 1
    /**
     * Starts as TYPE_EMAIL; the email row's click sets it back to this value.
     */
    var currentMode = TYPE_EMAIL

    /**
     * Kept as a field so the verify-code dialog can call the same model instance the presenter
     * uses.
     */
    private val registerModel = RegisterModel()

    override fun createPresenter(): RegisterPresenter = RegisterPresenter(registerModel, this)

    override fun getViewBinding(): AccountActivityRegisterBinding = AccountActivityRegisterBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_register_account))
        // Fills the country line at start; the same call runs again after a country is picked.
        p.parserJsonCountry()
    }

    override fun setListener() {
        binding.apply {
            llPhone.setOnClickListener(PhoneModeClickListener(llPhone, 800, this@RegisterActivity, this))
            llEmail.setOnClickListener {
                currentMode = TYPE_EMAIL
                ivEmail.setImageResource(R.drawable.btn_checkbox_pre)
                ivPhone.setImageResource(R.drawable.btn_checkbox_n)
            }
            tvCountry.setOnClickListener {
                startActivityForResult(Intent(this@RegisterActivity, CountrySelectActivity::class.java), REQUEST_CODE_COUNTRY)
            }
            btRegister.setOnClickListener { register() }
        }
    }

    private fun register() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        // Email mode reads etAccount and phone mode reads etInputPhone. The account is trimmed,
        // but the password is used exactly as typed, spaces included.
        val account = (if (currentMode == TYPE_EMAIL) binding.etAccount else binding.etInputPhone).text.toString().trim()
        val password = binding.etPassword.text.toString()
        if (TextUtils.isEmpty(account)) {
            showMessage(if (currentMode == TYPE_EMAIL) R.string.input_email else R.string.account_input_phone)
            return
        }
        if (TextUtils.isEmpty(password)) {
            showMessage(R.string.key_password_cannot_empty)
            return
        }
        // Only a password that matches the confirmation field character for character gets past
        // here.
        if (password != binding.etConfirmPassword.text.toString()) {
            showMessage(R.string.taltalia_key_notmatchpassword)
            return
        }
        when {
            // No-login mode takes precedence over the selected mode, so such a user always goes
            // through p.logout. Every branch passes the password twice and the account last.
            AppVariate.isNoLoginMode() -> p.logout(password, password, account)
            currentMode == TYPE_PHONE -> p.requestRegisterPhone(password, password, account)
            else -> p.requestRegister(password, password, account)
        }
    }

    override fun showCountryInfo(country: String) {
        binding.tvCountry.text = country
    }

    /** Asks for the code that was sent, then registers the card's account with it. */
    override fun showSendVerifyCodeSucceedView(userCard: UserCard, isPhone: Boolean) {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.account_input_verify_code)
        dialog.setEditHintText(R.string.account_input_verify_code)
        dialog.setEditNum(true)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            val code = dialog.editText.trim()
            if (TextUtils.isEmpty(code)) {
                showMessage(R.string.taltalia_key_verify_code_empty)
                return@setPositiveClickListener
            }
            dialog.dismiss()
            userCard.verifyCode = code
            showLoading()
            // The entered code is stored on the card first, so the model gets it together with the
            // card's account and password.
            registerModel.userRegisterByEmail(userCard, object : LoadListener<String, String> {
                override fun onSuccess(account: String) {
                    hideLoading()
                    showRegisterCompleted(account, userCard.password)
                }

                override fun onFail(message: String) {
                    hideLoading()
                    showMessage(message)
                }
            })
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
    }

    override fun showRegisterCompleted(account: String, password: String) {
        // The caller reads the account under "email" even when it is a phone number.
        setResult(RESULT_OK, Intent().putExtra("email", account).putExtra("userPassword", password))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the country line unchanged.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == RESULT_OK) {
            p.parserJsonCountry()
        }
    }

    companion object {
        private const val REQUEST_CODE_COUNTRY = 1
    }
}
