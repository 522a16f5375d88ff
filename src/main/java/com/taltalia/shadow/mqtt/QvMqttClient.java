/*
 * One Paho async client carries the shadow connection, and each public method locks the instance
 * so calls from different threads do not interleave. The topics map is shared by three places:
 * subscribe records a topic, each successful connect subscribes the whole map, and release empties
 * it. Because init starts with release, any topic registered before init is lost, so subscribe
 * must follow init. Paho's callback threads call the listeners directly.
 */
package com.taltalia.shadow.mqtt;

import com.google.gson.Gson;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.shadow.mqtt.entity.QvMqttCommonMessage;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * MQTT connection of the device-shadow service (Paho). Configure it (client id, url, optional TLS
 * factory, listeners), init(), register topics with subscribe(), then connect(token): the access
 * token is the password. Topics are (re)subscribed on every successful connect.
 */
public class QvMqttClient {

    /**
     * A single instance turns each published message into JSON.
     */
    private final Gson gson = new Gson();
    /**
     * Maps each topic to its QoS, in registration order; registering a topic again replaces its
     * QoS. The map is guarded by the instance lock.
     */
    private final Map<String, Integer> topics = new LinkedHashMap<>();
    private String clientId;
    private String serviceUrl;
    private SSLSocketFactory sslSocketFactory;
    private IConnectStatusListener connectStatusListener;
    private IMessageListener messageListener;
    /**
     * Null before init(), after release() and when init() failed; in those cases connect() reports
     * a failure.
     */
    private MqttAsyncClient client;

    /**
     * init() reads this as the Paho client id and connect() uses it as the user name. A change
     * after init() therefore reaches only the user name until init() runs again.
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Only init() reads this, so a new url needs another init().
     */
    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public void setConnectStatusListener(IConnectStatusListener listener) {
        this.connectStatusListener = listener;
    }

    public void setMessageListener(IMessageListener listener) {
        this.messageListener = listener;
    }

    /** Builds the Paho client for the configured url and client id. */
    public synchronized void init() {
        release();
        try {
            client = new MqttAsyncClient(serviceUrl, clientId, new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    if (connectStatusListener != null) {
                        connectStatusListener.onConnectLost();
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    if (messageListener != null) {
                        messageListener.messageArrived(topic,
                                new String(message.getPayload(), StandardCharsets.UTF_8));
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    // Nothing waits for deliveries.
                }
            });
        } catch (MqttException e) {
            LogUtil.printStackTrace(e);
            // A failed build leaves no client, so the next connect() reports onConnectFail.
            client = null;
        }
    }

    /** Remembers the topic; it is subscribed now if connected and again after each connect. */
    public synchronized void subscribe(String topic, int qos) {
        topics.put(topic, qos);
        if (client != null && client.isConnected()) {
            // Sends every recorded topic again, not only the new one.
            subscribeAll();
        }
    }

    public synchronized void connect(String token) {
        if (client == null) {
            if (connectStatusListener != null) {
                connectStatusListener.onConnectFail();
            }
            return;
        }
        // An open connection returns without any listener call.
        if (client.isConnected()) {
            return;
        }
        MqttConnectOptions options = new MqttConnectOptions();
        // A clean session drops the broker's subscriptions, which is why subscribeAll() runs after
        // each connect. With automatic reconnect off, a lost connection stays down until connect()
        // is called again.
        options.setCleanSession(true);
        options.setAutomaticReconnect(false);
        // The connect may take up to 10 s, and the keep-alive interval is 60 s.
        options.setConnectionTimeout(10);
        options.setKeepAliveInterval(60);
        options.setUserName(clientId);
        options.setPassword(token == null ? new char[0] : token.toCharArray());
        if (sslSocketFactory != null) {
            options.setSocketFactory(sslSocketFactory);
        }
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // This callback runs on a Paho thread, so it takes the instance lock before
                    // reading topics. The listener is called after the lock is released.
                    synchronized (QvMqttClient.this) {
                        subscribeAll();
                    }
                    if (connectStatusListener != null) {
                        connectStatusListener.onConnectSuccess();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.e("mqtt connect failed: " + exception);
                    if (connectStatusListener != null) {
                        connectStatusListener.onConnectFail();
                    }
                }
            });
        } catch (MqttException e) {
            LogUtil.printStackTrace(e);
            if (connectStatusListener != null) {
                connectStatusListener.onConnectFail();
            }
        }
    }

    /** Sends the message as JSON; dropped when not connected. */
    public synchronized void publish(String topic, QvMqttCommonMessage message, int qos) {
        if (client == null || !client.isConnected()) {
            return;
        }
        try {
            // The message is not retained, so the broker keeps no copy for later subscribers.
            client.publish(topic, gson.toJson(message).getBytes(StandardCharsets.UTF_8), qos, false);
        } catch (MqttException e) {
            LogUtil.printStackTrace(e);
        }
    }

    public synchronized void disconnect() {
        if (client != null && client.isConnected()) {
            try {
                // The client and its topics are kept, so connect() can open the connection again
                // and resubscribe.
                client.disconnect();
            } catch (MqttException e) {
                LogUtil.printStackTrace(e);
            }
        }
    }

    /** Disconnects and drops the client and its topics. */
    public synchronized void release() {
        topics.clear();
        if (client != null) {
            try {
                // A failed forced disconnect is logged and close() is still tried. The client is
                // dropped even if close() fails.
                try {
                    client.disconnectForcibly(1000);
                } catch (MqttException e) {
                    LogUtil.printStackTrace(e);
                }
                client.close();
            } catch (MqttException e) {
                LogUtil.printStackTrace(e);
            }
            client = null;
        }
    }

    private void subscribeAll() {
        if (topics.isEmpty()) {
            return;
        }
        // Builds parallel arrays in insertion order: topics {a=1, b=0} give names [a, b] and qos
        // [1, 0]. Callers hold the lock.
        String[] names = topics.keySet().toArray(new String[0]);
        int[] qos = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            qos[i] = topics.get(names[i]);
        }
        try {
            client.subscribe(names, qos);
        } catch (MqttException e) {
            // A failed subscribe is only logged; it is tried again at the next connect.
            LogUtil.printStackTrace(e);
        }
    }
}
