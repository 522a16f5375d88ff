package com.taltalia.qvweb.device.bean.json.request;



public class SetDeviceCallTimeContentReq {

    public static class Time {

    }

}
