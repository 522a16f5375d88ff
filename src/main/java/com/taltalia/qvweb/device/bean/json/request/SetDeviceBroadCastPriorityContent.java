package com.taltalia.qvweb.device.bean.json.request;



public class SetDeviceBroadCastPriorityContent {

}
