package com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo

/**
 * Reads each lock's open time from the device and writes a changed time back.
 */
class DeviceLockTimeViewModel : BaseDeviceViewModel() {
    private val repository = DeviceConfigRepository()
    val lockList = ArrayList<QvDeviceLockInfo>()
    val lockListLiveData = MutableLiveData<Boolean>()

    fun getLockConfig() {
        getDeviceInfo({ repository.getLockConfigInfo(uid) }) { locks ->
            lockList.clear()
            locks?.let { lockList.addAll(it) }
            setLoadRet(0)
            lockListLiveData.postValue(true)
        }
    }

    override fun retry() {
        getLockConfig()
    }

    /**
     * Sends all locks with lock lockId set to seconds, kept within the lock's min and max. On
     * failure the old time is put back and the list redrawn.
     */
    fun setLockTime(lockId: Int, seconds: Int) {
        val time = lockList.firstOrNull { it.id == lockId }?.time ?: return
        val value = seconds.toDouble().coerceIn(time.min, maxOf(time.min, time.max))
        if (value == time.current) return
        val old = time.current
        time.current = value
        showOrHideLoading(true)
        launch {
            val ret = repository.setLockConfigInfo(uid, lockList)
            showOrHideLoading(false)
            if (ret != 0) {
                time.current = old
                lockListLiveData.postValue(true)
            }
            showResult(ret)
        }
    }
}
