/*
 * Defines the device calls the video-configuration code makes, as suspend functions that return
 * either the SDK's QvResult or a bare Int code. Each pair of overloads differs only by an explicit
 * channel argument, and DeviceVideoRepository implements each call.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

interface IDeviceVideoRepository {

    suspend fun getSystemAudioAbility(deviceId: String): QvResult<Int>

    suspend fun getSystemAudioAbility(deviceId: String, channel: Int): QvResult<Int>

    suspend fun requestCodeStreamData(
        deviceId: String,
        content: QvChannelFpsInfo.Content
    ): QvResult<QvChannelFpsInfo>

    suspend fun requestCodeStreamData(
        deviceId: String,
        channel: Int,
        content: QvChannelFpsInfo.Content
    ): QvResult<QvChannelFpsInfo>

    suspend fun requestSaveData(
        deviceId: String,
        channelConfig: QvVideoConfigInfo.Channel
    ): Int

    suspend fun requestSaveData(
        deviceId: String,
        channel: Int,
        channelConfig: QvVideoConfigInfo.Channel
    ): Int

    /**
     * Resolves to a status code only; the range data is not part of the contract.
     */
    suspend fun requestFpsRange(deviceId: String, channelId: String, streamType: String): Int

    suspend fun requestVideoData(deviceId: String, isMain: Boolean, streamType: String): QvResult<QvVideoConfigInfo>
}
