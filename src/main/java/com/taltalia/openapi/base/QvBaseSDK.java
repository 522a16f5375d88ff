package com.taltalia.openapi.base;

import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;

/**
 * Base of the SDK facades (QvDeviceSDK, QvOpenApiTdkSDK); the device checks live in the
 * subclasses.
 */
public abstract class QvBaseSDK {

    /** Code answered when a call needs a signed-in user and there is none. */
    public static final int ERROR_NO_USER = -10014;

    protected static boolean hasUser() {
        QvUser user = QvVariates.getUser();
        return user != null && user.getId() != null && !user.getId().isEmpty();
    }

    /** Runs the request when a user is signed in, else answers ERROR_NO_USER. */
    protected <T> void checkUser(LoadListener<T> listener, Runnable request) {
        if (hasUser()) {
            request.run();
        } else {
            listener.onResult(new QvResult<>(ERROR_NO_USER));
        }
    }

    protected void checkUser(SimpleLoadListener listener, Runnable request) {
        if (hasUser()) {
            request.run();
        } else {
            listener.onResult(ERROR_NO_USER);
        }
    }
}
