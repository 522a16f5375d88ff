/*
 * Drives the arm/disarm mode screen of a camera from the hub row through to a saved result. The
 * test seeds an ability reply and the current mode, then picks the disarming option and confirms.
 * It checks that the stored reply has the new mode while its other fields keep their values. It
 * also checks that the screen closes and that a reopened screen reads the new mode.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmingModeSettingActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Arm/disarm mode of a camera that reports it, from the hub's row: the mode is read from the camera, switched to disarmed, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class DisarmTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void modeIsReadAndSaved() throws Exception {
        // Reports disarm support in the ability reply, so the hub exposes the disarm row opened
        // below.
        ConfigRunner.device.put("get.system.audio.ability", "<option><msk6><disarm>1</disarm></msk6></option>");
        // Starts at mode 0; the handlermask value is re-checked after saving to show the write
        // keeps fields it does not change.
        ConfigRunner.device.put("s.alm.disarm", "{\"disarm\":{\"mode\":0,\"version\":1,\"handlermask\":1,\"handlersupport\":3}}");
        DeviceConfigVActivity hub = ConfigRunner.hub();
        DeviceAlarmDisarmingModeSettingActivity screen = ConfigRunner.row(hub, R.id.ov_alarm_disarm, DeviceAlarmDisarmingModeSettingActivity.class);
        assertEquals(0, screen.getRequest().mode);
        assertTrue(screen.binding.ovDisarmModeDisarming.isShown());
        screen.binding.ovDisarmModeDisarming.performClick();
        assertTrue(screen.binding.btOk.isShown());
        screen.binding.btOk.performClick();
        // Lets the asynchronous save finish before the stored reply is read back.
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("s.alm.disarm");
        // Choosing disarming is stored as mode 3, while handlermask stays 1.
        assertTrue(kept, kept.contains("\"mode\":3") && kept.contains("\"handlermask\":1"));
        assertTrue(screen.isFinishing());
        assertEquals(3, ConfigRunner.row(hub, R.id.ov_alarm_disarm, DeviceAlarmDisarmingModeSettingActivity.class).getRequest().mode);
    }
}
