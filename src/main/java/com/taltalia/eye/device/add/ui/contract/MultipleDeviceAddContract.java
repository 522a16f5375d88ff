/*
 * Defines the roles for adding devices in sequence. The model reads a device's access switch
 * status, its bind state and the result of an add as Observables. The presenter runs those steps
 * for a DeviceCard, and the view receives the access status text and each completed add.
 */
package com.taltalia.eye.device.add.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.publico.entity.QvDeviceBindInfo;

import io.reactivex.Observable;

public interface MultipleDeviceAddContract {

    interface View extends IView {

        void showAccessInfo(String status);

        void showAddDeviceSucceedView(@NonNull DeviceCard device);

        void startAddDevice(@NonNull DeviceCard device);
    }


    interface Model extends IModel {

        Observable<String> queryAccessSwitchStatus(@NonNull String deviceId);

        Observable<String> addDevice(@NonNull DeviceCard device);

        /**
         * Has the same parameters as AddDeviceContract.Model.queryDevBindState, so one
         * implementation can serve both contracts.
         */
        Observable<QvDeviceBindInfo> queryDevBindState(@NonNull String deviceID,boolean isFirst, boolean resultByUser);

    }

    interface Presenter extends IPresenter {

        void queryAccessSwitchStatus(String deviceId);

        void multipleAddDevice(@NonNull DeviceCard device);

        void queryDeviceBindState(@NonNull final DeviceCard card);
    }
}
