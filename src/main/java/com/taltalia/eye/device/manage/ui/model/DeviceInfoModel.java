/*
 * Model for a device-info screen that edits device settings. Deletion and name, IP, port and
 * CGI-port edits are handed to helpers that return Observables. Auth-code, username, password and
 * share-access edits are done here on two copies of a device, looked up by cid: the app cache
 * Device from DeviceManager and the SDK QvDevice from QvVariates. The SDK copy is changed first
 * and pushed through QvOpenSDK, and the cache copy is synced once a result arrives. Each of these
 * callback methods reports -10006 when either copy is missing.
 */
package com.taltalia.eye.device.manage.ui.model;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;

import io.reactivex.Observable;

public class DeviceInfoModel extends BaseModel implements DeviceInfoContract.Model {

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device device) {
        return DeviceHelper.deleteDevice(device);
    }

    @Override
    public void modifyDevAuthCode(String cid, String newAuthCode, SimpleLoadListener listener) {
        Device cacheDevice = DeviceManager.getDevice(cid);
        QvDevice sdkDevice = QvVariates.getDirectDevice(cid);
        if (cacheDevice == null || sdkDevice == null) {
            listener.onResult(-10006);
            return;
        }

        // A code equal to the cached one reports success (0) with no SDK call; newAuthCode must be
        // non-null, since equals is called on it.
        if(newAuthCode.equals(cacheDevice.getAuthCode())){
            listener.onResult(0);
            return;
        }
        // The old values are kept so the SDK copy can be restored if the update fails.
        String oldAuthCode = sdkDevice.getAuthCode();
        String oldPassword = sdkDevice.getPassword();
        sdkDevice.setAuthCode(newAuthCode);
        // The password is derived from the auth code by EncodeDevicePassword, so both fields
        // change together.
        sdkDevice.setPassword(QvEncrypt.EncodeDevicePassword(newAuthCode));
        // On code 0 the cache takes the SDK copy's new auth code and password; on any other code
        // the SDK copy gets its old values back. Either way the caller receives the same code.
        SimpleLoadListener tempListener = e -> {
            if(e == 0){
                cacheDevice.setAuthCode(sdkDevice.getAuthCode());
                cacheDevice.setDevPassword(sdkDevice.getPassword());
            } else {
                sdkDevice.setAuthCode(oldAuthCode);
                sdkDevice.setPassword(oldPassword);
            }
            listener.onResult(e);
        };

        // The QvResult is reduced to its code before it reaches tempListener.
        QvOpenSDK.getInstance().updateIpDeviceInfo(sdkDevice, false, result -> tempListener.onResult(result.getCode()));
    }

    @Override
    public Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean isEncryptDataSend,
                                                        String devPort) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceCgiPort(device, isEncryptDataSend, devPort);
    }

    @Override
    public Observable<AppComResult> modifyDeviceIP(Device device, String newIP) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceIp(device, newIP);
    }

    @Override
    public Observable<AppComResult> modifyDeviceName(@NonNull Device device, String newName) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceName(device, newName);
    }

    @Override
    public Observable<AppComResult> modifyDevicePort(Device device, String newPort) {
        return SdkDeviceCoreHelper.getInstance().modifyDevicePort(device, newPort);
    }

    @Override
    public void modifyHsDevPassword(String cid, String newPwd, LoadListener<QvDevice> listener) {
        Device cacheDevice = DeviceManager.getDevice(cid);
        QvDevice sdkDevice = QvVariates.getDirectDevice(cid);
        if (cacheDevice == null || sdkDevice == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        sdkDevice.setPassword(newPwd);

        // The cache password changes only when the update returns code 0; the result object is
        // forwarded as is.
        LoadListener<QvDevice> tempListener = result -> {
            if(result.getCode() == 0){
                cacheDevice.setDevPassword(newPwd);
            }
            listener.onResult(result);
        };

        // Devices added by IP are updated directly. Other devices go through correctDeviceParam
        // and then updateHsDevice.
        if (cacheDevice.isIpAdd()) {
            QvOpenSDK.getInstance().updateIpDeviceInfo(sdkDevice, tempListener);
        } else {
            QvDeviceHelper.getInstance().correctDeviceParam(sdkDevice, result -> {
                // In this branch the cache password is set whatever the result. The channel count
                // is copied only from a non-null successful result. updateHsDevice runs with an
                // empty callback, so the caller gets the correctDeviceParam result.
                cacheDevice.setDevPassword(newPwd);
                if (result != null && result.retSuccess()) {
                    cacheDevice.setChannelNum(result.getResult().getChannelNum());
                }
                QvOpenSDK.getInstance().updateHsDevice(sdkDevice, e -> {});
                listener.onResult(result);
            });
        }
    }

    @Override
    public void modifyHsDevUsername(String cid, String newUsername, SimpleLoadListener listener) {
        Device cacheDevice = DeviceManager.getDevice(cid);
        QvDevice sdkDevice = QvVariates.getDirectDevice(cid);
        if (cacheDevice == null || sdkDevice == null) {
            listener.onResult(-10006);
            return;
        }

        // The old username is kept for rollback, as in the auth-code path.
        String oldUsername = sdkDevice.getUsername();
        sdkDevice.setUsername(newUsername);

        SimpleLoadListener tempListener = e -> {
            if(e == 0){
                cacheDevice.setDevUserName(newUsername);
            } else {
                sdkDevice.setUsername(oldUsername);
            }
            listener.onResult(e);
        };

        if (cacheDevice.isIpAdd()) {
            QvOpenSDK.getInstance().updateIpDeviceInfo(sdkDevice, result -> tempListener.onResult(result.getCode()));
        } else {
            // The channel count is refreshed first, and a failure there does not stop the update.
            // tempListener then takes the updateHsDevice code and decides whether to sync or roll
            // back.
            QvDeviceHelper.getInstance().getChannelNum(cacheDevice.getCid(), result -> {
                if (result.getCode() == 0) {
                    cacheDevice.setChannelNum(result.getResult());
                }
                QvOpenSDK.getInstance().updateHsDevice(sdkDevice, tempListener);
            });
        }
    }

    @Override
    public void modifyShareAccessCloudIdDev(String originalCid,
                                            String newDevName, String newDevUsername, String newDevPassword, LoadListener<QvDevice> listener) {
        Device cacheDev = DeviceManager.getDevice(originalCid);
        QvDevice sdkDevice = QvVariates.getDirectDevice(originalCid);
        if (cacheDev == null || sdkDevice == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        // All three fields are written to the SDK copy before the remote call, and none of the old
        // values are kept.
        sdkDevice.setDevName(newDevName);
        sdkDevice.setUsername(newDevUsername);
        sdkDevice.setPassword(newDevPassword);

        // This listener sets the code to 0 and copies all three fields into the cache. It runs
        // only on the success branch below.
        LoadListener<QvDevice> tempListener = result -> {
            result.setCode(0);
            cacheDev.setDeviceName(newDevName);
            cacheDev.setDevUserName(newDevUsername);
            cacheDev.setDevPassword(newDevPassword);
            listener.onResult(result);
        };

        //TODO 为什么要进行替换
        String deviceId = originalCid.replace("_4", "");
        QvOpenSDK.getInstance().modifyCloudIdAddShareAccessDevice(
                deviceId, newDevName, newDevUsername, newDevPassword, result -> {
            // The callback gives a plain int code. On 0 the SDK registry is updated with
            // sdkDevice, which is passed on wrapped in a QvResult. On any other code that code is
            // wrapped and sent straight to the caller, and the cache is left unchanged.
            if (result == 0) {
                QvVariates.updateDeviceInfo(sdkDevice);
                tempListener.onResult(new QvResult<>(sdkDevice));
            } else {
                listener.onResult(new QvResult<>(result));
            }
        });
    }
}
