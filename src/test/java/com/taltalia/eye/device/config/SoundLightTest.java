/*
 * Tests the sound and light screen and its alarm audio screen. The test first puts the camera's
 * answers and two sound files into ConfigRunner.device and reports an ability string to the cloud.
 * It then opens the screen from the hub, turns the one-key switch off and checks the stored
 * CtrlState. Next it opens the screen again from the same hub to see the switch read back
 * unchecked. Finally, the alarm audio screen plays the sounds, and the test counts which sound
 * files the device actually sent.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sound and light alarm of a camera, from the hub's row: the one-key switch is read from the camera, turned off and read back; its alarm audio row's sounds play. */
@RunWith(RobolectricTestRunner.class)
public class SoundLightTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void switchIsReadAndSaved() throws Exception {
        // CtrlState 1 makes the switch start out checked; after the tap, the same key is expected
        // to hold 0.
        ConfigRunner.device.put("get.sound.light.config", "<channel><id>1</id><SoundAndLightOneKeyCtrl><CtrlState>1</CtrlState>"
                + "<CtrlPreview_alarmaudio>1</CtrlPreview_alarmaudio></SoundAndLightOneKeyCtrl></channel>");
        ConfigRunner.device.put("get.is.support.alarm.voice.info", "<channel><id>1</id><ability><sirenlist>1</sirenlist><uploadsiren>1</uploadsiren></ability></channel>");
        // Two files: siren is read-only and dog is not, with filenum 2 matching them; addSound
        // gives each name the bytes that are played.
        ConfigRunner.device.put("get.alarm.voice.config", "<channel><id>1</id><whistlelist><alarmlink>siren</alarmlink><filemax>10</filemax><filenum>2</filenum>"
                + "<file><name>siren</name><readonly>true</readonly><size>5</size></file><file><name>dog</name><readonly>false</readonly><size>3</size></file></whistlelist></channel>");
        ConfigRunner.device.addSound("siren", "siren".getBytes());
        ConfigRunner.device.addSound("dog", "dog".getBytes());
        // All 64 characters start as '0'; only index 6 and index 50 become '1' before the string
        // is reported for ConfigRunner.UID.
        char[] ability = "0".repeat(64).toCharArray();
        ability[6] = '1';
        ability[50] = '1';
        ConfigRunner.cloud.reportAbility(ConfigRunner.UID, new String(ability));
        DeviceConfigVActivity hub = ConfigRunner.hub();
        DeviceSoundAndLightControlActivity screen = ConfigRunner.row(hub, R.id.ov_sound_light_settings, DeviceSoundAndLightControlActivity.class);
        assertTrue(screen.binding.cbSoundLightControl.isChecked());
        // The box is marked pressed before the tap, as a finger on it would leave it.
        screen.binding.cbSoundLightControl.setPressed(true);
        ConfigRunner.tap(screen.binding.cbSoundLightControl);
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("get.sound.light.config");
        assertTrue(kept, kept.contains("<CtrlState>0</CtrlState>"));
        // The first screen is finished and a new one is opened from the same hub, so its unchecked
        // state has to come from reading the device again.
        screen.finish();
        DeviceSoundAndLightControlActivity again = ConfigRunner.row(hub, R.id.ov_sound_light_settings, DeviceSoundAndLightControlActivity.class);
        assertFalse(again.binding.cbSoundLightControl.isChecked());
        // Its alarm audio row: each sound the device holds plays; the second Play of one plays the saved copy.
        DeviceAlarmVoiceControlActivity sounds = ConfigRunner.row(again, R.id.tv_alarm_voice_setting, DeviceAlarmVoiceControlActivity.class);
        ConfigRunner.play(sounds, sounds.binding.rvList, "siren");
        ConfigRunner.play(sounds, sounds.binding.rvList, "dog");
        ConfigRunner.play(sounds, sounds.binding.rvList, "dog");
        // Three plays but only two names: siren and dog are each sent once in play order, and the
        // repeated dog play adds nothing to soundsSent.
        assertEquals(List.of("siren", "dog"), ConfigRunner.device.soundsSent());
    }
}
