package com.taltalia.eye.publico.entity.subDevices;

/**
 * An alarm host of the device (type 3). armingType is a bit set of the modes it offers (bit 0 at
 * home / off, bit 1 away / on, bit 2 sleep, bit 3 custom); mode is the one it is in.
 */
public class SubAlarm extends SubDevice {

    public SubAlarm(SubDeviceBean bean) {
        super(bean);
        this.bean.setType(3);
    }

    public int getMode() {
        return bean.getMode();
    }

    public void setMode(int mode) {
        bean.setMode(mode);
    }

    public int getArmingType() {
        return bean.getArmingType();
    }

    public void setArmingType(int armingType) {
        bean.setArmingType(armingType);
    }
}
