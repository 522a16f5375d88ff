/*
 * Lists strings as checkbox rows in which only the row equal to selectItem is checked.
 * setSelectItem changes that item and redraws all rows; a null selection checks none.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import android.view.View
import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R

class ItemInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dc_item_group_layout) {
    private var selectItem: String? = null

    fun setSelectItem(item: String?) {
        selectItem = item
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val checkBox = holder.getView<CheckBox>(R.id.cb_action)
        checkBox.text = item
        checkBox.isChecked = item == selectItem
        // Not clickable, so taps don't toggle it and the checked state follows selectItem only.
        checkBox.isClickable = false
        // The divider is hidden on the last row.
        holder.getView<View>(R.id.view_line).visibility = if (holder.layoutPosition == data.size - 1) View.GONE else View.VISIBLE
    }
}
