/*
 * Checks on an io thread whether the device registry holds a password for a device that differs
 * from the one the caller has, and emits one QvResult before completing.
 */
package com.taltalia.eye.sdk.qv.model;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Compares the password a request would use with the device list's current one, which the
 * cloud keeps up to date for devices with a dynamic password.
 */
public class QvDeviceInfoCheckModel extends BaseModel implements QvDeviceInfoCheckContract.Model {

    @Override
    public Observable<QvResult<String>> checkDeviceDynamicPassword(QvDevice qvDevice) {
        return Observable.<QvResult<String>>create(emitter -> {
            // A null device or empty umid gives code -1 with no data, so callers should read the
            // data only after code 0.
            if (qvDevice == null || TextUtils.isEmpty(qvDevice.getUmid())) {
                emitter.onNext(new QvResult<>(-1));
                emitter.onComplete();
                return;
            }
            Device device = DeviceManager.getDevice(qvDevice.getUmid());
            String newPassword = "";
            // An unknown umid or an empty registry password counts as unchanged; registry password
            // b against given a yields b, while equal passwords yield an empty string.
            if (device != null && !TextUtils.isEmpty(device.getDevPassword())
                    && !device.getDevPassword().equals(qvDevice.getPassword())) {
                newPassword = device.getDevPassword();
            }
            emitter.onNext(new QvResult<>(0, newPassword));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
