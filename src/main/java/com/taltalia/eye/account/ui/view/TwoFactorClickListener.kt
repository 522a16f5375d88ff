/*
 * Debounces clicks on the given view with the same view-tag timestamp scheme as
 * GoogleVerificationClickListener and, for a RelativeLayout, opens TwoFactorAuthenticationActivity
 * regardless of MFA state. Besides the stored account, the password and the visitor-based
 * authType, it forwards the activity's mfaStatus and mfaVeryTime, which
 * UserSettingActivity.showInfoView fills from the server response. A click before that response
 * arrives sends the defaults 0 and 2.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import com.taltalia.common.R
import com.taltalia.common.base.logD
import com.taltalia.eye.account.ui.view.mfa.TwoFactorAuthenticationActivity
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.util.SpUtil

class TwoFactorClickListener(
    private val singleClick: View,
    private val time: Long,
    private val activity: UserSettingActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        singleClick.apply {
            val lastClick = getTag(R.id.common_record_time) as? Long? ?: 0L
            val current = System.currentTimeMillis()
            // Clicks within time milliseconds of the last accepted one are only logged; Checkable
            // views are never filtered.
            if (current - lastClick > time || this is Checkable) {
                setTag(R.id.common_record_time, current)
                (singleClick as? RelativeLayout)?.run {
                    activity.run {
                        val intent = Intent(activity, TwoFactorAuthenticationActivity::class.java)
                        intent.putExtra(
                            "intent_google_mfa_username",
                            AppInfo.getInstance().account
                        )
                        intent.putExtra(
                            "intent_google_mfa_pwd",
                            AppInfo.getInstance().password
                        )
                        intent.putExtra(
                            "intent_google_mfa_authType",
                            if (SpUtil.getInstance().isVisitorLogin) 2 else 0
                        )
                        intent.putExtra("intent_google_mfa_model", 3)
                        // mfaStatus is the server's verifyWay; mfaVeryTime is a code from 1 to 4
                        // derived from verifyTime seconds in showInfoView.
                        intent.putExtra("intent_google_mfa_status", mfaStatus)
                        intent.putExtra("intent_google_mfa_verify_time", mfaVeryTime) //1d 1w 1m 永远
                        myActivityLauncher.launch(intent)
                    }
                }
            } else logD("click filter, time: $time, current: $current, last: $lastClick, value: ${current - lastClick}")
        }
    }
}
