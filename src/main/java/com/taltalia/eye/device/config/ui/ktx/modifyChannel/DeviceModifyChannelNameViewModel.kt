/*
 * Loads a device's channel list for the channel-name screen and saves single channel names through
 * DeviceAlarmGuardConfigVRepository. requestAlarmChannel reports its outcome in one of three ways:
 * qvDeviceCopyChannelInfo on success, status on code -1, or a finish request plus a toast
 * otherwise. In every case it then records the code with setLoadRet.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo

class DeviceModifyChannelNameViewModel(
    private val repository: DeviceAlarmGuardConfigVRepository,
): BaseDeviceViewModel() {

    val qvDeviceCopyChannelInfo = MutableLiveData<QvAlarmChannelInfo?>()
    val status = MutableLiveData<Boolean>()
    fun requestAlarmChannel() {
        launch {
            // Own devices, and shared IPC, IoT or non-attached fisheye devices, request by uid
            // alone. Other shared devices also pass the channelNo that
            // SharePermissionUtil.checkFirstChannel picks with "15".
            val result = if (!device.isShareDevice) {
                repository.requestAlarmChannel(uid)
            } else {
                if(device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.requestAlarmChannel(uid)
                }else{
                    val checkFirstChannel = SharePermissionUtil.checkFirstChannel(
                        device,
                        device.channelList,
                        "15"
                    )
                    repository.requestAlarmChannel(uid,checkFirstChannel.channelNo)
                }
            }
            LogUtil.e("jane","======55======this.code==${result.code}==")
            if (result.retSuccess()) {
                qvDeviceCopyChannelInfo.postValue(result.result)
            }else if (result.code == -1){
                status.postValue(true)
            }else{
                setFinishActivity()
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            setLoadRet(result.code)
        }
    }

    /**
     * Runs the base class's retry handling and then repeats the channel request.
     */
    override fun retry() {
        super.retry()
        requestAlarmChannel()
    }

    /**
     * block is called only with true, and only when the repository returns 0; any other code shows
     * its SDK message and block is not called.
     */
    fun setDeviceChannelName(channelNo: String, name: String, block: (Boolean) -> Unit ) {
        launch {
            val ret = repository.setAlarmChannel(uid,channelNo,name)
            if (ret == 0) {
                block(true)
            } else {
                showMessage(QvSdkErrorUtil.getSdkResult(ret))
            }
        }
    }
}
