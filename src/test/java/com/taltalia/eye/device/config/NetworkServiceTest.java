package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceSetMqttActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MQTT settings: read from the camera, switched off and saved back to it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {
    @Before
    public void start() throws Exception {
        ConfigRunner.start();
    }

    @After
    public void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void mqttIsReadAndSwitchedOff() throws Exception {
        ConfigRunner.device.put("s.network.mqtt", "{\"mqtt\":{\"enable\":1,\"serverIP\":\"10.0.0.5\",\"serverPort\":1883,\"name\":\"Hall\",\"speaker_no\":3}}");
        ConfigRunner.loggedIn();
        DeviceSetMqttActivity mqtt = ConfigRunner.open(DeviceSetMqttActivity.class);
        assertEquals("10.0.0.5", mqtt.binding.tvServerHost.getText().toString());
        assertEquals("Hall", mqtt.binding.tvSpeakName.getText().toString());
        mqtt.binding.llEnable.performClick();
        mqtt.binding.btSave.performClick();
        AppRunner.idle(3000);
        assertTrue(ConfigRunner.device.get("s.network.mqtt"), ConfigRunner.device.get("s.network.mqtt").contains("\"enable\":0"));
        assertTrue(mqtt.isFinishing());
    }
}
