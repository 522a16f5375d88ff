/*
 * Loads and saves the device's MQTT and SIP network settings for the current uid. Each getter
 * records itself in reload before loading, so retry repeats the last read. On success, a getter
 * marks loading as done and posts the value to its LiveData. Each setter shows the result code and
 * asks the screen to finish only when the code is 0.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp

class DeviceNetworkServiceViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel() {
    val networkMqttInfoModel = MutableLiveData<DeviceNetworkMqttInfoResp.Network>()
    val networkSipInfoModel = MutableLiveData<DeviceNetworkSipInfoResp.Network>()
    val deviceSecureAbilityInfoModel = MutableLiveData<String>()

    /**
     * A no-op until a getter runs, so retry before any read does nothing.
     */
    private var reload: () -> Unit = {}

    fun getDeviceNetworkMqttInfo() {
        reload = ::getDeviceNetworkMqttInfo
        getDeviceInfo({ repository.getDeviceNetworkMqttInfo(uid) }) {
            setLoadRet(0)
            networkMqttInfoModel.postValue(it)
        }
    }

    fun setDeviceNetworkMqttInfo(network: DeviceNetworkMqttInfoResp.Network) {
        launch(true) {
            val code = repository.setDeviceNetworkMqttInfo(uid, network)
            // showResult runs for any code; only 0 also finishes the screen.
            showResult(code)
            if (code == 0) setFinishActivity()
        }
    }

    fun getDeviceNetworkSipInfo() {
        reload = ::getDeviceNetworkSipInfo
        getDeviceInfo({ repository.getDeviceNetworkSipInfo(uid) }) {
            setLoadRet(0)
            networkSipInfoModel.postValue(it)
        }
    }

    fun setDeviceNetworkSipInfo(content: SetNetworkSipContent) {
        launch(true) {
            val code = repository.setDeviceNetworkSipInfo(uid, content)
            showResult(code)
            if (code == 0) setFinishActivity()
        }
    }

    override fun retry() = reload()
}
