/*
 * Implements the two-factor verification model as a stateless adapter. Each method forwards its
 * arguments, unchanged or with fixed extra values, to the UserHelper or QvOpenSDK singleton and
 * passes the caller's listener through. Results therefore arrive asynchronously, and the model
 * never inspects them.
 */
package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.openapi.QvOpenSDK;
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

public class GoogleVerifyModel extends BaseModel implements GoogleVerifyContract.Model{


    @Override
    public void requestLogin(String account, String password, Integer countryType, SimpleLoadListener listener) {
        // Makes the same helper call as LoginModel.login, except that the fifth argument is 2
        // instead of 1 and the sixth is false instead of true.
        UserHelper.getInstance().userMfaLogin(account, password, false, countryType, 2, false, listener);
    }

    @Override
    public void setGoogleRetryVerifyCode(String account, String verifyCode, LoadListener<GoogleMfaCodeResp> listener) {
        QvOpenSDK.getInstance().setResetGoogleMfaCode(account, verifyCode, listener);
    }

    @Override
    public void getGoogleRetryVerifyCode(String account, SimpleLoadListener listener) {
        // Both reset-code requests share one SDK method and differ only in the fixed channel
        // string, which is "auth-email" here.
        QvOpenSDK.getInstance().getResetGoogleMfaCode(account, "auth-email", listener);
    }

    @Override
    public void getGoogleRetryVerifyCodePhone(String account, SimpleLoadListener listener) {
        // Works like the email variant but with "auth-mobile", so a new channel needs a new method
        // and a matching Presenter entry.
        QvOpenSDK.getInstance().getResetGoogleMfaCode(account, "auth-mobile", listener);
    }

    @Override
    public void getTwoVerifyAccountData(LoadListener<AccountTwoVerifyDataResp> listener) {
        QvOpenSDK.getInstance().getTwoVerifyAccountData(listener);
    }

    @Override
    public void changeGoogleMfaState(int google2FA, LoadListener<GoogleMfaChangeStateResp> listener) {
        // The google2FA value goes to the SDK as given, and the model does no range check.
        QvOpenSDK.getInstance().googleMfaChangeState(google2FA, listener);
    }

    @Override
    public void updateTwoFactorAuthenticationInfo(UpdateTwoFactorAuthenticationInfoContent content, LoadListener<GoogleMfaCodeResp> listener) {
        // Uses LoadListener<GoogleMfaCodeResp>, the same response type as
        // setGoogleRetryVerifyCode, while setTwoFactorAuthenticationInfo below reports only
        // through a SimpleLoadListener.
        QvOpenSDK.getInstance().updateTwoFactorAuthenticationInfo(content,listener);

    }

    @Override
    public void setTwoFactorAuthenticationInfo(SetTwoFactorAuthenticationInfoContent content, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setTwoFactorAuthenticationInfo(content,listener);
    }

    @Override
    public void getTwoFactorAuthenticationCode(GetTwoFactorAuthenticationCodeContent content, LoadListener<GetTwoFactorAuthenticationCodeResp> listener) {
        QvOpenSDK.getInstance().getTwoFactorAuthenticationCode(content,listener);
    }

    @Override
    public void setGoogleMfaInfo(SetGoogleMfaInfoContent content, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setGoogleMfaInfo(content,listener);
    }
}
