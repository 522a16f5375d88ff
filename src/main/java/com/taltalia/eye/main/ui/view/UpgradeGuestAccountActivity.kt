/*
 * Lets the user move the current session to a full account, choosing the path from the stored
 * visitor-login flag. With that flag set, the button opens the register screen, and the returned
 * email and password are used to log out and log in again. Otherwise reLogin obtains guest
 * credentials: it registers new ones, reuses stored ones, or asks the view model to upgrade. The
 * account that the view model emits reaches login through startObserve. login logs out, logs in
 * with the stored guest password and moves favorites saved under the userId field to the new user.
 */
package com.taltalia.eye.main.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.taltalia.common.base.retSuccess
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.ui.ktx.upgradeGuestAccount.UpgradeGuestAccountViewModel
import com.taltalia.eye.main.R
import com.taltalia.eye.main.databinding.ActivityUpgradeGuestAccountBinding
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.ktx.mvvm.BaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.utils.QvEncrypt
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.userauth.bean.json.request.UpgradeGuestAccountContent

import java.util.UUID

import org.koin.androidx.viewmodel.ext.android.viewModel

class UpgradeGuestAccountActivity : BaseActivity<ActivityUpgradeGuestAccountBinding>() {

    private val viewModel by viewModel<UpgradeGuestAccountViewModel>()

    /**
     * Holds the user id from before the switch, so login can still find favorites saved under it
     * after the new login changes AppVariate's user.
     */
    private var userId = ""

    companion object {
        /**
         * onActivityResult matches this code to recognise the register screen's reply.
         */
        private const val REQUEST_CODE_REGISTER = 2
    }

    override fun getViewBinding(): ActivityUpgradeGuestAccountBinding {
        return ActivityUpgradeGuestAccountBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_login_Tips))
        // The same flag is read again at click time, so the label and the action agree only if the
        // flag does not change in between.
        if (SpUtil.getInstance().isVisitorLogin) {
            binding.tv.text = getString(R.string.key_upgrade_link_Tips)
        } else {
            binding.tv.text = getString(R.string.key_upgrading_tip)
        }
        binding.btUpgrade.setOnClickListener {
            // The network check guards both branches; when offline, nothing is started and only a
            // message is shown.
            if (!QvNetUtil.isNetworkConnected(this.mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            if (SpUtil.getInstance().isVisitorLogin) {
                RouterCenter.navigationActivityForResult(this, "/account/register", REQUEST_CODE_REGISTER)
            } else {
                reLogin()
            }
        }
    }

    private fun reLogin() {
        val oldUserName = com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName
        // Read before any logout, because logout and the later login replace AppVariate's user.
        userId = if (AppVariate.isNoLoginMode()) "-2" else AppVariate.getUser().id
        showOrHideLoading(true)
        // An empty stored guest user name means there is nothing to upgrade yet, so credentials
        // are created or reused first; otherwise the stored pair goes to the server.
        if (TextUtils.isEmpty(oldUserName)) {
            UserHelper.getInstance().logout(null) {
                // Only a zero logout result continues; any other code is shown and ends this path.
                if (it == 0) {
                    var oldPwd = com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginPassword
                    if (oldPwd.isEmpty()) {
                        showOrHideLoading(true)
                        // Gives an 8-character password from the start of a random UUID. Only its
                        // SHA-256 digest is sent to register, while the plain value is stored and
                        // later passed to userMfaLogin.
                        val pwd = UUID.randomUUID().toString().substring(0, 8)
                        QvOpenSDK.getInstance().visitorRegisterAccount(QvEncrypt.sha256(pwd)) { result ->
                            if (!result.retSuccess()) {
                                showOrHideLoading(false)
                                showResult(result.code)
                                return@visitorRegisterAccount
                            }
                            val account = result.result!!.content.account
                            // An empty account ends the path with the loading hidden and no
                            // message.
                            if (account.isEmpty()) {
                                showOrHideLoading(false)
                                return@visitorRegisterAccount
                            }
                            // Both values are stored before login, which reads the user name
                            // passed in and the password from this same store.
                            com.taltalia.qvweb.publico.utils.SpUtil.getInstance().apply {
                                noLoginUserName = result.result!!.content.account
                                noLoginPassword = pwd
                            }
                            login(com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName)
                        }
                    } else {
                        login(com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName)
                    }
                } else {
                    showOrHideLoading(false)
                    showResult(it)
                }
            }
        } else {
            var oldPwd = com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginPassword
            // A 64-character password is taken to be a SHA-256 digest already
            if (com.taltalia.qvweb.publico.utils.SpUtil.getInstance().loginPasswordHashCheck && !TextUtils.isEmpty(
                    oldPwd
                ) && oldPwd.length != 64) {
                // For example, an 8-character stored password becomes a 64-character hex digest,
                // while a stored 64-character value is sent unchanged.
                oldPwd = QvEncrypt.sha256(oldPwd)
            }
            // The reply does not return here; it arrives through viewModel.account, which
            // startObserve hands to login.
            viewModel.upgradeGuestAccount(UpgradeGuestAccountContent(oldUserName, oldPwd))
        }
    }

    private fun login(userName: String) {
        showOrHideLoading(true)
        // Logs out before logging in; a failed logout shows its code and stops.
        UserHelper.getInstance().logout(null) {
            if (retSuccess(it)) {
                // The password comes from the store rather than from a parameter, so the caller
                // must have saved it before calling.
                UserHelper.getInstance().userMfaLogin(userName, com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginPassword, false, 2, 0, true) {
                    showOrHideLoading(false)
                    if (retSuccess(it)) {
                        // Favorites and their channels saved under the old userId are given the
                        // new user's id and saved one by one. Each favorite's channels are done
                        // before the favorite itself.
                        val favoritesList = AppDatabase.getAllFavorites(userId)
                        for (favorites in favoritesList) {
                            val channels = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites)
                            for (channel in channels) {
                                channel.userId = AppVariate.getUser().id
                                channel.save()
                            }
                            favorites.userId = AppVariate.getUser().id
                            favorites.save()
                        }
                        // The screen closes only after a successful login and the favorite
                        // transfer.
                        finish()
                    } else {
                        showResult(it)
                    }
                }
            } else {
                showOrHideLoading(false)
                showResult(it)
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        // Each emitted account is stored as the guest user name and starts login; a null value
        // would throw at the not-null assertion.
        viewModel.account.observe(this) {
            com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName = it
            viewModel.showOrHideLoading(true)
            login(it!!)
        }
        return viewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either RESULT_OK or 103 from the register screen is treated as a completed registration.
        if (requestCode == REQUEST_CODE_REGISTER
            && (resultCode == Activity.RESULT_OK || resultCode == 103)) {
            AppInfo.getInstance().account = data?.getStringExtra("email")
            // Clearing the stored guest pair means a later reLogin no longer finds an existing
            // guest user name.
            com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName = ""
            com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginPassword = ""
            AppVariate.getUser().account = data?.getStringExtra("email")
            AppVariate.getUser().nickName = data?.getStringExtra("email")
            // Stores the current account id with the email and password returned by the register
            // screen.
            AppInfo.getInstance().updateAppInfo(
                AppInfo.getInstance().accountId,
                data?.getStringExtra("email"),
                data?.getStringExtra("userPassword")
            )
            showOrHideLoading(true)
            // The session is switched to the new credentials. If logout fails here, only the
            // loading indicator is hidden and no result code is shown.
            UserHelper.getInstance().logout(null) { retCode: Int ->
                if (retSuccess(retCode)) {
                    UserHelper.getInstance().userMfaLogin(
                        data?.getStringExtra("email"),
                        data?.getStringExtra("userPassword"),
                        false, 0, 0, true
                    ) {
                        showOrHideLoading(false)
                        if (retSuccess(it)) {
                            finish()
                        } else {
                            showResult(it)
                        }
                    }
                } else {
                    showOrHideLoading(false)
                }
            }
        }
    }
}
