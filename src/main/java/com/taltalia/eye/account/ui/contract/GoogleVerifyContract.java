/*
 * Declares the MVP contract for two-factor verification: signing in when a second factor is
 * needed, requesting and submitting reset codes for authenticator verification, reading and
 * changing the account's two-factor state, and adding or updating the bound phone or email.
 * Presenter methods take what the screen collects. The Model mirrors most of them and adds a
 * listener that delivers the asynchronous result, which the presenter turns into View callbacks.
 * Every View callback has an empty default body, so a screen overrides only the ones its flow
 * uses.
 */
package com.taltalia.eye.account.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.userauth.bean.json.request.GetTwoFactorAuthenticationCodeContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.UpdateTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.response.AccountTwoVerifyDataResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetTwoFactorAuthenticationCodeResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaChangeStateResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaCodeResp;

public interface GoogleVerifyContract {

    interface View extends IView {
        //登录请求结果
        default void requestLogin(boolean needLoad) {}

        //登录获取两步验证账号信息
        default void showInfoView(AccountTwoVerifyDataResp info) {}

        //发送验证码成功
        default void showGoogleRetryVerifySuccessView(String account) {}

        default void showGetGoogleRetryVerifyCodeView() {}

        // 账户设置邮箱或者手机成功
        default void updateTwoFactorAuthenticationSuccessView(String message) {}
        //更改认证状态
        default void showGoogleMfaStateSuccessView(int google2FA, String account) {}

        default void getTwoFactorAuthenticationCodeSuccessView() {}

        /**
         * Takes no argument, so the view receives no error detail through this callback.
         */
        default void showErrorView() {}

        default void showLoginSuc() {}
    }

    /**
     * Unlike the model's requestLogin, this one also takes isGoogle2FA. Its setGoogleMfaInfo takes
     * separate fields, but the model receives them as one SetGoogleMfaInfoContent, so the
     * presenter must build that object.
     */
    interface Presenter extends IPresenter {
        //登录(获取两步验证账号信息)
        void requestLogin(String account, String password, Integer countryType, boolean isGoogle2FA);

        //提交重置验证码
        void setGoogleRetryVerifyCode(String account, String verifyCode);

        /**
         * GoogleVerifyModel sends this request over the "auth-email" channel, and the Phone
         * variant below uses "auth-mobile".
         */
        void getGoogleRetryVerifyCode(String account);

        void getGoogleRetryVerifyCodePhone(String account);

        // 获取两步验证账户信息
        void getTwoVerifyAccountData();

        // 修改认证状态
        void changeGoogleMfaState(int google2FA);

        // 添加修改手机或者邮箱
        void updateTwoFactorAuthenticationInfo(UpdateTwoFactorAuthenticationInfoContent content);

        void setTwoFactorAuthenticationInfo(SetTwoFactorAuthenticationInfoContent content);

        void getTwoFactorAuthenticationCode(GetTwoFactorAuthenticationCodeContent content);

        /**
         * access_status is boxed and can be null, while google2FA is a primitive int.
         */
        void setGoogleMfaInfo(Integer access_status, String username, String pwd, int google2FA);
    }

    interface Model extends IModel {
        //登录(获取两步验证账号信息)
        void requestLogin(String account, String password, Integer countryType, SimpleLoadListener listener);

        //提交重置验证码
        void setGoogleRetryVerifyCode(String account, String verifyCode, LoadListener<GoogleMfaCodeResp> listener);

        /**
         * SimpleLoadListener carries no typed response, unlike the LoadListener methods, which are
         * typed with a response class.
         */
        void getGoogleRetryVerifyCode(String account, SimpleLoadListener listener);

        void getGoogleRetryVerifyCodePhone(String account, SimpleLoadListener listener);

        // 获取两步验证账户信息
        void getTwoVerifyAccountData(LoadListener<AccountTwoVerifyDataResp> listener);

        // 修改认证状态
        void changeGoogleMfaState(int google2FA, LoadListener<GoogleMfaChangeStateResp> listener);

        // 添加修改手机或者邮箱
        void updateTwoFactorAuthenticationInfo(UpdateTwoFactorAuthenticationInfoContent content, LoadListener<GoogleMfaCodeResp> listener);

        void setTwoFactorAuthenticationInfo(SetTwoFactorAuthenticationInfoContent content, SimpleLoadListener listener);

        void getTwoFactorAuthenticationCode(GetTwoFactorAuthenticationCodeContent content, LoadListener<GetTwoFactorAuthenticationCodeResp> listener);

        void setGoogleMfaInfo(SetGoogleMfaInfoContent content, SimpleLoadListener listener);
    }

}
