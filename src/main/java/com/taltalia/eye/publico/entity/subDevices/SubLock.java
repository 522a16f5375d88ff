package com.taltalia.eye.publico.entity.subDevices;

/**
 * A door lock of a channel or of the device (type 1).
 */
public class SubLock extends SubDevice {

    public SubLock(SubDeviceBean bean) {
        super(bean);
        this.bean.setType(1);
    }
}
