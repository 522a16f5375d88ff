/*
 * Screen for changing the signed-in account's password. The confirm button drops repeat clicks
 * within 800 ms and then runs commitUpdatePwd. That method checks the three inputs in a fixed
 * order and stops at the first failure with a message. Only when every check passes does it show
 * loading and call the SDK. On result 0 it saves the new password to the user object and AppInfo,
 * then finishes; any other result shows the failure text with the SDK code.
 */
package com.taltalia.eye.account.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.R as CommonR
import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityUserPwdModifyBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.util.InputCheckUtil
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvlib.util.LogUtil

/**
 * 修改用户密码
 */
class UserPwdModifyActivity: TitlebarBaseActivity<AccountActivityUserPwdModifyBinding, IPresenter>() {

    override fun getViewBinding(): AccountActivityUserPwdModifyBinding = AccountActivityUserPwdModifyBinding.inflate(layoutInflater)

    /**
     * A shared no-op presenter; this screen calls the SDK itself.
     */
    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_modifypassword))
    }

    override fun processLogic() {
    }

    override fun setListener() {
        binding.apply {
            // The old password gets the login filter, while the new and confirm fields get the
            // register filter.
            InputCheckHelper.setLoginPasswordInputFilter(etConfigProtectPwdOld.etInput)
            InputCheckHelper.setRegisterPasswordInputFilter(etConfigProtectPwdNew.etInput)
            InputCheckHelper.setRegisterPasswordInputFilter(etConfigProtectPwdConfirm.etInput)

            configBtConfirm.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // 800ms 内的重复点击被忽略
                    val lastTime = configBtConfirm.getTag(CommonR.id.common_record_time) as? Long ?: 0L
                    val currentTime = System.currentTimeMillis()
                    val interval = currentTime - lastTime
                    if (interval <= 800L && configBtConfirm !is Checkable) {
                        logD("click filter, time: 800, current: $currentTime, last: $lastTime, value: $interval")
                    } else {
                        // The tag is updated before validation, so a click that fails a check
                        // still blocks clicks for the next 800 ms.
                        configBtConfirm.setTag(CommonR.id.common_record_time, currentTime)
                        commitUpdatePwd()
                    }
                }
            })
        }
    }

    /**
     * 提交修改密码
     */
    private fun commitUpdatePwd() {
        binding.apply {
            val oldPwd: String = etConfigProtectPwdOld.inputText
            val newPwd: String = etConfigProtectPwdNew.inputText
            val confirmPwd: String = etConfigProtectPwdConfirm.inputText
            // The first matching case wins. For example, an empty old password together with
            // mismatched new passwords shows only the empty-password toast.
            when {
                TextUtils.isEmpty(oldPwd) -> {
                    ToastUtils.showS(R.string.key_password_cannot_empty)
                    return
                }
                TextUtils.isEmpty(newPwd) -> {
                    ToastUtils.showS(R.string.key_password_cannot_empty)
                    return
                }
                TextUtils.isEmpty(confirmPwd) -> {
                    ToastUtils.showS(R.string.taltalia_key_confirmpwdempty)
                    return
                }
                newPwd != confirmPwd -> {
                    ToastUtils.showS(R.string.taltalia_key_notmatchpassword)
                    return
                }
                // At this point newPwd equals confirmPwd, so this rejects a new password that is
                // the same as the old one.
                oldPwd == confirmPwd -> {
                    ToastUtils.showS(R.string.key_pwd_protect)
                    return
                }
                // Accepted length is 6 to 16 characters inclusive: 5 is rejected and 16 passes.
                newPwd.length < 6 || newPwd.length > 16 -> {
                    showMessage(R.string.taltalia_key_account_register_password_4_16_character)
                    return
                }
                !InputCheckUtil.checkPassword(newPwd) -> {
                    showMessage(R.string.taltalia_key_account_register_password_format_error)
                    return
                }
                // The network is checked last, after all local checks.
                !NetworkUtils.isNetworkAvailable(App.instances) -> {
                    showMessage(R.string.key_network_unavailable)
                    return
                }
            }

            // Loading is shown before the call and hidden in the callback on both success and
            // failure.
            showLoading()
            QvOpenSDK.getInstance().accountModifyPassword(oldPwd, newPwd) {
                LogUtil.d("accountModifyPassword ret = $it")
                hideLoading()
                // 0 means success; any other value is an error code that QvSdkErrorUtil turns into
                // text.
                if (it == 0) {
                    // The new password is written to both the current user and AppInfo, so both
                    // hold the same value.
                    AppVariate.getUser().pwd = newPwd
                    AppInfo.getInstance().updatePassword(newPwd)
                    ToastUtils.showS(R.string.modify_pass_success)
                    finish()
                } else {
                    showMessage(getString(R.string.taltalia_key_modifyfailed) + " (" + QvSdkErrorUtil.getSdkResult(it) + ")")
                }
            }
        }
    }
}
