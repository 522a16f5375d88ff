package com.taltalia.openapi;

import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the outcome of the account login and tells the registered listeners when a user has
 * logged in or out.
 */
public class QvUserHelper {

    public interface QvUserLoginListener {
        void onLogin(QvUser user);

        void onLogout();
    }

    private static volatile QvUserHelper sInstance;

    private final List<QvUserLoginListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String account;

    public static QvUserHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvUserHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvUserHelper();
                }
            }
        }
        return sInstance;
    }

    public void addUserLoginInterface(QvUserLoginListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Records a login answer; on success the user becomes the current one and listeners hear it. */
    public void setLoginRet(String account, QvResult<QvUser> result) {
        if (result == null || !result.retSuccess() || result.getResult() == null) {
            return;
        }
        this.account = account;
        QvVariates.updateUser(result.getResult());
        for (QvUserLoginListener listener : listeners) {
            listener.onLogin(result.getResult());
        }
    }

    /** The user has logged out: the current user is dropped and listeners hear it. */
    public void setLogout() {
        account = null;
        QvVariates.updateUser(null);
        for (QvUserLoginListener listener : listeners) {
            listener.onLogout();
        }
    }

    public String getAccount() {
        return account;
    }
}
