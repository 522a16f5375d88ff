package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.os.Bundle

/** Stand-in for the Facebook sign-in screen: no Facebook account is reachable, so it returns cancelled. */
class FacebookLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
