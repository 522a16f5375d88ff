package com.taltalia.openapi.impl;

/**
 * Device commands sent to IoT-controlled devices (QvDeviceSDK.getDeviceApi with api type 2). The
 * device answers the same commands as QvDeviceApi.
 */
public class QvDeviceIotControlApi extends QvDeviceApi {

    private static final QvDeviceIotControlApi INSTANCE = new QvDeviceIotControlApi();

    protected QvDeviceIotControlApi() {
    }

    public static QvDeviceIotControlApi getInstance() {
        return INSTANCE;
    }
}
