package com.taltalia.shadow;

import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.shadow.mqtt.QvMqttManager;

/**
 * Ties the shadow MQTT connection to the account: a login connects it (when device shadows are
 * supported), a logout closes it.
 */
public class ShadowUserLoginInterface implements QvUserHelper.QvUserLoginListener {

    @Override
    public void onLogin(QvUser user) {
        if (SDKConfig.SUPPORT_DEVICE_SHADOW) {
            QvMqttManager.INSTANCE.initMqttClient();
        }
    }

    @Override
    public void onLogout() {
        QvMqttManager.INSTANCE.unInitMqtt();
    }
}
