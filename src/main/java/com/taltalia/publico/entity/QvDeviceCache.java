/*
 * Exposes a device's cached values through getters: ability string, auth code, data encode key,
 * password and its expiry, and a TLS flag. The fields start as null and false.
 */
package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvDeviceCache {

    private String abilityInfo;
    private String authCode;
    private String dataEncodeKey;
    private String password;
    private String passwordExpired;
    private boolean supportTls;

    public String getAbilityInfo() {
        return abilityInfo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordExpired() {
        return passwordExpired;
    }

    public boolean isSupportTls() {
        return supportTls;
    }
}
