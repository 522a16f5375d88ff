package com.taltalia.openapi;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.common.SimpleLoadListener;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvShareSDK {

    private static volatile QvShareSDK sInstance;

    public static QvShareSDK getInstance() {
        if (sInstance == null) {
            synchronized (QvShareSDK.class) {
                if (sInstance == null) {
                    sInstance = new QvShareSDK();
                }
            }
        }
        return sInstance;
    }

    /** Answers a request to share the device (audit 1 allows, 2 refuses); the listener gets 0 or an error code. */
    public void deviceAuditShare(String deviceId, String memo, int audit, boolean autoClosePush, SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().FriendsDeviceAuditShare(deviceId, memo, audit, new QvUserAuthCore.ResponseCallBack() {
            @Override
            public void onResult(int resultCode) {
                listener.onResult(resultCode);
            }

            @Override
            public void onFail(int code) {
                listener.onResult(code);
            }
        });
    }
}
