/*
 * Device reply carrying a version, an error code and the channel state as one unparsed string.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.io.Serializable;

public class DeviceChannelStateContentResp implements Serializable {
    public int ver;
    public int error;
    public String truenchannel;

}
