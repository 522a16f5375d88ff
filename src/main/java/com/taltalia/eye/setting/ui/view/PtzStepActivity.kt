/*
 * Rows 0 to 9 stand for steps 1 to 10. The saved step minus one picks the checked row, and a
 * choice saves both the step (row + 1) and the row itself.
 */
package com.taltalia.eye.setting.ui.view

import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R

/** Picks the PTZ step (1 to 10) used by the pan/tilt controls. */
class PtzStepActivity : SettingChoiceActivity() {
    override val titleRes = R.string.setting_ptz_step
    override fun choices() = (1..10).map { it.toString() }
    override fun checkedIndex() = SpUtil.getInstance().cloudStep - 1
    override fun onChoose(index: Int) {
        SpUtil.getInstance().setCloudStep(index + 1)
        SpUtil.getInstance().setCloudStepPosition(index)
    }
}
