package com.taltalia.eye.device.config.ui.ktx.networkservice

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp

class DeviceNetworkServiceViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel() {
    val networkMqttInfoModel = MutableLiveData<DeviceNetworkMqttInfoResp.Network>()
    val deviceSecureAbilityInfoModel = MutableLiveData<String>()

    fun getDeviceNetworkMqttInfo() {
        getDeviceInfo({ repository.getDeviceNetworkMqttInfo(uid) }) {
            setLoadRet(0)
            networkMqttInfoModel.postValue(it)
        }
    }

    fun setDeviceNetworkMqttInfo(network: DeviceNetworkMqttInfoResp.Network) {
        launch(true) {
            val code = repository.setDeviceNetworkMqttInfo(uid, network)
            showResult(code)
            if (code == 0) setFinishActivity()
        }
    }

    override fun retry() = getDeviceNetworkMqttInfo()
}
