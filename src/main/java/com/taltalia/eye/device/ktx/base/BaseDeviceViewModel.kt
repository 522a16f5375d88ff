/*
 * Holds the device and channel a device page works on, plus LiveData the activity observes: load
 * result code, a finish request and a show-message flag. init must run before anything reads
 * device or channel, because both are lateinit and throw when read unset. The channel helpers
 * share one filter: for shared devices where isIpcOrIotOrFishEyeNoAttachDevice is false, only
 * channels SharePermissionUtil permits; for fisheye devices, only fisheye-enabled channels;
 * otherwise every channel. getDeviceInfo runs a suspend request and sends failures into the load
 * state.
 */
package com.taltalia.eye.device.ktx.base

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.QvToastUtil

/**
 * 设备相关页面ViewModel基类
 */
open class BaseDeviceViewModel : BaseViewModel() {
    lateinit var device: Device
        protected set
    lateinit var channel: Channel
        protected set
    var uid = ""
        protected set
    /**
     * 1 means local connection, matching the activity's isLocalMode.
     */
    protected var deviceConnectMode = 0
    /**
     * Result codes; the activity maps them to showing or hiding its network overlay.
     */
    val loadSuccessState = MutableLiveData<Int>() //设备加载状态
    val finishActivityState = MutableLiveData<Boolean>() //关闭Activity状态
    /**
     * Starts true and only the two-argument setLoadRet changes it.
     */
    val isShowMessage = MutableLiveData(true) //是否显示Toast信息

    /**
     * On success the result goes to onSuccess; on failure onSuccess is skipped, the code is posted
     * to loadSuccessState and the SDK's message for that code is toasted.
     */
    protected fun <T> getDeviceInfo(
        function: suspend () -> QvResult<T>,
        onSuccess: (T) -> Unit,
    ) {
        launch {
            val qvResult: QvResult<T> = function()
            if (qvResult.retSuccess()) {
                onSuccess.invoke(qvResult.result)
            } else {
                setLoadRet(qvResult.code)
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(qvResult.code))
            }
        }
    }

    /**
     * Builds a new list in the device's channel order, matching permitted channel numbers against
     * channelNo.
     */
    fun getEffectiveUserChannel(): MutableList<Channel> {
        val tempChannelList = mutableListOf<Channel>()
        if (device.isShareDevice() && !device.isIpcOrIotOrFishEyeNoAttachDevice()) {
            val effectiveChannelList = SharePermissionUtil.checkHavePermissionChannelList(device)
            device.channelList.forEach {
                if (effectiveChannelList.contains(it.channelNo)) {
                    tempChannelList.add(it)
                }
            }
        } else {
            if (device.isFishDevice()) {
                tempChannelList.addAll(device.channelList.filter { it.isFishEyeEnable })
            } else {
                tempChannelList.addAll(device.channelList)
            }
        }
        return tempChannelList
    }

    /**
     * Same rule as getEffectiveUserChannel, but sub channels are matched on id.
     */
    fun getEffectiveUserSubChannel(): MutableList<SubChannel> {
        val tempChannelList = mutableListOf<SubChannel>()
        if (device.isShareDevice() && !device.isIpcOrIotOrFishEyeNoAttachDevice()) {
            val effectiveChannelList = SharePermissionUtil.checkHavePermissionChannelList(device)
            device.subChannelList.forEach {
                if (effectiveChannelList.contains(it.id)) {
                    tempChannelList.add(it)
                }
            }
        } else {
            if (device.isFishDevice()) {
                tempChannelList.addAll(device.subChannelList.filter { it.isFishEyeEnable })
            } else {
                tempChannelList.addAll(device.subChannelList)
            }
        }
        return tempChannelList
    }

    /**
     * Same as the overload below with permission type "15".
     */
    fun getFirstChannel(): Channel {
        return if (device.isShareDevice() && !device.isIpcOrIotOrFishEyeNoAttachDevice()) {
            SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
        } else {
            if (device.isFishDevice()) {
                device.channelList.filter { it.isFishEyeEnable }[0]
            } else {
                device.channelList[0]
            }
        }
    }

    /**
     * For a non-shared fisheye device with no enabled channel, or a device with no channels,
     * indexing [0] throws.
     */
    fun getFirstChannel(permissionType: String): Channel {
        return if (device.isShareDevice() && !device.isIpcOrIotOrFishEyeNoAttachDevice()) {
            SharePermissionUtil.checkFirstChannel(device, device.channelList, permissionType)
        } else {
            if (device.isFishDevice()) {
                device.channelList.filter { it.isFishEyeEnable }[0]
            } else {
                device.channelList[0]
            }
        }
    }

    /**
     * 初始化页面参数
     * @param device 设备信息
     * @param deviceConnectMode 设备连接模式，1为本地连接
     */
    fun init(
        device: Device,
        channel: Channel,
        deviceConnectMode: Int
    ) {
        this.device = device
        this.channel = channel
        this.deviceConnectMode = deviceConnectMode
        // uid always mirrors the device's cid rather than the activity's value.
        this.uid = device.cid
    }

    /**
     * Does nothing here; the activity's retry button calls it once the network is connected.
     */
    open fun retry() {}

    fun setLoadRet(result: Int) {
        // postValue may be called off the main thread; if several codes are posted before it runs,
        // observers see only the last.
        loadSuccessState.postValue(result)
    }

    fun setLoadRet(result: Int, isShowMessage: Boolean) {
        this.isShowMessage.postValue(isShowMessage)
        loadSuccessState.postValue(result)
    }

    /**
     * Reads 0 before any value arrives; because the setter posts, a read just after a write can
     * still return the old code.
     */
    var loadRet: Int
        @JvmName("loadRet") get() = loadSuccessState.value ?: 0
        @JvmName("postLoadRet") set(value) = setLoadRet(value)

    fun setFinishActivity() {
        // Nothing here ever posts false.
        finishActivityState.postValue(true)
    }
}
