/*
 * Declares the model, view and presenter roles for editing a single Device: deleting it and
 * changing its name, IP address, CGI port, port, password, username, auth code and cloud id. Model
 * operations either return RxJava Observables of AppComResult or return void and report later
 * through a LoadListener or SimpleLoadListener callback. Every Presenter method returns void, so
 * any outcome has to reach the caller some other way, such as the View's show...Succeed methods,
 * some of which carry a message string.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;

import io.reactivex.Observable;

public interface DeviceInfoContract {
    interface Model extends IModel {
        Observable<AppComResult> deleteDevice(@NonNull Device device);

        Observable<AppComResult> modifyDeviceName(@NonNull Device device, String newDeviceName);

        Observable<AppComResult> modifyDeviceIP(Device device, String ip);

        /**
         * The dynamic flag travels with the port string, so a single call carries both values for
         * the given Device.
         */
        Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean dynamic, String port);

        Observable<AppComResult> modifyDevicePort(Device d, String port);

        /**
         * Unlike the Observable methods above, this one returns nothing; its QvDevice result
         * arrives later through loadListener.
         */
        void modifyShareAccessCloudIdDev(String deviceId, String parentDeviceId, String cloud, String token, LoadListener<QvDevice> loadListener);

        void modifyHsDevPassword(String deviceId, String password, LoadListener<QvDevice> loadListener);

        void modifyDevAuthCode(String deviceId, String authCode, SimpleLoadListener loadListener);

        void modifyHsDevUsername(String deviceId, String username, SimpleLoadListener loadListener);
    }

    interface View extends IView {
        void showDeviceInfoView();

        void showDeleteDeviceSuccessView();

        void showDeleteDeviceDialog();

        void showModifyDeviceNameDialog();

        void showModifyDeviceNameSucceed();

        void showModifyHsDevPasswordSucceed(String message);

        void showModifyAuthCodeSucceed(String message);

        void showModifyDeviceIpSucceed(String ip, String port);

        void showModifyDeviceCgiPortSucceed();

        void showModifyDevicePortSucceed();

        void showModifyDevPasswordDialog();

        void showModifyDevUsernameDialog();

        void showModifyDevUsernameSucceed(String message);
    }

    interface Presenter extends IPresenter {
        void deleteDevice(@NonNull Device device);
        void modifyDeviceIP(Device d, String ip);
        void modifyDevPassword(String name, String password);
        void modifyDevAuthCode(Device d, String authCode);
        void modifyDeviceCgiPort(Device device, boolean dynamic, String port);
        void modifyDevicePort(Device d, String port);
        /**
         * Arguments come in the order cloud, deviceId, parentDeviceId, token, while the Model
         * method takes deviceId, parentDeviceId, cloud, token. All four are Strings, so passing
         * them through in the wrong order still compiles. The Presenter also takes a
         * SimpleLoadListener where the Model expects a LoadListener<QvDevice>.
         */
        void modifyShareAccessCloudIdDev(String cloud, String deviceId, String parentDeviceId, String token, SimpleLoadListener encryptCloudLoadListener);
        void modifyDevUsername(String deviceId, String username);
    }
}
