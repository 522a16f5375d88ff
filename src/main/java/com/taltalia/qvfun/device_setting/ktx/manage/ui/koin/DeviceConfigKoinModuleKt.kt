/*
 * Registers, in one Koin module, the repositories and ViewModels used by the device settings
 * screens, so that screens can obtain them through Koin's viewModel injection. The two
 * repositories are declared as singletons, while every ViewModel entry is a factory that Koin runs
 * when a ViewModelStoreOwner first asks for that type. Entries that call get() receive a
 * constructor argument resolved by type from all loaded definitions, whereas a few entries build
 * their own repository inline. The module must be loaded into Koin before any of these ViewModels
 * is requested.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.koin

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.manage.ui.ktx.bluetooth.DeviceBluetoothViewModel
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.alarm.region.DeviceAlarmRegionViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime.DeviceLockTimeViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsViewModel
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockViewModel
import com.taltalia.qvfun.device_setting.manage.search.DeviceBindAsChannelLanSearchViewModel
import com.taltalia.qvfun.device_setting.manage.user.UserManagementViewModel
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadcastSettingViewModel
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceNetworkServiceViewModel
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundLightControlViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr.DeviceManualAlarmVoiceNvrViewModel
import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.DeviceAudioViewModel
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastAudioRecordViewModel
import com.taltalia.eye.device.config.ui.ktx.networksetting.DeviceNetworkSettingViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmVViewModel
import com.taltalia.eye.device.config.ui.ktx.linkedManagement.DeviceLinkRepository
import com.taltalia.eye.device.config.ui.ktx.linkedManagement.DeviceLinkViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardConfigVViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val deviceConfigVdpModule = module {
    // Singletons: one instance lives for the whole Koin application and is shared by every
    // ViewModel below whose constructor asks for this type through get(). Which ViewModels those
    // are depends on their constructor parameter types.
    single { DeviceConfigRepository() }
    single { DeviceConfigVRepository() }
    // get() is resolved by the declared parameter type, not by position in this list; if no loaded
    // definition matches, Koin throws when the ViewModel is requested rather than when the module
    // loads.
    viewModel { DeviceNetworkServiceViewModel(get()) }
    viewModel { DeviceBroadcastSettingViewModel(get()) }
    viewModel { DeviceDetailVViewModel(get()) }
    viewModel { DeviceLightSettingViewModel(get()) }
    viewModel { DeviceSoundLightControlViewModel(get()) }
    // No-argument ViewModels need no other definition here; the factory lambda builds them
    // directly.
    viewModel { DeviceAlarmVoiceControlViewModel() }
    viewModel { DeviceAudioViewModel() }
    viewModel { DeviceBroadCastAudioRecordViewModel() }
    viewModel { DeviceAlarmDisarmVViewModel() }
    viewModel { DeviceAlarmConfigVViewModel(get()) }
    viewModel { DeviceAlarmConfigDetailVViewModel(get()) }
    viewModel { DeviceAlarmGuardConfigVViewModel() }
    viewModel { DeviceManualAlarmVoiceNvrViewModel(get()) }
    // The repository is constructed inside the lambda, so each ViewModel instance gets its own
    // repository, shared neither with other screens nor with the singletons above.
    viewModel { DeviceVideoViewModel(DeviceVideoRepository()) }
    viewModel { DeviceModifyChannelNameViewModel(DeviceAlarmGuardConfigVRepository()) }
    viewModel { DeviceVideoPlanVViewModel(get()) }
    viewModel { DeviceNetworkSettingViewModel(get()) }
    // Same pattern as the video entry: each ViewModel gets a private DeviceLinkRepository, which
    // is not registered in the container and so cannot be obtained with get() elsewhere.
    viewModel { DeviceLinkViewModel(DeviceLinkRepository()) }
    viewModel { DeviceLockTimeViewModel() }
    viewModel { DeviceAlarmRegionViewModel() }
    viewModel { DeviceAddUnlockShortcutsViewModel(get()) }
    viewModel { DeviceUnlockViewModel(get()) }
    viewModel { DeviceBindAsChannelLanSearchViewModel() }
    viewModel { DeviceBluetoothViewModel() }
    viewModel { ModifyShareChannelViewModel() }
    // As with the other get() entries, removing or changing a singleton above can break this
    // resolution only at runtime, because Koin looks definitions up when the ViewModel is created.
    viewModel { UserManagementViewModel(get()) }
}
