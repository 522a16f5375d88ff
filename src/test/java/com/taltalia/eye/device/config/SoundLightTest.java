package com.taltalia.eye.device.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sound and light alarm of a camera: the one-key switch is read from the camera, turned off and read back. */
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
        ConfigRunner.loggedIn();
        Intent extras = new Intent().putExtra("type", "IPC").putExtra("DevChNo", 1).putExtra("index", 0);
        DeviceSoundAndLightControlActivity screen = ConfigRunner.open(DeviceSoundAndLightControlActivity.class, extras);
        assertTrue(screen.binding.cbSoundLightControl.isChecked());
        screen.binding.cbSoundLightControl.setPressed(true);
        screen.binding.cbSoundLightControl.performClick();
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("get.sound.light.config");
        assertTrue(kept, kept.contains("<CtrlState>0</CtrlState>"));
        screen.finish();
        DeviceSoundAndLightControlActivity again = ConfigRunner.open(DeviceSoundAndLightControlActivity.class, extras);
        assertFalse(again.binding.cbSoundLightControl.isChecked());
    }
}
