package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvDeviceOnlineStatus {

    private int directMode;
    private String localIp;
    private int localPort;
    private int status;
    public int tlsMediaPort;
    private boolean lanOnline;
    private boolean p2pOnline;
    private boolean supportTlsMedia;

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
}
