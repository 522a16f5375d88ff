package com.taltalia.openapi.impl;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;

/**
 * Logs the account in again when the down channel finds the session lost. The answer of such a
 * retry goes to the app's listener (for example, a code asking for Google verification).
 */
public class QvAuthManager {

    private static volatile QvAuthManager sInstance;

    private volatile LoadListener<QvUser> googleVerifyQvUserListener;
    private volatile boolean retrying;

    public static QvAuthManager getInstance() {
        if (sInstance == null) {
            synchronized (QvAuthManager.class) {
                if (sInstance == null) {
                    sInstance = new QvAuthManager();
                }
            }
        }
        return sInstance;
    }

    public void setGoogleVerifyQvUserListener(LoadListener<QvUser> listener) {
        this.googleVerifyQvUserListener = listener;
    }

    /** Logs in again with the core's last user; does nothing when no user is known or one is running. */
    public void retryLogin() {
        final QvUser user = QvUserAuthCore.getInstance().getQvUser();
        if (user == null || retrying) {
            return;
        }
        retrying = true;
        QvUserAuthCore.getInstance().userLogin(user, new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser loggedIn) {
                retrying = false;
                QvResult<QvUser> result = new QvResult<>(header.getResult(), loggedIn);
                QvUserHelper.getInstance().setLoginRet(user.getAccount(), result);
                report(result);
            }

            @Override
            public void onFail(int code) {
                retrying = false;
                report(new QvResult<>(code));
            }
        });
    }

    private void report(QvResult<QvUser> result) {
        LoadListener<QvUser> listener = googleVerifyQvUserListener;
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
