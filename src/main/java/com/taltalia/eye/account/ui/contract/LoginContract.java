/*
 * Declares the MVP contract for the sign-in screen. The Model reads the stored account and
 * password and performs login. The View either confirms success or hands the entered credentials
 * and country type on to a Google or email verification screen.
 */
package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface LoginContract {

    interface View extends IView {
        void showPassword(String password);
        void watchPwdEditChanged();
        //显示掩码密码
        void showMaskPwd();
        //跳转至Google验证页面
        void jumpToGoogleVerification(String account, String password, Integer countryType);
        //跳转至邮箱验证页面
        void jumpToEmailVerification(String account, String password, Integer countryType);

        void showLoginSuc();

        void showUserName(String userName);
    }

    interface Presenter extends IPresenter {
        void requestLogin(String account, String pwd, Integer countryType);

        void noLogin();

        void init();
    }

    interface Model extends IModel {
        String getPwd();

        String getUserName();

        void login(String account, String pwd, Integer countryType, SimpleLoadListener listerner);

        /**
         * Takes no account or password and reports its outcome only through the listener.
         */
        void noLoginInit(SimpleLoadListener listener);
    }
}
