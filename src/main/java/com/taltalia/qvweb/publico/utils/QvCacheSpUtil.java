/*
 * Stores two caches as strings in the "qv_sdk_cache" SharedPreferences file through one shared
 * instance: raw device data under a key built from IP and auth code, and a fisheye OSD list
 * serialised with Gson under the uid. Writes use apply, so they reach disk in the background.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;

import java.util.List;

/**
 * Per-device caches kept in SharedPreferences: the data a device reached by IP returned last
 * (keyed by IP and encoded password), and a fisheye device's OSD (time title) layout by uid.
 */
public class QvCacheSpUtil {
    private static final String SP_NAME = "qv_sdk_cache";
    private static final String KEY_IP_DATA = "ip_data_";
    private static final String KEY_FISH_EYE_OSD = "fish_eye_osd_";

    private static final QvCacheSpUtil INSTANCE = new QvCacheSpUtil();
    private final Gson gson = new Gson();

    private QvCacheSpUtil() {
    }

    public static QvCacheSpUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // Needs SDKVariates.applicationContext to be set before any call.
        return SDKVariates.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String ipKey(String ip, String authCode) {
        // E.g. ip "<ip>" and code "c1" give "ip_data_<ip>_c1"; a different auth code for the same
        // IP is a separate entry.
        return KEY_IP_DATA + ip + "_" + authCode;
    }

    public String getAppDeviceIpDataCache(String ip, String authCode) {
        return sp().getString(ipKey(ip, authCode), "");
    }

    public void setAppDeviceIpDataCache(String ip, String authCode, String data) {
        sp().edit().putString(ipKey(ip, authCode), data).apply();
    }

    public void removeAppDeviceIpDataCache(String ip, String authCode) {
        sp().edit().remove(ipKey(ip, authCode)).apply();
    }

    public List<QvDeviceTimeTitleInfo> getFishEyeOsd(String uid) {
        String json = sp().getString(KEY_FISH_EYE_OSD + uid, null);
        // A missing or empty entry gives null, not an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The TypeToken keeps the element type, so Gson builds QvDeviceTimeTitleInfo objects
        // instead of maps.
        return gson.fromJson(json, new TypeToken<List<QvDeviceTimeTitleInfo>>() {
        }.getType());
    }

    public void setFishEyeOsd(String uid, List<QvDeviceTimeTitleInfo> osd) {
        sp().edit().putString(KEY_FISH_EYE_OSD + uid, gson.toJson(osd)).apply();
    }
}
