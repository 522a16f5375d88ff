package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity;
import com.taltalia.eye.device.manage.ui.view.SelectMultipleDeviceShareFromManagerActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.push.FcmPushService;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The friend accepts a device shared to it: under "shared to me", or from a share link it copied. */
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
        AppRunner.tap(groups.getChildAt(0));

        Activity devices = ShareTest.open(SelectMultipleDeviceShareFromManagerActivity.class, AppRunner.next(main));
        RecyclerView rows = devices.findViewById(R.id.rv_list);
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(rows).contains("Front door"), 5000));
        AppRunner.tap(rows.getChildAt(0));

        Activity accept = ShareTest.open(FriendAcceptShareActivity.class, AppRunner.next(devices));
        assertTrue(AppRunner.visibleTexts(accept.getWindow().getDecorView()).contains("Front door"));
        AppRunner.tap(accept.findViewById(R.id.bt_accept));
        assertTrue(DeviceRunner.waitFor(accept::isFinishing, 5000));
        assertEquals(1, cloud.share("QV0123456789", ShareTest.FRIEND).get("state"));
    }

    /**
     * A share link copied to the clipboard is accepted when the user comes back to the main screen, and the device
     * shows in the list (its alarm push switched on from its row); when the owner stops sharing, the share push reloads
     * the list without it; shared again, its row reads the push back from the cloud once the list has loaded.
     */
    @Test
    public void shareLinkOnClipboardIsAcceptedAndSharePushReloadsList() throws Exception {
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0987654321", "Back yard", 1, "admin", "admin123");
        DeviceStandIn yard = new DeviceStandIn("QV0987654321", "admin", "admin123");
        yard.start();
        Activity main = AppRunner.logInFromMenu(ShareTest.FRIEND, "secret2", 2000);
        AppRunner.idle(1000);
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        View list = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(DeviceManageFragment.class.getName()).requireView().findViewById(R.id.rv_list);
        assertFalse(AppRunner.visibleTexts(list).contains("Back yard"));

        copyLink(main, "QV0987654321");
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(list).contains("Back yard"), 10000));
        assertEquals(1, cloud.share("QV0987654321", ShareTest.FRIEND).get("state"));
        AppRunner.tap(row((RecyclerView) list, "Back yard").findViewById(R.id.iv_alarm));
        assertTrue(DeviceRunner.waitFor(() -> alarmOn(row((RecyclerView) list, "Back yard")), 10000));

        cloud.cancelShare("QV0987654321", ShareTest.FRIEND);
        Robolectric.buildService(FcmPushService.class).create().get().onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .setMessageId("s1").addData("SrcAccountId", "1").addData("SrcName", DeviceRunner.ACCOUNT)
                .addData("DestName", ShareTest.FRIEND).addData("RequestType", "2").addData("DevInfo", "1;QV0987654321:1")
                .addData("NotReadCount", "1").addData("RequestTime", "2026-12-15 08:00:00").build());
        assertTrue(DeviceRunner.waitFor(() -> !AppRunner.visibleTexts(list).contains("Back yard"), 10000));

        // shared again, the camera's row shows the alarm push kept on in the cloud once the list has loaded
        copyLink(main, "QV0987654321");
        assertTrue(DeviceRunner.waitFor(() -> row((RecyclerView) list, "Back yard") != null && alarmOn(row((RecyclerView) list, "Back yard")), 10000));
        yard.stop();
    }

    /** The user copies the owner's link from a message and switches back to the app. */
    private void copyLink(Activity main, String duid) {
        String link = "https://share.example.com/invite?InviteCode=" + cloud.invite(duid)
                + "&OwnerId=" + DeviceRunner.ACCOUNT + "&OemId=1&DeviceId=" + duid + "&From=link";
        android.app.Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.runOnMainSync(() -> {
            // As the system does, the screens that finished (the login) are destroyed, so the main screen is on top.
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                if (a.isFinishing()) {
                    system.callActivityOnPause(a);
                    system.callActivityOnStop(a);
                    system.callActivityOnDestroy(a);
                }
            }
        });
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", link));
        system.runOnMainSync(() -> {
            system.callActivityOnPause(main);
            system.callActivityOnResume(main);
        });
    }

    /** The list's row showing the device's name, or null. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.visibleTexts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether the row's alarm button shows the push as on. */
    private static boolean alarmOn(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_alarm)).getDrawable()).getCreatedFromResId() == R.drawable.dm_icon_alarm_per;
    }
}
