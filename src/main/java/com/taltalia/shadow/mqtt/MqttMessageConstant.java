package com.taltalia.shadow.mqtt;

/** Method names of the MQTT messages the app sends. */
public final class MqttMessageConstant {

    /** The client's keep-alive report, published on the pers/report topic. */
    public static final String PERS_REPORT = "pers_report";

    private MqttMessageConstant() {
    }
}
