package com.taltalia.qvweb.device.bean.json.respond;



public class DeviceBroadCastPriorityContent {

    public static class BroadcastPriority {

    }

}
