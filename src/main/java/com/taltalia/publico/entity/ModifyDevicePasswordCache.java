package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class ModifyDevicePasswordCache {

    private String authCode;
    private int expired;
    private String key;
    private String password;

    public String getAuthCode() {
        return authCode;
    }

    public int getExpired() {
        return expired;
    }

    public String getKey() {
        return key;
    }

    public String getPassword() {
        return password;
    }
}
