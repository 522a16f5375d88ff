package com.taltalia.qvweb.device.bean.json.request;



public class SetAlarmDisarmRequest {

    public int channel;

    public String mode;

    public static class ScheduleBean {

    }

}
