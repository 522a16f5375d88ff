/*
 * Wraps an MQTT setting in a setnetworkmqttcontent XML root by reusing the Mqtt type from the
 * DeviceNetworkMqttInfoResp response bean, so the request carries that bean's mqtt structure.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setnetworkmqttcontent", strict = false)
public class SetNetworkMqttContent {

    /**
     * Typed as the response bean's Mqtt, not the nested Mqtt below, so the nested class does not
     * shape this element.
     */
    @Element(name = "mqtt", required = false)
    private DeviceNetworkMqttInfoResp.Mqtt mqtt;

    public SetNetworkMqttContent() {
    }

    public DeviceNetworkMqttInfoResp.Mqtt getMqtt() {
        return mqtt;
    }

    public void setMqtt(DeviceNetworkMqttInfoResp.Mqtt mqtt) {
        this.mqtt = mqtt;
    }

    @Root(name = "mqtt", strict = false)
    public static class Mqtt {

        public Mqtt() {
        }

    }

}
