package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.Router;
import com.taltalia.core.export.service.DeviceConfigService;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DeviceAlarmDetectionActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAlarmConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.item.MyOptionView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The IoT hub's alarm settings: human detection is read from the device, switched on, kept and read back. */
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

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppRunner.idle(3000);
        return activity;
    }

    private static MyOptionView humanDetection(DeviceAlarmConfigActivity alarm) {
        MyOptionView row = alarm.findViewById(R.id.ov_human_detection);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        AppRunner.idle(3000);
        return next(alarm, DeviceAlarmDetectionActivity.class).findViewById(R.id.ov_detection_switch);
    }

    @Test
    public void humanDetectionIsReadSwitchedAndReadBack() throws Exception {
        ConfigRunner.device.put("get.device.all.info", "<humandetection><enabled>false</enabled></humandetection>");
        Activity main = ConfigRunner.loggedIn();
        Device device = DeviceManager.getDevice(ConfigRunner.UID);
        device.setDeviceModel(Device.DEVICE_MODEL_IOT);
        StringBuilder ability = new StringBuilder("0".repeat(64));
        ability.setCharAt(DeviceAbility.BIT_SUPPORT_HUMAN_DETECTION, '1');
        device.setTransparentBaseData(ability.toString());
        device.setDevOnlineState(1);

        ((DeviceConfigService) ARouter.getInstance().build(Router.DeviceConfigIot.S_CONFIG).navigation())
                .config(main, ConfigRunner.UID, "", 0, 0);
        DeviceConfigActivity hub = next(main, DeviceConfigActivity.class);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ov_alarm_setting).getVisibility());
        hub.findViewById(R.id.ov_alarm_setting).performClick();
        DeviceAlarmConfigActivity alarm = next(hub, DeviceAlarmConfigActivity.class);
        assertEquals(View.GONE, alarm.findViewById(R.id.ov_cry_detection).getVisibility());

        MyOptionView human = humanDetection(alarm);
        assertFalse(human.getSwitchStatus());
        human.performClick();
        AppRunner.idle(3000);
        assertTrue(human.getSwitchStatus());
        assertTrue(ConfigRunner.device.get("get.device.all.info").contains("<enabled>true</enabled>"));

        assertTrue(humanDetection(alarm).getSwitchStatus());
    }
}
