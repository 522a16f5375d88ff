package com.taltalia.eye.publico.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.HashMap;

/**
 * Remembers, per device uid, the firmware upgrade status last read and the day it was read
 * ("status,yyyy-MM-dd"), in the "device_upgrade" preference file.
 */
public class DeviceUpgradeStatusManager {

    private static final String FILE_NAME = "device_upgrade";
    private static final String KEY_NEW_VERSION_STATUS = "device_new_version_status";

    private SharedPreferences preferences() {
        return QvBaseApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored map (a new empty one when nothing is stored).
     */
    public HashMap<String, String> getDeviceNewVersionStatus() {
        String json = preferences().getString(KEY_NEW_VERSION_STATUS, null);
        HashMap<String, String> map = json == null ? null
                : new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return map != null ? map : new HashMap<>();
    }

    public void setDeviceNewVersionStatusMap(HashMap<String, String> map) {
        preferences().edit().putString(KEY_NEW_VERSION_STATUS, new Gson().toJson(map)).apply();
    }
}
