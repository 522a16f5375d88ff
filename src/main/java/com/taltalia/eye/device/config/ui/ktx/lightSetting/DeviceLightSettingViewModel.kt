/*
 * Reads and changes the fill-light mode of a device's channels and publishes each outcome through
 * MutableLiveData fields for the screen to observe. Support can be checked channel by channel,
 * with answers gathered in deviceIsSupportFillLightModeList, or with a single call that returns
 * the whole channel list. Reading a channel's mode first stores that channel in
 * deviceFillLightChannel. retry and a successful write both reuse the stored channel to read it
 * again, so a read has to come before either of them can refresh anything.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp

class DeviceLightSettingViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel(), IDeviceLightSettingContract.ViewModel {
    val deviceFillLightModeResp = MutableLiveData<DeviceFillLightModeResp.Body.Content.Channel>()
    val deviceIsSupportFillLightModeResp = MutableLiveData<DeviceIsSupportFillLightModeResp.Body.Content.Channel>()
    val deviceIsSupportFillLightModeRespChannelList = MutableLiveData<DeviceIsSupportFillLightModeResp.Body.Content>()
    val deviceFillLightModeRequest = MutableLiveData<Int>()
    val deviceFillLightChannel = MutableLiveData<Int>()
    val deviceFillLightModeRequestError = MutableLiveData<Int>()
    val deviceIsSupportFillLightModeRespError = MutableLiveData<Int>()
    val deviceIsSupportFillLightModeList = mutableListOf<Boolean>()


    /**
     * Each callback adds exactly one entry to deviceIsSupportFillLightModeList, so the error check
     * can only pass after channelSize answers. For example, with channelSize 3, the answers false,
     * true, false give size 3 and the list contains true, so no error is set; three false answers
     * set the error to -1.
     */
    override fun queryDeviceLightingSupport(deviceChannelNum: Int, channelSize: Int) {
        QvDeviceSDK.getInstance().getIsSupportFillLightModeInfo(
            uid,
            deviceChannelNum
        ) { result ->
            if (result.retSuccess()) {
                // The non-null assertion relies on a successful result carrying a body, and only
                // the value 1 counts as supported.
                if (result.result!!.ability.filllightmode == 1) {
                    // Only supporting channels publish here. If several channels support it, the
                    // value left is from whichever answered last.
                    deviceIsSupportFillLightModeResp.value = result.result
                    deviceIsSupportFillLightModeList.add(true)
                } else {
                    deviceIsSupportFillLightModeList.add(false)
                }
            } else {
                deviceIsSupportFillLightModeList.add(false)
            }
            // Report an error once every channel has answered and none supports the fill light
            if (deviceIsSupportFillLightModeList.size == channelSize
                && !deviceIsSupportFillLightModeList.contains(true)
            ) {
                deviceIsSupportFillLightModeRespError.value = -1
            }
        }
    }

    /**
     * This single call reports every channel at once. Any failure becomes -1 directly, with no
     * per-channel counting.
     */
    fun queryDeviceLightingSupport(deviceChannelNum: Int) {
        QvDeviceSDK.getInstance().getNvrIsSupportFillLightModeInfo(
            uid,
            deviceChannelNum
        ) {result ->
            if (result.retSuccess()) {
                deviceIsSupportFillLightModeRespChannelList.value = result.result
            } else {
                deviceIsSupportFillLightModeRespError.value = -1
            }
        }
    }

    override fun getDeviceFillLightModeState(channelNo: Int) {
        launch {
            // The channel is stored before the request so that retry and
            // setDeviceFillLightModeState can read the same channel again later.
            deviceFillLightChannel.value = channelNo
            val deviceId = uid
            val result = repository.getDeviceFillLightModeState(deviceId, channelNo)
            if (result.retSuccess()) {
                deviceFillLightModeResp.postValue(result.result)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
                deviceFillLightModeRequestError.postValue(result.code.toInt())
            }
            // setLoadRet gets the code whether the call succeeded or failed.
            setLoadRet(result.code)
        }

    }

    override fun retry() {
        // Does nothing if no channel has been read yet.
        deviceFillLightChannel.value?.let { getDeviceFillLightModeState(it) }
    }

    override fun setDeviceFillLightModeState(request: DeviceFillLightModeRequest) {
        launch {
            val deviceId = uid
            val result = repository.setDeviceFillLightModeState(deviceId, request)
            // Here the repository returns a plain Int, and 0 means success. Only on success is the
            // stored channel read again, so observers get the new mode, and 0 is posted to
            // deviceFillLightModeRequest.
            if (result == 0) {
                deviceFillLightChannel.value?.let {
                    getDeviceFillLightModeState(it)
                }
                deviceFillLightModeRequest.postValue(result)
            }
            // showResult runs for every result, failures included.
            showResult(result)
        }
    }
}
