/*
 * Builds one click handler for the secret-key screen's copy and OK views. It reads the key and
 * login details from GoogleVerifyKeyActivity at click time, not when the handler is built. Any
 * other view passed in does nothing.
 */
package com.taltalia.eye.account.ui.view.mfa

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityGoogleVerifyKeyBinding

/** Copy puts the secret key on the clipboard; OK goes on to enter the authenticator's code. */
fun createKeyClickHandler(binding: AccountActivityGoogleVerifyKeyBinding, activity: GoogleVerifyKeyActivity): (View) -> Unit = { view ->
    when (view) {
        binding.ivCopy -> {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A null key copies an empty string, and the success message is shown either way.
            clipboard.setPrimaryClip(ClipData.newPlainText("key", activity.googleMfaKey ?: ""))
            activity.showMessage(R.string.account_copy_success)
        }
        binding.btOk -> {
            val intent = Intent(activity, GoogleVerificationActivity::class.java)
            intent.putExtra("intent_google_mfa_username", activity.userName)
            intent.putExtra("intent_google_mfa_pwd", activity.pwd)
            intent.putExtra("intent_google_mfa_authType", activity.authType)
            intent.putExtra("intent_google_mfa_model", activity.modelType)
            // Started through the key screen's own launcher, so results from the verification
            // screen go back to that activity.
            activity.myActivityLauncher.launch(intent)
        }
    }
}
