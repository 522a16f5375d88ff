/*
 * Binds each scheduled broadcast record to a row showing its name, date range and an on/off icon.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent

class BroadCastInfoAdapter :
    BaseQuickAdapter<DeviceBroadCastListContent.Scheduledbroadcast.Record, BaseViewHolder>(R.layout.dc_item_broadcast_info) {
    override fun convert(holder: BaseViewHolder, item: DeviceBroadCastListContent.Scheduledbroadcast.Record) {
        holder.setText(R.id.tv_name, item.broadcast_name)
        // Missing dates print as empty text; a record with only a start date ends in " - ".
        holder.setText(R.id.tv_date, "${item.start_date ?: ""} - ${item.end_date ?: ""}")
        // Only the exact string "true" shows the on icon; null or any other text shows off.
        holder.setImageResource(R.id.iv_enable, if ("true" == item.enable) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
    }
}
