package com.taltalia.eye.publico.entity;

/**
 * The alarm switches of a device as one bit set (the device's stored alarmState).
 */
public class DeviceAlarmState {

    private final Device device;
    private long data;

    public DeviceAlarmState(Device device, long data) {
        this.device = device;
        this.data = data;
    }

    public Device getDevice() {
        return device;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    /**
     * Whether switch number index is on.
     */
    public boolean isOn(int index) {
        return (data & (1L << index)) != 0;
    }
}
