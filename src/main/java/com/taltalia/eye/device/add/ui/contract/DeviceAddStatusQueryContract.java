/*
 * Defines the roles for the screen that checks a device's state before it is added. The presenter
 * runs queries and binding through the model, then picks one View callback to report the result,
 * such as online, offline, already bound or password error. The model mixes Observable results
 * with LoadListener callbacks, so the presenter has to handle both styles.
 */
package com.taltalia.eye.device.add.ui.contract;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

public interface DeviceAddStatusQueryContract {

    /**
     * Each show method stands for one outcome of a query or bind. Several of them pass useQr
     * through, so the view can show different text depending on whether a QR scan was used.
     */
    interface View extends IDeviceAddView {

        void showQuerying();

        void showDeviceAdded();

        void showDeviceOnline(boolean useQr);

        void showDeviceOffline(boolean useQr);

        void showDeviceNeverOnline();

        void showPasswordError();

        void showDirectAdd();

        void showChooseConfigWay();

        void showBindSuccess(boolean useQr);

        /**
         * Besides the outcome, gives the view the bound account and an offline time value to
         * display.
         */
        void showDeviceBound(boolean isModel, String bindAccount, int offlineLoseTime);

        void showConnectDeviceFail(boolean useQr);

        void showDeviceAddAble();
        void showAccessAddAble();

        void showQueryFail();

        void showAddDeviceSucceedView(@NonNull DeviceCard deviceCard);

        void showAccessSwitchStatus(int state,String accessId) ;
    }

    /**
     * queryDeviceState, queryDeviceBindState, bindDevice and getResetCode take no device id, so
     * the model must already hold the device it works on before they are called.
     */
    interface Model extends IDeviceAddModel {

        Observable<DeviceQueryInfo> queryDeviceState();

        Observable<QvDeviceBindInfo> queryDeviceBindState();

        void bindDevice(LoadListener<DeviceHelper.BindRet> listener);

        void getResetCode(LoadListener<QvResetInfo> loadListener);


        Observable<String> addDevice(@NonNull DeviceCard device);

        /**
         * Takes an explicit device id, unlike the queries above. It has the same signature as
         * DeviceSfaSetupContract.Model's method of the same name.
         */
        void getDeviceSfaSetupState(String deviceId,LoadListener<ShareAccessSwitchContent> loadListener);

    }

    interface Presenter extends IDeviceAddPresenter {
        void queryAccessSwitchStatus(String deviceId,String accessId) ;

        void multipleAddDevice(@NonNull DeviceCard device);

        /**
         * scanContent may be null, so implementations must handle a bind that has no scanned text.
         */
        void bindDevice(@Nullable String scanContent);

        void setAddType();

        void queryStatus();

        void connectDevice(String password);

        void checkDeviceAddType(boolean useQr);
    }
}
