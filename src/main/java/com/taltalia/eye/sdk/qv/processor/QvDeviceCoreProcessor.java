package com.taltalia.eye.sdk.qv.processor;

import android.content.Context;

import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;
import com.taltalia.eye.sdk.qv.api.IQvSdkApi;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Device-list work done through the cloud SDK, with the results turned into the app's form
 * (AppComResult with the message to show).
 */
public class QvDeviceCoreProcessor {

    private QvDeviceCoreProcessor() {
    }

    private static class SingletonHolder {
        private static final QvDeviceCoreProcessor INSTANCE = new QvDeviceCoreProcessor();
    }

    public static QvDeviceCoreProcessor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private IQvSdkApi api() {
        return QvDeviceCoreApi.getInstance().getSdkApi();
    }

    /**
     * The message for a failed add (device already bound, offline, not found, wrong code ...).
     */
    public String getRespAddDeviceErrorMsg(int respCode) {
        return QvSdkErrorUtil.getSdkResult(respCode);
    }

    /**
     * Loads the cloud's device list, merges it into the device registry (deleting devices gone
     * from the cloud when shouldSave) and, when asked, refreshes the devices' online states. With
     * no network the registry's list is answered with -100001.
     */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean queryOnlineState, boolean shouldSave) {
        Context context = SdkBaseUtil.getAppContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return Observable.just(new AppComResult<>(SdkLocalRetUtil.RET_NETWORK_UNAVAILABLE, DeviceManager.getDeviceList()));
        }
        return api().queryDeviceList()
                .flatMap(result -> QvDeviceCoreApi.getInstance().analysisDeviceList(result))
                .flatMap(result -> {
                    List<Device> devices = result.getRespData() != null ? result.getRespData() : new ArrayList<>();
                    if (result.getLocalRet() < 0) {
                        AppComResult<List<Device>> fail = new AppComResult<>(result.getLocalRet(), DeviceManager.getDeviceList());
                        fail.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(result.getLocalRet(), result));
                        return Observable.just(fail);
                    }
                    // The SDK answers every caller waiting on one fetch, one after another; each merges into the
                    // one live registry, so one merge at a time (each runs on an io worker of its own).
                    synchronized (DeviceManager.class) {
                        return Observable.just(DeviceManager.updateDeviceListFromSdk(devices, shouldSave, context).blockingFirst());
                    }
                })
                .flatMap(appResult -> {
                    if (!queryOnlineState || appResult.getLocalRet() < 0) {
                        return Observable.just(appResult);
                    }
                    return api().queryDevListOnlineState(new ArrayList<>(DeviceManager.getDeviceList()))
                            .map(onlineResult -> {
                                if (onlineResult.getRespData() != null) {
                                    DeviceManager.updateDeviceListOnlineState(onlineResult.getRespData());
                                }
                                return appResult;
                            });
                });
    }

    /**
     * Removes a device from the account and, on success, from the registry.
     */
    public Observable<AppComResult> deleteDevice(String uid) {
        return api().deleteDevice(uid, true).map(result -> {
            if (result.getLocalRet() >= 0) {
                DeviceManager.deleteDevice(uid);
            }
            return toAppResult(result);
        });
    }

    public Observable<AppComResult> modifyDeviceName(Device device, String name) {
        return api().modifyDeviceName(device, name).map(result -> {
            if (result.getLocalRet() >= 0) {
                DeviceManager.modifyDeviceName(device.getCid(), name);
            }
            return toAppResult(result);
        });
    }

    public Observable<AppComResult> modifyDevicePort(Device device, String port) {
        return api().modifyDevicePort(device, port).map(result -> {
            if (result.getLocalRet() >= 0) {
                DeviceManager.modifyDevicePort(device.getCid(), port);
            }
            return toAppResult(result);
        });
    }

    public Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean isHttps, String port) {
        return api().modifyDeviceCgiPort(device, isHttps, port).map(result -> {
            if (result.getLocalRet() >= 0) {
                DeviceManager.modifyDeviceCgiPort(device.getCid(), isHttps, port);
            }
            return toAppResult(result);
        });
    }

    public Observable<AppComResult> modifyDeviceIp(Device device, String ip) {
        return api().modifyDeviceIP(device, ip).map(result -> {
            if (result.getLocalRet() >= 0) {
                DeviceManager.modifyDeviceIP(device.getCid(), ip);
            }
            return toAppResult(result);
        });
    }

    private static AppComResult toAppResult(SdkComResult<?> result) {
        AppComResult appResult = new AppComResult(result.getLocalRet(), result.getRespData());
        appResult.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(result.getLocalRet(), result));
        return appResult;
    }
}
