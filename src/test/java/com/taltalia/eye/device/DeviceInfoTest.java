package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Device info, opened from the device's menu, renames the device in the cloud and keeps the live view stream picked. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        // Each test starts from this one device, and its name is the text that deviceMenu looks
        // for in the list.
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
        // The menu entry starts the info screen by intent, which Robolectric records, so the test
        // builds the activity from that intent itself.
        Intent open = AppRunner.next(main);
        assertEquals(DeviceInfoActivity.class.getName(), open.getComponent().getClassName());
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, open).setup().get();
        TextView name = info.findViewById(com.taltalia.eye.device.manage.R.id.device_tv_dev_name);
        assertEquals("Front door", name.getText().toString());
        AppRunner.tap(info.findViewById(com.taltalia.eye.device.manage.R.id.device_ll_dev_name));
        // Gives the app time to show the rename dialog before the latest dialog is read.
        AppRunner.idle(300);
        MyDialog2 dialog = (MyDialog2) ShadowDialog.getLatestDialog();
        dialog.getEditTextView().setText("Back yard");
        AppRunner.tap(dialog.findViewById(com.taltalia.core.R.id.yes));
        assertTrue(DeviceRunner.waitFor(() -> "Back yard".equals(cloud.deviceName("QV0123456789")), 10000));
        // This is the same TextView that was read before the edit, so the screen must update its
        // label in place once the name is saved.
        assertEquals("Back yard", name.getText().toString());
    }

    @Test
    public void liveViewStreamReadsBackAsPicked() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        pickStream(main, 0);
        // Picking row 0 stores preview stream 1, so the stored value is the row plus one, as row 2
        // giving 3 below confirms.
        assertEquals(1, DeviceManager.getDevice("QV0123456789").getPreviewStream());
        // pickStream returns the label read before it picks, so this call shows the label for
        // stream 1 on reopening and only then picks row 2.
        assertEquals(main.getString(com.taltalia.eye.device.manage.R.string.key_main_code_stream), pickStream(main, 2));
        assertEquals(3, DeviceManager.getDevice("QV0123456789").getPreviewStream());
        // Row -1 only reads the label, so after stream 3 the reopened screen must show the
        // third-stream label.
        assertEquals(main.getString(com.taltalia.eye.device.manage.R.string.key_video_encode_thirdstream), pickStream(main, -1));
    }

    /** Opens the device info, reads the live view stream it shows, then picks the given row (none when -1) and goes back. */
    private static String pickStream(Activity main, int row) {
        DeviceRunner.deviceMenu(main, "Front door", main.getString(com.taltalia.eye.device.manage.R.string.device_info));
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, AppRunner.next(main)).setup().get();
        TextView stream = info.findViewById(com.taltalia.eye.device.manage.R.id.device_tv_preview_stream);
        String shown = stream.getText().toString();
        if (row >= 0) {
            AppRunner.tap(stream);
            AppRunner.tapItem(ShadowDialog.getLatestDialog().findViewById(com.taltalia.eye.device.manage.R.id.lv_adddev), row);
        }
        // Closing the screen returns to the main screen, where the next deviceMenu call looks for
        // the list.
        info.onBackPressed();
        AppRunner.idle(300);
        return shown;
    }
}
