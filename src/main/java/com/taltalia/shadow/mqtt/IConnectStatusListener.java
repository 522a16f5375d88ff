package com.taltalia.shadow.mqtt;

/** Connection events of the MQTT client. */
public interface IConnectStatusListener {
    void onConnectSuccess();

    void onConnectFail();

    void onConnectLost();
}
