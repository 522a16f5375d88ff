package com.taltalia.eye.alarm.ui.view.fragment

import android.content.Context
import android.view.View
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow

/** Popup showing an alarm's large picture; the caller builds the content view. */
class BigPicPopup(private val contentView: View, context: Context) : BaseBottomPopupWindow(context) {
    override fun onCreateContentView(): View = contentView
}
