package com.taltalia.core.ui.contract;

import android.content.Intent;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

/**
 * MVP contract for the debug screen: debug mode, server address and id, push state, log export
 * and a server reachability test.
 */
public interface DebugContract {

    interface Presenter extends IPresenter {
        void debugModeSwitch();

        void switchServerId(String id);

        void switchServerAndRestart(String server, String hsServer);

        void getDebugInfo();

        void sendAppLog();

        void sendSystemLog();

        void serverTest(boolean isStart);
    }

    interface Model extends IModel {
        /**
         * Clears the stored app info before a restart with new server settings.
         */
        void resetAppInfo();
    }

    interface View extends IView {
        void showDebugModeSwitchView(boolean isDebugMode);

        void showServerAddressView(String server);

        void showPushMode(int pushMode);

        void showPushState(String token);

        void showId(String id, boolean isMainOem);

        void restartApp();

        void sendLog(Intent intent);

        void showServiceTestInfo(String info, boolean isClear);
    }
}
