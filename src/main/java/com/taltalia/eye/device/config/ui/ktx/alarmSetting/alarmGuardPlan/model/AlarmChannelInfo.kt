package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

data class AlarmChannelInfo(val isChecked: String, val channeltype: String)
