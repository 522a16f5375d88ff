package com.taltalia.eye.device.add.common;

import com.taltalia.eye.publico.entity.Device;

/**
 * The device an add flow was started for, if any.
 */
public class DeviceAddVariate {
    private static Device device;

    public static Device getDevice() {
        return device;
    }
}
