package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.DeviceAlarmAreaIntrusionActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Area intrusion from the alarm event list: the channel's setting is read from the device, switched on, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class AreaIntrusionTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void areaIntrusionIsReadSwitchedAndReadBack() throws Exception {
        ConfigRunner.device.put("get.system.audio.ability", "<system><ability><alarm><alarmin>0</alarmin><alarmout>0</alarmout><events>2,11</events></alarm></ability></system>");
        ConfigRunner.device.put("get.device.smart.area.intrusion#1", "<channel><id>1</id><areaintrusion><enabled>false</enabled></areaintrusion></channel>");
        ConfigRunner.loggedIn();
        com.taltalia.core.QvCore.getInstance().addQuery(ConfigRunner.UID);
        for (int i = 0; i < 100 && DeviceManager.getDevice(ConfigRunner.UID).getDevOnlineState() != 1; i++) {
            AppRunner.idle(200);
        }
        DeviceAlarmConfigVActivity list = ConfigRunner.open(DeviceAlarmConfigVActivity.class,
                new Intent().putExtra("deviceModel", "IPC").putExtra("device_channel_list", 1));
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        TextView area = (TextView) rv.getChildAt(1);
        assertEquals(list.getString(R.string.taltalia_key_areaIntrusion), area.getText().toString());

        area.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceAlarmAreaIntrusionActivity.class.getName(), next.getComponent().getClassName());
        DeviceAlarmAreaIntrusionActivity screen = Robolectric.buildActivity(DeviceAlarmAreaIntrusionActivity.class, next).setup().get();
        AppRunner.idle(3000);
        assertFalse(screen.binding.swEnable.isChecked());
        screen.binding.swEnable.performClick();
        screen.binding.btSave.performClick();
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.get("get.device.smart.area.intrusion#1");
        assertTrue(kept, kept.contains("<enabled>true</enabled>"));
        DeviceAlarmAreaIntrusionActivity again = Robolectric.buildActivity(DeviceAlarmAreaIntrusionActivity.class, next).setup().get();
        AppRunner.idle(3000);
        assertTrue(again.binding.swEnable.isChecked());
    }
}
