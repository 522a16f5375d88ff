/*
 * Fragment helpers. Two of them build an explicit Intent from the fragment's context and start an
 * activity, either with an optional block that edits the intent or for a result. The third hides
 * the soft keyboard.
 */
package com.taltalia.eye.setting.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Fragment.startActivity(clazz: Class<*>, block: Intent.() -> Unit = {}) {
    startActivity(Intent(requireContext(), clazz).apply(block))
}

fun Fragment.startActivityForResult(clazz: Class<*>, requestCode: Int) {
    startActivityForResult(Intent(requireContext(), clazz), requestCode)
}

fun Fragment.hideSoftInput() {
    // Returns early when the fragment has no activity. This check comes before requireContext,
    // which throws if the fragment is detached.
    val window = (activity as Activity?)?.window ?: return
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}
