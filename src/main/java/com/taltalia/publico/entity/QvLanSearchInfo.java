package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvLanSearchInfo {

    private int category;
    public int channel;
    private int oemId;
    private int type;
    private String wifiConfig;
    private int wifiConfigSupport;

    public int getCategory() {
        return category;
    }

    public int getChannel() {
        return channel;
    }

    public int getOemId() {
        return oemId;
    }

    public int getType() {
        return type;
    }

    public String getWifiConfig() {
        return wifiConfig;
    }

    public int getWifiConfigSupport() {
        return wifiConfigSupport;
    }
}
