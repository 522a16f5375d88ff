/*
 * Binds the same bean type and item layout as the "from" list, but as a list of recipients. The
 * status label and color come from item.user.shareStatus, not from the device's status. The status
 * icon acts as an edit button and is visible only for devices that are not HsCloud devices. A
 * checkbox tap goes to onClick, and a status-icon tap goes to onClickEditShare, each with the item
 * and its current adapter position. Because the listener has two methods, callers must supply an
 * object rather than a lambda. Either tap throws if setClickListener was never called.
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

class MultipleShareToItemAdapter :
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

        // INVISIBLE rather than GONE keeps the icon's space, so HsCloud rows keep the same layout
        // as other rows.
        when(item.device.isHsCloudDevice()){
            true -> {
                ivStatus.visibility = View.INVISIBLE
            }

            false -> {
                ivStatus.visibility= View.VISIBLE
            }
        }
        tvName.text = item.name
        tvState.setTextColor(mContext.resources.getColor(ShareHelper.getSharedStatusColor(item.user.shareStatus)))
        tvState.text = ShareHelper.getSharedStatusStr(item.user.shareStatus)
        ivType.setImageResource(
            DeviceHelper.getInstance().getCategoryImageRes(item.device, false, false))
        if (item.isCheck) {
            ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
        } else {
            ivCheck.setImageResource(R.drawable.btn_checkbox_n)
        }

        ivCheck.setOnClickListener { clickListener.onClick(item, TYPE_CHECK, helper.adapterPosition) }
        // This callback also passes TYPE_CHECK, so a receiver tells edit taps from checkbox taps
        // only by which method is called.
        ivStatus.setOnClickListener {
            clickListener.onClickEditShare(item, TYPE_CHECK, helper.adapterPosition)
        }
    }

    interface OnClickListener {
        fun onClick(item: MultipleShareFromBean, type:Int,position: Int)
        fun onClickEditShare(item: MultipleShareFromBean, type:Int,position: Int)
    }
}
