package com.taltalia.publico.utils;

import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvDevice;

/**
 * Pending password changes (ModifyDevicePasswordCache) on the cached devices: once the cloud's list
 * carries the new password the change is done and its cache dropped; until then the device keeps
 * using the cached credentials.
 */
public class QvTaskRevertManager {

    private static volatile QvTaskRevertManager sInstance;

    public static QvTaskRevertManager getInstance() {
        if (sInstance == null) {
            synchronized (QvTaskRevertManager.class) {
                if (sInstance == null) {
                    sInstance = new QvTaskRevertManager();
                }
            }
        }
        return sInstance;
    }

    public void checkTask() {
        for (QvDevice device : QvVariates.getDeviceList()) {
            ModifyDevicePasswordCache cache = device.getModifyDevicePasswordCache();
            if (cache == null) {
                continue;
            }
            if (cache.getPassword() == null || cache.getPassword().equals(device.getPassword())) {
                device.setModifyDevicePasswordCache(null);
            } else {
                device.setPassword(cache.getPassword());
                device.setDataEncodeKey(cache.getKey());
                device.setAuthCode(cache.getAuthCode());
                device.setPwdExpiredTime(cache.getExpired());
            }
        }
    }
}
