package com.taltalia.eye.alarm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.alarm.R
import com.taltalia.eye.publico.entity.subDevices.SubChannel

/** The channels of a device row in the per-device alarm view; a tap searches that channel's alarms. A channel without a name (a camera's only channel) shows its device's name. */
class AlarmDeviceItemInfoAdapter : BaseQuickAdapter<SubChannel, BaseViewHolder>(R.layout.alarm_item_device_channel) {
    override fun convert(helper: BaseViewHolder, item: SubChannel) {
        helper.setText(R.id.tv_channel_name, if (!item.channelName.isNullOrEmpty()) item.channelName else if (item.name.isNotEmpty()) item.name else item.device?.deviceName)
    }
}
