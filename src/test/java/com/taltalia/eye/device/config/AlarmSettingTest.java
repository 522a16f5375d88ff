/*
 * Each test seeds the device's replies in ConfigRunner.device, opens the alarm list from the hub
 * and walks to one event's screen. After a switch it reads the same key again to see what the app
 * wrote. ConfigRunner is started once for the class, so keys seeded by one test stay for the next,
 * and each test puts the keys it relies on. A fresh activity built from the same intent shows that
 * the saved value is read back.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.DeviceAlarmAreaIntrusionActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut.DeviceAlarmOutVActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Alarm settings, from the hub's row: the events the device's ability names are listed; motion detection is read, switched on and read back; video blind and alarm input and the alarm output are read and switched; area intrusion is read, switched, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingTest {
    /**
     * One ConfigRunner serves every test in the class: it is started before the first test and
     * stopped after the last.
     */
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    /** The alarm settings row's event list, with the hub opened from the device menu. */
    private static RecyclerView events(DeviceAlarmConfigVActivity[] list) throws Exception {
        // The one-slot array hands the list activity back to the caller, which needs it to read
        // the next intent and the strings.
        list[0] = ConfigRunner.row(ConfigRunner.hub(), R.id.ov_alarm_settings, DeviceAlarmConfigVActivity.class);
        return ConfigRunner.rows(list[0]);
    }

    /**
     * Luma with weights 0.299, 0.587 and 0.114, scaled to 0..1. White gives 1.0, black gives 0 and
     * pure red about 0.30.
     */
    private static double lightness(int color) {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
    }

    @Test
    public void motionDetectionIsReadAndSwitched() throws Exception {
        // The ability names two events, and the list must show exactly two rows, motion detection
        // first and video loss second.
        ConfigRunner.device.put("get.system.audio.ability", "<alarm><alarmin>0</alarmin><alarmout>0</alarmout><events>2,4</events></alarm>");
        ConfigRunner.device.put("get.alarm.motion.detection.v#1", "<channel><id>1</id><motiondetection><enabled>false</enabled></motiondetection></channel>");
        DeviceAlarmConfigVActivity[] list = new DeviceAlarmConfigVActivity[1];
        RecyclerView rv = events(list);
        assertEquals(2, rv.getChildCount());
        TextView motion = (TextView) rv.getChildAt(0);
        assertEquals(list[0].getString(R.string.key_motion_detection), motion.getText().toString());
        assertEquals(list[0].getString(R.string.taltalia_key_videoloss), ((TextView) rv.getChildAt(1)).getText().toString());

        ConfigRunner.tap(motion);
        Intent next = AppRunner.next(list[0]);
        assertEquals(DeviceAlarmConfigDetailVActivity.class.getName(), next.getComponent().getClassName());
        // The position type tells the detail screen which event to load. It is 0 for motion
        // detection here and 2 for video blind in the next test.
        assertEquals(0, next.getIntExtra("intent_position_type", -1));
        DeviceAlarmConfigDetailVActivity detail = Robolectric.buildActivity(DeviceAlarmConfigDetailVActivity.class, next).setup().get();
        AppRunner.idle(3000);
        assertFalse(detail.binding.swEnable.isChecked());
        // Row 1 of the copy list, whose text colour is checked against its background colour.
        View copyRow = detail.binding.rvCopy.getChildAt(1);
        int word = ((TextView) copyRow.findViewById(R.id.tv_item)).getCurrentTextColor();
        int ground = ((ColorDrawable) copyRow.findViewById(R.id.ll_copy_view).getBackground()).getColor();
        // The lightness gap must exceed half the scale. White text on black gives 1.0 and passes;
        // grey at 0.5 on white gives 0.5 and fails.
        assertTrue("copy row's word readable on its ground", Math.abs(lightness(word) - lightness(ground)) > 0.5);
        // The switch alone writes here, with no save button, and the wait lets the write reach the
        // device key.
        ConfigRunner.tap(detail.binding.swEnable);
        AppRunner.idle(3000);
        // The save rewrites the stored reply itself, and the message prints it on failure.
        assertTrue(ConfigRunner.device.get("get.alarm.motion.detection.v#1"), ConfigRunner.device.get("get.alarm.motion.detection.v#1").contains("<enabled>true</enabled>"));
        // A second screen built from the same intent reads the device again.
        DeviceAlarmConfigDetailVActivity again = Robolectric.buildActivity(DeviceAlarmConfigDetailVActivity.class, next).setup().get();
        AppRunner.idle(3000);
        assertTrue(again.binding.swEnable.isChecked());
    }

    @Test
    public void videoBlindAndAlarmInputAreReadAndSwitched() throws Exception {
        ConfigRunner.device.put("get.system.audio.ability", "<alarm><alarmin>0</alarmin><alarmout>0</alarmout><events>3,40</events></alarm>");
        // One reply holds both the video loss and the video blind settings.
        ConfigRunner.device.put("get.video.lost.config#1", "<channel><id>1</id><videolost><enabled>false</enabled></videolost><videoshelter><enabled>false</enabled><sensitivity>4</sensitivity></videoshelter></channel>");
        ConfigRunner.device.put("get.alarm.alarmin", "<channel><id>1</id><alarmin><enabled>true</enabled><type>NO</type><name>Door</name></alarmin></channel>");
        DeviceAlarmConfigVActivity[] list = new DeviceAlarmConfigVActivity[1];
        RecyclerView rv = events(list);
        TextView blind = (TextView) rv.getChildAt(0);
        assertEquals(list[0].getString(R.string.taltalia_key_videoblind), blind.getText().toString());
        ConfigRunner.tap(blind);
        Intent next = AppRunner.next(list[0]);
        assertEquals(2, next.getIntExtra("intent_position_type", -1));
        DeviceAlarmConfigDetailVActivity detail = Robolectric.buildActivity(DeviceAlarmConfigDetailVActivity.class, next).setup().get();
        AppRunner.idle(3000);
        assertFalse(detail.binding.swEnable.isChecked());
        ConfigRunner.tap(detail.binding.swEnable);
        AppRunner.idle(3000);
        // Only the video blind enable flips: video loss stays off and sensitivity 4 is kept.
        assertTrue(ConfigRunner.device.get("get.video.lost.config#1"), ConfigRunner.device.get("get.video.lost.config#1")
                .contains("<videolost><enabled>false</enabled></videolost><videoshelter><enabled>true</enabled><sensitivity>4</sensitivity>"));
        DeviceAlarmConfigDetailVActivity again = Robolectric.buildActivity(DeviceAlarmConfigDetailVActivity.class, next).setup().get();
        AppRunner.idle(3000);
        assertTrue(again.binding.swEnable.isChecked());

        TextView inputRow = (TextView) rv.getChildAt(1);
        assertEquals(list[0].getString(R.string.taltalia_key_AlarmInput), inputRow.getText().toString());
        ConfigRunner.tap(inputRow);
        // ConfigRunner.next builds the screen that the tap fired.
        DeviceAlarmConfigDetailVActivity input = ConfigRunner.next(list[0], DeviceAlarmConfigDetailVActivity.class);
        assertTrue(input.binding.swEnable.isChecked());
        ConfigRunner.tap(input.binding.swEnable);
        AppRunner.idle(3000);
        // The alarm input was on, so the tap turns it off while its type and name are kept.
        assertTrue(ConfigRunner.device.get("get.alarm.alarmin"), ConfigRunner.device.get("get.alarm.alarmin").contains("<enabled>false</enabled><type>NO</type><name>Door</name>"));
        assertFalse(input.binding.swEnable.isChecked());
    }

    @Test
    public void alarmOutIsReadAndSwitched() throws Exception {
        // Sets the ability that the cloud reports for the device. It is set back at the end, since
        // the runner outlives this test.
        ConfigRunner.cloud.reportAbility(ConfigRunner.UID, "0".repeat(33) + "1");
        ConfigRunner.device.put("get.system.audio.ability", "<alarm><alarmin>0</alarmin><alarmout>1</alarmout><events>2</events></alarm>");
        // The alarm output arrives as JSON, and status off gives an unchecked switch.
        ConfigRunner.device.put("g.device.almout.param", "{\"local_alarmout\":[{\"id\":1,\"type\":\"NO\",\"name\":\"Siren\",\"status\":\"off\",\"delay\":{\"delay_support\":\"5,10\",\"value\":\"10\"}}]}");
        DeviceAlarmConfigVActivity[] list = new DeviceAlarmConfigVActivity[1];
        RecyclerView rv = events(list);
        // Row 1 is the alarm output, after the single event row.
        TextView row = (TextView) rv.getChildAt(1);
        assertEquals(list[0].getString(R.string.K8973_AlarmOutput), row.getText().toString());
        ConfigRunner.tap(row);
        Intent next = AppRunner.next(list[0]);
        assertEquals(DeviceAlarmOutVActivity.class.getName(), next.getComponent().getClassName());
        DeviceAlarmOutVActivity out = Robolectric.buildActivity(DeviceAlarmOutVActivity.class, next).setup().get();
        AppRunner.idle(3000);
        assertFalse(out.binding.swEnable.isChecked());
        ConfigRunner.tap(out.binding.swEnable);
        AppRunner.idle(3000);
        // Switching the output on writes status on into the stored reply.
        assertTrue(ConfigRunner.device.get("g.device.almout.param"), ConfigRunner.device.get("g.device.almout.param").contains("\"status\":\"on\""));
        DeviceAlarmOutVActivity again = Robolectric.buildActivity(DeviceAlarmOutVActivity.class, next).setup().get();
        AppRunner.idle(3000);
        assertTrue(again.binding.swEnable.isChecked());
        ConfigRunner.cloud.reportAbility(ConfigRunner.UID, "0");
    }

    /** Area intrusion from the alarm event list: the channel's setting is read from the device, switched on, saved and read back. */
    @Test
    public void areaIntrusionIsReadSwitchedAndReadBack() throws Exception {
        // Two events again, and the second row is area intrusion.
        ConfigRunner.device.put("get.system.audio.ability", "<alarm><alarmin>0</alarmin><alarmout>0</alarmout><events>2,11</events></alarm>");
        ConfigRunner.device.put("get.device.smart.area.intrusion#1", "<channel><id>1</id><areaintrusion><enabled>false</enabled></areaintrusion></channel>");
        DeviceAlarmConfigVActivity[] list = new DeviceAlarmConfigVActivity[1];
        RecyclerView rv = events(list);
        TextView area = (TextView) rv.getChildAt(1);
        assertEquals(list[0].getString(R.string.taltalia_key_areaIntrusion), area.getText().toString());

        ConfigRunner.tap(area);
        Intent next = AppRunner.next(list[0]);
        assertEquals(DeviceAlarmAreaIntrusionActivity.class.getName(), next.getComponent().getClassName());
        DeviceAlarmAreaIntrusionActivity screen = Robolectric.buildActivity(DeviceAlarmAreaIntrusionActivity.class, next).setup().get();
        AppRunner.idle(3000);
        assertFalse(screen.binding.swEnable.isChecked());
        ConfigRunner.tap(screen.binding.swEnable);
        // On this screen the switch is followed by Save before the device key is read.
        ConfigRunner.tap(screen.binding.btSave);
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("get.device.smart.area.intrusion#1");
        assertTrue(kept, kept.contains("<enabled>true</enabled>"));
        DeviceAlarmAreaIntrusionActivity again = Robolectric.buildActivity(DeviceAlarmAreaIntrusionActivity.class, next).setup().get();
        AppRunner.idle(3000);
        assertTrue(again.binding.swEnable.isChecked());
    }
}
