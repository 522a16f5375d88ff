package com.taltalia.qvfun.device_setting.manage.search

import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel

/**
 * View model of the LAN search for devices to bind as a channel; this version has no such page, so
 * it holds only what its base does.
 */
class DeviceBindAsChannelLanSearchViewModel : BaseViewModel()
