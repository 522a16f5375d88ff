package com.taltalia.shadow.mqtt;

/** Messages arriving on the MQTT client's subscribed topics. */
public interface IMessageListener {
    void messageArrived(String topic, String message);
}
