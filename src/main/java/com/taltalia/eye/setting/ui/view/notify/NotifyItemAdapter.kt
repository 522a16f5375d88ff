/*
 * Binds each notice record to one row of the notify list layout: the title is shown as is, the
 * publish time is formatted into a date string, and the read-state marker appears only for unread
 * notices.
 */
package com.taltalia.eye.setting.ui.view.notify

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.setting.R
import com.taltalia.qvlib.util.QvDateUtil
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo

class NotifyItemAdapter : BaseQuickAdapter<QvAppNoticeInfo, BaseViewHolder>(R.layout.item_notify_layout) {
    override fun convert(helper: BaseViewHolder, item: QvAppNoticeInfo) {
        val textTitle = helper.getView<TextView>(R.id.tv_title)
        val textTime = helper.getView<TextView>(R.id.tv_time)
        val imageView = helper.getView<ImageView>(R.id.iv_read_state)
        textTitle.text = item.title
        textTime.text = QvDateUtil.getDateToString(item.publishTime)
        // GONE rather than INVISIBLE, so a row for a read notice leaves no empty space where the
        // marker was.
        imageView.visibility = if (item.isUnRead) View.VISIBLE else View.GONE
    }
}
