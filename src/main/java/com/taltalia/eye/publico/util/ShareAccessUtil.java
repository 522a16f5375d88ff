package com.taltalia.eye.publico.util;

import com.taltalia.eye.publico.entity.Device;

import java.util.List;

/**
 * Devices added through share access (a cloud id or an IP address without an account share).
 */
public final class ShareAccessUtil {

    private ShareAccessUtil() {
    }

    /**
     * Whether the list holds at least one share-access device.
     */
    public static boolean isShareAccessDevice(List<Device> devices) {
        if (devices == null) {
            return false;
        }
        for (Device device : devices) {
            if (device != null && (device.isShareAccessCloudIdDevice() || device.isShareAccessIpDevice())) {
                return true;
            }
        }
        return false;
    }
}
