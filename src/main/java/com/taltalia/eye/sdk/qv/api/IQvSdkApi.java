/*
 * Declares the operations the app calls on the cloud SDK adapter, whose implementation
 * QvDeviceCoreApi.getSdkApi returns. Account and start calls report through a LoadListener. The
 * device calls return an RxJava Observable, several of them carrying an SdkComResult whose local
 * result code the processors treat as success when it is zero or above.
 */
package com.taltalia.eye.sdk.qv.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.publico.entity.QvDevice;

import java.util.List;

import io.reactivex.Observable;

/**
 * What the app asks of the cloud SDK: start, accounts, and the device list and its devices.
 */
public interface IQvSdkApi {

    /**
     * Takes the server addresses, local file paths and OEM ids; the outcome comes back through
     * resultListener, not as a return value.
     */
    void initSdk(@NonNull String serverAddress, int serverPort, String hsServerAddress,
                 @NonNull String localAddress, @NonNull String configFilePath,
                 @NonNull String picWaterMarkFilePath, @NonNull String oemIds,
                 @NonNull LoadListener resultListener);

    void userRegisterByEmail(@NonNull String userName, @NonNull String password, @NonNull String code,
                             LoadListener<Object, SdkErrorResp> listener);

    void resetUserPwdByEmail(@NonNull String userName, LoadListener<Object, SdkErrorResp> listener);

    Observable<String> addDevice(@NonNull DeviceCard card);

    Observable<Integer> queryDevBindState(@NonNull String uId, boolean isHsCloudDev);

    /**
     * Answers the state directly instead of through an Observable, so the caller waits for it on
     * its own thread.
     */
    int queryDevOnlineStateSync(@NonNull String uId, boolean isHsCloudDev);

    Observable<Integer> queryDevOnlineState(@NonNull String uId);

    Observable<SdkComResult<List<Device>>> queryDeviceList();

    /**
     * QvDeviceCoreProcessor passes a copy of the registry's list and writes the answered states
     * back into the registry when the data is not null.
     */
    Observable<SdkComResult<List<Device>>> queryDevListOnlineState(@NonNull List<Device> devices);

    /**
     * QvDeviceCoreProcessor passes the new IP address in the second argument.
     */
    Observable<SdkComResult<QvDevice>> modifyDeviceIP(Device device, String uid);

    /**
     * QvDeviceCoreProcessor passes true here and removes the device from the registry only when
     * the local result is zero or above.
     */
    Observable<SdkComResult> deleteDevice(@NonNull String uId, boolean reportDevice);

    Observable<SdkComResult> modifyDeviceName(Device device, String name);

    Observable<SdkComResult> modifyDevicePort(Device device, String port);

    Observable<SdkComResult> modifyDeviceCgiPort(Device device, boolean isHttps, String port);

    Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard card);

    void setSdkLogSwitch(boolean enabled);
}
