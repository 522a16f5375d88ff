/*
 * Fetches alarm state for one device through the repository and publishes it as LiveData: whether
 * a channel supports custom alarm sounds, and the sound-light control settings. Both queries run
 * in coroutines started by the base view model's launch, which also supplies uid and device.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo

class DeviceManualAlarmVoiceNvrViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel(), LifecycleObserver {
    // 通道的生命周期
    var state: Lifecycle.Event? = null

    // 闪光灯警报控制状态
    val soundLightControlState: MutableLiveData<QvDeviceSoundLightControlInfo> by lazy {
        MutableLiveData<QvDeviceSoundLightControlInfo>()
    }

    // 设备是否支持自定义报警音
    val deviceIsSupportAlarmVoiceInfo: MutableLiveData<CustomChannelAlarmAudio> by lazy {
        MutableLiveData<CustomChannelAlarmAudio>()
    }

    /**
     * After the base retry handling, the sound-light query runs again so that
     * soundLightControlState is refreshed.
     */
    override fun retry() {
        super.retry()
        showQuerySoundLightResult()
    }

    fun showQueryIsSupportAlarmVoiceResult(channelNo:Int) {
        launch {
            val result = repository.getIsSupportAlarmVoiceInfo(uid,channelNo)
            // A new object is published on every call, even when the query fails, so observers
            // always get the requested channel number. sirenlist and uploadsiren fall back to 0
            // when the call fails or returns a null result.
            val channelAlarmVoice = CustomChannelAlarmAudio()
            if(result.retSuccess() && result.result!= null){
                channelAlarmVoice.channelNo = channelNo
                channelAlarmVoice.sirenlist = result.result!!.sirenlist
                channelAlarmVoice.uploadsiren = result.result!!.uploadsiren
            }else{
                channelAlarmVoice.channelNo = channelNo
                channelAlarmVoice.sirenlist = 0
                channelAlarmVoice.uploadsiren = 0
            }
            deviceIsSupportAlarmVoiceInfo.value = channelAlarmVoice
        }
    }

    fun showQuerySoundLightResult() {
        launch {
            // Non-shared devices, and shared devices flagged isIpcOrIotOrFishEyeNoAttachDevice,
            // query with only -1. Other shared devices also pass the channel that
            // SharePermissionUtil.checkFirstChannel picks for permission key "17".
            val result = if (!device.isShareDevice) {
                repository.querySoundLightInfo(uid, -1)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                repository.querySoundLightInfo(uid, -1)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "17")
                repository.querySoundLightInfo(uid,-1,channel.channelNo)
            }
            if (result.retSuccess()) {
                soundLightControlState.postValue(result.result)
            } else {
                // On failure nothing is posted, so soundLightControlState keeps its old value. The
                // error code is shown as a toast and setFinishActivity is called.
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
                setFinishActivity()
            }
        }
    }
}
