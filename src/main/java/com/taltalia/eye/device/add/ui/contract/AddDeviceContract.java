/*
 * Defines the model, view and presenter roles for adding a device, built on the mvpart IModel,
 * IView and IPresenter interfaces. The model returns RxJava Observables for adding a device and
 * for reading its abilities, online state, bind state, reset code and the server device list. The
 * presenter starts adds, and the view shows the outcome.
 */
package com.taltalia.eye.device.add.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

public interface AddDeviceContract {

    interface Model extends IModel {
        Observable<String> addDevice(@NonNull DeviceCard deviceCard);
        /**
         * Takes a DeviceCard and emits one, so it can run ahead of addDevice in a single Rx chain.
         */
        Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard card);

        Observable<QvResult<QvResetInfo>> getResetCode(String deviceId, String type);

        Observable<Integer> queryDevOnlineState(@NonNull String deviceID);

        Observable<QvDeviceBindInfo> queryDevBindState(@NonNull String deviceID, boolean isFirst, boolean resultByUser);

        Observable<Boolean> queryServerDeviceList();
    }

    interface View extends IView {
        void showAddDeviceSucceedView(@NonNull DeviceCard device);
        void parserShareAccessInfo(String egKey, QvDeviceBindInfo devInfo);
        void showAddUnsupportedDeviceView();
    }

    interface Presenter extends IPresenter {
        void addDevice(@NonNull final DeviceCard device);
        void addIpIotDevice(DeviceCard device);
    }
}
