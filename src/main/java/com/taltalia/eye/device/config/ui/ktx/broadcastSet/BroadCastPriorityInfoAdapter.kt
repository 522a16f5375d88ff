/*
 * Lists broadcast sources in priority order, numbering rows by position.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent

class BroadCastPriorityInfoAdapter :
    BaseQuickAdapter<DeviceBroadCastPriorityContent.BroadcastPriority, BaseViewHolder>(R.layout.dc_item_broadcast_priority) {
    override fun convert(holder: BaseViewHolder, item: DeviceBroadCastPriorityContent.BroadcastPriority) {
        // The shown number is the row position plus one, so it follows list order rather than any
        // field of the item.
        holder.setText(R.id.tv_priority, (holder.layoutPosition + 1).toString())
        holder.setText(R.id.tv_name, item.key)
    }
}
