/*
 * Turns the device info screen's edit requests into model calls and reports the outcome on the
 * view. Edits that the model returns as an Observable go through edit, which shows the server
 * message and then runs a success step. The password, auth code, username and shared cloud-id
 * edits use callbacks instead: they wrap the call in showLoading and hideLoading and map the
 * numeric SDK code to a message. Every result path checks that the view is still attached before
 * it touches the view.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;

import io.reactivex.Observable;

/**
 * Hands the device info screen's edits to the model and shows their outcome.
 */
public class DeviceInfoPresenter extends QvBasePresenter<DeviceInfoContract.Model, DeviceInfoContract.View>
        implements DeviceInfoContract.Presenter {

    public DeviceInfoPresenter(DeviceInfoContract.Model model, DeviceInfoContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Subscribes to the model's request. When a result arrives, its message is always shown first,
     * and onSuccess runs only when bRetSuccess is true; if the view has detached by then, nothing
     * happens.
     */
    private void edit(Observable<AppComResult> work, Runnable onSuccess) {
        work.subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult result) {
                if (!isViewAttached()) {
                    return;
                }
                getV().showMessage(result.getRetMsg());
                if (result.bRetSuccess()) {
                    onSuccess.run();
                }
            }
        });
    }

    @Override
    public void deleteDevice(@NonNull Device device) {
        edit(getM().deleteDevice(device), () -> getV().showDeleteDeviceSuccessView());
    }

    public void modifyDeviceName(String name, Device device) {
        edit(getM().modifyDeviceName(device, name), () -> {
            // The local device object is renamed only after the server accepts, so a failed edit
            // leaves the old name in place.
            device.setDeviceName(name);
            getV().showModifyDeviceNameSucceed();
        });
    }

    @Override
    public void modifyDeviceIP(Device d, String ip) {
        // The view gets the new IP together with the device's channel count as text.
        edit(getM().modifyDeviceIP(d, ip), () -> getV().showModifyDeviceIpSucceed(ip, String.valueOf(d.getChannelNum())));
    }

    @Override
    public void modifyDeviceCgiPort(Device device, boolean dynamic, String port) {
        edit(getM().modifyDeviceCgiPort(device, dynamic, port), () -> getV().showModifyDeviceCgiPortSucceed());
    }

    @Override
    public void modifyDevicePort(Device d, String port) {
        edit(getM().modifyDevicePort(d, port), () -> getV().showModifyDevicePortSucceed());
    }

    @Override
    public void modifyDevPassword(String cid, String password) {
        getV().showLoading();
        // Code 0 counts as success; the mapped message is shown for every code, success included,
        // before the success view.
        getM().modifyHsDevPassword(cid, password, result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
            if (result.getCode() == 0) {
                getV().showModifyHsDevPasswordSucceed(password);
            }
        });
    }

    @Override
    public void modifyDevAuthCode(Device d, String authCode) {
        getV().showLoading();
        getM().modifyDevAuthCode(d.getCid(), authCode, code -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            getV().showMessage(QvSdkErrorUtil.getSdkResult(code));
            if (code == 0) {
                getV().showModifyAuthCodeSucceed(authCode);
            }
        });
    }

    @Override
    public void modifyDevUsername(String cid, String username) {
        getV().showLoading();
        getM().modifyHsDevUsername(cid, username, code -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            getV().showMessage(QvSdkErrorUtil.getSdkResult(code));
            if (code == 0) {
                getV().showModifyDevUsernameSucceed(username);
            }
        });
    }

    @Override
    public void modifyShareAccessCloudIdDev(String cid, String name, String username, String password, SimpleLoadListener listener) {
        getV().showLoading();
        // Unlike the other edits, success shows no message. It reports 0 to the caller's listener
        // and returns to the device info view. A failure shows only the mapped message, and the
        // listener is not called then.
        getM().modifyShareAccessCloudIdDev(cid, name, username, password, result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (result.getCode() == 0) {
                listener.onResult(0);
                getV().showDeviceInfoView();
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
            }
        });
    }
}
