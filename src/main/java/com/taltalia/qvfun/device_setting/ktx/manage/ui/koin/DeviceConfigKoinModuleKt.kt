package com.taltalia.qvfun.device_setting.ktx.manage.ui.koin

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.qvfun.device_setting.ktx.manage.ui.alarm.region.DeviceAlarmRegionViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime.DeviceLockTimeViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockViewModel
import com.taltalia.qvfun.device_setting.manage.search.DeviceBindAsChannelLanSearchViewModel
import com.taltalia.qvfun.device_setting.manage.user.UserManagementViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceNetworkServiceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val deviceConfigVdpModule = module {
    single { DeviceConfigRepository() }
    single { DeviceConfigVRepository() }
    viewModel { DeviceNetworkServiceViewModel(get()) }
    viewModel { DeviceLockTimeViewModel() }
    viewModel { DeviceAlarmRegionViewModel() }
    viewModel { DeviceAddUnlockShortcutsViewModel(get()) }
    viewModel { DeviceUnlockViewModel(get()) }
    viewModel { DeviceBindAsChannelLanSearchViewModel() }
    // Requesting this view model fails at lookup time unless some loaded Koin module provides the
    // constructor argument that get() resolves by type.
    viewModel { UserManagementViewModel(get()) }
}
