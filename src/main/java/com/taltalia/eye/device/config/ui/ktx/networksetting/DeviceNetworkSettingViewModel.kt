/*
 * Loads and saves the device's DDNS and 802.1X settings for the current uid. Each getter stores
 * itself in reload, so retry repeats the last read, and then posts the loaded content. Both
 * setters go through save, which shows the result code and finishes the screen only on 0.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp

class DeviceNetworkSettingViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel() {
    val ddnsInfo = MutableLiveData<DeviceDDNSInfoResp.Content>()
    val dot1xInfo = MutableLiveData<DeviceNetworkDot1xContent>()
    private var reload: () -> Unit = {}

    fun getDDNSInfo() {
        reload = ::getDDNSInfo
        getDeviceInfo({ repository.getDeviceDDNSInfo(uid) }) {
            setLoadRet(0)
            // Only the inner content is posted, not the response wrapper.
            ddnsInfo.postValue(it.body.content)
        }
    }

    fun setDDNSInfo(content: SetDDNSInfoContent) = save { repository.setDeviceDDNSInfo(uid, content) }

    fun getDot1xInfo() {
        reload = ::getDot1xInfo
        getDeviceInfo({ repository.getDeviceNetworkDot1xInfo(uid) }) {
            setLoadRet(0)
            dot1xInfo.postValue(it)
        }
    }

    fun setDot1xInfo(content: DeviceNetworkDot1xContent) = save { repository.setDeviceNetworkDot1xInfo(uid, content) }

    /**
     * For example, code 0 shows the result and finishes the screen; any other code shows the
     * result and keeps the screen open.
     */
    private fun save(call: suspend () -> Int) {
        launch(true) {
            val code = call()
            showResult(code)
            if (code == 0) setFinishActivity()
        }
    }

    override fun retry() = reload()
}
