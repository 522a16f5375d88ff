/*
 * Holds one device found by a LAN search: its id, address and port, category, channel, OEM id,
 * type and two Wi-Fi configuration values, read through plain getters.
 */
package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvLanSearchInfo {

    private int category;
    /**
     * channel is the only public field, so it alone can be assigned directly; the private fields
     * have getters but no setters in this class.
     */
    public int channel;
    private String oemId;
    private String type;
    private int wifiConfig;
    private int wifiConfigSupport;

    private String umid;
    private String ip;
    private int port;

    public String getUmid() {
        return umid;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getCategory() {
        return category;
    }

    public int getChannel() {
        return channel;
    }

    public String getOemId() {
        return oemId;
    }

    public String getType() {
        return type;
    }

    public int getWifiConfig() {
        return wifiConfig;
    }

    public int getWifiConfigSupport() {
        return wifiConfigSupport;
    }
}
