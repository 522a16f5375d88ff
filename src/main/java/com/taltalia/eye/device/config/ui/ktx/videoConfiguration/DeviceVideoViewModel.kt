/*
 * Holds a device's video-encoding settings screen state, fetching each part through
 * DeviceVideoRepository inside `launch` blocks and publishing results to LiveData fields for the
 * view to observe. Every request method picks its repository call the same way: for an unshared
 * device or an IPC device it passes the caller's arguments, and for a shared non-IPC device it
 * replaces the channel with the one returned by SharePermissionUtil.checkFirstChannel. Most
 * requests then report the status code through setLoadRet. retry depends on state saved by earlier
 * requestInfo and requestCodeStreamInfo calls, so requestInfo must run before retry.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

class DeviceVideoViewModel(
    private val repository: DeviceVideoRepository
) : BaseDeviceViewModel(), DeviceVideoVContract {

    /**
     * Receives the fetched configuration on success, or null on failure, so observers must handle
     * a null value.
     */
    val videoConfigList = MutableLiveData<QvVideoConfigInfo>()
    val bitratelist = MutableLiveData<String>()
    /**
     * Only ever receives 0, posted when a save returns 0; a failed save posts nothing here.
     */
    val reponseStatus = MutableLiveData<Int>()
    val systemAudio = MutableLiveData<Int>()
    /**
     * Receives the repository's fps result as is, whether or not the request succeeded.
     */
    val fpsRange = MutableLiveData<Int>()

    // Sorts entries of the form "xxx:WIDTHxHEIGHT" ascending by pixel count
    fun bubbleSort(arr: ArrayList<String>) {
        var isSort = true // 是否已排好序
        for (i in 0 until arr.size - 1) {
            isSort = true //默认排序完成;
            // Walks from the end toward index i+1, so each pass carries the smallest remaining
            // entry to position i.
            for (j in (arr.size - 1) downTo (1 + i)) {
                val preList = arr[j].split(":")[1].split("x")
                val nextList = arr[j - 1].split(":")[1].split("x")
                val preValue = preList[0].toInt() * preList[1].toInt()
                val nextValue = nextList[0].toInt() * nextList[1].toInt()
                // The strict comparison leaves entries with equal pixel counts in their original
                // order.
                if (preValue < nextValue) {
                    //交换 arr[j] 和 arr[j - 1]
                    val temp = arr[j]
                    arr[j] = arr[j - 1]
                    arr[j - 1] = temp
                    //表示交换过元素
                    isSort = false
                }
            }
            // A pass with no swaps proves the list is ordered, so the remaining passes are
            // skipped.
            if (isSort) break
        }
    }

    override fun getSystemAudioAbility() {
        launch {
            // The unshared and IPC branches make the same call; only a shared non-IPC device
            // passes a channel number.
            val result = if (!device.isShareDevice) repository.getSystemAudioAbility(uid)
            else if (device.isIpcDevice) {
                repository.getSystemAudioAbility(uid)
            } else {
                val channelInfo = SharePermissionUtil.checkFirstChannel(
                    device,
                    device.channelList,
                    "13"
                )
                repository.getSystemAudioAbility(uid, channelInfo.channelNo)
            }
            // The audio value is posted only on success, but the status code is reported either
            // way.
            if (result.retSuccess()) systemAudio.postValue(result.result)
            setLoadRet(result.code)
        }
    }

    /**
     * Saved so that retry can repeat the last requestInfo; reading it before requestInfo has run
     * throws.
     */
    lateinit var channelNo1: String
    var deviceTypeForIpc1 = false
    override fun requestInfo(deviceTypeForIpc: Boolean, channelNo: String) {
        deviceTypeForIpc1 = deviceTypeForIpc
        channelNo1 = channelNo
        launch {
            // In the shared non-IPC branch the channelNo argument is ignored and the channel from
            // checkFirstChannel is sent as text.
            val result = if (!device.isShareDevice) {
                repository.requestVideoData(uid, deviceTypeForIpc, channelNo1)
            } else if (device.isIpcDevice) {
                repository.requestVideoData(uid, deviceTypeForIpc, channelNo1)
            } else {
                val channelInfo = SharePermissionUtil.checkFirstChannel(
                    device,
                    device.channelList,
                    "13"
                )
                repository.requestVideoData(uid, deviceTypeForIpc, channelInfo.channelNo.toString())
            }
            if (result.retSuccess()) {
                videoConfigList.postValue(result.result)
            } else {
                // Posting null on failure clears any configuration shown earlier, and the toast
                // shows the error text for the SDK code.
                videoConfigList.postValue(null)
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            setLoadRet(result.code)
        }
    }

    /**
     * Unlike the other requests, this one does not call setLoadRet, so the load state does not
     * reflect fps lookups.
     */
    override fun requestFpsRange(channelNo: String, resolutionId: String) {
        launch {
            val result = if (!device.isShareDevice) {
                repository.requestFpsRange(uid, channelNo, resolutionId)
            } else if (device.isIpcDevice) {
                repository.requestFpsRange(uid, channelNo, resolutionId)
            } else {
                val channelInfo = SharePermissionUtil.checkFirstChannel(
                    device,
                    device.channelList,
                    "13"
                )
                repository.requestFpsRange(uid, channelInfo.channelNo.toString(), resolutionId)
            }
            fpsRange.postValue(result)
        }
    }

    /**
     * Stays null until requestCodeStreamInfo is first called; retry uses it to decide whether to
     * repeat that request.
     */
    var contentInfo1: QvChannelFpsInfo.Content? = null

    override fun requestCodeStreamInfo(contentInfo: QvChannelFpsInfo.Content) {
        contentInfo1 = contentInfo
        launch {
            val result = if (!device.isShareDevice) {
                repository.requestCodeStreamData(uid, contentInfo)
            } else if (device.isIpcDevice) {
                repository.requestCodeStreamData(uid, contentInfo)
            } else {
                val channelInfo = SharePermissionUtil.checkFirstChannel(
                    device,
                    device.channelList,
                    "13"
                )
                // A shared non-IPC device uses an overload that takes the checked channel number
                // along with the content.
                repository.requestCodeStreamData(uid, channelInfo.channelNo, contentInfo)
            }
            if (result.retSuccess()) {
                // Only the bitrate list is taken from the stream result; on failure nothing is
                // posted and only the code is reported.
                bitratelist.postValue(result.result.bitratelist)
            }
            setLoadRet(result.code)
        }
    }

    override fun requestSaveInfo(channel: QvVideoConfigInfo.Channel) {
        launch {
            val result = if (!device.isShareDevice) {
                repository.requestSaveData(uid, channel)
            } else if (device.isIpcDevice) {
                repository.requestSaveData(uid, channel)
            } else {
                val channelInfo = SharePermissionUtil.checkFirstChannel(
                    device,
                    device.channelList,
                    "13"
                )
                // Shared non-IPC devices send the checked channel number with the channel
                // settings.
                repository.requestSaveData(uid, channelInfo.channelNo, channel)
            }
            // The save result is compared with 0 and is not passed to setLoadRet, so a nonzero
            // result has no effect on any observed field.
            if (result == 0) reponseStatus.postValue(result)
        }
    }

    /**
     * Repeats the configuration request with the last saved arguments, then the stream request
     * only if one has been made before.
     */
    override fun retry() {
        requestInfo(deviceTypeForIpc1, channelNo1)
        contentInfo1?.let { requestCodeStreamInfo(it) }
    }

    /**
     * Enables all fourteen option rows and the save button and turns their labels white. Switch
     * states and end texts cleared by setNotClickable are not restored here and must be set again
     * from fetched data.
     */
    fun setClickable(binding: DcActivityDeviceVideoConfigurationBinding) {
        binding.ovVideoStreamType.setClickable(true)
        binding.ovVideoEncodeCompression.setClickable(true)
        binding.ovVideoEncodeEncodingcomplexity.setClickable(true)
        binding.ovVideoEncodeResolution.setClickable(true)
        binding.ovVideoEncodeFps.setClickable(true)
        binding.ovVideoBitratecontrol.setClickable(true)
        binding.ovVideoImageQuality.setClickable(true)
        binding.ovVideoBitrateMode.setClickable(true)
        binding.ovVideoBitrate.setClickable(true)
        binding.ovVideoBitrateRange.setClickable(true)
        binding.ovVideoGop.setClickable(true)
        binding.ovVideoVideoformat.setClickable(true)
        binding.ovVideoAudioformat.setClickable(true)
        binding.ovVideoH264plus.setClickable(true)
        binding.btnSave.setClickable(true)
        binding.ovVideoStreamType.setNameColor(R.color.white)
        binding.ovVideoEncodeCompression.setNameColor(R.color.white)
        binding.ovVideoEncodeEncodingcomplexity.setNameColor(R.color.white)
        binding.ovVideoEncodeResolution.setNameColor(R.color.white)
        binding.ovVideoEncodeFps.setNameColor(R.color.white)
        binding.ovVideoBitratecontrol.setNameColor(R.color.white)
        binding.ovVideoImageQuality.setNameColor(R.color.white)
        binding.ovVideoBitrateMode.setNameColor(R.color.white)
        binding.ovVideoBitrate.setNameColor(R.color.white)
        binding.ovVideoBitrateRange.setNameColor(R.color.white)
        binding.ovVideoGop.setNameColor(R.color.white)
        binding.ovVideoVideoformat.setNameColor(R.color.white)
        binding.ovVideoAudioformat.setNameColor(R.color.white)
        binding.ovVideoH264plus.setNameColor(R.color.white)
    }
    /**
     * Disables the same rows and the save button, grays their labels and switches off the video
     * format, audio format and H264plus rows. End text is cleared only on the eleven non-switch
     * rows, and the save button's color is left unchanged.
     */
    fun setNotClickable(binding: DcActivityDeviceVideoConfigurationBinding) {
        binding.ovVideoStreamType.setClickable(false)
        binding.ovVideoEncodeCompression.setClickable(false)
        binding.ovVideoEncodeEncodingcomplexity.setClickable(false)
        binding.ovVideoEncodeResolution.setClickable(false)
        binding.ovVideoEncodeFps.setClickable(false)
        binding.ovVideoBitratecontrol.setClickable(false)
        binding.ovVideoImageQuality.setClickable(false)
        binding.ovVideoBitrateMode.setClickable(false)
        binding.ovVideoBitrate.setClickable(false)
        binding.ovVideoBitrateRange.setClickable(false)
        binding.ovVideoGop.setClickable(false)
        binding.btnSave.setClickable(false)
        binding.ovVideoVideoformat.setClickable(false)
        binding.ovVideoVideoformat.setSwitchStatus(false)
        binding.ovVideoAudioformat.setClickable(false)
        binding.ovVideoAudioformat.setSwitchStatus(false)
        binding.ovVideoH264plus.setSwitchStatus(false)
        binding.ovVideoH264plus.setClickable(false)
        binding.ovVideoStreamType.setNameEnd("")
        binding.ovVideoEncodeCompression.setNameEnd("")
        binding.ovVideoEncodeEncodingcomplexity.setNameEnd("")
        binding.ovVideoEncodeResolution.setNameEnd("")
        binding.ovVideoEncodeFps.setNameEnd("")
        binding.ovVideoBitratecontrol.setNameEnd("")
        binding.ovVideoImageQuality.setNameEnd("")
        binding.ovVideoBitrateMode.setNameEnd("")
        binding.ovVideoBitrate.setNameEnd("")
        binding.ovVideoBitrateRange.setNameEnd("")
        binding.ovVideoGop.setNameEnd("")
        binding.ovVideoStreamType.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeCompression.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeEncodingcomplexity.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeResolution.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeFps.setNameColor(R.color.gray_little)
        binding.ovVideoBitratecontrol.setNameColor(R.color.gray_little)
        binding.ovVideoImageQuality.setNameColor(R.color.gray_little)
        binding.ovVideoBitrateMode.setNameColor(R.color.gray_little)
        binding.ovVideoBitrate.setNameColor(R.color.gray_little)
        binding.ovVideoBitrateRange.setNameColor(R.color.gray_little)
        binding.ovVideoGop.setNameColor(R.color.gray_little)
        binding.ovVideoVideoformat.setNameColor(R.color.gray_little)
        binding.ovVideoAudioformat.setNameColor(R.color.gray_little)
        binding.ovVideoH264plus.setNameColor(R.color.gray_little)
    }
}
