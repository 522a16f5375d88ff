/*
 * Wraps the Dot1x settings under a content key.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class DeviceNetworkDot1xContentResp {

    public DeviceNetworkDot1xContent content;

}
