/*
 * Presents the Google authenticator and two-factor settings screens. Each public method shows the
 * view's loading state and calls the matching model method with a callback. That callback hides
 * loading and routes the outcome to a view success method, an error message or an error code.
 * Model callbacks deliver either a plain int, where 0 means success, or a result object checked
 * with retSuccess whose content carries values such as the TOTP key. setGoogleMfaInfo and
 * setTwoFactorAuthenticationInfo keep loading up on success and call the view's
 * requestLogin(false), and requestLogin here takes a showLoading flag that can skip showing it
 * again.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.ui.contract.GoogleVerifyContract;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.bean.json.request.GetTwoFactorAuthenticationCodeContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.UpdateTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.response.AccountTwoVerifyDataResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetTwoFactorAuthenticationCodeResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaChangeStateResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaCodeResp;

public class GoogleVerifyPresenter extends QvBasePresenter<GoogleVerifyContract.Model, GoogleVerifyContract.View> implements GoogleVerifyContract.Presenter {

    public GoogleVerifyPresenter(GoogleVerifyContract.Model m, GoogleVerifyContract.View v) {
        super(m, v);
    }

    /**
     * On success the view always receives a non-null key: the TOTP key when the result, its
     * content and the key are all present and non-empty, otherwise an empty string, so a null
     * content and a "" key both arrive as "".
     */
    @Override
    public void changeGoogleMfaState(int verifyWay) {
        getV().showLoading();
        getM().changeGoogleMfaState(verifyWay, result -> {
            getV().hideLoading();
            if (result.retSuccess()) {
                if (result.getResult() != null && result.getResult().getContent() != null && !TextUtils.isEmpty(result.getResult().getContent().getMfaTotpKey())) {
                    getV().showGoogleMfaStateSuccessView(verifyWay, result.getResult().getContent().getMfaTotpKey());
                } else {
                    getV().showGoogleMfaStateSuccessView(verifyWay, "");
                }
            } else {
                // Failure codes are turned into display text by QvSdkErrorUtil rather than passed
                // to showResult.
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
            }
        });
    }

    /**
     * The model reports a bare int: 0 shows the send-success text and then the retry-code view,
     * and any other value shows its SDK error text.
     */
    @Override
    public void getGoogleRetryVerifyCode(String address) {
        getV().showLoading();
        getM().getGoogleRetryVerifyCode(address, ret -> {
            getV().hideLoading();
            if (ret == 0) {
                getV().showMessage(QvSdkErrorUtil.getSendSuccessResult());
                getV().showGetGoogleRetryVerifyCodeView();
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            }
        });
    }

    /**
     * Same handling as getGoogleRetryVerifyCode, but through the model's phone variant of the
     * request.
     */
    @Override
    public void getGoogleRetryVerifyCodePhone(String address) {
        getV().showLoading();
        getM().getGoogleRetryVerifyCodePhone(address, ret -> {
            getV().hideLoading();
            if (ret == 0) {
                getV().showMessage(QvSdkErrorUtil.getSendSuccessResult());
                getV().showGetGoogleRetryVerifyCodeView();
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            }
        });
    }

    @Override
    public void getTwoFactorAuthenticationCode(GetTwoFactorAuthenticationCodeContent content) {
        getV().showLoading();
        getM().getTwoFactorAuthenticationCode(content, result -> {
            getV().hideLoading();
            if (result.retSuccess()) {
                // A redirect region id in the content switches QvLocationManager to that group and
                // re-issues this same request with the unchanged content, so the call repeats for
                // as long as the server answers with a redirect; only a response without one
                // reaches the success views.
                if (result.getResult().getContent() != null && result.getResult().getContent().getRedirectRegionId() != null) {
                    QvLocationManager.getInstance().switchToTargetGroup(result.getResult().getContent().getRedirectRegionId());
                    getTwoFactorAuthenticationCode(content);
                } else {
                    getV().showGetGoogleRetryVerifyCodeView();
                    getV().getTwoFactorAuthenticationCodeSuccessView();
                }
            } else {
                // Failures go to showResult with the raw code and also to the error view.
                getV().showResult(result.getCode());
                getV().showErrorView();
            }
        });
    }

    @Override
    public void getTwoVerifyAccountData() {
        getV().showLoading();
        getM().getTwoVerifyAccountData(result -> {
            getV().hideLoading();
            if (result.retSuccess()) {
                getV().showInfoView(result.getResult());
            } else {
                // The code 100100001 is left without a message; any other failure code is shown.
                if (result.getCode() != 100100001) {
                    getV().showResult(result.getCode());
                }
            }
        });
    }

    @Override
    public void requestLogin(String account, String pwd, Integer targetGroup, boolean showLoading) {
        // With showLoading false the indicator is not shown here, yet the callback still calls
        // hideLoading in every case.
        if (showLoading) {
            getV().showLoading();
        }
        getM().requestLogin(account, pwd, targetGroup, getSimpleLoadListener(ret -> {
            getV().hideLoading();
            if (ret == 0) {
                getV().showLoginSuc();
            } else {
                getV().showResult(ret);
            }
        }));
    }

    @Override
    public void setGoogleMfaInfo(Integer targetRegionId, String account, String googleMfaCode, int verifyWay) {
        SetGoogleMfaInfoContent content;
        // A region id of 0 is sent as null and any other id as given, e.g. 0 gives null and 5
        // gives 5; the last constructor argument is always 0.
        if (targetRegionId == 0) {
            content = new SetGoogleMfaInfoContent(null, account, googleMfaCode, verifyWay, 0);
        } else {
            content = new SetGoogleMfaInfoContent(targetRegionId, account, googleMfaCode, verifyWay, 0);
        }
        getV().showLoading();
        getM().setGoogleMfaInfo(content, ret -> {
            // Success keeps loading visible and hands over to the view's requestLogin(false); only
            // failures hide it here.
            if (ret == 0) {
                getV().requestLogin(false);
            } else {
                getV().hideLoading();
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            }
        });
    }

    @Override
    public void setGoogleRetryVerifyCode(String address, String verifyCode) {
        getV().showLoading();
        getM().setGoogleRetryVerifyCode(address, verifyCode, result -> {
            getV().hideLoading();
            // Success needs both retSuccess and a non-empty TOTP key; a successful response
            // without a key falls to the else branch and shows the text for its code.
            if (result.retSuccess() && result.getResult() != null && result.getResult().getContent() != null && !TextUtils.isEmpty(result.getResult().getContent().getMfaTotpKey())) {
                getV().showMessage(QvSdkErrorUtil.getOperationSuccessResult());
                getV().showGoogleRetryVerifySuccessView(result.getResult().getContent().getMfaTotpKey());
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
            }
        });
    }

    @Override
    public void setTwoFactorAuthenticationInfo(SetTwoFactorAuthenticationInfoContent content) {
        getV().showLoading();
        getM().setTwoFactorAuthenticationInfo(content, ret -> {
            if (ret == 0) {
                getV().requestLogin(false);
            } else {
                getV().hideLoading();
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            }
        });
    }

    @Override
    public void updateTwoFactorAuthenticationInfo(UpdateTwoFactorAuthenticationInfoContent content) {
        getV().showLoading();
        getM().updateTwoFactorAuthenticationInfo(content, result -> {
            getV().hideLoading();
            if (result.retSuccess()) {
                // Unlike changeGoogleMfaState this only null-checks the key, so an empty key is
                // passed through as is and only a null one becomes "".
                if (result.getResult().getContent() != null && result.getResult().getContent().getMfaTotpKey() != null) {
                    getV().updateTwoFactorAuthenticationSuccessView(result.getResult().getContent().getMfaTotpKey());
                } else {
                    getV().updateTwoFactorAuthenticationSuccessView("");
                }
            } else {
                // The reverse of getTwoVerifyAccountData: here 100100001 shows the error view,
                // while other codes go to showResult.
                if (result.getCode() == 100100001) {
                    getV().showErrorView();
                } else {
                    getV().showResult(result.getCode());
                }
            }
        });
    }
}
