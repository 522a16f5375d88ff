package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    /**
     * The owner's share link shown as a QR code to the scanner the device list's add button opens is accepted and the
     * device lists; the code of a device of one's own stays refused, with the scanner's reason.
     */
    @Test
    @Config(shadows = DeviceAddTest.ScannerCamera.class)
    public void scannedShareCodeIsAccepted() throws Exception {
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0246813579", "Garden gate", 1, "admin", "admin123");
        cloud.addDevice(ShareTest.FRIEND, "QV1357924680", "Hall", 1, "admin", "admin123");
        Activity main = AppRunner.logInFromMenu(ShareTest.FRIEND, "secret2", 2000);
        AppRunner.idle(1000);
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        Fragment devices = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(DeviceManageFragment.class.getName());
        View list = devices.requireView().findViewById(R.id.rv_list);
        // the list sometimes stays empty after the login's first load (as DeviceRunner.deviceMenu meets too): the user pulls it
        if (!DeviceRunner.waitFor(() -> AppRunner.visibleTexts(list).contains("Hall"), 10000)) DeviceRunner.pullToRefresh(devices.requireView().findViewById(R.id.srl_main));
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(list).contains("Hall"), 10000));
        AppRunner.tap(((CommonTitleBar) devices.requireView().findViewById(com.taltalia.core.R.id.publico_titlebar)).getRightImageButton());
        AppRunner.idle(300);
        Intent open = AppRunner.next(main);
        QrCodeScanActivity scan = Robolectric.buildActivity(QrCodeScanActivity.class, open).setup().get();

        DeviceAddTest.showCode(scan, link("QV1357924680", AppVariate.getUser().getId())); // the friend's own camera's link
        AppRunner.idle(1500);
        assertFalse(scan.isFinishing());
        assertNull(cloud.share("QV1357924680", ShareTest.FRIEND));
        assertEquals(main.getString(R.string.key_share_device_failed_hint1), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        DeviceAddTest.showCode(scan, link("QV0246813579", DeviceRunner.ACCOUNT));
        assertTrue(DeviceRunner.waitFor(scan::isFinishing, 5000));
        shadowOf(main).receiveResult(open, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(list).contains("Garden gate"), 10000));
        assertEquals(1, cloud.share("QV0246813579", ShareTest.FRIEND).get("state"));
    }

    /** The owner's share link for a device, as a message or a QR code carries it. */
    private String link(String duid, String owner) {
        return "https://share.example.com/invite?InviteCode=" + cloud.invite(duid)
                + "&OwnerId=" + owner + "&OemId=1&DeviceId=" + duid + "&From=link";
    }

    /** The user copies the owner's link from a message and switches back to the app. */
    private void copyLink(Activity main, String duid) {
        String link = link(duid, DeviceRunner.ACCOUNT);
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
