/*
 * Renders each ReadCardInfoBean as a row holding its card info, a read button and a cancel icon,
 * and hands both taps to clickListener together with that row's bean. The bean's isReading and
 * isEnable flags decide the button text, background, enabled state and icon visibility.
 * clickListener is lateinit and the handlers call it directly, so the owner must assign it before
 * any row is tapped.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.manage.model.bean.ReadCardInfoBean

class ReadCardInfoAdapter : BaseQuickAdapter<ReadCardInfoBean, BaseViewHolder>(R.layout.item_read_card_info_layout) {

    lateinit var clickListener: OnTimeClickListener

    interface OnTimeClickListener {
        fun onClickRead(item: ReadCardInfoBean)
        fun onClickCancel(item: ReadCardInfoBean)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: ReadCardInfoBean) {
        val tvResult = baseViewHolder.getView<TextView>(R.id.tv_result)
        val tvRead = baseViewHolder.getView<TextView>(R.id.tv_read)
        val ivCancel = baseViewHolder.getView<ImageView>(R.id.iv_cancel)
        tvResult.text = item.cardInfo
        tvRead.isEnabled = item.isEnable
        // While reading, the button shows the close label and the cancel icon is hidden. Otherwise
        // the read label shows, and the icon is visible only when the item is enabled.
        if (item.isReading) {
            ivCancel.visibility = View.INVISIBLE
            tvRead.text = mContext.getString(R.string.key_video_program_close)
            tvRead.setBackgroundResource(R.drawable.bg_radio_blue_frame_check)
        } else {
            tvRead.text = mContext.getString(R.string.K11888_AC_Read)
            tvRead.setBackgroundResource(R.drawable.publico_selector_enable_rect)
            if (item.isEnable)
                ivCancel.visibility = View.VISIBLE
            else
                ivCancel.visibility = View.INVISIBLE
        }

        tvRead.setOnClickListener { clickListener.onClickRead(item) }
        ivCancel.setOnClickListener { clickListener.onClickCancel(item) }
    }
}
