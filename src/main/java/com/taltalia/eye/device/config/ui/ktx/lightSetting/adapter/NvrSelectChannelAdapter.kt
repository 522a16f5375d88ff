/*
 * Binds each NVR Channel to a list row that shows the channel name. Channels flagged with
 * permission "8" are shown greyed out, with a no-permission note and no arrow. Tapping a row first
 * repeats that permission check. For a share device with a partial share mode, it also checks that
 * the channel is in the allowed channel list. Only if both checks pass does it start
 * DeviceLightSettingControlActivity with the channel's device uid, number and name.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting.adapter

import android.content.Intent
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.util.ToastUtils

class NvrSelectChannelAdapter : BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.item_nvr_select_channel) {

    override fun convert(helper: BaseViewHolder, item: Channel) {
        // This one flag sets the row's look and also decides, in the click listener, whether the
        // tap is refused.
        val isDisPermissions = item.getShowNoPermissionValue("8")
        if (isDisPermissions) {
            helper.setText(R.id.tv_item_device, item.chanName + " : " + mContext?.getString(R.string.key_download_nopermission))
            mContext?.let { helper.setTextColor(R.id.tv_item_device, it.getColor(R.color.gray_little)) }
            helper.setVisible(R.id.device_iv_right_arrow, false)
        } else {
            helper.setText(R.id.tv_item_device, item.chanName)
            mContext?.let { helper.setTextColor(R.id.tv_item_device, it.getColor(R.color.white)) }
            helper.setVisible(R.id.device_iv_right_arrow, true)
        }
        helper.getView<LinearLayout>(R.id.ll_main).setOnClickListener { v ->
            if (isDisPermissions) {
                mContext?.getString(R.string.key_download_nopermission)?.let { ToastUtils.showS( it) }
                return@setOnClickListener
            }
            val device = DeviceManager.getDevice(item.cid)
            // The per-channel check applies only to share devices whose shareMode is not "whole".
            // Devices that are not shared, and cids that DeviceManager cannot resolve, skip it.
            if (device != null && device.isShareDevice && "whole" != device.shareMode) {
                if (!SharePermissionUtil.checkHavePermissionChannelList(device).contains(item.channelNo)) {
                    mContext?.getString(R.string.sdk_err_share_no_period)?.let { ToastUtils.showS(it) }
                    return@setOnClickListener
                }
            }
            val intent = Intent(v.context, DeviceLightSettingControlActivity::class.java)
            intent.putExtra("intent_device_uid", item.cid)
            // index is the one-based channel number minus one, so channel 1 is sent as index 0
            // while DevChNo stays 1.
            intent.putExtra("index", item.channelNo - 1)
            intent.putExtra("DevChNo", item.channelNo)
            intent.putExtra("type", "NVR")
            intent.putExtra("title", item.chanName)
            mContext.startActivity(intent)
        }
    }
}
