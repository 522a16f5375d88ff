package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent

class DeviceBroadcastSettingViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel() {
    val channelNo = MutableLiveData<Int>()
    val broadcastPriorityLiveData = MutableLiveData<DeviceBroadCastPriorityContent>()
    val getSuccess = MutableLiveData<Boolean>()
    private var reload: () -> Unit = {}

    fun getBroadCastPriority(uId: String?) {
        reload = { getBroadCastPriority(uId) }
        getDeviceInfo({ repository.getBroadCastPriority(uId ?: uid) }) {
            setLoadRet(0)
            broadcastPriorityLiveData.postValue(it)
        }
    }

    fun setBroadCastPriority(uId: String?, content: SetDeviceBroadCastPriorityContent) {
        launch(true) {
            val code = repository.setBroadCastPriority(uId ?: uid, content)
            if (code == 0) getSuccess.postValue(true) else showResult(code)
        }
    }

    override fun retry() = reload()
}
