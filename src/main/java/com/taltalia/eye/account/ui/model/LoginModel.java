/*
 * Backs the sign-in screen with the account and password kept in the AppInfo singleton. Login and
 * credential-free initialization go to UserHelper, whose listener reports the outcome.
 */
package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.publico.common.SimpleLoadListener;

public class LoginModel extends BaseModel implements LoginContract.Model {
    @Override
    public String getPwd() {
        return AppInfo.getInstance().getPassword();
    }

    @Override
    public String getUserName() {
        return AppInfo.getInstance().getAccount();
    }

    @Override
    public void login(String account, String pwd,Integer countryType, SimpleLoadListener listerner) {
        // The fifth and sixth arguments, 1 and true, differ from the 2 and false that
        // GoogleVerifyModel passes to the same call.
        UserHelper.getInstance().userMfaLogin(account, pwd, false,countryType, 1, true, listerner);
    }

    @Override
    public void noLoginInit(SimpleLoadListener listener) {
        UserHelper.getInstance().noLoginInit(false, listener,true);
    }
}
