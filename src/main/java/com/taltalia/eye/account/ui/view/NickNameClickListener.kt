/*
 * Asks UserSettingActivity to show its nickname dialog on a tap. Taps that come within time
 * milliseconds of the last accepted one, as recorded in singleClick's tag, are only logged;
 * Checkable views are never filtered.
 */
package com.taltalia.eye.account.ui.view

import android.view.View
import android.widget.Checkable
import com.taltalia.common.R
import com.taltalia.common.base.logD

class NickNameClickListener(
    private val singleClick: View,
    private val time: Long,
    private val activity: UserSettingActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        singleClick.apply {
            val lastClick = getTag(R.id.common_record_time) as? Long? ?: 0L
            val current = System.currentTimeMillis()
            if (current - lastClick > time || this is Checkable) {
                setTag(R.id.common_record_time, current)
                activity.showModifyNickNameDialog()
            } else logD("click filter, time: $time, current: $current, last: $lastClick, value: ${current - lastClick}")
        }
    }
}
