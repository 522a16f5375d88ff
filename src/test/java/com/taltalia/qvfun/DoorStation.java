package com.taltalia.qvfun;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.DeviceSettingService;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;

import java.util.List;

import org.robolectric.Robolectric;

/** A door station on loopback, bound to the signed-in account the way the app's device list holds it. */
final class DoorStation {
    static final String UID = "AC0000000001";
    final CloudServer cloud;
    final DeviceStandIn device = new DeviceStandIn(UID, "admin", "key-1");
    Activity main;

    DoorStation() throws Exception {
        cloud = AppRunner.startCloud();
        device.put("get.device.all.info", "<info><mac>A1:B2:C3:D4:E5:F6</mac></info>");
        device.start(18661);
    }

    /** The door station's gate channel with one lock, as its sub-device list reads. */
    static final String ATTACHMENT = "{\"duid\":\"" + UID + "\",\"sub-devlist\":["
            + "{\"id\":1,\"code\":\"ch1\",\"name\":\"Gate\",\"type\":\"ch\",\"enable\":1,\"children\":[{\"code\":\"lock1\"}]},"
            + "{\"id\":1,\"code\":\"lock1\",\"name\":\"Gate lock\",\"type\":\"lock\",\"enable\":1}]}";

    /** Starts the app to its main screen, then puts the door station in its device list. */
    Activity start(int category) throws Exception {
        return start(category, false);
    }

    /** As start, signed in first (with account and password on the login screen) when login is set. */
    Activity start(int category, boolean login) throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        main = shown.get(shown.size() - 1);
        if (login) {
            cloud.addAccount("door@example.com", QvEncrypt.sha256("secret1"));
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            activity.binding.cbUserAgreement.setChecked(true);
            activity.binding.etAccount.getEtInput().setText("door@example.com");
            activity.binding.etPassword.getEtInput().setText("secret1");
            activity.binding.btNext.performClick();
            AppRunner.idle(3000);
        }
        QvDevice qv = new QvDevice();
        qv.setUmid(UID);
        qv.setDevName("Door");
        qv.setUsername("admin");
        qv.setPassword("pw");
        qv.setDataEncodeKey("key-1");
        qv.setAuthCode("123456");
        qv.setDefaultOutAuthcode("000000");
        qv.setDeviceCategory(category);
        StringBuilder ability = new StringBuilder("0".repeat(64));
        ability.setCharAt(DeviceAbility.BIT_SUPPORT_UNLOCK, '1');
        qv.setTransparentBasedata(ability.toString());
        QvVariates.updateDeviceInfo(qv);

        Device d = new Device(qv);
        d.setMac("A1:B2:C3:D4:E5:F6");
        d.save();
        DeviceManager.addDeviceList(java.util.Collections.singletonList(d));
        return main;
    }

    /** The door station's settings as the device list opens them, its advanced settings, then the screen of the given row there. */
    static <T extends Activity> T advanced(Activity main, int row, Class<T> screen) {
        ARouter.getInstance().navigation(DeviceSettingService.class)
                .startDeviceConfigActivity(main, new Intent().putExtra("intent_device_uid", UID));
        Activity hub = Robolectric.buildActivity(DeviceConfigActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        hub.findViewById(com.taltalia.eye.device.config.iot.R.id.ov_advance_setting).performClick();
        Activity advanced = Robolectric.buildActivity(DeviceAdvanceConfigActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        AppRunner.idle(500);
        assertEquals(View.VISIBLE, advanced.findViewById(row).getVisibility());
        advanced.findViewById(row).performClick();
        Intent open = shadowOf(advanced).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent().putExtra("intent_device_uid", UID)).setup().get();
    }

    void stop() {
        device.stop();
        cloud.stop();
    }
}
