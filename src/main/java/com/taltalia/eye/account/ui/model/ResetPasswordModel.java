/*
 * Sends password-reset requests to the cloud: the email request goes through QvOpenSDK, while the
 * phone code and its verification go through QvApi with the SMS type. Each call passes the
 * listener straight on, so its result code reaches the caller unchanged; logout ends the session
 * through UserHelper.
 */
package com.taltalia.eye.account.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.ResetPasswordContract;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.publico.common.SimpleLoadListener;

public class ResetPasswordModel extends BaseModel implements ResetPasswordContract.Model {
    /** resetPasswordBySendCode type 0 sends the code by SMS. */
    private static final int RESET_TYPE_PHONE = 0;

    @Override
    public void resetPasswordSendByEmail(String email, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().resetPasswordSendByEmail(email, listener);
    }

    @Override
    public void resetPasswordSendCode(String phone, SimpleLoadListener listener) {
        QvApi.getInstance().resetPasswordBySendCode(RESET_TYPE_PHONE, phone, listener);
    }

    /**
     * The account here is the phone number the code was sent to, as the same SMS type is used.
     */
    @Override
    public void resetPasswordByCode(String account, String verifyCode, String newPassword, SimpleLoadListener listener) {
        // QvApi takes the new password before the code, and hashes it itself.
        QvApi.getInstance().resetPasswordBySendCodeVerify(RESET_TYPE_PHONE, account, newPassword, verifyCode, listener);
    }

    @Override
    public void logout(SimpleLoadListener listener) {
        UserHelper.getInstance().logout(listener);
    }
}
