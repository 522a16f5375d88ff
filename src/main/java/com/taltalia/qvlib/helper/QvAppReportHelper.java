package com.taltalia.qvlib.helper;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvAppReportHelper {

    private static volatile QvAppReportHelper sInstance;

    public static QvAppReportHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvAppReportHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvAppReportHelper();
                }
            }
        }
        return sInstance;
    }
}
