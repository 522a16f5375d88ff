/*
 * Drives the login screen. init fills in the stored user name and password from the model, and
 * noLogin runs the model's noLoginInit. requestLogin checks the network, picks the password to
 * send, calls the model's login and routes the result to the home view, a second-factor screen or
 * an error.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.qvlib.base.QvBaseApp;

public class LoginPresenter extends QvBasePresenter<LoginContract.Model, LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.Model m, LoginContract.View v) {
        super(m, v);
    }

    @Override
    public void init() {
        String userName = getM().getUserName();
        String pwd = getM().getPwd();

        //View显示用户名
        if (!TextUtils.isEmpty(userName)) {
            getV().showUserName(userName);
        }

        // The password is filled only when a user name is stored too, and the password field's
        // listener is set up after it is filled.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
            getV().showPassword(pwd);

            //改变眼睛是否显示
            getV().watchPwdEditChanged();
        }
    }

    @Override
    public void noLogin() {
        getV().showLoading();
        getM().noLoginInit(getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showLoginSuc();
            } else {
                getV().showResult(code);
            }
        }));
    }

    @Override
    public void requestLogin(String userName, String password, Integer regionId) {
        //对其网络的判断
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            // Without a network the method returns before loading is shown, so no login is
            // attempted.
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }

        //如果密码占位符，获取本地保存密码
        String loginPwd = password.equals("\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf")
                ? AppInfo.getInstance().getPassword() : password;

        //显示加载视图
        getV().showLoading(true);

        //执行登录
        getM().login(userName, loginPwd, regionId, getSimpleLoadListener(code -> {
            // Code 0 opens the app; 100101004 opens a verification screen chosen by the current
            // user's verifyWay, 1 for Google and any other value for email; these receive the
            // password argument as passed, not loginPwd.
            if (code == 0) {
                //跳转APP首页
                getV().showLoginSuc();
            } else if (code == 100101004) {
                if (AppVariate.getUser().getVerifyWay() == 1) {
                    getV().jumpToGoogleVerification(userName, password, regionId);
                } else {
                    getV().jumpToEmailVerification(userName, password, regionId);
                }
            } else {
                getV().showResult(code);
            }
        }));
    }
}
