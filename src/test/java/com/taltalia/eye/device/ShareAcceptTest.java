package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity;
import com.taltalia.eye.device.manage.ui.view.SelectMultipleDeviceShareFromManagerActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The friend sees the device shared to it under "shared to me" and accepts it. */
@RunWith(RobolectricTestRunner.class)
public class ShareAcceptTest {
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        cloud.addAccount(ShareTest.FRIEND, QvEncrypt.sha256("secret2"));
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0123456789", "Front door", 1, "admin", "admin123");
        cloud.addShare("QV0123456789", ShareTest.FRIEND, "0,1,3");
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void friendAcceptsShare() throws Exception {
        Activity main = AppRunner.logInFromMenu(ShareTest.FRIEND, "secret2", 2000);
        AppRunner.idle(1000);
        DeviceRunner.openMenu(main, AppVariate.fragmentTagShareList);
        RecyclerView groups = ShareTest.tab(main, 1).findViewById(R.id.rv_list);
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(groups).contains(DeviceRunner.ACCOUNT), 10000));
        groups.getChildAt(0).performClick();

        Activity devices = ShareTest.open(SelectMultipleDeviceShareFromManagerActivity.class, AppRunner.next(main));
        RecyclerView rows = devices.findViewById(R.id.rv_list);
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(rows).contains("Front door"), 5000));
        rows.getChildAt(0).performClick();

        Activity accept = ShareTest.open(FriendAcceptShareActivity.class, AppRunner.next(devices));
        assertTrue(AppRunner.visibleTexts(accept.getWindow().getDecorView()).contains("Front door"));
        accept.findViewById(R.id.bt_accept).performClick();
        assertTrue(DeviceRunner.waitFor(accept::isFinishing, 5000));
        assertEquals(1, cloud.share("QV0123456789", ShareTest.FRIEND).get("state"));
    }
}
