/*
 * Lists alarm event types for the filter as check rows. A tap on a row flips that event's isCheck
 * flag on the event object itself, redraws every row and then calls the click listener, if one is
 * set, so the owner can read the new selection.
 */
package com.taltalia.eye.alarm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.entity.AlarmEvent

/** The alarm types of the filter; a tap checks or unchecks one. */
class AlarmFilterEventTypeAdapter : BaseQuickAdapter<AlarmEvent, BaseViewHolder>(R.layout.alarm_item_filter_check) {

    interface OnTimeClickListener {
        fun onClick()
    }

    private var clickListener: OnTimeClickListener? = null

    fun setClickListener(listener: OnTimeClickListener) {
        clickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: AlarmEvent) {
        helper.setText(R.id.tv_name, item.eventName)
        helper.setImageResource(R.id.iv_check, if (item.isCheck) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
        helper.itemView.setOnClickListener {
            item.isCheck = !item.isCheck
            notifyDataSetChanged()
            clickListener?.onClick()
        }
    }
}
