package com.taltalia.openapi.impl;

/**
 * Device commands for devices of the older firmware line (QvDevice.isUseOldApi()). They speak the
 * same CGI commands as QvDeviceApi, so this variant takes them over unchanged.
 */
public class QvDeviceOldApi extends QvDeviceApi {

    private static final QvDeviceOldApi INSTANCE = new QvDeviceOldApi();

    protected QvDeviceOldApi() {
    }

    public static QvDeviceOldApi getInstance() {
        return INSTANCE;
    }
}
