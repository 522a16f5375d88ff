package com.taltalia.eye.account.ui.model;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterContract;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.Locale;

public class RegisterModel extends BaseModel implements RegisterContract.Model {

    @Override
    public void sendRegisterEmailVerifyCode(String account, SimpleLoadListener listener) {
        QvApi.getInstance().accountRegisterSend(account, Locale.getDefault().getLanguage(), listener);
    }

    @Override
    public void sendRegisterMobilePhoneOrEmailVerfyCode(boolean isPhone, String account, SimpleLoadListener listener) {
        // The cloud sends the code over the channel the account names: an address gets a mail, a number an SMS.
        QvApi.getInstance().accountRegisterSend(account, Locale.getDefault().getLanguage(), listener);
    }

    @Override
    public void logout(SimpleLoadListener listener) {
        UserHelper.getInstance().logout(listener);
    }

    /**
     * Registers the card's account with its password and the code it was sent. An account
     * without "@" is registered as a phone number.
     */
    @Override
    public void userRegisterByEmail(@NonNull UserCard userCard, LoadListener<String, String> listener) {
        SimpleLoadListener result = ret -> {
            if (ret == 0) {
                listener.onSuccess(userCard.getAccount());
            } else {
                listener.onFail(QvSdkErrorUtil.getSdkResult(ret));
            }
        };
        if (userCard.getAccount().contains("@")) {
            QvOpenSDK.getInstance().accountRegisterByEmail(userCard.getAccount(), userCard.getPassword(),
                    userCard.getVerifyCode(), Locale.getDefault().getLanguage(), result);
        } else {
            QvApi.getInstance().accountRegisterByPhoneNum(userCard.getAccount(), userCard.getPassword(),
                    userCard.getVerifyCode(), result);
        }
    }
}
