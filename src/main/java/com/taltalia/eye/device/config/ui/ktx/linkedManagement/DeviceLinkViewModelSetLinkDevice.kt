/*
 * Sends the chosen link IDs for the current uid through the repository, then posts true to
 * finishActivityState on success or passes the failed result to showResult.
 */
package com.taltalia.eye.device.config.ui.ktx.linkedManagement

import com.taltalia.common.base.retSuccess
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent

internal suspend fun DeviceLinkViewModel.runSetLinkDevice(linkList: List<String>) {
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
