package com.taltalia.eye.publico.entity.subDevices;

/**
 * An elevator control of the device (type 2).
 */
public class SubElevator extends SubDevice {

    public SubElevator(SubDeviceBean bean) {
        super(bean);
        this.bean.setType(2);
    }
}
