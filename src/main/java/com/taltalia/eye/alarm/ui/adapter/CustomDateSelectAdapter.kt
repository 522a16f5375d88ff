package com.taltalia.eye.alarm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.entity.CustomDate

/** The strip of the last seven days above the alarm list; the checked day is highlighted. */
class CustomDateSelectAdapter : BaseQuickAdapter<CustomDate, BaseViewHolder>(R.layout.alarm_item_custom_date) {
    override fun convert(helper: BaseViewHolder, item: CustomDate) {
        helper.setText(R.id.tv_date, item.date)
        helper.getView<android.widget.TextView>(R.id.tv_date).isSelected = item.isCheck
        helper.setTextColor(R.id.tv_date, if (item.isCheck) 0xFF1E88E5.toInt() else 0xFF333333.toInt())
    }
}
