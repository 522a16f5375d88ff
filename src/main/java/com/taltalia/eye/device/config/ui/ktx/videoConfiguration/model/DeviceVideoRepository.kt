/*
 * Turns callback-based QvDeviceSDK calls into suspend functions. Each method starts one request on
 * the SDK singleton and suspends the calling coroutine until the listener's onResult fires, then
 * resumes with what the listener delivered. Overloads with and without a channel call the matching
 * SDK overload and otherwise behave the same. The class holds no state, so calls are independent
 * and can run in any order. The reads for audio ability, fps info and video configuration return
 * the whole QvResult, while saving and the fps-range request return only an Int.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.FpsRangeInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceVideoRepository : IDeviceVideoRepository {

    override suspend fun getSystemAudioAbility(deviceId: String, channel: Int): QvResult<Int> {
        // suspendCoroutine allows a single resume: if the SDK called onResult twice, the second
        // resume would throw IllegalStateException, and if it never calls back the coroutine stays
        // suspended with no timeout.
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().getSystemAudioAbility(
                deviceId,
                channel,
                object : LoadListener<Int>{
                    override fun onResult(result: QvResult<Int>) {
                        // The SDK result is handed on as it is, error codes included, so callers
                        // must check it themselves.
                        continuation.resume(result as QvResult<Int>)
                    }
                }
            )
        }
    }

    /**
     * Same as the channel overload, but it calls the SDK overload that takes only the device id.
     */
    override suspend fun getSystemAudioAbility(deviceId: String): QvResult<Int> {
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().getSystemAudioAbility(
                deviceId,
                object : LoadListener<Int>{
                    override fun onResult(result: QvResult<Int>) {
                        continuation.resume(result as QvResult<Int>)
                    }
                }
            )
        }
    }

    override suspend fun requestCodeStreamData(
        deviceId: String,
        channel: Int,
        content: QvChannelFpsInfo.Content
    ): QvResult<QvChannelFpsInfo> {
        // The content selector is forwarded unchanged, so the fps info that comes back is whatever
        // the SDK reports for that content on this channel.
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().getVideoConfigurationFpsInfo(
                deviceId, channel, content,
                object : LoadListener<QvChannelFpsInfo>{
                    override fun onResult(result: QvResult<QvChannelFpsInfo>) {
                        continuation.resume(result as QvResult<QvChannelFpsInfo>)
                    }
                })
        }
    }

    override suspend fun requestCodeStreamData(
        deviceId: String,
        content: QvChannelFpsInfo.Content
    ): QvResult<QvChannelFpsInfo> {
        // Channel-less counterpart of the fps-info request, using the SDK overload without a
        // channel argument.
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().getVideoConfigurationFpsInfo(
                deviceId,
                content,
                object : LoadListener<QvChannelFpsInfo>{
                    override fun onResult(result: QvResult<QvChannelFpsInfo>) {
                        continuation.resume(result as QvResult<QvChannelFpsInfo>)
                    }
                }
            )
        }
    }

    override suspend fun requestSaveData(
        deviceId: String,
        channel: Int,
        channelConfig: QvVideoConfigInfo.Channel
    ): Int {
        // SimpleLoadListener delivers a bare Int, which is returned unchanged; its meaning is
        // defined by the SDK.
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().setVideoConfigurationInfo(
                deviceId, channel, channelConfig, object : SimpleLoadListener {
                    override fun onResult(result: Int) {
                        continuation.resume(result)
                    }
                })
        }
    }

    override suspend fun requestSaveData(
        deviceId: String,
        channelConfig: QvVideoConfigInfo.Channel
    ): Int {
        // Save without a channel argument, using the SDK overload that takes only the device id
        // and the channel config.
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance()
                .setVideoConfigurationInfo(deviceId, channelConfig, object : SimpleLoadListener {
                    override fun onResult(result: Int) {
                        continuation.resume(result)
                    }
                })
        }
    }

    override suspend fun requestFpsRange(
        deviceId: String,
        channelId: String,
        streamType: String
    ): Int {
        // Only result.code is kept, and the FpsRangeInfo payload is dropped, so callers get a
        // status code and not the range itself.
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance()
                .getFpsRangeInfo(deviceId, channelId, streamType, object : LoadListener<FpsRangeInfo> {
                    override fun onResult(result: QvResult<FpsRangeInfo>) {
                        continuation.resume(result.code)
                    }
                })
        }
    }

    override suspend fun requestVideoData(deviceId: String, isMain: Boolean, streamType: String): QvResult<QvVideoConfigInfo> {
        // isMain and streamType go to the SDK unchanged; the full QvResult, including any failure,
        // is returned.
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().getVideoConfigurationInfo(
                deviceId, isMain, streamType,
                object : LoadListener<QvVideoConfigInfo>{
                    override fun onResult(result: QvResult<QvVideoConfigInfo>) {
                        continuation.resume(result as QvResult<QvVideoConfigInfo>)
                    }
                }
            )
        }
    }
}
