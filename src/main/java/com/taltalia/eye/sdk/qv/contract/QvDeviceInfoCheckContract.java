package com.taltalia.eye.sdk.qv.contract;

import com.qing.mvpart.mvp.IModel;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

/**
 * Checks a device's connection details before a request is sent to it.
 */
public interface QvDeviceInfoCheckContract {

    interface Model extends IModel {
        /**
         * Code 0 when the check ran; the result holds the device's new password when it changed
         * (the local data must then be refreshed), else "".
         */
        Observable<QvResult<String>> checkDeviceDynamicPassword(QvDevice qvDevice);
    }
}
