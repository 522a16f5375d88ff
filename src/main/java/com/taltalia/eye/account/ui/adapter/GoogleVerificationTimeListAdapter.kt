/*
 * Lists GoogleTime entries by title, shows a check icon on the row whose type equals the selected
 * type, and passes row clicks to an OnTimeClickListener.
 */
package com.taltalia.eye.account.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.account.R
import com.taltalia.eye.account.common.GoogleTime

class GoogleVerificationTimeListAdapter : BaseQuickAdapter<GoogleTime, BaseViewHolder>(R.layout.account_item_google_time) {

    /**
     * Stays -1 until setSelectItem runs, so no row is checked unless an item has that type.
     */
    private var selectType = -1
    private var clickListener: OnTimeClickListener? = null

    override fun convert(helper: BaseViewHolder, item: GoogleTime) {
        helper.getView<TextView>(R.id.tv_time).text = item.title
        helper.getView<ImageView>(R.id.iv_select).visibility = if (item.type == selectType) View.VISIBLE else View.INVISIBLE
        helper.itemView.setOnClickListener { clickListener?.onClick(item) }
    }

    fun setSelectItem(type: Int) {
        selectType = type
        // Also sets isSelect on each item; no refresh is requested, so rows already shown keep
        // their icon until rebound.
        data.forEach { it.isSelect = it.type == type }
    }

    fun setClickListener(listener: OnTimeClickListener) {
        clickListener = listener
    }

    interface OnTimeClickListener {
        fun onClick(item: GoogleTime)
    }
}
