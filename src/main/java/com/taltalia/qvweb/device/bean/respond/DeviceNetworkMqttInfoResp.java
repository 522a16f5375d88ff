/*
 * A plain Serializable holder for MQTT settings, not mapped to XML; the boxed Integer fields stay
 * null when unset, and unboxing them unchecked then throws.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;

public class DeviceNetworkMqttInfoResp implements Serializable {

    public Network network;

    public static class Network implements Serializable {

        public Mqtt mqtt;

        public Network() {
        }

        public Network(Mqtt mqtt) {
            this.mqtt = mqtt;
        }

    }

    public static class Mqtt implements Serializable {

        public Integer enable;
        public String serverIP;
        public Integer serverPort;
        public String name;
        public Integer speaker_no;
    }
}
