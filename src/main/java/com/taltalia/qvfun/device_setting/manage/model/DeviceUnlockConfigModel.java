/*
 * Implements the unlock settings model. It writes switch states to the local device record and its
 * expand-info row, checks the unlock password through the device SDK, and wraps the NFC unlock
 * manager. NFC credential calls run on an RxJava io thread and deliver their boolean on the
 * Android main thread, with any thrown error reported as false.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.DeviceExpandInfo;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockConfigContract;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnfcunlock.api.NfcOperationResult;
import com.taltalia.qvnfcunlock.api.QvNfcUnlockManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceUnlockConfigModel extends BaseDeviceModel implements DeviceUnlockConfigContract.Model {
    @Override
    public void setBiologicalUnlockStatus(boolean isOpen) {
        // The device switch is set first. The expand-info row looked up by uid gets the same value
        // as 1 or 0 only if it exists, and the final getDevice().update() persists the device
        // either way.
        getDevice().setDeviceSwitchStateBiologicalUnlock(isOpen);
        DeviceExpandInfo deviceExpandInfo = AppDatabase.getDeviceExpandInfo(uid);
        if (deviceExpandInfo != null) {
            deviceExpandInfo.isBiometricUnlock = isOpen ? 1 : 0;
            deviceExpandInfo.update();
        }

        getDevice().update();
    }

    @Override
    public void checkUnlockPassword(String password, LoadListener<Boolean> listener) {
        QvDeviceSDK.getInstance().checkUnlockPassword(getDevice().getCid(), password, listener);
    }

    @Override
    public boolean isNfcSupported() {
        return QvNfcUnlockManager.isNfcSupported(QvBaseApp.getInstance());
    }

    @Override
    public boolean isNfcEnabled() {
        return QvNfcUnlockManager.isNfcEnabled(QvBaseApp.getInstance());
    }

    @Override
    public void queryNfcUnlockEnabled(String deviceId, String sn, String token, LoadListener<Boolean> listener) {
        // A failed lookup reaches the listener as false, so callers cannot tell it apart from a
        // disabled credential.
        Observable.fromCallable(() -> QvNfcUnlockManager.isCredentialEnabled(QvBaseApp.getInstance(), deviceId, sn, token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enabled -> listener.onResult(new QvResult<>(enabled)), error -> listener.onResult(new QvResult<>(false)));
    }

    @Override
    public void setNfcUnlockEnabled(boolean isOpen, String deviceId, String sn, String token, LoadListener<Boolean> listener) {
        Observable.fromCallable(() -> {
                    if (isOpen) {
                        // Only NfcOperationResult.SUCCESS maps to true; any other enable or
                        // disable result, or a thrown error, reaches the listener as false.
                        return QvNfcUnlockManager.enableCredential(QvBaseApp.getInstance(), deviceId, sn, token) == NfcOperationResult.SUCCESS;
                    }
                    return QvNfcUnlockManager.disableCredential(QvBaseApp.getInstance(), deviceId, sn, token) == NfcOperationResult.SUCCESS;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.onResult(new QvResult<>(result)),
                        error -> listener.onResult(new QvResult<>(false)));
    }

    @Override
    public void setQuickUnlockStatus(boolean isOpen) {
        getDevice().setDeviceSwitchStateNoPasswordUnlock(isOpen);
        // Unlike the biometric setter, this also sets the device's own isQuickUnlock field to 1 or
        // 0 before the same expand-info and device updates.
        getDevice().isQuickUnlock = isOpen ? 1 : 0;
        DeviceExpandInfo deviceExpandInfo = AppDatabase.getDeviceExpandInfo(uid);
        if (deviceExpandInfo != null) {
            deviceExpandInfo.isQuickUnlock = isOpen ? 1 : 0;
            deviceExpandInfo.update();
        }

        getDevice().update();
    }
}
