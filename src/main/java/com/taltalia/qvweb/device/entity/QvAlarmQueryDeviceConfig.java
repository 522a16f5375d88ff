/*
 * Bundles a result code with a list of DeviceAlarmQueryResp.AlarmDevice entries, reusing that
 * reply's nested type. The list passed to the constructor or setter is stored as the same
 * reference, so later changes the caller makes to it show up here.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import java.io.Serializable;
import java.util.List;

public class QvAlarmQueryDeviceConfig implements Serializable {

    private int result;
    private List<DeviceAlarmQueryResp.AlarmDevice> deviceList;

    public QvAlarmQueryDeviceConfig() {
    }

    public QvAlarmQueryDeviceConfig(int result, List<DeviceAlarmQueryResp.AlarmDevice> deviceList) {
        this.result = result;
        this.deviceList = deviceList;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<DeviceAlarmQueryResp.AlarmDevice> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceAlarmQueryResp.AlarmDevice> deviceList) {
        this.deviceList = deviceList;
    }

}
