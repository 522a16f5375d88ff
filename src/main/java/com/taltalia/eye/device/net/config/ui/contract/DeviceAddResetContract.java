/*
 * Declares the view, model and presenter of the reset step. The presenter's init and next drive
 * the view's hint and the choice of the next page. searchHotspotDevice uses the model's device
 * scan and ends in showSearchStandaloneDeviceSucceedView with the device found.
 */
package com.taltalia.eye.device.net.config.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;

import java.util.List;

/**
 * The reset step of the network setup: a hint on how to reset the device, then the router step.
 */
public interface DeviceAddResetContract {

    interface View extends IDeviceAddView {
        void showHint(int type);

        void jumpToInputRouterInfoPage();

        void showChooseConfigWay();

        void showSearchStandaloneDeviceSucceedView(DeviceLanSearchInfo deviceSearchInfo);

        void showStandaloneModeDialog();
    }

    interface Model extends IDeviceAddModel {
        /**
         * Results arrive through the listener, not as a return value.
         */
        void scanDevices(LoadListener<List<QvDevice>> listener);
    }

    interface Presenter extends IDeviceAddPresenter {
        void init();

        void next();

        void searchHotspotDevice();
    }
}
