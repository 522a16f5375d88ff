/*
 * Queries and saves a channel's sound-and-light settings through the repository and posts each
 * answer to LiveData. A save sends back the state that the last successful query stored, under the
 * channel held in mPosition. Until a query has filled soundLightControlState, a save does nothing.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo

class DeviceSoundLightControlViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel() {
    val mPosition = MutableLiveData<Int?>()
    val soundLightControlState = MutableLiveData<QvDeviceSoundLightControlInfo>()
    val deviceIsSupportAlarmVoiceInfo = MutableLiveData<DeviceIsSupportAlarmVoiceResp.Ability>()
    val soundLightControlOpenState = MutableLiveData<Int>()

    fun showQuerySoundLightResult(position: Int) {
        launch {
            val result = repository.querySoundLightInfo(uid, position)
            if (result.retSuccess()) soundLightControlState.postValue(result.result)
            // The code is reported whether or not the query worked; on failure the previous state
            // stays.
            setLoadRet(result.code)
        }
    }

    fun showQueryIsSupportAlarmVoiceResult(position: Int) {
        launch {
            val result = repository.getIsSupportAlarmVoiceInfo(uid, position)
            if (result.retSuccess()) deviceIsSupportAlarmVoiceInfo.postValue(result.result)
        }
    }

    fun setSoundLightResult() {
        val info = soundLightControlState.value ?: return
        launch {
            // With mPosition unset the save goes to channel 0.
            val code = repository.setSoundLightInfo(uid, mPosition.value ?: 0, info)
            // Only a nonzero code is posted here.
            if (code != 0) soundLightControlOpenState.postValue(code)
            showResult(code)
        }
    }

    override fun retry() {
        mPosition.value?.let { showQuerySoundLightResult(it) }
    }
}
