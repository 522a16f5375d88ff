/*
 * Walks a recorder channel's motion detection guard plan from the hub through the alarm list and
 * the detail screen. The test seeds a Sunday schedule of six disabled time slots plus an ability
 * reply for the alarm list. It checks that the device is a VSU model and that Sunday's switch
 * starts off. It then turns Sunday on and saves. The assertion on the stored schedule shows that
 * only the first slot is enabled and the sixth is left as it was.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardConfigVActivity;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The motion detection guard plan, from the hub's alarm settings row, the motion detection event and the detail screen's guard plan row: the week of a recorder's (VSU) channel is read, Sunday switched on, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class GuardPlanTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    /** A recorder's (VSU) plan is read and saved with its six time slots a day. */
    @Test
    public void recorderDayIsSwitchedOnAndSaved() throws Exception {
        // Builds time1 through time6, each disabled and spanning the whole day; the saved schedule
        // must still hold all six.
        StringBuilder six = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            six.append("<time").append(i).append("><enabled>false</enabled><start>00:00:00</start><end>23:59:59</end></time").append(i).append('>');
        }
        // The key carries the #1#2 suffix the app queries with, and the schedule holds only
        // Sunday.
        ConfigRunner.device.put("get.vsu.alarm.program#1#2", "<channel><id>1</id><motiondetection><schedule><sunday>" + six + "</sunday></schedule></motiondetection></channel>");
        // The alarm list is built from this ability reply; its first row, tapped below, leads to
        // the motion detection detail.
        ConfigRunner.device.put("get.system.audio.ability", "<alarm><alarmin>0</alarmin><alarmout>0</alarmout><events>2</events></alarm>");
        DeviceAlarmConfigVActivity list = ConfigRunner.row(ConfigRunner.hub(), R.id.ov_alarm_settings, DeviceAlarmConfigVActivity.class);
        // Confirms the device counts as a VSU model, so the recorder guard plan path is the one
        // exercised.
        assertEquals(com.taltalia.eye.publico.entity.Device.DEVICE_MODEL_VSU, DeviceManager.getDevice(ConfigRunner.UID).getDeviceModel());
        ConfigRunner.tap(ConfigRunner.rows(list).getChildAt(0));
        DeviceAlarmConfigDetailVActivity detail = ConfigRunner.next(list, DeviceAlarmConfigDetailVActivity.class);
        DeviceAlarmGuardConfigVActivity vsu = ConfigRunner.row(detail, R.id.tv_guard_plan, DeviceAlarmGuardConfigVActivity.class);
        // The ll_days container holds one switch per day, with Sunday at index 0.
        SwitchCompat vsuSunday = (SwitchCompat) ((LinearLayout) vsu.findViewById(R.id.ll_days)).getChildAt(0);
        assertFalse(vsuSunday.isChecked());
        ConfigRunner.tap(vsuSunday);
        ConfigRunner.tap(vsu.findViewById(R.id.bt_save));
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("get.vsu.alarm.program#1#2");
        // Switching the day on enables only time1 and leaves time6 disabled; the result is saved
        // under the same key it was read from.
        assertTrue(kept, kept.contains("<sunday><time1><enabled>true</enabled>") && kept.contains("<time6><enabled>false</enabled>"));
    }
}
