/*
 * Fetches the device's supported alarm events and hands them to the activity through
 * alarmEventListState. Owned devices and shared IPC devices are queried by uid alone, while other
 * shared devices are queried for the first channel returned by the permission check. Failures show
 * a toast, the result code is always recorded, and retry repeats the whole query.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil

class DeviceAlarmConfigVViewModel(
    private val repository: DeviceConfigVRepository,
) : BaseDeviceViewModel(), DeviceAlarmConfigVContract.ViewModel {

    /**
     * Updated only on success, so observers keep the previous list when a query fails.
     */
    val alarmEventListState = MutableLiveData<List<AlarmEvent>>()

    override fun queryDeviceSupportAlarmEventList() {
        launch {
            val result = if (!device.isShareDevice) {
                repository.getDeviceSupportAlarmEventList(uid)
            } else {
                if (device.isIpcDevice) {
                    repository.getDeviceSupportAlarmEventList(uid)
                } else {
                    // The channel number returned by this check selects which channel the
                    // repository queries.
                    val permissionCheckResult =
                        SharePermissionUtil.checkFirstChannel(
                            device,
                            device.channelList,
                            "7"
                        )
                    repository.getDeviceSupportAlarmEventList(
                        uid,
                        permissionCheckResult.channelNo
                    )
                }
            }

            if (result.retSuccess()) {
                // postValue lets the list be set from a non-main thread.
                alarmEventListState.postValue(result.result)
            } else {
                // The toast text is derived from the failing result code.
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            // Recorded on both success and failure, after the list or toast has been handled.
            setLoadRet(result.code)
        }
    }

    override fun retry() {
        // Repeats the full query, including the share-device channel selection.
        queryDeviceSupportAlarmEventList()
    }

}
