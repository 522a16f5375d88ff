/*
 * Wraps the broadcast list under a content key.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class DeviceBroadCastListContentResp {

    public DeviceBroadCastListContent content;

}
