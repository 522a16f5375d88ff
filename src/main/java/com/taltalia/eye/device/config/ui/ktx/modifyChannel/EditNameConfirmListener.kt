/*
 * Applies an edited channel name once the user confirms. It updates the in-memory sub-channel,
 * copies the name into the stored channel row for IP-added devices, sets postback_result on the
 * activity's intent and closes the activity. A false argument does nothing.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.manager.DeviceManager

class EditNameConfirmListener(
    private val activity: DeviceModifyEditNameActivity
) : (Boolean) -> Unit {

    override fun invoke(isConfirm: Boolean) {
        if (isConfirm) {
            // deviceNo must parse as an Int, or toInt throws here.
            val iChannel = DeviceManager.getSubChannel(activity.uId, activity.deviceNo.toInt())
            iChannel.name = activity.binding.etName.text.toString()
            if (iChannel.device.isIpAdd) {
                val db = AppDatabase.getChannel(5, activity.uId, activity.deviceNo.toInt())
                db?.let {
                    it.chanName = activity.binding.etName.text.toString()
                    it.update()
                }
            }
            activity.intent.putExtra("postback_result", true)
            activity.finish()
        }
    }
}
