/*
 * Wraps the priority list under a content key.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class DeviceBroadCastPriorityContentResp {

    public DeviceBroadCastPriorityContent content;

}
