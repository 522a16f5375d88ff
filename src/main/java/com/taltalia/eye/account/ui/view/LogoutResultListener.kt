/*
 * Completes a UserSettingActivity operation once its result code arrives. The loading indicator is
 * always hidden first, and a non-zero code is shown as an error. Zero clears the stored display
 * password and then either starts no-login initialisation or closes the activity, depending on
 * AppConfig.IS_SUPPORT_MERGE_VISITORMODE.
 */
package com.taltalia.eye.account.ui.view

import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.publico.common.SimpleLoadListener

/**
 * Describe:注销操作结果监听
 */
internal class LogoutResultListener(private val activity: UserSettingActivity) : SimpleLoadListener {
    override fun onResult(result: Int) {
        activity.apply {
            hideLoading()
            if (result != 0) {
                //显示错误状态
                showResult(result)
            } else {
                SpUtil.getInstance().setShowUserPassword("") //清空显示密码
                //合并访客模式下初始化无登录模式
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                    // The activity is not finished on this branch.
                    UserHelper.getInstance().noLoginInit(false, LogoutNoLoginInitListener(this))
                } else {
                    finish()
                }
            }
        }
    }
}
