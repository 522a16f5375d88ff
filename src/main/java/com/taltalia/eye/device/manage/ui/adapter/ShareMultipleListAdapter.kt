/*
 * Shows a read-only list of Device objects in the shared multi-share row layout. Each row shows
 * only the device name and category icon. The checkbox is hidden, the state text is removed, and
 * the status icon is removed for HsCloud devices. No click handling is attached, so rows just
 * display.
 */
package com.taltalia.eye.device.manage.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.DeviceHelper

class ShareMultipleListAdapter :
    BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_multiple_share_from_info) {

    override fun convert(helper: BaseViewHolder, item: Device) {
        val ivCheck: ImageView = helper.getView(R.id.iv_check)
        val ivType: ImageView = helper.getView(R.id.iv_type)
        val tvName: TextView = helper.getView(R.id.tv_name)
        val tvState: TextView = helper.getView(R.id.tv_state)
        val ivStatus: ImageView = helper.getView(R.id.iv_status)

        tvName.text = item.deviceName
        // INVISIBLE keeps the checkbox's slot, so names line up with the selectable lists, while
        // GONE drops the state text from the layout entirely.
        ivCheck.visibility= View.INVISIBLE
        tvState.visibility = View.GONE

        ivType.setImageResource(
            DeviceHelper.getInstance().getCategoryImageRes(item, false, false))
        // For HsCloud devices the status icon is GONE and frees its space, unlike the INVISIBLE
        // used in the recipient list.
        ivStatus.visibility= when(item.isHsCloudDevice()){
            true -> View.GONE

            false -> View.VISIBLE
        }
    }
}
