package com.taltalia.core.ui.contract;

import android.content.Intent;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

/**
 * MVP contract for the feedback screen: pick a device, describe the problem and mail it with the
 * app log.
 */
public interface AppReportContract {

    interface Presenter extends IPresenter {
        void init();

        void sendLog(String title, String main, Device target, boolean flag);
    }

    interface Model extends IModel {
    }

    interface View extends IView {
        void showDeviceList(List<Device> list);

        void showSendEmail(Intent intent);
    }
}
