package com.taltalia.p2pv2;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvP2PClientV2 {

    private static volatile QvP2PClientV2 sInstance;

    public static QvP2PClientV2 getInstance() {
        if (sInstance == null) {
            synchronized (QvP2PClientV2.class) {
                if (sInstance == null) {
                    sInstance = new QvP2PClientV2();
                }
            }
        }
        return sInstance;
    }
}
