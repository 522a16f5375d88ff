/*
 * Handles taps on the phone option during registration: a time filter decides whether the tap
 * counts, then the activity switches to phone mode and the phone checkbox shows selected while
 * email shows cleared. The last accepted tap time is kept as a tag on the target view.
 */
package com.taltalia.eye.account.ui.view

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.taltalia.common.R
import com.taltalia.common.base.logD
import com.taltalia.eye.account.databinding.AccountActivityRegisterBinding

class PhoneModeClickListener (
    private val target: View,
    private val time: Long,
    private val activity: RegisterActivity,
    private val binding: AccountActivityRegisterBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated clicks within the interval, unless the view is checkable
        target.getTag(R.id.common_record_time).let {
            // A missing or non-Long tag counts as 0, so the first tap normally passes.
            val lastTime = it as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            val value = currentTime - lastTime
            if (value > time || target is Checkable) {
                // Only accepted taps update the stored time: with time 500 and last 1000, a tap at
                // 1300 is dropped and one at 1600 is accepted.
                target.setTag(R.id.common_record_time, currentTime)
                val ll = target as LinearLayout
                activity.currentMode = activity.TYPE_PHONE
                binding.ivPhone.setImageResource(com.taltalia.eye.account.R.drawable.btn_checkbox_pre)
                binding.ivEmail.setImageResource(com.taltalia.eye.account.R.drawable.btn_checkbox_n)
            } else {
                logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $value")
            }
        }
    }
}
