/*
 * In this disarm switch reply, disarm_status appears at top level and again inside content beside
 * disarm_config, as two independent fields.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.io.Serializable;

public class DeviceDisarmSwitchResp implements Serializable {
    public int ver;
    public int error;
    public int disarm_status;
    public Content content;

    public static class Content{
        public int disarm_status;
        public int disarm_config;
    }
}
