/*
 * Handles taps on the account-deletion row of UserSettingActivity in four steps. It shows a
 * confirm dialog, has the server send a deletion code, reads that code in a second dialog, and
 * deletes the account with it. After the deletion UserHelper logs out with a LogoutResultListener.
 * Taps are rate-limited through a timestamp stored as a tag on singleClick, so the view holds the
 * filter state, not this listener. Loading is shown around each server call, and any nonzero
 * result goes to activity.showResult.
 */
package com.taltalia.eye.account.ui.view

import android.view.View
import android.widget.Checkable
import com.taltalia.common.R
import com.taltalia.common.base.logD
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.openapi.impl.QvApi
import java.util.Locale

class DeleteAccountClickListener(
    private val singleClick: View,
    private val time: Long,
    private val activity: UserSettingActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        singleClick.apply {
            // The last accepted tap time is read from the view's tag; a missing or non-Long tag
            // counts as 0, so the first tap passes.
            val lastClick = getTag(R.id.common_record_time) as? Long? ?: 0L
            val current = System.currentTimeMillis()
            // With time 800, a last tap at 1000 and now 1500, the gap of 500 is not above 800, so
            // the tap is only logged. A Checkable view skips the filter entirely.
            if (current - lastClick > time || this is Checkable) {
                setTag(R.id.common_record_time, current)
                MyDialog2(activity).apply {
                    setMessage(com.taltalia.eye.account.R.string.account_delete_confirm)
                    setPositiveClickListener(com.taltalia.eye.account.R.string.key_confirm) {
                        dismiss()
                        sendDeleteCode()
                    }
                    setNegativeClickListener(com.taltalia.eye.account.R.string.key_cancel) { dismiss() }
                }.show()
            } else logD("click filter, time: $time, current: $current, last: $lastClick, value: ${current - lastClick}")
        }
    }

    /** The server mails a code that confirms the deletion; the account is then logged out here. */
    private fun sendDeleteCode() {
        activity.showLoading()
        // Sends the device's language code. A result of 0 means the code went out; any other
        // result is shown and no code dialog opens.
        QvApi.getInstance().accountUnregisterSend(Locale.getDefault().language) { ret ->
            activity.hideLoading()
            if (ret != 0) {
                activity.showResult(ret)
                return@accountUnregisterSend
            }
            val codeDialog = MyDialog2(activity)
            codeDialog.setMessage(com.taltalia.eye.account.R.string.account_delete_code_tip)
            codeDialog.setEditHintText(com.taltalia.eye.account.R.string.account_delete_code_tip)
            codeDialog.setEditNum(true)
            codeDialog.setPositiveClickListener(com.taltalia.eye.account.R.string.key_confirm) {
                val code = codeDialog.editText.trim()
                // A blank entry leaves the dialog open with no message.
                if (code.isEmpty()) return@setPositiveClickListener
                codeDialog.dismiss()
                activity.showLoading()
                QvApi.getInstance().accountUnregister(code) { result ->
                    activity.hideLoading()
                    if (result == 0) {
                        UserHelper.getInstance().logout(activity, LogoutResultListener(activity))
                    } else {
                        activity.showResult(result)
                    }
                }
            }
            codeDialog.setNegativeClickListener(com.taltalia.eye.account.R.string.key_cancel) { codeDialog.dismiss() }
            codeDialog.show()
        }
    }
}
