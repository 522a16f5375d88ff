/*
 * Turns string-keyed maps into JSON text and back with one shared Gson, for plain string values
 * and for AcAlarmBean values. Reading empty text gives a new empty HashMap.
 */
package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.eye.publico.entity.AcAlarmBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores small maps in preferences as JSON text and reads them back.
 */
public final class MapUtils {

    private static final Gson GSON = new Gson();

    private MapUtils() {
    }

    public static String gutHashMapToString(Map<String, String> map) {
        // A null map is written as the text "null". getHashMapData reads that back as an empty
        // map, because Gson returns null for it.
        return GSON.toJson(map);
    }

    public static Map<String, String> getHashMapData(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        // Unlike ListUtils, malformed text is not caught here: Gson's JsonSyntaxException reaches
        // the caller.
        Map<String, String> map = GSON.fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return map != null ? map : new HashMap<>();
    }

    public static String gutHashMapACAlarmToString(Map<String, AcAlarmBean> map) {
        return GSON.toJson(map);
    }

    public static Map<String, AcAlarmBean> getHashMapAcDeviceData(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        // AcAlarmBean fields are filled by Gson from the matching JSON names.
        Map<String, AcAlarmBean> map = GSON.fromJson(json, new TypeToken<HashMap<String, AcAlarmBean>>() {
        }.getType());
        return map != null ? map : new HashMap<>();
    }
}
