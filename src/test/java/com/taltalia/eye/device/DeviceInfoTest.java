package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Device info, opened from the device's menu, renames the device in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0123456789", "Front door", 1, "admin", "admin123");
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void infoRenamesDevice() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.deviceMenu(main, "Front door", main.getString(com.taltalia.eye.device.manage.R.string.device_info));
        Intent open = AppRunner.next(main);
        assertEquals(DeviceInfoActivity.class.getName(), open.getComponent().getClassName());
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, open).setup().get();
        TextView name = info.findViewById(com.taltalia.eye.device.manage.R.id.device_tv_dev_name);
        assertEquals("Front door", name.getText().toString());
        AppRunner.tap(info.findViewById(com.taltalia.eye.device.manage.R.id.device_ll_dev_name));
        AppRunner.idle(300);
        MyDialog2 dialog = (MyDialog2) ShadowDialog.getLatestDialog();
        dialog.getEditTextView().setText("Back yard");
        AppRunner.tap(dialog.findViewById(com.taltalia.core.R.id.yes));
        assertTrue(DeviceRunner.waitFor(() -> "Back yard".equals(cloud.deviceName("QV0123456789")), 10000));
        assertEquals("Back yard", name.getText().toString());
    }
}
