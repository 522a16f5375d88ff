package com.taltalia.eye.account.ui.view

import com.taltalia.publico.common.SimpleLoadListener

/** After logout in merged visitor mode: once the no-login session is up the settings screen closes. */
internal class LogoutNoLoginInitListener(private val activity: UserSettingActivity) : SimpleLoadListener {
    override fun onResult(result: Int) {
        activity.apply {
            if (result != 0) {
                showResult(result)
            } else {
                finish()
            }
        }
    }
}
