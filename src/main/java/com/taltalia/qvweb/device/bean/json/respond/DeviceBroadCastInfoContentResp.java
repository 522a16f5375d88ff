package com.taltalia.qvweb.device.bean.json.respond;



public class DeviceBroadCastInfoContentResp {

    public String content;

}
