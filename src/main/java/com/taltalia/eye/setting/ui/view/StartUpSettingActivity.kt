package com.taltalia.eye.setting.ui.view

import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R

/** Picks what the app opens at start; stored as the code 0 to 4 that ConfigFragment reads back. */
class StartUpSettingActivity : SettingChoiceActivity() {
    override val titleRes = R.string.setting_startup
    override fun choices() = listOf(
        R.string.key_config_play_last_preview_channels, R.string.key_config_play_favorite_group,
        R.string.key_config_play_device, R.string.key_config_disabled, R.string.key_launch_setting_opendevicelist
    ).map { getString(it) }
    override fun checkedIndex() = SpUtil.getInstance().startupSettingType.toString().toIntOrNull()?.takeIf { it in 0..4 } ?: 3
    override fun onChoose(index: Int) = SpUtil.getInstance().setStartupSettingType(index.toString())
}
