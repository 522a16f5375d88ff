package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import com.taltalia.eye.alarm.entity.AlarmEvent

interface DeviceAlarmConfigVContract {
    interface View {
        fun showAlarmEventListView(list: List<AlarmEvent>?)
    }

    interface ViewModel {
        fun queryDeviceSupportAlarmEventList()
    }
}
