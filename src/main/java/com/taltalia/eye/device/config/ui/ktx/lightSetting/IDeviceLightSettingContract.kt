/*
 * Declares the calls a light-setting view model must offer: checking lighting support across a
 * device's channels, and reading and writing one channel's fill-light mode.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest

interface IDeviceLightSettingContract {
    interface ViewModel {
        fun queryDeviceLightingSupport(deviceChannelNum: Int, channelSize: Int)
        fun getDeviceFillLightModeState(channelNo: Int)
        fun setDeviceFillLightModeState(request: DeviceFillLightModeRequest)
    }
}
