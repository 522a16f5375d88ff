package com.taltalia.qvweb.device.bean.json.respond;



public class DeviceBroadCastListContent {

    public static class Scheduledbroadcast {

        public static class Record {

        }

    }

}
