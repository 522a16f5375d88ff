/*
 * Runs the reset-password flow: it checks the input, shows loading, calls the model and turns each
 * result code into a success callback on the view or an error message from QvSdkErrorUtil. logout
 * runs first when a session must end before the request, then picks the email or phone path from
 * mode. Each callback returns early once the view is detached, so nothing is shown on a closed
 * screen.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.contract.ResetPasswordContract;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.base.QvBaseApp;

public class ResetPasswordPresenter extends QvBasePresenter<ResetPasswordContract.Model, ResetPasswordContract.View> implements ResetPasswordContract.Presenter {
    /**
     * Any mode other than 0 takes the phone path.
     */
    private static final int MODE_EMAIL = 0;

    public ResetPasswordPresenter(ResetPasswordContract.Model model, ResetPasswordContract.View view) {
        super(model, view);
    }

    @Override
    public void initEmail(String email) {
        // A null or empty email leaves the field as it is.
        if (!TextUtils.isEmpty(email)) {
            getV().showEmail(email);
        }
    }

    @Override
    public void logout(String account, int mode) {
        getV().showLoading();
        getM().logout(ret -> {
            // Returning here also skips hideLoading, as the view is gone.
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (ret != 0) {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            } else if (mode == MODE_EMAIL) {
                requestResetPassword(account);
            } else {
                requestResetPasswordPhone(account);
            }
        });
    }

    @Override
    public void requestResetPassword(String email) {
        // Only the presence of "@" is checked, so " a@b " passes and is trimmed to "a@b" before
        // sending.
        if (TextUtils.isEmpty(email) || !email.contains("@")) {
            getV().showMessage(R.string.input_email);
            return;
        }
        getV().showLoading();
        getM().resetPasswordSendByEmail(email.trim(), ret -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (ret == 0) {
                getV().showSendEmailSucceed(QvBaseApp.getInstance().getString(R.string.account_reset_email_sent));
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            }
        });
    }

    @Override
    public void requestResetPasswordPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            getV().showMessage(R.string.account_input_phone);
            return;
        }
        getV().showLoading();
        getM().resetPasswordSendCode(phone.trim(), ret -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (ret == 0) {
                // The trimmed number is handed on as the account for the code screen.
                getV().showSendVerifyCodeSucceedView(phone.trim());
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            }
        });
    }

    @Override
    public void resetPasswordByCode(String account, String verifyCode, String newPassword) {
        getV().showLoading();
        // No local check is made on the code or passwords; the model's result code decides.
        getM().resetPasswordByCode(account, verifyCode, newPassword, ret -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (ret == 0) {
                getV().showResetPasswordSucceed(account, newPassword);
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            }
        });
    }
}
