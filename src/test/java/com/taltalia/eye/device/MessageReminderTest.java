package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.ui.view.MessageReminderDetailActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Notification, opened from the device's menu, turns the device's pushes on in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class MessageReminderTest {
    private CloudServer cloud;
    private DeviceStandIn device;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0123456789", "Front door", 1, "admin", "admin123");
        cloud.setModel("QV0123456789", "IPC-B120");
        device = new DeviceStandIn("QV0123456789", "admin", "admin123");
        device.start();
    }

    @After
    public void stop() {
        cloud.stop();
        device.stop();
    }

    @Test
    public void notificationSwitchIsKept() throws Exception {
        Intent open = open();
        MyOptionView push = reminder(open);
        assertFalse(push.getSwitchStatus());
        AppRunner.tap(push);
        AppRunner.idle(2000);
        assertTrue(reminder(open).getSwitchStatus());
    }

    @Test
    public void failedPushChangeShowsAnError() throws Exception {
        // A different model is set before the screen opens, and this failure case runs on it.
        cloud.setModel("QV0123456789", "AC-1");
        MyOptionView push = reminder(open());
        int toasts = ShadowToast.shownToastCount();
        // With the cloud stopped, the switch change cannot be saved, so a new toast is expected
        // within 5 s.
        cloud.stop();
        AppRunner.tap(push);
        AppRunner.idle(5000);
        assertTrue(ShadowToast.shownToastCount() > toasts);
    }

    private Intent open() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        java.util.function.BooleanSupplier online = () -> DeviceManager.getDevice("QV0123456789") != null
                && DeviceManager.getDevice("QV0123456789").getDevOnlineState() == 1;
        // Up to 10 rounds of 3 s each, pulling the list down between rounds to refresh the online
        // state.
        for (int i = 0; i < 10 && !DeviceRunner.waitFor(online, 3000); i++) {
            DeviceRunner.pullToRefresh(main.findViewById(com.taltalia.eye.device.manage.R.id.srl_main));
        }
        assertTrue(online.getAsBoolean());
        // The Notification entry is looked for only after the device has been confirmed online.
        DeviceRunner.deviceMenu(main, "Front door", "Notification");
        Intent open = AppRunner.next(main);
        assertEquals(MessageReminderDetailActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    private static MyOptionView reminder(Intent open) {
        MessageReminderDetailActivity a = Robolectric.buildActivity(MessageReminderDetailActivity.class, open).setup().get();
        // Gives the screen 2 s to load the switch state before it is read.
        AppRunner.idle(2000);
        return a.findViewById(com.taltalia.eye.device.manage.R.id.ov_notification);
    }
}
