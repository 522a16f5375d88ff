/*
 * Defines the roles for reading and changing a device's SFA setup state. The presenter takes a
 * device id, plus a status when setting, and calls the model. The model answers through
 * LoadListener or SimpleLoadListener callbacks instead of Observables. The view then gets the read
 * state as an int, or is told that the set succeeded.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;

public interface DeviceSfaSetupContract {

    interface View extends IView {
        void showDeviceMfaStateSuccessView(int state);

        void setDeviceMfaSuccess();
    }

    interface Model extends IModel {
        void getDeviceSfaSetupState(String deviceId,LoadListener<ShareAccessSwitchContent> loadListener);
        void setDeviceSfaSetupState(String deviceId,int status,SimpleLoadListener simpleLoadListener);

    }

    interface Presenter extends IPresenter {
        void getDeviceSfaSetupState(String deviceId);
        void setDeviceSfaSetupState(String deviceId,int status);

    }
}
