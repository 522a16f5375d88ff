/*
 * Unwraps content.scheduled_broadcast into one full broadcast description.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class DeviceBroadCastInfoContentResp {

    public Content content;

    public static class Content {

        public DeviceBroadCastInfoContent scheduled_broadcast;

    }

}
