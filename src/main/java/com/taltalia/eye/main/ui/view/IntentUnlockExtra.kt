/*
 * Copies the unlock shortcut extra from the constructor's Intent into the target; a missing extra
 * becomes null.
 */
package com.taltalia.eye.main.ui.view

import android.content.Intent

class IntentUnlockExtra(private val intent: Intent) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(
            "intent_unlock_shortcut_info",
            this.intent.getStringExtra("intent_unlock_shortcut_info")
        )
    }
}
