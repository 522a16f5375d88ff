/*
 * Runs the registration screen. requestRegister decides from the register number whether it is a
 * phone or an email, builds a UserCard and asks the model to send a verification code, logging out
 * first when AppConfig.IS_SUPPORT_MERGE_VISITORMODE is set. Send results are ignored once the view
 * is detached. Otherwise loading is hidden and either the code-sent view, given the card and
 * isMobilePhone, or the SDK error text is shown. parserJsonCountry reads a country list from
 * assets and shows the saved selection's name.
 */
package com.taltalia.eye.account.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.account.common.CountryCode;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.JsonParserUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import java.util.List;

public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> implements RegisterContract.Presenter {
    /**
     * Shared between the request methods and the send callbacks, which read it when they run, not
     * when the request starts; it stays false until set and keeps its last value when a number has
     * neither a leading + nor an @.
     */
    private boolean isMobilePhone;

    public RegisterPresenter(RegisterContract.Model model, RegisterContract.View view) {
        super(model, view);
    }

    /**
     * The isViewAttached check comes first because the result may arrive after the view has gone.
     */
    private SimpleLoadListener getSimpleLoadCallBack(final UserCard userCard) {
        return ret -> {
                LogUtil.d( "sendRegisterEmailVerifyCode ret = " + ret);
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                if (ret == 0) {
                    getV().showSendVerifyCodeSucceedView(userCard, isMobilePhone);
                } else {
                    String sdkResult = QvSdkErrorUtil.getSdkResult(ret);
                    getV().showMessage(sdkResult);
                }
            };
    }

    /**
     * Email-only path through sendRegisterEmailVerifyCode, with the same result handling as
     * getSimpleLoadCallBack written out inline.
     */
    private void registerAccount(String account, final UserCard userCard){
        getM().sendRegisterEmailVerifyCode(account, new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                if (ret == 0) {
                    //发送邮箱验证码成功后，传入UserCard到验证界面
                    getV().showSendVerifyCodeSucceedView(userCard, isMobilePhone);
                } else {
                    String sdkResult = QvSdkErrorUtil.getSdkResult(ret);
                    getV().showMessage(sdkResult);
                }
            }
        });
    }

    @Override
    public void logout(String userName, String pwd, String confirmPwd) {
        getV().showLoading();
        // On a 0 result registration continues and requestRegister shows loading again; otherwise
        // loading is hidden and the error text shown.
        getM().logout(ret ->{
            if (ret == 0){
                requestRegister(userName,pwd,confirmPwd);
            }else {
                getV().hideLoading();
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            }
        });


    }


    //region Parser country code from .json file

    @Override
    public void parserJsonCountry() {
        String jsonData = JsonParserUtil.INSTANCE.readJsonFromAssets(QvBaseApp.getInstance(), "slim.json");
        List<CountryCode> countryCodes = CountryCode.arrayCountryCodeBaseFromData(jsonData);

        String selectUnitCountry = SpUtil.getInstance().getSelectUnitCountry();

        // The first country whose code equals the saved selection has its name shown and the loop
        // stops; with no match nothing is shown.
        for (CountryCode countryCode : countryCodes) {
            if (selectUnitCountry.equals(countryCode.code)) {
                getV().showCountryInfo(countryCode.name);
                break;
            }
        }
    }
    //endregion

    //region Request Register
    private String regex1 = ".*[a-zA-z].*";

    @Override
    public void requestRegister(final String userName, String confirmPwd, String registerNum) {
        if (registerNum.startsWith("+")) {
            isMobilePhone = true;
        } else if (registerNum.contains("@")) {
            isMobilePhone = false;
        }

        getV().showLoading();
        // The register number is set as the card's email even when it is a phone number.
        final UserCard userCard = new UserCard(registerNum, userName);
        userCard.setEmail(registerNum);
        // Three paths: with the flag set, log out and then send through the combined
        // phone-or-email model call; otherwise phones use that call directly and emails go to
        // registerAccount.
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            // Only a zero logout result goes on to send the verification code; any other result is shown.
            UserHelper.getInstance().logout(null, ret -> {
                if (ret == 0) {
                    getM().sendRegisterMobilePhoneOrEmailVerfyCode(isMobilePhone, registerNum, getSimpleLoadCallBack(userCard));
                } else if (isViewAttached()) {
                    getV().hideLoading();
                    getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
                }
            });
        } else if (isMobilePhone) {
            getM().sendRegisterMobilePhoneOrEmailVerfyCode(isMobilePhone, registerNum, getSimpleLoadCallBack(userCard));
        } else {
            registerAccount(registerNum, userCard);
        }
    }

    @Override
    public void requestRegisterPhone(final String userName, String confirmPwd, String registerNum) {
        // Forces the phone path with no loading shown and no logout, though the callback still
        // calls hideLoading.
        final UserCard userCard = new UserCard(registerNum, userName);
        userCard.setEmail(registerNum);
        isMobilePhone = true;
        getM().sendRegisterMobilePhoneOrEmailVerfyCode(isMobilePhone, registerNum, getSimpleLoadCallBack(userCard));
    }
    //endregion
}
