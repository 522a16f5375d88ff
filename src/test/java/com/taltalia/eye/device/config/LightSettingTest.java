package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.DeviceRunner;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.standin.device.DeviceStandIn;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Light setting of a camera, and of a recorder's channels from the hub: the fill-light mode is read from the device, another is picked and saved. */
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

    @Test
    public void nvrChannelLightIsReadAndSaved() throws Exception {
        String nvr = "QV0000000044";
        char[] ability = "0".repeat(40).toCharArray();
        ability[23] = '1';
        ConfigRunner.cloud.addDevice(ConfigRunner.ACCOUNT, nvr, "Yard recorder", 4, "admin", "admin123");
        ConfigRunner.cloud.reportAbility(nvr, new String(ability));
        DeviceStandIn recorder = new DeviceStandIn(nvr, "admin", "admin123");
        recorder.start();
        for (String ch : new String[]{"2", "3"}) {
            recorder.put("get.device.fill.light.mode.state#" + ch, "<channel><id>" + ch + "</id><ill><lightmode><mode>ir</mode><support>ir,led</support></lightmode>"
                    + "<ir><mode>manual</mode><support>auto,manual,close</support></ir><led><mode>close</mode><support>auto,manual,close</support></led></ill></channel>");
        }
        ConfigRunner.online();
        assertTrue(DeviceRunner.waitFor(() -> DeviceManager.getDevice(nvr).getDevOnlineState() == 1, 20000));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DeviceConfigVActivity.class).putExtra("intent_device_uid", nvr).putExtra("device_channel_list", 4);
        DeviceConfigVActivity hub = Robolectric.buildActivity(DeviceConfigVActivity.class, open).setup().get();
        assertTrue(hub.findViewById(R.id.ov_light_settings).isShown());
        hub.findViewById(R.id.ov_light_settings).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(DeviceLightSettingControlNvrActivity.class.getName(), next.getComponent().getClassName());
        DeviceLightSettingControlNvrActivity list = Robolectric.buildActivity(DeviceLightSettingControlNvrActivity.class, next).setup().get();
        DeviceRunner.waitFor(() -> AppRunner.visibleTexts(list.binding.deviceElvChannelList).size() == 2, 10000);
        assertEquals(List.of("Yard recorder:2", "Yard recorder:3"), AppRunner.visibleTexts(list.binding.deviceElvChannelList));
        list.binding.deviceElvChannelList.getChildAt(1).performClick();
        Intent channel = shadowOf(list).getNextStartedActivity();
        DeviceLightSettingControlActivity screen = Robolectric.buildActivity(DeviceLightSettingControlActivity.class, channel).setup().get();
        DeviceRunner.waitFor(() -> screen.binding.ovSettingLight.tvEnd.getText().toString().contains("\n"), 10000);
        assertEquals("Light setting ir mode\nManual", screen.binding.ovSettingLight.tvEnd.getText().toString());
        screen.binding.recyclerView.scrollToPosition(1);
        AppRunner.idle(300);
        screen.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.binding.btOk.performClick();
        AppRunner.idle(3000);
        assertTrue(recorder.get("get.device.fill.light.mode.state#3").contains("<lightmode><mode>led</mode>"));
        assertTrue(recorder.get("get.device.fill.light.mode.state#2").contains("<lightmode><mode>ir</mode>"));
        DeviceLightSettingControlActivity again = Robolectric.buildActivity(DeviceLightSettingControlActivity.class, channel).setup().get();
        DeviceRunner.waitFor(() -> again.binding.ovSettingLight.tvEnd.getText().toString().contains("\n"), 10000);
        assertEquals("Light setting led mode\nLight setting mode value close", again.binding.ovSettingLight.tvEnd.getText().toString());
    }
}
