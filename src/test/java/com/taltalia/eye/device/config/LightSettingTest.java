/*
 * Tests the light setting screen for a camera and for a recorder channel. Each test seeds a
 * fill-light reply with a mode list and per-mode settings, and reports an ability string with one
 * bit set. It opens the screen, checks the two-line mode and setting value, picks the second mode
 * and confirms. The camera test reads the stored reply and the row text back. The recorder test
 * adds a second device and picks channel 3 from the channel list. It checks that only that
 * channel's stored mode changed, then reopens that channel to confirm the new value.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.DeviceRunner;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.standin.device.DeviceStandIn;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Light setting of a camera and of a recorder's channels, from the hub's row: the fill-light mode is read from the device, another is picked and saved. */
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
        // The light mode is ir out of ir, led and smart; ir is set to manual and led to close.
        ConfigRunner.device.put("get.device.fill.light.mode.state", "<channel><id>1</id><ill>"
                + "<lightmode><mode>ir</mode><support>ir,led,smart</support></lightmode>"
                + "<ir><mode>manual</mode><support>auto,manual,close</support></ir>"
                + "<led><mode>close</mode><support>auto,manual,close</support></led></ill></channel>");
        // The ability string has only index 23 set and is reported before the hub is opened.
        char[] light = "0".repeat(40).toCharArray();
        light[23] = '1';
        ConfigRunner.cloud.reportAbility(ConfigRunner.UID, new String(light));
        DeviceLightSettingControlActivity screen = ConfigRunner.row(ConfigRunner.hub(), R.id.ov_light_settings, DeviceLightSettingControlActivity.class);
        String shown = screen.binding.ovSettingLight.tvEnd.getText().toString();
        assertEquals(shown(com.taltalia.eye.R.string.key_light_setting_ir_mode, com.taltalia.eye.R.string.taltalia_key_manual), shown);
        // The list is scrolled and laid out first because findViewHolderForAdapterPosition returns
        // null for a position with no view, which would make the tap throw.
        screen.binding.recyclerView.scrollToPosition(1);
        AppRunner.idle(300);
        ConfigRunner.tap(screen.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        ConfigRunner.tap(screen.binding.btOk);
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("get.device.fill.light.mode.state");
        // Picking led changes only the light mode, and led's own setting stays close.
        assertTrue(kept, kept.contains("<lightmode><mode>led</mode>") && kept.contains("<led><mode>close</mode>"));
        assertEquals(shown(com.taltalia.eye.R.string.key_light_setting_led_mode, com.taltalia.eye.R.string.key_light_setting_mode_value_close), screen.binding.ovSettingLight.tvEnd.getText().toString());
    }

    @Test
    public void nvrChannelLightIsReadAndSaved() throws Exception {
        String nvr = "QV0000000044";
        char[] ability = "0".repeat(40).toCharArray();
        ability[23] = '1';
        ConfigRunner.cloud.addDevice(ConfigRunner.ACCOUNT, nvr, "Yard recorder", 4, "admin", "admin123");
        ConfigRunner.cloud.reportAbility(nvr, new String(ability));
        // A second device is started for the recorder, with replies seeded for channels 2 and 3
        // only, each under a key suffixed with its channel.
        DeviceStandIn recorder = new DeviceStandIn(nvr, "admin", "admin123");
        recorder.start();
        for (String ch : new String[]{"2", "3"}) {
            recorder.put("get.device.fill.light.mode.state#" + ch, "<channel><id>" + ch + "</id><ill><lightmode><mode>ir</mode><support>ir,led</support></lightmode>"
                    + "<ir><mode>manual</mode><support>auto,manual,close</support></ir><led><mode>close</mode><support>auto,manual,close</support></led></ill></channel>");
        }
        Activity main = ConfigRunner.online();
        // The recorder must be online before its menu entry can open the hub.
        assertTrue(DeviceRunner.waitFor(() -> DeviceManager.getDevice(nvr).getDevOnlineState() == 1, 20000));
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.deviceMenu(main, "Yard recorder", main.getString(R.string.device_remote_configuration));
        DeviceConfigVActivity hub = ConfigRunner.next(main, DeviceConfigVActivity.class);
        DeviceLightSettingControlNvrActivity list = ConfigRunner.row(hub, R.id.ov_light_settings, DeviceLightSettingControlNvrActivity.class);
        // The wait's result is not asserted; the next line checks the channel labels exactly.
        DeviceRunner.waitFor(() -> AppRunner.visibleTexts(list.binding.deviceElvChannelList).size() == 2, 10000);
        assertEquals(List.of("Yard recorder:2", "Yard recorder:3"), AppRunner.visibleTexts(list.binding.deviceElvChannelList));
        // Child 1 is channel 3, which is the channel the assertions below expect to change.
        ConfigRunner.tap(list.binding.deviceElvChannelList.getChildAt(1));
        // The channel intent is captured once and used to build both screens, so both load the
        // same channel.
        Intent channel = AppRunner.next(list);
        DeviceLightSettingControlActivity screen = Robolectric.buildActivity(DeviceLightSettingControlActivity.class, channel).setup().get();
        // The value holds a line break only once both the mode and its setting have loaded.
        DeviceRunner.waitFor(() -> screen.binding.ovSettingLight.tvEnd.getText().toString().contains("\n"), 10000);
        assertEquals(shown(com.taltalia.eye.R.string.key_light_setting_ir_mode, com.taltalia.eye.R.string.taltalia_key_manual), screen.binding.ovSettingLight.tvEnd.getText().toString());
        screen.binding.recyclerView.scrollToPosition(1);
        AppRunner.idle(300);
        ConfigRunner.tap(screen.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        ConfigRunner.tap(screen.binding.btOk);
        AppRunner.idle(3000);
        // Only channel 3 switches to led, and channel 2 keeps ir.
        assertTrue(recorder.get("get.device.fill.light.mode.state#3").contains("<lightmode><mode>led</mode>"));
        assertTrue(recorder.get("get.device.fill.light.mode.state#2").contains("<lightmode><mode>ir</mode>"));
        DeviceLightSettingControlActivity again = Robolectric.buildActivity(DeviceLightSettingControlActivity.class, channel).setup().get();
        DeviceRunner.waitFor(() -> again.binding.ovSettingLight.tvEnd.getText().toString().contains("\n"), 10000);
        assertEquals(shown(com.taltalia.eye.R.string.key_light_setting_led_mode, com.taltalia.eye.R.string.key_light_setting_mode_value_close), again.binding.ovSettingLight.tvEnd.getText().toString());
    }

    /** The light row's value as it shows a mode and its setting, from their string resources. */
    private static String shown(int mode, int value) {
        // Uses the application context so the strings match what the screens render. For example,
        // ir mode and manual give the ir-mode text, a line break, then the manual text.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        return app.getString(mode) + "\n" + app.getString(value);
    }
}
