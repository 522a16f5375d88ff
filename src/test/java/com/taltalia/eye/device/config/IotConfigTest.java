/*
 * Covers the IoT camera settings hub under Robolectric: alarm and human detection, pet tracking,
 * sound and light, recording plan, night vision and third-party push. Each test seeds replies in
 * ConfigRunner.device and builds the hub through hub(), which sets the cloud model and an ability
 * string. The test then follows screen starts with next(), flips a setting, and checks the stored
 * reply. It reopens the screen to confirm the new value is read back. Flip-style tests share
 * flip(), which runs the open, check, toggle and reopen sequence for one switch.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.DeviceRunner;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DeviceAlarmDetectionActivity;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DevicePetTrackActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAlarmConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceNightVisionActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceSoundAndLightControlActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceSoundSwitchModeActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceThirdAppPushActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceVideoProgramActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The IoT hub's alarm (pet detection too), sound-and-light, recording plan, night vision and third-party push settings, read from the device stand-in and saved to it. */
@RunWith(RobolectricTestRunner.class)
public class IotConfigTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    /**
     * Takes the intent the given activity started and checks it targets the expected class. It
     * builds the new screen from that same intent, so its extras carry over, then idles three
     * seconds for loading. Robolectric removes the intent it returns, so each call handles exactly
     * one start.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppRunner.idle(3000);
        return activity;
    }

    /**
     * Requires the human detection row to be visible, opens it and returns the detection screen's
     * switch. Each call builds a new detection screen, which is how the test checks the read-back.
     */
    private static MyOptionView humanDetection(DeviceAlarmConfigActivity alarm) {
        MyOptionView row = alarm.findViewById(R.id.ov_human_detection);
        assertEquals(View.VISIBLE, row.getVisibility());
        ConfigRunner.tap(row);
        AppRunner.idle(3000);
        return next(alarm, DeviceAlarmDetectionActivity.class).findViewById(R.id.ov_detection_switch);
    }

    /** The IoT hub of the account's IoT camera (model IOT-1 in the cloud, reporting the given abilities), from the camera's menu in the device list. */
    private static DeviceConfigActivity hub(int... abilities) throws Exception {
        // Sets position i to '1' for each ability index i, on a string of 64 zeros. For example,
        // hub(5) reports a '1' at index 5 only, and hub() reports all zeros. Repeated indexes are
        // harmless, but an index of 64 or more throws.
        StringBuilder ability = new StringBuilder("0".repeat(64));
        for (int bit : abilities) ability.setCharAt(bit, '1');
        ConfigRunner.cloud.setModel(ConfigRunner.UID, "IOT-1");
        ConfigRunner.cloud.reportAbility(ConfigRunner.UID, ability.toString());
        Activity main = ConfigRunner.online();
        // The device menu is usable only once the camera is online, so the test waits up to thirty
        // seconds for that state.
        assertTrue(DeviceRunner.waitFor(() -> DeviceManager.getDevice(ConfigRunner.UID).getDevOnlineState() == 1, 30000));
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.deviceMenu(main, "Yard camera", main.getString(R.string.device_remote_configuration));
        return next(main, DeviceConfigActivity.class);
    }

    @Test
    public void humanDetectionIsReadSwitchedAndReadBack() throws Exception {
        // Human detection starts disabled.
        ConfigRunner.device.put("get.device.all.info", "<humandetection><enabled>false</enabled></humandetection>");
        DeviceConfigActivity hub = hub(DeviceAbility.BIT_SUPPORT_HUMAN_DETECTION);
        // The rows are the children of the container holding ov_detail; every visible option row
        // must show a non-empty name.
        android.view.ViewGroup rows = (android.view.ViewGroup) hub.findViewById(R.id.ov_detail).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof MyOptionView && rows.getChildAt(i).isShown()) {
                assertFalse(((MyOptionView) rows.getChildAt(i)).getName().isEmpty());
            }
        }
        // The sound and light row stays hidden because its ability bit is not set for this hub.
        assertFalse(hub.findViewById(R.id.ov_sound_light).isShown());
        ConfigRunner.tap(hub.findViewById(R.id.ov_alarm_setting));
        DeviceAlarmConfigActivity alarm = next(hub, DeviceAlarmConfigActivity.class);
        // Cry detection is hidden for this device.
        assertEquals(View.GONE, alarm.findViewById(R.id.ov_cry_detection).getVisibility());

        MyOptionView human = humanDetection(alarm);
        assertFalse(human.getSwitchStatus());
        ConfigRunner.tap(human);
        AppRunner.idle(3000);
        assertTrue(human.getSwitchStatus());
        // The change is written back to the key it was read from, so the reopened screen below
        // must load the switched value.
        assertTrue(ConfigRunner.device.get("get.device.all.info").contains("<enabled>true</enabled>"));

        assertTrue(humanDetection(alarm).getSwitchStatus());
    }

    @Test
    public void soundAndLightIsReadAndSaved() throws Exception {
        // The warning light starts off, with select mode 1 out of supported modes 0 and 1, and the
        // siren starts on.
        ConfigRunner.device.put("get.sound.light.config", "<channel><id>1</id><WarningLightLinkState><CtrlState>0</CtrlState>"
                + "<LightMode><SelectMode>1</SelectMode><SupportMode>0,1</SupportMode></LightMode></WarningLightLinkState>"
                + "<AlarmLinkageSiren><CtrlState>1</CtrlState></AlarmLinkageSiren></channel>");
        DeviceConfigActivity hub = hub(DeviceAbility.BIT_SUPPORT_SOUND_AND_LIGHT_CONTROL);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ov_sound_light).getVisibility());
        ConfigRunner.tap(hub.findViewById(R.id.ov_sound_light));
        DeviceSoundAndLightControlActivity screen = next(hub, DeviceSoundAndLightControlActivity.class);
        TextView title = ((CommonTitleBar) screen.findViewById(R.id.publico_titlebar)).getCenterTextView();
        assertTrue(title.isShown());
        assertEquals(screen.getString(R.string.key_device_sound_light_control), title.getText().toString());
        // All four labels must be visible inside the screen's scroll window.
        assertTrue(AppRunner.visibleTexts(screen.findViewById(R.id.sv_window)).containsAll(List.of(screen.getString(R.string.dci_alarm_linkage_switch),
                screen.getString(R.string.K8898_AlarmAudio), screen.getString(R.string.dci_warning_light_switch), screen.getString(R.string.key_iot_warning_mode))));
        MyOptionView light = screen.findViewById(R.id.ov_warning_light_switch);
        assertFalse(light.getSwitchStatus());
        assertTrue(((MyOptionView) screen.findViewById(R.id.ov_alarm_linkage_switch)).getSwitchStatus());
        // The warning mode row shows the selected mode's raw value.
        assertEquals("1", ((MyOptionView) screen.findViewById(R.id.ov_warning_mode)).getNameEnd());

        ConfigRunner.tap(light);
        AppRunner.idle(3000);
        // Writes land under a set.iot key distinct from the get key; the case-insensitive match
        // checks the light turned on while the siren stayed on.
        String kept = ConfigRunner.device.get("set.iot.sound.light.config");
        assertTrue(kept, kept.matches("(?i).*<warninglightlinkstate><ctrlstate>1</ctrlstate>.*<alarmlinkagesiren><ctrlstate>1</ctrlstate>.*"));

        ConfigRunner.tap(screen.findViewById(R.id.ov_warning_mode));
        DeviceSoundSwitchModeActivity modes = next(screen, DeviceSoundSwitchModeActivity.class);
        android.view.ViewGroup list = modes.findViewById(R.id.ll_mode_list);
        // There is one row per supported mode, so two rows here.
        assertEquals(2, list.getChildCount());
        // The first row selects mode 0; saving it also closes the mode screen.
        ConfigRunner.tap(list.getChildAt(0));
        AppRunner.idle(3000);
        assertTrue(ConfigRunner.device.get("set.iot.sound.light.config").toLowerCase().contains("<selectmode>0</selectmode>"));
        assertTrue(modes.isFinishing());

        // A new screen from the hub must show the light on, the siren on and mode 0.
        ConfigRunner.tap(hub.findViewById(R.id.ov_sound_light));
        DeviceSoundAndLightControlActivity again = next(hub, DeviceSoundAndLightControlActivity.class);
        assertTrue(((MyOptionView) again.findViewById(R.id.ov_warning_light_switch)).getSwitchStatus());
        assertTrue(((MyOptionView) again.findViewById(R.id.ov_alarm_linkage_switch)).getSwitchStatus());
        assertEquals("0", ((MyOptionView) again.findViewById(R.id.ov_warning_mode)).getNameEnd());
    }

    /** Opens the hub row's screen, checks its switch shows the device's setting, flips it and reopens the screen. */
    private static <T extends Activity> void flip(int row, Class<T> cls, int switchId, boolean was, int... abilities) throws Exception {
        // The hub reports only the given abilities; the recording plan and night vision calls pass
        // none.
        DeviceConfigActivity hub = hub(abilities);
        ConfigRunner.tap(hub.findViewById(row));
        // The switch id may equal the hub row id, as for the recording plan, because each lookup
        // searches a different activity.
        MyOptionView option = next(hub, cls).findViewById(switchId);
        assertEquals(was, option.getSwitchStatus());
        ConfigRunner.tap(option);
        AppRunner.idle(3000);
        assertEquals(!was, option.getSwitchStatus());
        // Tapping the same hub row again starts a fresh screen, whose switch must load the flipped
        // value.
        ConfigRunner.tap(hub.findViewById(row));
        assertEquals(!was, ((MyOptionView) next(hub, cls).findViewById(switchId)).getSwitchStatus());
    }

    @Test
    public void recordingPlanIsReadSwitchedAndReadBack() throws Exception {
        // Manual recording control reads as switched off. After the flip it must become schedule,
        // with the Monday slot kept.
        ConfigRunner.device.put("get.device.all.info", "<channel><id>1</id><recordconfig><recordcontrol>manual</recordcontrol><schedule>"
                + "<monday><time><type>md,alarm</type><start>08:00:00</start><end>18:00:00</end></time></monday></schedule></recordconfig></channel>");
        flip(R.id.ov_video_program, DeviceVideoProgramActivity.class, R.id.ov_video_program, false);
        String kept = ConfigRunner.device.get("get.device.all.info");
        // The (?s) flag lets .* cross line breaks in the stored reply.
        assertTrue(kept, kept.matches("(?s).*<recordcontrol>schedule</recordcontrol>.*<monday>.*<start>08:00:00</start>.*"));
    }

    @Test
    public void nightVisionIsReadSwitchedAndReadBack() throws Exception {
        // The reply holds enabled as a JSON string, and the write must keep the string form when
        // it turns it off.
        ConfigRunner.device.put("get.nightvision.config", "{\"enabled\":\"true\"}");
        flip(R.id.ov_night_vision, DeviceNightVisionActivity.class, R.id.ov_night_vision, true);
        assertTrue(ConfigRunner.device.get("get.nightvision.config").contains("\"enabled\":\"false\""));
    }

    @Test
    public void thirdPartyPushIsReadSwitchedAndReadBack() throws Exception {
        // Nothing is seeded for push, and the switch must start off. After the flip, the stored
        // reply holds enabled as a JSON boolean.
        flip(R.id.ov_third_push_setting, DeviceThirdAppPushActivity.class, R.id.ov_third_push, false, DeviceAbility.BIT_SUPPORT_THIRD_ALARM_PUSH);
        assertTrue(ConfigRunner.device.get("get.thirdpartypush.info").contains("\"enabled\":true"));
    }

    /** The alarm screen's pet detection row shows only for a device reporting pet tracking; its switch reads the device's setting, changes it and reads it back. */
    @Test
    public void petTrackingIsShownReadSwitchedAndReadBack() throws Exception {
        // First pass: the status reports pet tracking off, so the alarm screen must hide the pet
        // row.
        ConfigRunner.device.put("get.device.all.info", "<status><pettracking>false</pettracking></status>");
        DeviceConfigActivity hub = hub();
        assertTrue(hub.findViewById(R.id.ov_alarm_setting).isShown());
        ConfigRunner.tap(hub.findViewById(R.id.ov_alarm_setting));
        assertFalse(next(hub, DeviceAlarmConfigActivity.class).findViewById(R.id.ov_pet_detection).isShown());

        // Second pass reseeds the status and the per-type alarm detail, keyed by the pet type
        // constant. The same hub is reused, and reopening the alarm screen picks up the new
        // status.
        ConfigRunner.device.put("get.device.all.info", "<status><pettracking>true</pettracking></status>");
        ConfigRunner.device.put("get.alarm.detailInfo#" + DeviceAlarmConfigContract.TYPE_PET, "{\"enabled\":1,\"pet_tracking_enabled\":0}");
        ConfigRunner.tap(hub.findViewById(R.id.ov_alarm_setting));
        DeviceAlarmConfigActivity alarm = next(hub, DeviceAlarmConfigActivity.class);
        MyOptionView row = alarm.findViewById(R.id.ov_pet_detection);
        assertTrue(row.isShown());
        ConfigRunner.tap(row);
        MyOptionView pet = next(alarm, DevicePetTrackActivity.class).findViewById(R.id.ov_detection_switch);
        assertTrue(pet.isShown());
        assertFalse(pet.getSwitchStatus());
        ConfigRunner.tap(pet);
        AppRunner.idle(3000);
        assertTrue(pet.getSwitchStatus());
        String kept = ConfigRunner.device.get("get.alarm.detailInfo#" + DeviceAlarmConfigContract.TYPE_PET);
        // Turning tracking on changes only pet_tracking_enabled; the detection's own enabled flag
        // stays 1.
        assertTrue(kept, kept.contains("\"pet_tracking_enabled\":1") && kept.contains("\"enabled\":1"));

        // Reopening the row builds a new pet screen, which must show tracking on.
        ConfigRunner.tap(row);
        assertTrue(((MyOptionView) next(alarm, DevicePetTrackActivity.class).findViewById(R.id.ov_detection_switch)).getSwitchStatus());
    }
}
