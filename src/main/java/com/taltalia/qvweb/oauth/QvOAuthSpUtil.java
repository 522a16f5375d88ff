/*
 * Keeps each account's user name, password, access token and refresh token in one private
 * preferences file, under keys made of the account id plus a fixed suffix.
 */
package com.taltalia.qvweb.oauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.publico.common.SDKVariates;

/**
 * Stores the OAuth tokens per account id in SharedPreferences.
 */
public class QvOAuthSpUtil {
    private static final String SP_NAME = "qv_oauth";
    private static final QvOAuthSpUtil INSTANCE = new QvOAuthSpUtil();

    private QvOAuthSpUtil() {
    }

    public static QvOAuthSpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, so SDKVariates.applicationContext must be set before any method
     * here runs.
     */
    private SharedPreferences sp() {
        return SDKVariates.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * For id "42" the keys are "42_user", "42_pwd", "42_access_token" and "42_refresh_token";
     * apply() writes to disk in the background.
     */
    public void setAccountInfo(String id, String user, String pwd, String accessToken, String refreshToken) {
        sp().edit()
                .putString(id + "_user", user)
                .putString(id + "_pwd", pwd)
                .putString(id + "_access_token", accessToken)
                .putString(id + "_refresh_token", refreshToken)
                .apply();
    }

    /**
     * Returns an empty string, not null, when nothing is stored under that id.
     */
    public String getAuthAccessToken(String id) {
        return sp().getString(id + "_access_token", "");
    }

    public String getAuthRefreshToken(String id) {
        return sp().getString(id + "_refresh_token", "");
    }

    public void clearAccountInfo(String id) {
        sp().edit()
                .remove(id + "_user")
                .remove(id + "_pwd")
                .remove(id + "_access_token")
                .remove(id + "_refresh_token")
                .apply();
    }
}
