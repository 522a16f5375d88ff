package com.taltalia.qvweb.device.bean.json.respond;



public class ShareAccessSwitchContent {

    public static class ContentBean {

    }

}
