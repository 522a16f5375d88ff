package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter

/** While the plan is manual or off (preventClick), a weekday's periods cannot be chosen. */
class AdapterItemClickListener(private val activity: DeviceVideoPlanVActivity) : MyTimeBarViewAdapter.ItemClickListener {
    override fun onItemClick(day: Int) {
        if (activity.preventClick) activity.showMessage(R.string.key_video_schedule_video_program)
    }
}
