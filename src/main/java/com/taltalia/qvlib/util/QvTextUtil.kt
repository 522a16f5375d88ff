package com.taltalia.qvlib.util

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Texts with clickable parts, and text checks. */
object QvTextUtil {

    /** A part of a text to make clickable: its words, whether to underline, its colour resource. */
    class ClickBlock(
        val text: String,
        val underline: Boolean,
        val colorRes: Int,
        val clickListener: () -> Unit
    )

    /** Makes the first occurrence of each block's text clickable (nothing without a view). */
    @JvmStatic
    fun setClickText(textView: TextView?, text: String, vararg blocks: ClickBlock) {
        if (textView != null) apply(textView, text, blocks) { t, part -> t.indexOf(part) }
    }

    /** Makes the last occurrence of each block's text clickable. */
    @JvmStatic
    fun setClickText2(textView: TextView?, text: String, vararg blocks: ClickBlock) {
        if (textView != null) apply(textView, text, blocks) { t, part -> t.lastIndexOf(part) }
    }

    /** Whether the text is made of digits only (and not empty). */
    @JvmStatic
    fun checkNumber(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it in '0'..'9' }

    private fun apply(
        textView: TextView,
        text: String,
        blocks: Array<out ClickBlock>,
        find: (String, String) -> Int
    ) {
        val spannable = SpannableString(text)
        for (block in blocks) {
            if (block.text.isEmpty()) continue
            val start = find(text, block.text)
            if (start < 0) continue
            val color = ContextCompat.getColor(textView.context, block.colorRes)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = block.clickListener()

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = block.underline
                }
            }, start, start + block.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = android.graphics.Color.TRANSPARENT
    }
}
