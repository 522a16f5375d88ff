/*
 * Sets an empty padded TextView as the content, then queries QvTelegramSDK for bind info in a
 * coroutine. It fills the text with the bound chats or with the unbound message.
 */
package com.taltalia.eye.setting.ui.telegram.telegramBot

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.taltalia.common.base.retSuccess
import com.taltalia.eye.setting.R
import com.taltalia.qvtelegram.QvTelegramSDK
import kotlinx.coroutines.launch

/** Shows the Telegram chats bound to the user's alarm bot, read from the cloud. */
class DeviceTelegramBotActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.setting_telegram_bot)
        val text = TextView(this).apply { setPadding(40, 40, 40, 40) }
        setContentView(text)
        // lifecycleScope cancels the query when the activity is destroyed, so the TextView is not
        // written after that.
        lifecycleScope.launch {
            val result = QvTelegramSDK.queryUserBindInfo()
            text.text = if (result.retSuccess() && result.result.isNotEmpty()) {
                // Each chat becomes one line with its user name and its chat id in parentheses; a
                // null name leaves only the parenthesized id.
                getString(R.string.K8736_Bound) + "\n" + result.result.joinToString("\n") { (it.userName ?: "") + " (" + it.chatId + ")" }
            } else getString(R.string.K8737_Unbound)
        }
    }
}
