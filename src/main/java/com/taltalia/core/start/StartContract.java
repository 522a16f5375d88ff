package com.taltalia.core.start;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

/**
 * MVP contract for the start screen: login, password protection and storage permission gate the
 * next screen.
 */
public interface StartContract {

    interface Presenter extends IPresenter {
        boolean checkPwd(String pwd);

        void onLoginStateChange(boolean state);

        void setGetStoragePermission(boolean isGetStoragePermission);

        void start();
    }

    interface Model extends IModel {
        boolean isAppIsStarted();

        boolean isPwdProtect();
    }

    interface View extends IView {
        void showLoadingComplete(boolean isSuccess);

        void showPwdProtectDialog();

        void showpass();
    }
}
