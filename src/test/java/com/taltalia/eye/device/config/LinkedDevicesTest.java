/*
 * Runs the linked-device flow under Robolectric. The class setup starts ConfigRunner and adds a
 * second camera to the account. The single test opens link management from the hub's IPS-1 row,
 * picks that camera on the add screen, passes the add screen's result back by hand and then
 * removes the link. After each save, the test compares what ConfigRunner.cloud.links reports for
 * ConfigRunner.UID with what the screens show.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.linkedManagement.LinkDeviceAddActivity;
import com.taltalia.eye.device.config.ui.ktx.linkedManagement.LinkManagementActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Linked devices, from a cloud IP speaker's row in the hub: a second camera of the account is linked to the camera, kept by the cloud and listed, then unlinked. */
@RunWith(RobolectricTestRunner.class)
public class LinkedDevicesTest {
    /**
     * Serial of the camera that gets linked; the links assertions expect this exact id back from
     * the cloud.
     */
    static final String SECOND = "QV0000000043";

    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
        // Added before any screen opens, so the add screen can offer it under the name "Gate
        // camera".
        ConfigRunner.cloud.addDevice(ConfigRunner.ACCOUNT, SECOND, "Gate camera", 1, "admin", "admin123");
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void secondCameraIsLinkedListedAndUnlinked() throws Exception {
        LinkManagementActivity links = ConfigRunner.row(ConfigRunner.hub("IPS-1"), R.id.ov_linked_device, LinkManagementActivity.class);
        // With no links yet, the empty-list view shows; once a link exists it is expected to be
        // GONE.
        assertEquals(View.VISIBLE, links.binding.rlNoMessageView.getRoot().getVisibility());
        ConfigRunner.tap(links.binding.btAdd);
        Intent request = AppRunner.next(links);
        // AppRunner.next only hands back the started intent, so the add screen is built from it by
        // hand.
        LinkDeviceAddActivity add = Robolectric.buildActivity(LinkDeviceAddActivity.class, request).setup().get();
        AppRunner.idle(1000);
        List<String> rows = AppRunner.visibleTexts(add.binding.rvList);
        int gate = rows.indexOf("Gate camera");
        assertTrue(rows.toString(), gate >= 0);
        // The row is selected by tapping its cl_background child, found at the index of its text
        // in the visible list.
        ConfigRunner.tap(add.binding.rvList.getChildAt(gate).findViewById(R.id.cl_background));
        ConfigRunner.tap(add.binding.btAdd);
        AppRunner.idle(3000);
        assertEquals(List.of(SECOND), ConfigRunner.cloud.links(ConfigRunner.UID));
        assertTrue(add.isFinishing());
        // Screens built separately get no results from each other, so the add screen's code and
        // intent are passed to the links screen as its result.
        shadowOf(links).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppRunner.idle(1000);
        assertEquals(List.of("Gate camera"), AppRunner.visibleTexts(links.binding.rvList));
        assertEquals(View.GONE, links.binding.rlNoMessageView.getRoot().getVisibility());
        // Tapping the only row and then Save unlinks it, and the cloud's list for the UID must
        // come back empty.
        ConfigRunner.tap(links.binding.rvList.getChildAt(0));
        ConfigRunner.tap(links.binding.btSave);
        AppRunner.idle(3000);
        assertEquals(List.of(), ConfigRunner.cloud.links(ConfigRunner.UID));
        assertTrue(links.isFinishing());
    }
}
