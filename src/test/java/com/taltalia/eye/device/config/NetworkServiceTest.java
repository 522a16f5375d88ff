/*
 * Checks the MQTT and SIP screens under the hub's network service row. The camera's answers are
 * put into ConfigRunner.device before the hub opens. Each screen must show the values put there.
 * One click on the enable row followed by Save must leave the setting stored under the same key
 * with enable off. Both screens are opened from the same NetworkServiceActivity, one after the
 * other.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceSetMqttActivity;
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceSetSipActivity;
import com.taltalia.eye.device.config.ui.ktx.networkservice.NetworkServiceActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MQTT and SIP settings of a camera that reports them, from the hub's network service row: read from the camera, switched off and saved back to it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void mqttAndSipAreReadAndSwitchedOff() throws Exception {
        // All three answers are put before the hub is opened; the ability text carries a sip flag
        // and an mqtt flag, each set to 1.
        ConfigRunner.device.put("get.system.audio.ability", "<option><msk3><sip>1</sip></msk3><msk7><mqtt>1</mqtt></msk7></option>");
        // enable starts at 1, so a single click on the enable row must turn it into 0 in the saved
        // text.
        ConfigRunner.device.put("s.network.mqtt", "{\"mqtt\":{\"enable\":1,\"serverIP\":\"10.0.0.5\",\"serverPort\":1883,\"name\":\"Hall\",\"speaker_no\":3}}");
        ConfigRunner.device.put("s.network.sip", "{\"sip\":{\"enable\":1,\"DisplayName\":\"Desk\",\"ServerSipAddress\":\"10.0.0.9\","
                + "\"ServerSipPort\":5060,\"SipPassword\":\"pw1\",\"SipUserName\":\"desk\",\"TransProtocol\":\"TCP\"}}");
        NetworkServiceActivity service = ConfigRunner.row(ConfigRunner.hub(), R.id.ov_network_service, NetworkServiceActivity.class);

        DeviceSetMqttActivity mqtt = ConfigRunner.row(service, R.id.ov_mqtt, DeviceSetMqttActivity.class);
        assertEquals("10.0.0.5", mqtt.binding.tvServerHost.getText().toString());
        assertEquals("Hall", mqtt.binding.tvSpeakName.getText().toString());
        assertTrue(mqtt.binding.llEnable.isShown());
        // The Save button is checked to be shown after the enable row has been changed.
        mqtt.binding.llEnable.performClick();
        assertTrue(mqtt.binding.btSave.isShown());
        mqtt.binding.btSave.performClick();
        // Three seconds of idle give the save time to reach the device before the stored text is
        // read.
        AppRunner.idle(3000);
        // MQTT keeps enable as the number 0, while the SIP check below expects the boolean false.
        assertTrue(ConfigRunner.device.get("s.network.mqtt"), ConfigRunner.device.get("s.network.mqtt").contains("\"enable\":0"));
        assertTrue(mqtt.isFinishing());

        DeviceSetSipActivity sip = ConfigRunner.row(service, R.id.ov_sip, DeviceSetSipActivity.class);
        assertEquals("10.0.0.9", sip.binding.tvServerHost.getText().toString());
        assertEquals("Desk", sip.binding.tvDisplayName.getText().toString());
        assertEquals("TCP", sip.binding.tvTransProtocol.getText().toString());
        assertTrue(sip.binding.llEnable.isShown());
        sip.binding.llEnable.performClick();
        assertTrue(sip.binding.btSave.isShown());
        sip.binding.btSave.performClick();
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("s.network.sip");
        // Besides the switch, the saved SIP text must still hold the unchanged user name and
        // transport, so the whole object is written back.
        assertTrue(kept, kept.contains("\"enable\":false") && kept.contains("\"SipUserName\":\"desk\"") && kept.contains("\"TransProtocol\":\"TCP\""));
    }
}
