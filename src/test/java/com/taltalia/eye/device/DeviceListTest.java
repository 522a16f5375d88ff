package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.AccountSteps;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.alarm.MainScreen;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's device list shows the account's cloud devices, online while the device runs; its per-device menu deletes one. */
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
        MainScreen.logOut(); // tests share one process: each leaves the app logged out, as the next one expects
        cloud.stop();
    }

    @Test
    public void listShowsCloudDevice() throws Exception {
        DeviceStandIn garage = new DeviceStandIn("QV0987654321", "admin", "admin123");
        garage.start();
        try {
            Activity main = DeviceRunner.loggedIn();
            DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
            RecyclerView list = main.findViewById(com.taltalia.eye.device.manage.R.id.rv_list);
            DeviceRunner.waitFor(() -> row(list, "Front door") != null && row(list, "Garage") != null, 10000);
            // Front door's row carries the extra Offline text, while Garage's row shows only its
            // name.
            assertEquals(List.of("Front door", "Offline"), row(list, "Front door"));
            assertEquals(List.of("Garage"), row(list, "Garage"));
            // row forced its own 1080 by 1920 layout, so asking for a fresh layout and idling lets
            // the app's own sizing decide what is on screen before assertOnScreen runs.
            list.requestLayout();
            AppRunner.idle(300);
            for (String text : List.of("Front door", main.getString(com.taltalia.eye.device.manage.R.string.key_offline), "Garage")) assertOnScreen(list, text);
            assertEquals("Offline", connection(list, "Front door")); // the word under the connection icon
            assertEquals("P2P", connection(list, "Garage"));
        } finally {
            garage.stop();
        }
    }

    @Test
    public void secondUserSeesOwnDevicesWithoutPull() throws Exception {
        // A second account with its own device, stored under the SHA-256 of its password in the
        // same way as the first account.
        cloud.addAccount("second@example.com", QvEncrypt.sha256("secret2"));
        cloud.addDevice("second@example.com", "QV1111222233", "Back yard", 1, "admin", "admin123");
        Activity main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        RecyclerView list = main.findViewById(com.taltalia.eye.device.manage.R.id.rv_list);
        // The list is loaded for the first account before logging out, so the same RecyclerView
        // can later be seen to replace its contents.
        assertTrue(DeviceRunner.waitFor(() -> row(list, "Front door") != null, 10000));

        AccountSteps.tapMenuHeader(main);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, AppRunner.next(main)).setup().get();
        AppRunner.tap(settings.binding.btConfigLogout);
        // Confirms the logout question in the dialog that follows the tap.
        AccountSteps.answer(true);
        AppRunner.idle(1000);

        AccountSteps.logIn(main, "second@example.com", "secret2");
        assertTrue(DeviceRunner.waitFor(AppVariate::isLoginSuccess, 30000));
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        // No pull-to-refresh happens here, so the list must show the second account's device
        // within 3 s of being opened.
        assertTrue(DeviceRunner.waitFor(() -> row(list, "Back yard") != null, 3000));
        // None of the first account's devices may remain in the list.
        assertNull(row(list, "Front door"));
    }

    /** The word of the connection icon in the list's row showing the device's name. */
    private static String connection(RecyclerView list, String name) {
        // This call is made for its layout side effect: it leaves the list scrolled so that the
        // matching row is among the laid-out children scanned below.
        row(list, name);
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(com.taltalia.eye.device.manage.R.id.iv_online_p2p);
            // The content description of the shown icon is the word, for example Offline or P2P,
            // and a row whose icon is hidden is skipped.
            if (AppRunner.visibleTexts(list.getChildAt(i)).contains(name) && icon.isShown()) return String.valueOf(icon.getContentDescription());
        }
        return null;
    }

    /** The visible texts of the list's row showing the device's name, scrolled to row by row on a phone-sized screen, or null. */
    private static List<String> row(RecyclerView list, String name) {
        // Each pass scrolls to one position and forces measure and layout, because nothing else
        // lays the list out here and rows outside a 1920-pixel-tall frame would never be bound.
        // The method returns the first child whose texts contain the name, or null after the last
        // position.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = AppRunner.visibleTexts(list.getChildAt(i));
                if (texts.contains(name)) return texts;
            }
        }
        return null;
    }

    /** The view under root showing this text is shown whole within the phone's window. */
    static void assertOnScreen(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        android.graphics.Rect rect = new android.graphics.Rect();
        // Passes only if a match exists, the first match is shown, its visible rect is its full
        // height (not clipped) and its bottom lies within the root view; the text serves as the
        // failure message.
        assertTrue(text, !found.isEmpty() && found.get(0).isShown() && found.get(0).getGlobalVisibleRect(rect)
                && rect.height() == found.get(0).getHeight() && rect.bottom <= root.getRootView().getHeight());
    }

    @Test
    public void menuDeletesDevice() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.deviceMenu(main, "Front door", main.getString(com.taltalia.eye.device.manage.R.string.device_delete));
        // The delete entry asks for confirmation in a new dialog, and its Delete button must be
        // found and tapped.
        assertTrue(DeviceRunner.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        assertTrue(DeviceRunner.waitFor(() -> cloud.deviceName("QV0123456789") == null, 10000));
        // The other device is kept, which shows that only the chosen one was deleted.
        assertEquals("Garage", cloud.deviceName("QV0987654321"));
    }
}
