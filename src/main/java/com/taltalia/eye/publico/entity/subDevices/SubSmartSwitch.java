package com.taltalia.eye.publico.entity.subDevices;

/**
 * A smart switch of the device (type 4); sub type 1 is the F1 switch.
 */
public class SubSmartSwitch extends SubDevice {

    public SubSmartSwitch(SubDeviceBean bean) {
        super(bean);
        this.bean.setType(4);
    }
}
