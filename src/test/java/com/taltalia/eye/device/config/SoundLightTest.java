package com.taltalia.eye.device.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sound and light alarm of a camera, from the hub's row: the one-key switch is read from the camera, turned off and read back. */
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
        ConfigRunner.device.put("get.sound.light.config", "<channel><id>1</id><SoundAndLightOneKeyCtrl><CtrlState>1</CtrlState>"
                + "<CtrlPreview_alarmaudio>1</CtrlPreview_alarmaudio></SoundAndLightOneKeyCtrl></channel>");
        char[] ability = "0".repeat(64).toCharArray();
        ability[50] = '1';
        ConfigRunner.cloud.reportAbility(ConfigRunner.UID, new String(ability));
        DeviceConfigVActivity hub = ConfigRunner.hub();
        DeviceSoundAndLightControlActivity screen = ConfigRunner.row(hub, R.id.ov_sound_light_settings, DeviceSoundAndLightControlActivity.class);
        assertTrue(screen.binding.cbSoundLightControl.isChecked());
        screen.binding.cbSoundLightControl.setPressed(true);
        ConfigRunner.tap(screen.binding.cbSoundLightControl);
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("get.sound.light.config");
        assertTrue(kept, kept.contains("<CtrlState>0</CtrlState>"));
        screen.finish();
        DeviceSoundAndLightControlActivity again = ConfigRunner.row(hub, R.id.ov_sound_light_settings, DeviceSoundAndLightControlActivity.class);
        assertFalse(again.binding.cbSoundLightControl.isChecked());
    }
}
