package com.taltalia.qvfun.device_setting.ktx.manage.ui.koin

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.manage.ui.ktx.bluetooth.DeviceBluetoothViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.alarm.region.DeviceAlarmRegionViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime.DeviceLockTimeViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockViewModel
import com.taltalia.qvfun.device_setting.manage.search.DeviceBindAsChannelLanSearchViewModel
import com.taltalia.qvfun.device_setting.manage.user.UserManagementViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val deviceConfigVdpModule = module {
    single { DeviceConfigRepository() }
    viewModel { DeviceLockTimeViewModel() }
    viewModel { DeviceAlarmRegionViewModel() }
    viewModel { DeviceAddUnlockShortcutsViewModel(get()) }
    viewModel { DeviceUnlockViewModel(get()) }
    viewModel { DeviceBindAsChannelLanSearchViewModel() }
    viewModel { DeviceBluetoothViewModel() }
    // Requesting this view model fails at lookup time unless some loaded Koin module provides the
    // constructor argument that get() resolves by type.
    viewModel { UserManagementViewModel(get()) }
}
