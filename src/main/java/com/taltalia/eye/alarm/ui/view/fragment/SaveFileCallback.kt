package com.taltalia.eye.alarm.ui.view.fragment

import android.widget.ImageView
import com.taltalia.eye.alarm.R
import com.taltalia.publico.common.SimpleLoadListener

/**
 * Result of saving an alarm picture from the big-picture popup: on success the download icon turns
 * to "downloaded" and then only closes the popup.
 */
class SaveFileCallback(
    private val fragment: AlarmMsgEventInfoFragment,
    private val ivDownload: ImageView
) : SimpleLoadListener {
    override fun onResult(code: Int) {
        fragment.hideLoading()
        if (code == 0) {
            fragment.showMessage(fragment.getString(R.string.K9154_DownloadNote))
            ivDownload.setImageResource(R.drawable.alarm_downloaded)
            ivDownload.setOnClickListener { fragment.bigPicDialog?.dismiss() }
        } else {
            fragment.showMessage(fragment.getString(R.string.taltalia_key_savefailed))
        }
    }
}
