package com.taltalia.eye.sdk.core.helper;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.eye.sdk.qv.processor.QvDeviceCoreProcessor;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's entry to device-list work through the SDK layer: loading the list, adding, deleting
 * and changing devices.
 */
public class SdkDeviceCoreHelper {

    private SdkDeviceCoreHelper() {
    }

    private static class SingletonHolder {
        private static final SdkDeviceCoreHelper INSTANCE = new SdkDeviceCoreHelper();
    }

    public static SdkDeviceCoreHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Loads the device list (merging it into the registry) and refreshes the online states.
     */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isRefresh) {
        return queryDeviceList(true, true);
    }

    /**
     * Loads the device list. With queryOnlineState the devices' online states are refreshed too;
     * with shouldSave devices gone from the cloud are removed.
     */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean queryOnlineState, boolean shouldSave) {
        return QvDeviceCoreProcessor.getInstance().queryDeviceList(queryOnlineState, shouldSave)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Loads the device list once after sign-in, with the online states the SDK already found;
     * the listener gets the result code on the main thread (negative on failure).
     */
    public void initDeviceList(boolean isRefresh, SimpleLoadListener listener) {
        queryDeviceList(true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (listener != null) {
                        listener.onResult(result.getLocalRet());
                    }
                }, throwable -> {
                    LogUtil.e("init device list fail: " + throwable);
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                });
    }

    /**
     * Adds a device to the account; emits the new device's uid, or fails with the message.
     */
    public Observable<String> addDevice(@NonNull DeviceCard card) {
        return QvDeviceCoreApi.getInstance().getSdkApi().addDevice(card);
    }

    public Observable<AppComResult> deleteDevice(@NonNull DeviceCard card) {
        return QvDeviceCoreProcessor.getInstance().deleteDevice(card.getuId());
    }

    public Observable<AppComResult> modifyDeviceName(@NonNull Device device, String name) {
        return QvDeviceCoreProcessor.getInstance().modifyDeviceName(device, name);
    }

    public Observable<AppComResult> modifyDevicePort(Device device, String port) {
        return QvDeviceCoreProcessor.getInstance().modifyDevicePort(device, port);
    }

    public Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean isHttps, String port) {
        return QvDeviceCoreProcessor.getInstance().modifyDeviceCgiPort(device, isHttps, port);
    }

    public Observable<AppComResult> modifyDeviceIp(Device device, String ip) {
        return QvDeviceCoreProcessor.getInstance().modifyDeviceIp(device, ip);
    }
}
