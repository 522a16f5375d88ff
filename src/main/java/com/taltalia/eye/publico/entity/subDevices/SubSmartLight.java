package com.taltalia.eye.publico.entity.subDevices;

/**
 * A smart light of a channel or of the device (type 5).
 */
public class SubSmartLight extends SubDevice {

    public SubSmartLight(SubDeviceBean bean) {
        super(bean);
        this.bean.setType(5);
    }
}
