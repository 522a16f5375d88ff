/*
 * Copies the unlock shortcut extra from the main activity's Intent, read at invoke time, into the
 * target Intent.
 */
package com.taltalia.eye.main.ui.view

import android.content.Intent

class CallIntentUnlockExtra(private val activity: MainActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(
            "intent_unlock_shortcut_info",
            activity.intent.getStringExtra("intent_unlock_shortcut_info")
        )
    }
}
