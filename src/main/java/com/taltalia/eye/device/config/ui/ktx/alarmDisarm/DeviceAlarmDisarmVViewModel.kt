package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvlib.util.QvTimeUtils
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest

class DeviceAlarmDisarmVViewModel : BaseDeviceViewModel() {
    val alarmDisarmRequest = MutableLiveData<SetAlarmDisarmRequest?>()
    val configDeviceTime = MutableLiveData<String>()

    fun getDeviceAlarmDisarmInfo() {
        QvDeviceSDK.getInstance().getAlarmDisarm(uid) { result ->
            if (result.retSuccess()) {
                alarmDisarmRequest.postValue(result.result?.alm?.disarm)
            } else {
                showResult(result.code)
            }
            setLoadRet(result.code)
        }
    }

    fun setDeviceAlarmDisarmInfo(request: SetAlarmDisarmRequest) {
        QvDeviceSDK.getInstance().setAlarmDisarm(uid, request) { code ->
            showResult(code)
            if (code == 0) {
                device.disarmState = request.mode
                setFinishActivity()
            }
        }
    }

    fun queryDeviceState() {
        configDeviceTime.postValue(QvTimeUtils.milliseconds2String(System.currentTimeMillis()))
    }

    override fun retry() = getDeviceAlarmDisarmInfo()
}
