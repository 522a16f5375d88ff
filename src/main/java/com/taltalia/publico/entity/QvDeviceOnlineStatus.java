package com.taltalia.publico.entity;

/**
 * Online state of a device: status 1, 3 (through P2P) or 4 online, 0 offline, -1 not known yet; whether it answers
 * through P2P and on the LAN (with its LAN address).
 */
public class QvDeviceOnlineStatus {
    private String uid;
    private int directMode;
    private String localIp;
    private int localPort;
    private int status;
    public int tlsMediaPort;
    private boolean lanOnline;
    private boolean p2pOnline;
    private boolean supportTlsMedia;

    public QvDeviceOnlineStatus(String uid, int status) {
        this.uid = uid;
        this.status = status;
        this.p2pOnline = status == 1 || status == 3 || status == 4;
    }

    public String getUid() {
        return uid;
    }

    public int getDirectMode() {
        return directMode;
    }

    public String getLocalIp() {
        return localIp;
    }

    public int getLocalPort() {
        return localPort;
    }

    public int getStatus() {
        return status;
    }

    public int getTlsMediaPort() {
        return tlsMediaPort;
    }

    public boolean isLanOnline() {
        return lanOnline;
    }

    public boolean isP2pOnline() {
        return p2pOnline;
    }

    public boolean isSupportTlsMedia() {
        return supportTlsMedia;
    }

    /** A LAN answer (directMode above 0 allows a direct connection), or none. */
    public void setLan(boolean lanOnline, String localIp, int localPort, int directMode) {
        this.lanOnline = lanOnline;
        this.localIp = localIp;
        this.localPort = localPort;
        this.directMode = directMode;
    }
}
