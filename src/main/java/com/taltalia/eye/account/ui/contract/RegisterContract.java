/*
 * Declares the MVP contract for registration by email or phone. The Model sends verification
 * codes, registers a UserCard and logs out, and each of these answers through a listener. The View
 * shows the country, the code-sent state and the finished credentials.
 */
package com.taltalia.eye.account.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

public interface RegisterContract {
    interface View extends IView {
        void showRegisterCompleted(String account, String password);

        void showCountryInfo(String country);

        void showSendVerifyCodeSucceedView(UserCard userCard, boolean isPhone);
    }

    interface Presenter extends IPresenter {
        void parserJsonCountry();

        void requestRegister(String account, String password, String verifyCode);

        void requestRegisterPhone(String account, String password, String verifyCode);

        /**
         * Takes the form's credentials, yet the Model's logout takes only a listener.
         */
        void logout(String account, String password, String verifyCode);
    }

    interface Model extends IModel {
        void sendRegisterEmailVerifyCode(String account, SimpleLoadListener listener);

        /**
         * isPhone chooses phone rather than email for the code, and showSendVerifyCodeSucceedView
         * carries the same flag.
         */
        void sendRegisterMobilePhoneOrEmailVerfyCode(boolean isPhone, String account, SimpleLoadListener listener);

        void logout(SimpleLoadListener listener);

        /**
         * This LoadListener comes from com.taltalia.eye.publico.listener and takes two type
         * arguments. It is not the single-argument com.taltalia.publico.common type used by the other
         * contracts.
         */
        void userRegisterByEmail(@NonNull UserCard userCard, LoadListener<String, String> listener);
    }
}
