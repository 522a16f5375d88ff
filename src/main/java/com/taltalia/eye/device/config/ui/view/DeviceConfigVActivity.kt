/*
 * Builds the remote-configuration menu for one device and sends each menu entry to its settings
 * screen. initView reads the model, channel count, category and id from the launching intent,
 * looks the device up, and shows or hides each entry from the device's abilities and kind (IPS,
 * UVR, IPC). For shared devices it also uses a list of permission codes. Where an ability is still
 * unknown it calls queryDeviceAbility or getIsSupportAlarmVoiceAbility, and the contract callbacks
 * below can later show or hide the alarm-disarm and audio-codec entries or store the alarm-voice
 * flags on the device. setListener installs one click handler that checks the network, the online
 * state and share permissions, in that order, before starting the chosen screen with the extras it
 * needs.
 */
package com.taltalia.eye.device.config.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceConfigVBinding
import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract
import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity
import com.taltalia.eye.device.config.ui.ktx.aiConfig.DeviceAlarmAreaIntrusionActivity
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmingModeSettingActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceControlActivity
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr.DeviceManualAlarmVoiceNvrActivity
import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.DeviceAudioEncodeConfigurationActivity
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastActivity
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVActivity
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity
import com.taltalia.eye.device.config.ui.ktx.linkedManagement.LinkManagementActivity
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameControlActivity
import com.taltalia.eye.device.config.ui.ktx.networkservice.NetworkServiceActivity
import com.taltalia.eye.device.config.ui.ktx.networksetting.NetworkSettingsActivity
import com.taltalia.eye.device.config.ui.ktx.nvrSoundLight.DeviceSoundAndLightControlNvrActivity
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity
import com.taltalia.qvfun.device_setting.manage.user.UserManagementActivity
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVActivity
import com.taltalia.eye.device.config.ui.model.DeviceConfigVModel
import com.taltalia.eye.device.config.ui.presenter.DeviceConfigVPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvlib.util.QvNetUtil
import java.util.Locale

/**
 * Implements the View side of DeviceConfigVContract. createPresenter passes this activity to the
 * presenter, so the show and hide callbacks below act on this same binding.
 */
class DeviceConfigVActivity : BaseDeviceActivity<DcActivityDeviceConfigVBinding, DeviceConfigVContract.Presenter>(),
    DeviceConfigVContract.View {

    /**
     * Model string from the "deviceModel" extra. It is only forwarded, under the same key, to the
     * alarm-settings and video-encode screens. The NVR tests in initView run inside apply, so they
     * read the device's own deviceType, not this field.
     */
    var deviceType: String? = null

    //设备类型, nvr还是摄像头
    var categoryType: Int = 0
    /**
     * Set when initView has already issued queryDeviceAbility for the disarm or IPS checks. The
     * audioSet checks read it so they do not issue the same query again. Nothing resets it.
     */
    private var isSearch = false

    //nvr通道数大小
    var channelNumSize = 1
    //uid信息
    var uId = ""

    /**
     * A fresh model is built for each presenter. Passing this activity lets the presenter's
     * results reach showAlarmDisarm, hideAudioCodec and the other overrides.
     */
    override fun createPresenter(): DeviceConfigVContract.Presenter = DeviceConfigVPresenter(DeviceConfigVModel(), this)

    override fun getViewBinding(): DcActivityDeviceConfigVBinding = DcActivityDeviceConfigVBinding.inflate(inflater)

    /**
     * Only sets visibility and starts ability queries; it starts no screens. Each entry keeps its
     * layout default unless one of the branches below sets it. The result depends on three things:
     * whether the device is shared, whether it is IPS, and which abilities are already known.
     */
    override fun initView(savedInstanceState: Bundle?) {
        deviceType = intent.getStringExtra("deviceModel")
        // Falls back to 1 when the extra is absent, so the alarm, video and AI screens always
        // receive a channel count.
        channelNumSize = intent.getIntExtra("device_channel_list", 1)
        // Falls back to 1, which matches neither 11 nor 5. A launch without this extra therefore
        // routes sound-light, light and alarm-audio clicks by channel count or to the
        // single-device screens.
        categoryType = intent.getIntExtra("device_type", 1)
        // This value, not uid, is what most child screens receive as "intent_device_uid".
        uId = intent.getStringExtra("intent_device_uid").toString()
        setTitlebar(getString(R.string.device_remote_configuration))

        // If no device is found, the whole block is skipped and every entry keeps its layout
        // default. Inside apply the device is the innermost receiver, so unqualified names such as
        // deviceAbility and deviceType are read from the device.
        DeviceManager.getDevice(uid)?.apply {
            // Ability-based toggles applied before the share check. The share branch hides these
            // entries again and re-shows them only under its own rules.
            if ((deviceAbility?.isSupportSoundAndLightControl) == true) {
                binding.ovSoundLightSettings.visibility = View.VISIBLE
            }
            if ((deviceAbility?.isSupportLightSetting) == true) {
                binding.ovLightSettings.visibility = View.VISIBLE
            }
            // The AI entry is removed for UVR devices whose model does not contain "NVR".
            // Upper-casing first makes a lower-case "nvr" match too. For example, a model
            // "uvr-nvr16" keeps the entry, while "UVR-C2" loses it.
            if (this.isUvrDevice()) {
                if (!deviceType.uppercase(Locale.getDefault()).contains("NVR")) {
                    binding.ovAiConfig.visibility = View.GONE
                }
            }

            // Every entry is hidden first, so that only what the permission codes grant can
            // reappear below. Entries not listed here, such as ovLinkedDevice, keep their layout
            // default until a code shows them.
            if (this.isShareDevice) { //分享设备屏蔽
                binding.ovDetail.visibility = View.GONE
                binding.ovControl.visibility = View.GONE
                binding.ovAlarmSettings.visibility = View.GONE
                binding.ovLightSettings.visibility = View.GONE
                binding.ovVideoProgram.visibility = View.GONE
                binding.ovStorageManage.visibility = View.GONE
                binding.ovVideoEncode.visibility = View.GONE
                binding.ovAdvanceSettings.visibility = View.GONE
                binding.ovSoundLightSettings.visibility = View.GONE
                binding.ovAlarmDisarm.visibility = View.GONE
                binding.ovAlarmAudio.visibility = View.GONE
                binding.ovAudioEncode.visibility = View.GONE
                binding.ovLinkedCemera.visibility = View.GONE
                binding.ovUserManager.visibility = View.GONE
                binding.ovNetworkSettings.visibility = View.GONE
                binding.ovNetworkService.visibility = View.GONE
                binding.ovAiConfig.visibility = View.GONE
                binding.ovIpsBroadcast.visibility = View.GONE
                binding.ovIpsAudioLibrary.visibility = View.GONE

                // The codes are strings. "9999" restores the full menu for the device's kind. Any
                // other code reveals at most one entry in the loop further down.
                val list = SharePermissionUtil.getPermissionList(this)
                if (list.contains("9999")) {
                    // For a shared IPS device with "9999", only the IPS entries and the two
                    // network entries come back. The linked-device entry also needs both isIpAdd
                    // and isShareAccessCloudIdDevice to be false.
                    if (this.isIpsDevice) {
                        binding.ovIpsBroadcast.visibility = View.VISIBLE
                        binding.ovIpsAudioLibrary.visibility = View.VISIBLE
                        binding.ovNetworkSettings.visibility = View.VISIBLE
                        binding.ovNetworkService.visibility = View.VISIBLE
                        if (!this.isIpAdd && !this.isShareAccessCloudIdDevice)
                            binding.ovLinkedDevice.visibility = View.VISIBLE

                        // Both alarm-voice flags are set to 1 directly rather than queried. The
                        // audio-library screen later receives isUploadSiren from this same device
                        // object.
                        this.isSupportAlarmVoice = 1
                        this.isUploadSiren = 1
                        // Abilities are fetched when either mqtt or sip is missing. isSearch is
                        // set so the audioSet check after this if/else does not query a second
                        // time.
                        if ((this.mqtt == null || this.sip == null)) {
                            isSearch=true
                            p.queryDeviceAbility(uid)
                        }
                    } else {
                        // A non-IPS shared device with "9999" gets the same camera entries an
                        // owned device would get. The light and sound-light entries still depend
                        // on the device's abilities.
                        binding.ovDetail.visibility = View.VISIBLE
                        binding.ovControl.visibility = View.VISIBLE
                        binding.ovAlarmSettings.visibility = View.VISIBLE
                        if ((this.deviceAbility.isSupportLightSetting)) {
                            binding.ovLightSettings.visibility = View.VISIBLE
                        }
                        if ((this.deviceAbility.isSupportSoundAndLightControl)) {
                            binding.ovSoundLightSettings.visibility = View.VISIBLE
                        }
                        binding.ovVideoProgram.visibility = View.VISIBLE
                        binding.ovVideoEncode.visibility = View.VISIBLE
                        binding.ovAdvanceSettings.visibility = View.VISIBLE
                        // The alarm-audio entry needs manual alarm-audio ability. An IPC or
                        // multi-IPC device whose voice or siren flag still equals -99 also
                        // triggers getIsSupportAlarmVoiceAbility.
                        if (this.deviceAbility.isSupportSetManualAlarmAudio) {
                            binding.ovAlarmAudio.visibility = View.VISIBLE
                            if ((this.isIpcDevice || this.isMultiIpcDevice)
                                && (this.isSupportAlarmVoice == -99
                                        || this.isUploadSiren == -99)) {
                                p.getIsSupportAlarmVoiceAbility(uid)
                            }
                        }
                        binding.ovAlarmDisarm.visibility = View.VISIBLE
                        binding.ovAudioEncode.visibility = View.VISIBLE
                        binding.ovLinkedCemera.visibility = View.VISIBLE
                        binding.ovUserManager.visibility = View.VISIBLE
                        binding.ovNetworkSettings.visibility = View.VISIBLE
                        binding.ovNetworkService.visibility = View.VISIBLE
                        binding.ovAiConfig.visibility = View.VISIBLE
                        if (this.isUvrDevice()) {
                            if (!deviceType.uppercase(Locale.getDefault()).contains("NVR")) {
                                binding.ovAiConfig.visibility = View.GONE
                            }
                        }
                        // A disarm value of 1 keeps the entry. Any other value leaves it visible
                        // for now but queries abilities, so showAlarmDisarm or hideAlarmDisarm can
                        // settle it later.
                        when (this.disarm) {
                            1 -> binding.ovAlarmDisarm.visibility = View.VISIBLE
                            else -> {
                                isSearch=true
                                p.queryDeviceAbility(uid)
                            }
                        }
                    }
                    // Runs after both halves of the "9999" branch. Example: disarm 0 and audioSet
                    // 0 give one query, from the disarm check, and none here because isSearch is
                    // true. Disarm 1 and audioSet 0 give one query, from here.
                    when (audioSet) {
                        1 -> binding.ovAudioEncode.visibility = View.VISIBLE
                        else -> if (!isSearch) {
                            p.queryDeviceAbility(uid)
                        }
                    }
                } else {
                    // Codes other than "9999" are handled one at a time and unknown codes are
                    // ignored. Most camera codes apply only to non-IPS devices, codes 26 to 28
                    // only to IPS devices, and 18, 21 and 22 to both.
                    for (i in list) {
                        if (i == "7" && !this.isIpsDevice)
                            binding.ovAlarmSettings.visibility = View.VISIBLE

                        // Light and sound-light entries need the permission code and the matching
                        // device ability. If either is missing, the entry stays hidden.
                        if (i == "8" && (this.deviceAbility.isSupportLightSetting)
                            && !this.isIpsDevice
                        ) {
                            binding.ovLightSettings.visibility = View.VISIBLE
                        }
                        if (i == "9" && (this.deviceAbility.isSupportSoundAndLightControl)
                            && !this.isIpsDevice
                        ) {
                            binding.ovSoundLightSettings.visibility = View.VISIBLE
                        }
                        if (i == "10" && !this.isIpsDevice) binding.ovDetail.visibility =
                            View.VISIBLE
                        if (i == "11" && !this.isIpsDevice) binding.ovControl.visibility =
                            View.VISIBLE
                        if (i == "12" && !this.isIpsDevice) binding.ovVideoProgram.visibility =
                            View.VISIBLE
                        if (i == "13" && !this.isIpsDevice) binding.ovVideoEncode.visibility =
                            View.VISIBLE
                        if (i == "14" && !this.isIpsDevice) binding.ovAdvanceSettings.visibility =
                            View.VISIBLE
                        // Code 16 shows the disarm entry at once. When disarm is not 1 it also
                        // queries abilities, and hideAlarmDisarm may remove the entry later.
                        if (i == "16" && !this.isIpsDevice) {
                            binding.ovAlarmDisarm.visibility = View.VISIBLE
                            when (this.disarm) {
                                1 -> binding.ovAlarmDisarm.visibility = View.VISIBLE
                                else -> {
                                    isSearch=true
                                    p.queryDeviceAbility(uid)
                                }
                            }
                        }
                        if (i == "17" && (this.deviceAbility.isSupportSetManualAlarmAudio)
                            && !this.isIpsDevice
                        ) binding.ovAlarmAudio.visibility = View.VISIBLE
                        // Code 18 shows the codec entry and queries abilities only if no query was
                        // made earlier in this pass. Whether that query is skipped depends on
                        // whether "16" comes before "18" in the list.
                        if (i == "18") {
                            binding.ovAudioEncode.visibility = View.VISIBLE
                            when (audioSet) {
                                1 -> binding.ovAudioEncode.visibility = View.VISIBLE
                                else -> if (!isSearch) {
                                    p.queryDeviceAbility(uid)
                                }
                            }
                        }
                        if (i == "19" && !this.isIpsDevice) binding.ovLinkedCemera.visibility =
                            View.VISIBLE
                        if (i == "20" && !this.isIpsDevice) binding.ovUserManager.visibility =
                            View.VISIBLE
                        // The two network codes are not limited by device kind, unlike the
                        // neighbouring camera codes.
                        if (i == "21") binding.ovNetworkSettings.visibility = View.VISIBLE
                        if (i == "22") binding.ovNetworkService.visibility = View.VISIBLE
                        if (i == "23" && !this.isIpsDevice) binding.ovAiConfig.visibility =
                            View.VISIBLE
                        // IPS-only codes. On a non-IPS device, codes 26 to 28 leave their entries
                        // hidden.
                        if (i == "28" && this.isIpsDevice) binding.ovIpsBroadcast.visibility =
                            View.VISIBLE
                        if (i == "27" && this.isIpsDevice) binding.ovIpsAudioLibrary.visibility =
                            View.VISIBLE
                        if (i == "26" && this.isIpsDevice) binding.ovLinkedDevice.visibility =
                            View.VISIBLE
                    }
                }
            } else {
                // Owned devices keep the layout's entries and are only trimmed here. The AI entry
                // is removed again for non-NVR UVR models.
                if (this.isUvrDevice()) {
                    if (!deviceType.uppercase(Locale.getDefault()).contains("NVR")) {
                        binding.ovAiConfig.visibility = View.GONE
                    }
                }

                // An owned IPS device loses the camera entries and gains the IPS broadcast and
                // audio-library entries. The network, disarm and codec entries are not touched in
                // this branch.
                if (this.isIpsDevice) {
                    binding.ovDetail.visibility = View.GONE
                    binding.ovAiConfig.visibility = View.GONE
                    binding.ovAlarmSettings.visibility = View.GONE
                    binding.ovAdvanceSettings.visibility = View.GONE
                    binding.ovVideoProgram.visibility = View.GONE
                    binding.ovVideoEncode.visibility = View.GONE
                    binding.ovLightSettings.visibility = View.GONE
                    binding.ovLinkedCemera.visibility = View.GONE
                    binding.ovUserManager.visibility = View.GONE
                    binding.ovControl.visibility = View.GONE
                    binding.ovAlarmAudio.visibility = View.GONE
                    binding.ovStorageManage.visibility = View.GONE
                    binding.ovSoundLightSettings.visibility = View.GONE
                    binding.ovIpsAudioLibrary.visibility = View.VISIBLE
                    binding.ovIpsBroadcast.visibility = View.VISIBLE
                    if (!this.isIpAdd && !this.isShareAccessCloudIdDevice)
                        binding.ovLinkedDevice.visibility = View.VISIBLE

                    // Same handling as the shared IPS case: both flags are set to 1 locally, and
                    // abilities are fetched only when mqtt or sip is missing.
                    this.isSupportAlarmVoice = 1
                    this.isUploadSiren = 1
                    if (this.mqtt == null || this.sip == null) {
                        isSearch=true
                        p.queryDeviceAbility(uid)
                    }
                } else {
                    // Repeats the ability toggles from the top of initView for the owned non-IPS
                    // path. On this path they have the same result.
                    if ((deviceAbility?.isSupportSoundAndLightControl) == true) {
                        binding.ovSoundLightSettings.visibility = View.VISIBLE
                    }
                    if ((deviceAbility?.isSupportLightSetting) == true) {
                        binding.ovLightSettings.visibility = View.VISIBLE
                    }
                    // An IPC or multi-IPC device with a voice or siren flag still at -99 asks for
                    // voice ability, just as the shared "9999" path does.
                    if (this.deviceAbility.isSupportSetManualAlarmAudio) {
                        binding.ovAlarmAudio.visibility = View.VISIBLE
                        if ((this.isIpcDevice || this.isMultiIpcDevice) && (this.isSupportAlarmVoice == -99
                                    || this.isUploadSiren == -99)
                        ) {
                            p.getIsSupportAlarmVoiceAbility(uid)
                        }
                    }
                    // Only a disarm value of 1 shows the entry directly. Otherwise the ability
                    // query decides, through the disarm callbacks.
                    when (this.disarm) {
                        1 -> binding.ovAlarmDisarm.visibility = View.VISIBLE
                        else -> {
                            isSearch=true
                            p.queryDeviceAbility(uid)
                        }
                    }
                }
                // Applies to both owned kinds. For an IPS device whose mqtt and sip are both
                // present, isSearch is still false, so an audioSet other than 1 triggers a query
                // here.
                when (audioSet) {
                    1 -> binding.ovAudioEncode.visibility = View.VISIBLE
                    else -> if (!isSearch) {
                        p.queryDeviceAbility(uid)
                    }
                }
            }
        }
    }

    /**
     * For a shared device, the entry appears only when the device holds code 16 or 9999, so this
     * callback cannot reveal what initView hid by permission. An owned device, or a null device,
     * takes the else branch and always shows it.
     */
    override fun showAlarmDisarm(){
        val device = this.device
        if (device != null && device.isShareDevice) {
            if (SharePermissionUtil.checkPermissionType(device, "16")
                || SharePermissionUtil.checkPermissionType(device, "9999")){
                binding.ovAlarmDisarm.visibility = View.VISIBLE
            }
        } else {
            binding.ovAlarmDisarm.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the entry unconditionally, including entries a permission code had made visible.
     */
    override fun hideAlarmDisarm(){
        binding.ovAlarmDisarm.visibility=View.GONE
    }

    /**
     * Same gate as showAlarmDisarm, but using code 18 for the audio-codec entry.
     */
    override fun showAudioCodec(){
        val device = this.device
        if (device != null && device.isShareDevice) {
            if (SharePermissionUtil.checkPermissionType(device, "18")
                || SharePermissionUtil.checkPermissionType(device, "9999")){
                binding.ovAudioEncode.visibility = View.VISIBLE
            }
        } else {
            binding.ovAudioEncode.visibility = View.VISIBLE
        }
    }

    /**
     * Only an IPC device whose voice or siren flag is still -99 loses the codec entry; any other
     * device keeps it. If controlSupportAlarmAudio has already replaced both -99 values, this call
     * changes nothing.
     */
    override fun hideAudioCodec(){
        val device=this.device
        if (device != null && device.isIpcDevice) {
            if (device.isSupportAlarmVoice== -99 || device.isUploadSiren == -99)
                binding.ovAudioEncode.visibility=View.GONE
        }
    }

    /**
     * Writes the reported flags onto the device object and does nothing when there is no device.
     * The hideAudioCodec check and the alarm-audio screen's "manual_alarm_audio_upload" extra
     * later read these same fields.
     */
    override fun controlSupportAlarmAudio(isSupportAlarmVoice: Int, isUploadSiren: Int){
        device?.isSupportAlarmVoice = isSupportAlarmVoice
        device?.isUploadSiren = isUploadSiren
    }

    /**
     * super runs first so that the base class's listeners are kept. A single lambda then serves
     * all twenty entries and uses identity comparison to find which view was clicked.
     */
    override fun setListener() {
        super.setListener()
        binding.apply {
            // Qualified with the activity because, inside binding.apply, the binding is the
            // nearest receiver.
            this@DeviceConfigVActivity.setClickEvent(
                ovLinkedCemera,
                ovAudioEncode,
                ovStorageManage,
                ovAdvanceSettings,
                ovDetail,
                ovControl,
                ovAlarmSettings,
                ovVideoProgram,
                ovVideoEncode,
                ovSoundLightSettings,
                ovLightSettings,
                ovAlarmDisarm,
                ovAlarmAudio,
                ovUserManager,
                ovNetworkSettings,
                ovNetworkService,
                ovAiConfig,
                ovLinkedDevice,
                ovIpsAudioLibrary,
                ovIpsBroadcast
            ) {
                // Guards run in a fixed order: network, then online state, then the per-entry
                // share permission. The first one that fails shows its message and returns from
                // the lambda without opening anything.
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(getString(R.string.key_network_unavailable))
                    return@setClickEvent
                }
                if (!device.isShowOnline()){
                    showMessage(getString(R.string.key_device_offline))
                    return@setClickEvent
                }
                when {
                    // Every shared-device check has two steps. Lacking the entry's code gives the
                    // no-permission message. Holding the code while checkHavePermissionChannel
                    // returns true gives the no-period message instead. Owned devices skip both
                    // steps.
                    it === ovDetail -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "10")) {
                                showMessage(R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "10")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // Started by class alone, with none of the intent extras the other entries
                        // add.
                        startActivity(DeviceDetailVActivity::class.java)
                    }

                    it === ovControl -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "11")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "11")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // Forwards only the id read in initView, under the same key that initView
                        // reads.
                        val intent = Intent(activity, DeviceControlVActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        startActivity(intent)
                    }

                    it === ovAlarmSettings -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "7")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "7")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // Forwards model, id and channel count using the same three keys initView
                        // reads, so the alarm screen receives what this screen was launched with.
                        val intent = Intent(activity, DeviceAlarmConfigVActivity::class.java)
                        intent.putExtra("deviceModel", deviceType)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("device_channel_list", channelNumSize)
                        startActivity(intent)
                    }

                    it === ovVideoProgram -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "12")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "12")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        val intent = Intent(activity, DeviceVideoPlanVActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("device_channel_list", channelNumSize)
                        startActivity(intent)
                    }

                    // No share check here. initView hides this entry for every shared device and
                    // no permission code shows it again, so only owned devices can click it.
                    it === ovStorageManage -> {
                        startActivity(DeviceStorageListActivity::class.java)
                    }

                    it === ovVideoEncode -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "13")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "13")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        val intent = Intent(activity, DeviceVideoConfigurationActivity::class.java)
                        intent.putExtra("deviceModel", deviceType)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("device_channel_list", channelNumSize)
                        startActivity(intent)
                    }

                    it === ovAdvanceSettings -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "14")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "14")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        val intent = Intent(activity, DeviceAdvanceConfigActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        startActivity(intent)
                    }

                    it === ovSoundLightSettings -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "9")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "9")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // Category 11 or 5, or more than one channel on a device that is not
                        // multi-IPC, opens the NVR screen. Example: a multi-IPC device with
                        // channelNum 4 and category 1 goes to the single-device screen with index
                        // 0 and type "IPC".
                        if (categoryType == 11 || categoryType == 5 || (device.channelNum > 1 && !device.isMultiIpcDevice)) {// nvr才显示声光控制
                            val intent = Intent(activity, DeviceSoundAndLightControlNvrActivity::class.java)
                            intent.putExtra("intent_device_uid", uId)
                            startActivity(intent)
                        } else {// 其他才显示声光控制
                            val intent = Intent(activity, DeviceSoundAndLightControlActivity::class.java)
                            intent.putExtra("intent_device_uid", uId)
                            intent.putExtra("index", 0)
                            intent.putExtra("type", "IPC")
                            intent.putExtra("title", "name")
                            startActivity(intent)
                        }
                    }

                    it === ovLightSettings -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "8")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "8")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        //fish相机使用单通道灯光设置
                        if (device.isFishDevice) {
                            val intent = Intent(activity, DeviceLightSettingControlActivity::class.java)
                            intent.putExtra("intent_device_uid", uid)
                            intent.putExtra("type", "IPC")
                            startActivity(intent)
                        } else {
                            // Unlike the sound-light rule, multi-IPC devices go to the NVR screen
                            // here. Example: a multi-IPC device with channelNum 1 and category 1
                            // opens the NVR light screen, but the single-device sound-light
                            // screen.
                            if (categoryType == 11 || categoryType == 5 || device.channelNum > 1 ||device.isMultiIpcDevice) {// nvr才显示灯光设置
                                val intent = Intent(activity, DeviceLightSettingControlNvrActivity::class.java)
                                intent.putExtra("intent_device_uid", uId)
                                startActivity(intent)
                            } else {// 其他才显示灯光设置
                                val intent = Intent(activity, DeviceLightSettingControlActivity::class.java)
                                intent.putExtra("intent_device_uid", uid)
                                intent.putExtra("type", "IPC")
                                startActivity(intent)
                            }
                        }
                    }

                    it === ovAudioEncode -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "18")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "18")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // The codec screen receives only the id.
                        val intent = Intent(activity, DeviceAudioEncodeConfigurationActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        startActivity(intent)
                    }

                    it === ovAlarmDisarm -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "16")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "16")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // Opens the disarm-mode screen with the id only. Whether this entry is
                        // visible at all was settled by initView or the disarm callbacks.
                        val intent = Intent(activity, DeviceAlarmDisarmingModeSettingActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        startActivity(intent)
                    }

                    it === ovAlarmAudio -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "17")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "17")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // Only category 11 or 5 picks the NVR screen; the channel count is not
                        // considered. Any other category passes the device's current
                        // isUploadSiren, which may still be -99 if no voice-ability answer has
                        // arrived yet.
                        if (categoryType == 11 || categoryType == 5) { // nvr或解码器才显示手动报警声音控制
                            val intent = Intent(activity, DeviceManualAlarmVoiceNvrActivity::class.java)
                            intent.putExtra("intent_device_uid", uId)
                            startActivity(intent)
                        } else { // 其他才显示手动报警声音控制
                            val intent = Intent(activity, DeviceManualAlarmVoiceControlActivity::class.java)
                            intent.putExtra("intent_device_uid", uId)
                            intent.putExtra("manual_alarm_audio_upload", device.isUploadSiren)
                            startActivity(intent)
                        }
                    }

                    it === ovUserManager -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "20")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "20")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // User management is reached through code 20 for shared devices.
                        val intent = Intent(activity, UserManagementActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        startActivity(intent)
                    }

                    it === ovNetworkSettings -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "21")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "21")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // Network settings and network service (below) are the two entries that
                        // initView can show for both IPS and camera devices.
                        val intent = Intent(activity, NetworkSettingsActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        startActivity(intent)
                    }

                    it === ovNetworkService -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "22")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "22")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        val intent = Intent(activity, NetworkServiceActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        startActivity(intent)
                    }

                    it === ovAiConfig -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "23")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "23")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // Forwards the channel count along with the id, as the alarm and video
                        // screens do.
                        val intent = Intent(activity, DeviceAlarmAreaIntrusionActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("device_channel_list", channelNumSize)
                        startActivity(intent)
                    }

                    it === ovLinkedCemera -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "19")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "19")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // Sends the device object's deviceType as "intent_device_type", not the
                        // model string from the "deviceModel" extra.
                        val intent = Intent(activity, DeviceModifyChannelNameControlActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("intent_device_type", device.deviceType)
                        startActivity(intent)
                    }

                    it === ovLinkedDevice -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "26")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "26")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // initView shows this entry only for IPS devices and, outside permission
                        // codes, only when isIpAdd and isShareAccessCloudIdDevice are both false.
                        val intent = Intent(activity, LinkManagementActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("intent_device_type", device.deviceType)
                        startActivity(intent)
                    }

                    it === ovIpsAudioLibrary -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "27")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "27")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // Reuses the manual alarm-voice screen for the IPS audio library.
                        // isUploadSiren was set to 1 for IPS devices on the owned and "9999" paths
                        // of initView, but not on the per-code path.
                        val intent = Intent(activity, DeviceManualAlarmVoiceControlActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("manual_alarm_audio_upload", device.isUploadSiren)
                        startActivity(intent)
                    }

                    it === ovIpsBroadcast -> {
                        if (device.isShareDevice) {
                            if (!SharePermissionUtil.checkPermissionType(device, "28")) {
                                showMessage(com.taltalia.core.R.string.key_download_nopermission)
                                return@setClickEvent
                            }else{
                                if (SharePermissionUtil.checkHavePermissionChannel(device, "28")){
                                    showMessage(getString(R.string.sdk_err_share_no_period))
                                    return@setClickEvent
                                }
                            }
                        }
                        // The broadcast screen receives only the id.
                        val intent = Intent(activity, DeviceBroadCastActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        startActivity(intent)
                    }
                }
            }
        }
    }

}
