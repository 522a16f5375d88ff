/*
 * Lazily created singleton that passes client-level settings on to the cloud SDK's processor.
 */
package com.taltalia.eye.sdk.core.helper;

import com.taltalia.eye.sdk.qv.processor.QvClientCoreProcessor;

/**
 * The app's entry to client-level SDK settings.
 */
public class SdkClientCoreHelper {

    private SdkClientCoreHelper() {
    }

    private static class SingletonHolder {
        private static final SdkClientCoreHelper INSTANCE = new SdkClientCoreHelper();
    }

    public static SdkClientCoreHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * QvClientCoreProcessor records the switch in app state before forwarding it to the SDK
     * adapter.
     */
    public void setSdkLogSwitch(boolean enabled) {
        QvClientCoreProcessor.getInstance().setSdkLogSwitch(enabled);
    }
}
