/*
 * Watches one EditText and strips every whitespace character after each edit, keeping the cursor
 * near where the user left it.
 */
package com.taltalia.eye.account.listener

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps whitespace out of a password field: any typed or pasted blank is removed at once. */
class PwdEditChangedListener(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        val text = s.toString()
        val cleaned = text.filterNot { it.isWhitespace() }
        // Rewriting the text fires afterTextChanged again, and this check ends that second pass,
        // as nothing is left to strip.
        if (cleaned != text) {
            // For "a b" with selectionEnd 3, one blank is removed, so the cursor goes to 2, the
            // end of "ab".
            val cursor = (editText.selectionEnd - (text.length - cleaned.length)).coerceIn(0, cleaned.length)
            editText.setText(cleaned)
            editText.setSelection(cursor)
        }
    }
}
