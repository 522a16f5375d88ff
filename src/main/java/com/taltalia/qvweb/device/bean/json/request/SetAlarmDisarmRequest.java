package com.taltalia.qvweb.device.bean.json.request;



public class SetAlarmDisarmRequest {

    public int channel;

    public int mode;

    public static class ScheduleBean {

    }

}
