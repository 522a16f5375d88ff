package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Light setting of a camera: the fill-light mode is read from the camera, another is picked and saved. */
@RunWith(RobolectricTestRunner.class)
public class LightSettingTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void lightModeIsReadAndSaved() throws Exception {
        ConfigRunner.device.put("get.device.fill.light.mode.state", "<channel><id>1</id><ill>"
                + "<lightmode><mode>ir</mode><support>ir,led,smart</support></lightmode>"
                + "<ir><mode>manual</mode><support>auto,manual,close</support></ir>"
                + "<led><mode>close</mode><support>auto,manual,close</support></led></ill></channel>");
        ConfigRunner.loggedIn();
        DeviceLightSettingControlActivity screen = ConfigRunner.open(DeviceLightSettingControlActivity.class,
                new Intent().putExtra("DevChNo", 1).putExtra("type", "IPC"));
        String shown = screen.binding.ovSettingLight.tvEnd.getText().toString();
        assertEquals("Light setting ir mode\nManual", shown);
        screen.binding.recyclerView.scrollToPosition(1);
        AppRunner.idle(300);
        screen.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.binding.btOk.performClick();
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("get.device.fill.light.mode.state");
        assertTrue(kept, kept.contains("<lightmode><mode>led</mode>") && kept.contains("<led><mode>close</mode>"));
        assertEquals("Light setting led mode\nLight setting mode value close", screen.binding.ovSettingLight.tvEnd.getText().toString());
    }
}
