/*
 * Model and View add nothing to the base device-list contracts. The Presenter adds toPreView and
 * toPlayback on top of the base device-list steps.
 */
package com.taltalia.eye.play.ui.contract;

import com.taltalia.eye.device.manage.common.BaseDeviceListContract;

/**
 * Picking the channels to preview or play back.
 */
public interface SelectDeviceChannelContract {
    interface Model extends BaseDeviceListContract.Model {
    }

    interface View extends BaseDeviceListContract.View {
    }

    interface Presenter extends BaseDeviceListContract.Presenter {
        void toPreView();

        void toPlayback();
    }
}
