package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface ResetPasswordContract {
    /**
     * The request screen and the code screen share this contract; each overrides only its callbacks.
     */
    interface View extends IView {
        default void showEmail(String email) {}

        default void showSendEmailSucceed(String msg) {}

        default void showSendVerifyCodeSucceedView(String account) {}

        default void showResetPasswordSucceed(String account, String password) {}
    }

    interface Presenter extends IPresenter {
        void initEmail(String email);

        /** Ends the no-login session, then sends the reset for account in the given mode (0 email, 1 phone). */
        void logout(String account, int mode);

        void requestResetPassword(String email);

        void requestResetPasswordPhone(String phone);

        void resetPasswordByCode(String account, String verifyCode, String newPassword);
    }

    interface Model extends IModel {
        void resetPasswordSendByEmail(String email, SimpleLoadListener listener);

        void resetPasswordSendCode(String phone, SimpleLoadListener listener);

        void resetPasswordByCode(String account, String verifyCode, String newPassword, SimpleLoadListener listener);

        void logout(SimpleLoadListener listener);
    }
}
