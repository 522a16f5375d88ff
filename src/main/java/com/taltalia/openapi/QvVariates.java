package com.taltalia.openapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.ShareAccessDeviceInfo;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's in-memory state: the signed-in user and the device list (by umid). Each device's
 * connection data (password, keys, ability) is also kept on disk as a QvDeviceCache, so a device
 * can be reached before the list is loaded again.
 */
public class QvVariates {

    private static final String SP_DEVICE_CACHE = "qv_device_cache";
    private static final String SP_SHARE_ACCESS = "qv_share_access_device";
    private static final Gson GSON = new Gson();

    private static volatile QvUser user;
    private static final List<QvDevice> deviceList = new CopyOnWriteArrayList<>();
    private static final Map<String, QvDevice> directDevices = new ConcurrentHashMap<>();

    public static QvUser getUser() {
        return user;
    }

    public static void updateUser(QvUser qvUser) {
        user = qvUser;
    }

    public static List<QvDevice> getDeviceList() {
        return new ArrayList<>(deviceList);
    }

    /** Replaces the device list; the P2P layer queries the state of each device it holds now. */
    public static void setDeviceList(List<QvDevice> devices) {
        deviceList.clear();
        directDevices.clear();
        addDevice(devices);
        QvOnlineDeviceHelper.getInstance().addQueryList(new ArrayList<>(directDevices.keySet()));
    }

    /** Adds the devices, replacing any with the same umid. */
    public static void addDevice(List<QvDevice> devices) {
        if (devices == null) {
            return;
        }
        for (QvDevice device : devices) {
            updateDeviceInfo(device);
        }
    }

    /** Puts the device in the list (replacing the one with its umid) and refreshes its cache. */
    public static void updateDeviceInfo(QvDevice device) {
        if (device == null || TextUtils.isEmpty(device.getUmid())) {
            return;
        }
        QvDevice old = directDevices.put(device.getUmid(), device);
        if (old != null) {
            int index = deviceList.indexOf(old);
            if (index >= 0) {
                deviceList.set(index, device);
            } else {
                deviceList.add(device);
            }
        } else {
            deviceList.add(device);
        }
        saveDeviceCache(device);
    }

    public static void deleteDevice(String umid) {
        if (umid == null) {
            return;
        }
        QvDevice old = directDevices.remove(umid);
        if (old != null) {
            deviceList.remove(old);
        }
        SharedPreferences sp = sp(SP_DEVICE_CACHE);
        if (sp != null) {
            sp.edit().remove(umid).apply();
        }
    }

    /** The device with this umid, or null. */
    public static QvDevice getDirectDevice(String umid) {
        return umid == null ? null : directDevices.get(umid);
    }

    public static QvDevice getDevice(String umid) {
        return getDirectDevice(umid);
    }

    /** The device's protocol type (1 = new protocol), or 0 when the device is unknown. */
    public static int getDeviceProtocol(String umid) {
        QvDevice device = getDirectDevice(umid);
        return device == null ? 0 : device.getProtocolType();
    }

    /** The stored connection data of the device, or null when none was stored. */
    public static QvDeviceCache getDeviceCache(String umid) {
        SharedPreferences sp = sp(SP_DEVICE_CACHE);
        if (sp == null || umid == null) {
            return null;
        }
        String json = sp.getString(umid, null);
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, QvDeviceCache.class);
    }

    public static ShareAccessDeviceInfo getShareAccessDeviceInfo(String umid) {
        SharedPreferences sp = sp(SP_SHARE_ACCESS);
        if (sp == null || umid == null) {
            return null;
        }
        String json = sp.getString(umid, null);
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, ShareAccessDeviceInfo.class);
    }

    public static void saveShareAccessDeviceInfo(String umid, String json) {
        SharedPreferences sp = sp(SP_SHARE_ACCESS);
        if (sp != null && umid != null) {
            sp.edit().putString(umid, json).apply();
        }
    }

    private static void saveDeviceCache(QvDevice device) {
        SharedPreferences sp = sp(SP_DEVICE_CACHE);
        if (sp == null) {
            return;
        }
        JsonObject cache = new JsonObject();
        cache.addProperty("abilityInfo", device.getTransparentBasedata());
        cache.addProperty("authCode", device.getAuthCode());
        cache.addProperty("dataEncodeKey", device.getDataEncodeKey());
        cache.addProperty("password", device.getPassword());
        cache.addProperty("supportTls", device.isSupportTls());
        sp.edit().putString(device.getUmid(), cache.toString()).apply();
    }

    private static SharedPreferences sp(String name) {
        Context context = SDKVariates.applicationContext;
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
