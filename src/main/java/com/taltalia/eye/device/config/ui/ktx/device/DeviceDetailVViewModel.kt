/*
 * Loads a device's system info and firmware upgrade state through the repository and publishes the
 * results to LiveData for the UI. For a shared device that is not an IPC device, each request goes
 * to the channel number returned by SharePermissionUtil.checkFirstChannel; other devices are
 * queried without a channel. The upgrade status and latest version are fetched at the same time
 * and merged, and status 1 triggers another poll. Each load stores its result code in loadRet, and
 * retry() runs the system info load again.
 */
package com.taltalia.eye.device.config.ui.ktx.device

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceUpgradeStatusManager
import com.taltalia.eye.publico.util.RxJavaUtils
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvnet.device.entity.QvSystemInfo
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class DeviceDetailVViewModel(
    val repository: DeviceConfigVRepository
) : BaseDeviceViewModel() {
    val systemInfoState = MutableLiveData<QvSystemInfo>()
    val upgradeStatusInfoState = MutableLiveData<QvDeviceUpgradeStatusInfo>()

    // 如果model字段为空，则使用deviceType
    private fun correctSystemInfoResult(model: QvSystemInfo): QvSystemInfo {
        if (TextUtils.isEmpty(model.model) && !TextUtils.isEmpty(device.deviceType)) {
            model.model = device.deviceType
        }
        return model
    }

    fun getSystemInfo() {
        // On failure this shows a toast built from the SDK error code and posts nothing, so
        // observers keep their previous value.
        launch {
            val result = if (device.isShareDevice && !device.isIpcDevice) {
                repository.getSystemInfo(uid, SharePermissionUtil.checkFirstChannel(device, device.channelList, "10").channelNo)
            } else {
                repository.getSystemInfo(uid)
            }
            if (result.retSuccess()) {
                systemInfoState.postValue(result.result)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            // The code is stored whether or not the call succeeded, so loadRet always reflects the
            // latest attempt.
            loadRet = result.code
        }
    }

    /**
     * The repeat argument counts polls. A call with repeat 1 that keeps getting status 1 schedules
     * calls with 2, 3 and 4, and the call with 4 falls through and publishes status 1.
     */
    fun getUpgradeStatusInfo(repeat: Int) {
        launch(isLoading = false) {
            // Both async requests start before either is awaited, so they run concurrently. Both
            // are awaited even when the status request fails.
            var upgradeStatusInfo: Deferred<QvResult<QvDeviceUpgradeStatusInfo>> = async {
                when {
                    device.isShareDevice -> {
                        if (!device.isIpcDevice) {
                            repository.getUpgradeStatusInfo(device, SharePermissionUtil.checkFirstChannel(device, device.channelList, "10").channelNo)
                        } else {
                            repository.getUpgradeStatusInfo(device)
                        }
                    }

                    else -> {
                        repository.getUpgradeStatusInfo(device)
                    }
                }
            }
            var upgradeVersionInfo = async {
                when {
                    device.isShareDevice -> {
                        if (!device.isIpcDevice) {
                            repository.getUpgradeVersionInfo(device, SharePermissionUtil.checkFirstChannel(device, device.channelList, "10").channelNo)
                        } else {
                            repository.getUpgradeVersionInfo(device)
                        }
                    }

                    else -> {
                        repository.getUpgradeVersionInfo(device)
                    }
                }
            }
            val statusResult = upgradeStatusInfo.await()
            val versionResult = upgradeVersionInfo.await()
            if (statusResult.retSuccess()) {
                // Polling stops after repeat passes 3. Only a later call publishes a result,
                // because this branch neither posts nor sets loadRet.
                if (statusResult.result.status == 1 && repeat <= 3) {
                    RxJavaUtils.Wait(1) { getUpgradeStatusInfo(repeat + 1) }
                } else {
                    if (versionResult.retSuccess()) {
                        // Version and release time overwrite the status fields only when they are
                        // non-empty, so an empty reply keeps the status values.
                        versionResult.result.takeIf { !TextUtils.isEmpty(it.version) }?.also {
                            statusResult.result.version = it.version
                        }
                        versionResult.result.takeIf { !TextUtils.isEmpty(it.releaseTime) }?.also {
                            statusResult.result.time = it.releaseTime
                        }
                    }

                    val date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    DeviceUpgradeStatusManager().apply {
                        // The !! throws if the manager has no stored map. The entry for this cid
                        // is replaced with the status, a comma and today's date as yyyy-MM-dd, and
                        // the map is saved again.
                        val versionMap = this.deviceNewVersionStatus!!
                        versionMap[device.cid] = "${statusResult.result.status},${date}"
                        setDeviceNewVersionStatusMap(versionMap)
                    }

                    upgradeStatusInfoState.postValue(statusResult.result)
                    loadRet = statusResult.code
                }
            } else {
                // A failed status request records its code but posts nothing, even if the version
                // request succeeded.
                loadRet = statusResult.code
            }
        }
    }

    override fun retry() = getSystemInfo()
}
