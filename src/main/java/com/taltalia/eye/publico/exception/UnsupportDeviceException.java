package com.taltalia.eye.publico.exception;

/**
 * Adding a device failed because the app does not support that kind of device.
 */
public class UnsupportDeviceException extends Exception {

    public UnsupportDeviceException() {
        super("unsupported device");
    }

}
