package com.taltalia.qvweb.device.bean.json.respond;



public class GetOnvifDevicesContentResp {

    private String devices;

    public String getDevices() {
        return devices;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public static class Device {

    }

}
