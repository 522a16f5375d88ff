package com.taltalia.qvfun.device_setting.ktx.manage.ui.alarm.region

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/**
 * View model of a device's alarm region page; this version has no such page, so it holds only
 * the device state of its base.
 */
class DeviceAlarmRegionViewModel : BaseDeviceViewModel()
