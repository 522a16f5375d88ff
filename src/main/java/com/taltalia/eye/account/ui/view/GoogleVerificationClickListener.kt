/*
 * Debounces clicks on the given view and, only when the signed-in user's MFA validity has lapsed
 * (mfaTtlState 1 and mfaTtl 0), opens GoogleVerificationActivity through the owning
 * UserSettingActivity's myActivityLauncher. The last accepted click time is stored as a tag on the
 * view itself, so the window belongs to the view rather than to this listener. The clicked view
 * argument is ignored; only the constructor view is checked, and it must be a TextView.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.taltalia.common.R
import com.taltalia.common.base.logD
import com.taltalia.eye.account.ui.view.mfa.GoogleVerificationActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.util.SpUtil

class GoogleVerificationClickListener(
    private val singleClick: View,
    private val time: Long,
    private val activity: UserSettingActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        singleClick.apply {
            // A missing or non-Long tag reads as 0, so the first click passes for any ordinary
            // window.
            val lastClick = getTag(R.id.common_record_time) as? Long? ?: 0L
            val current = System.currentTimeMillis()
            // Checkable views bypass the window. Example with time 800: an accepted click at 1000
            // and a new one at 1700 differ by 700, so the new click is only logged.
            if (current - lastClick > time || this is Checkable) {
                setTag(R.id.common_record_time, current)
                (singleClick as? TextView)?.run {
                    activity.run {
                        // Both flags are set together by
                        // UserSettingActivity.onGoogleVerityTipEvent; in any other state the click
                        // only updates the tag.
                        if (AppVariate.getUser().mfaTtlState == 1) {
                            if (AppVariate.getUser().mfaTtl == 0) {
                                val intent = Intent(activity, GoogleVerificationActivity::class.java)
                                intent.putExtra(
                                    "intent_google_mfa_username",
                                    AppInfo.getInstance().account
                                )
                                intent.putExtra(
                                    "intent_google_mfa_pwd",
                                    AppInfo.getInstance().password
                                )
                                // authType is 2 for a visitor login and 0 otherwise; the status
                                // sent below is always 1 because of the enclosing check.
                                intent.putExtra(
                                    "intent_google_mfa_authType",
                                    if (SpUtil.getInstance().isVisitorLogin) 2 else 0
                                )
                                intent.putExtra("intent_google_mfa_model", 3)
                                intent.putExtra("intent_google_mfa_status", AppVariate.getUser().mfaTtlState)

                                // The launcher's result callback is empty, so nothing is read back
                                // from the verification screen here.
                                myActivityLauncher.launch(intent)
                            }
                        }
                    }
                }
            } else logD("click filter, time: $time, current: $current, last: $lastClick, value: ${current - lastClick}")
        }
    }
}
