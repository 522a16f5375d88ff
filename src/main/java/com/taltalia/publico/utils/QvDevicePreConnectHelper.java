package com.taltalia.publico.utils;

import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Remembers the devices the user connected to, and warms up a device before use: its online state
 * and both ports are looked up in the background.
 */
public class QvDevicePreConnectHelper {

    private static volatile QvDevicePreConnectHelper sInstance;

    private final Set<String> connectRecords = new LinkedHashSet<>();

    public static QvDevicePreConnectHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvDevicePreConnectHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvDevicePreConnectHelper();
                }
            }
        }
        return sInstance;
    }

    public synchronized void saveConnectRecord(String uid) {
        if (uid != null) {
            connectRecords.remove(uid);
            connectRecords.add(uid);
        }
    }

    public void preConnect(String uid) {
        if (uid == null) {
            return;
        }
        QvOnlineDeviceHelper.getInstance().addQuery(uid);
        ThreadPoolExecutorUtil.getInstance().referThread(() -> {
            NetworkPortUtil.getDevicePort(uid, false);
            NetworkPortUtil.getDevCgiPort(uid, false);
        });
    }

    /** Forgets the records and the ports they held (on logout). */
    public synchronized void clean() {
        for (String uid : connectRecords) {
            NetworkPortUtil.resetPort(uid);
        }
        connectRecords.clear();
    }
}
