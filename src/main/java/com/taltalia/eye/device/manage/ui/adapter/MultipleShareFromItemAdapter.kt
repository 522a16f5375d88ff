/*
 * Renders each MultipleShareFromBean as a selectable row in a multi-device share list. Each row
 * shows the bean's name, a share-status label and color taken from the device's shareStatus, a
 * device category icon, and a checkbox image that follows isCheck. Tapping the checkbox only
 * reports the item, TYPE_CHECK and the row position to the registered listener. Flipping isCheck
 * and refreshing the row is up to that listener. setClickListener must be called before any
 * checkbox tap, because reading the lateinit listener earlier throws
 * UninitializedPropertyAccessException.
 */
package com.taltalia.eye.device.manage.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.entity.MultipleShareFromBean
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.share.helper.ShareHelper

class MultipleShareFromItemAdapter :
    BaseQuickAdapter<MultipleShareFromBean, BaseViewHolder>(R.layout.item_multiple_share_from_info) {

    val TYPE_CHECK = 100
    val TYPE_ITEM = 101

    private lateinit var clickListener: OnClickListener

    fun setClickListener(listener: OnClickListener) {
        clickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: MultipleShareFromBean) {
        val ivCheck: ImageView = helper.getView(R.id.iv_check)
        val ivType: ImageView = helper.getView(R.id.iv_type)
        val tvName: TextView = helper.getView(R.id.tv_name)
        val tvState: TextView = helper.getView(R.id.tv_state)
        val ivStatus: ImageView = helper.getView(R.id.iv_status)

        tvName.text = item.name
        tvState.setTextColor(mContext.resources.getColor(ShareHelper.getSharedStatusColor(item.device.shareStatus)))
        tvState.text = ShareHelper.getSharedStatusStr(item.device.shareStatus)
        // The status icon is shown only when device.shareStatus is exactly 0. Any other value
        // makes it INVISIBLE, so it still keeps its space in the row.
        ivStatus.visibility = if (item.device.shareStatus == 0) View.VISIBLE else View.INVISIBLE
        ivType.setImageResource(
            DeviceHelper.getInstance().getCategoryImageRes(item.device, false, false))
        if (item.isCheck) {
            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
        } else {
            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
        }

        // adapterPosition is read when the tap happens, not when the row is bound, so it follows
        // moves made since binding. It may be RecyclerView.NO_POSITION (-1) while the row is being
        // removed.
        ivCheck.setOnClickListener { clickListener.onClick(item, TYPE_CHECK, helper.adapterPosition) }
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda to setClickListener.
     */
    fun interface OnClickListener {
        fun onClick(item: MultipleShareFromBean, type:Int,position: Int)
    }
}
