package com.taltalia.p2pv2;

// The P2P client of the SDK: no P2P server (UST) is reachable here, devices are reached directly (QvJniApi stand-in).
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

    /** Whether the client is connected to the P2P server; there is none here. */
    public boolean isConnectUst() {
        return false;
    }

    /** Closes the P2P link of a call; direct links hold no P2P session. */
    public void delCurrentDevP2pLink(String clientId) {
    }

    /** The P2P server's address, none here. */
    public String getAddress() {
        return "";
    }
}
