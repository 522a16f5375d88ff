/*
 * Holds four strings for a device password change (the password, a key, an auth code and an expiry
 * value), fixed at construction and exposed only through getters.
 */
package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class ModifyDevicePasswordCache {

    private String authCode;
    private String expired;
    private String key;
    private String password;

    /**
     * Arguments come in the order password, key, authCode, expired, which is not the field order.
     */
    public ModifyDevicePasswordCache(String password, String key, String authCode, String expired) {
        this.password = password;
        this.key = key;
        this.authCode = authCode;
        this.expired = expired;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getExpired() {
        return expired;
    }

    public String getKey() {
        return key;
    }

    public String getPassword() {
        return password;
    }
}
