/*
 * Binds each Channel row of the manual alarm voice channel picker and sends taps to the control
 * screen. A row reads "name:number". Channels that report no permission for key "17" get grey
 * text, a no-permission suffix and no arrow. A tap must pass two permission checks before
 * DeviceManualAlarmVoiceControlActivity starts with the channel's ids and alarm audio flags.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceControlActivity
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.util.ToastUtils

class NvrManualAlarmSelectChannelAdapter
    : BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.dc_item_nvr_select_channel_new) {

    override fun convert(holder: BaseViewHolder, item: Channel) {
        val tvItem: TextView = holder.getView(R.id.tv_item_device)
        val rightArrow: ImageView = holder.getView(R.id.device_iv_right_arrow)
        val mainLayout: LinearLayout = holder.getView(R.id.ll_main)

        // The same check runs again in the click listener, so tapping a greyed row only shows a
        // toast and opens nothing.
        if (item.getShowNoPermissionValue("17")) {
            tvItem.text =
                item.chanName + ":" + item.channelNo + " : " + App.instances.getString(R.string.key_download_nopermission)
            tvItem.setTextColor(mContext.resources.getColor(R.color.gray_little))
            rightArrow.visibility = View.GONE
        } else {
            tvItem.text = item.chanName + ":" + item.channelNo
            tvItem.setTextColor(mContext.resources.getColor(R.color.white))
            rightArrow.visibility = View.VISIBLE
        }
        mainLayout.setOnClickListener { view ->
            if (item.getShowNoPermissionValue("17")) {
                ToastUtils.showS(R.string.key_download_nopermission)
                return@setOnClickListener
            }
            val device = DeviceManager.getDevice(item.cid)
            // Only shared devices whose shareMode is not "whole" are checked against the permitted
            // channel numbers. A cid that DeviceManager cannot resolve skips this check entirely.
            if (device != null && device.isShareDevice && "whole" != device.shareMode) {
                val arr = SharePermissionUtil.checkHavePermissionChannelList(device)
                if (!arr.contains(item.channelNo)) {
                    ToastUtils.showS(R.string.sdk_err_share_no_period)
                    return@setOnClickListener
                }
            }
            val intent = Intent(
                view.context,
                DeviceManualAlarmVoiceControlActivity::class.java
            )
            intent.putExtra("intent_device_uid", item.cid)
            intent.putExtra("DevChNo", item.channelNo)
            // The support and upload flags come from the Channel held by the adapter rather than
            // from a new query, so they are only as current as the list data.
            intent.putExtra("manual_alarm_audio_support", item.isSupportAlarmVoice)
            intent.putExtra("manual_alarm_audio_upload", item.isUploadSiren)
            view.context.startActivity(intent)
        }
    }

}
