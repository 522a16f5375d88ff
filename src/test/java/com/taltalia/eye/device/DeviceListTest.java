package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.standin.cloud.CloudServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's device list shows the account's cloud devices (offline: no device answers); its per-device menu deletes one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0123456789", "Front door", 1, "admin", "admin123");
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0987654321", "Garage", 1, "admin", "admin123");
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void listShowsCloudDevice() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.waitFor(() -> AppRunner.visibleTexts(main.getWindow().getDecorView()).contains("Front door"), 10000);
        List<String> texts = AppRunner.visibleTexts(main.getWindow().getDecorView());
        int row = texts.indexOf("Front door");
        assertTrue(texts.toString(), row >= 0);
        assertEquals("Offline", texts.get(row + 1));
    }

    @Test
    public void menuDeletesDevice() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.deviceMenu(main, "Front door", "Device delete");
        assertTrue(DeviceRunner.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        assertTrue(DeviceRunner.waitFor(() -> cloud.deviceName("QV0123456789") == null, 10000));
        assertEquals("Garage", cloud.deviceName("QV0987654321"));
    }
}
