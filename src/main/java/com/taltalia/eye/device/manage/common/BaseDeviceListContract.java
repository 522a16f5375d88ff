/*
 * Connects the list screens: the presenter asks the model for the device list, fresh or not as
 * refresh says, and gives the loaded devices to the view.
 */
package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

import io.reactivex.Observable;

/**
 * Contract shared by the screens that show the account's device list.
 */
public interface BaseDeviceListContract {

    interface Model extends IModel {
        /**
         * The Observable carries the list inside an AppComResult.
         */
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean refresh);
    }

    interface View extends IView {
        void showQueryDeviceListSucceedView(List<Device> devices);
    }

    interface Presenter extends IPresenter {
        void queryDeviceList(boolean refresh);
    }
}
