/*
 * Starts the link-device save in a coroutine through the base view model's launch.
 */
package com.taltalia.eye.device.config.ui.ktx.linkedManagement

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

class DeviceLinkViewModel(internal val repository: DeviceLinkRepository) : BaseDeviceViewModel() {

    fun setLinkDevice(linkList: List<String>) {
        launch(true) { runSetLinkDevice(linkList) }
    }
}
