/*
 * Lazily created singleton that gives the SDK its storage folders and mirrors the SDK log switch
 * in the app's shared state.
 */
package com.taltalia.eye.sdk.qv.processor;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;

/**
 * Client-level settings of the cloud SDK.
 */
public class QvClientCoreProcessor {

    private QvClientCoreProcessor() {
    }

    private static class SingletonHolder {
        private static final QvClientCoreProcessor INSTANCE = new QvClientCoreProcessor();
    }

    public static QvClientCoreProcessor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The folders the SDK saves the user's pictures and videos in.
     */
    public SdkInitParam getSdkInitParam() {
        // Builds a new object on each call from AppVariate, so it carries the paths set at that
        // moment.
        return new SdkInitParam(AppVariate.getAlbumPath(), AppVariate.getVideoPath());
    }

    public void setSdkLogSwitch(boolean enabled) {
        // The app-wide flag is set before the SDK is told, so code reading it sees the new value
        // even if the SDK call throws.
        AppVariate.IS_OPEN_SDK_LOG = enabled;
        QvDeviceCoreApi.getInstance().getSdkApi().setSdkLogSwitch(enabled);
    }
}
