package com.taltalia.eye.device.config.ui.ktx.linkedManagement

import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent

class DeviceLinkViewModel(private val repository: DeviceLinkRepository) : BaseDeviceViewModel() {

    fun setLinkDevice(linkList: List<String>) {
        launch(true) { runSetLinkDevice(linkList) }
    }

    /**
     * Posts true to finishActivityState only on success, which the activity observes to close; any
     * other result goes to showResult.
     */
    private suspend fun runSetLinkDevice(linkList: List<String>) {
        val linkReq = LinkDeviceReqContent()
        linkReq.linkDeviceList = linkList
        linkReq.deviceid = uid
        val result = repository.setLinkDevice(linkReq)
        if (result.retSuccess()) {
            finishActivityState.postValue(true)
        } else {
            showResult(result)
        }
    }
}
