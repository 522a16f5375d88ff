/*
 * Requests that the video-encoding screens make of their model, from reading a channel's config
 * and frame-rate range to saving an edited channel.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

interface DeviceVideoVContract {
    fun getSystemAudioAbility()
    fun requestInfo(deviceTypeForIpc: Boolean, channelNo: String)
    fun requestFpsRange(channelNo: String, resolutionId: String)
    fun requestCodeStreamInfo(contentInfo: QvChannelFpsInfo.Content)
    fun requestSaveInfo(channel: QvVideoConfigInfo.Channel)
}
