package com.taltalia.openapi.base;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.publico.entity.QvDevice;

/**
 * Called once a device has been checked (connectable, api chosen): the caller then runs its
 * request through the given api; on a retryable failure it calls retryCallBack.onRetry(code).
 */
public interface CheckCallBack {

    void onCheck(QvDeviceInterface api, QvDevice device, OnRetryCallBack retryCallBack);

    /** Lets a request ask the check to run again; getCount() is the number of tries left. */
    interface OnRetryCallBack {
        int getCount();

        void onRetry(int errorCode);
    }
}
