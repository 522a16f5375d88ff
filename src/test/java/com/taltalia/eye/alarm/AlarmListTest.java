package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmManageFragment;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgEventInfoFragment;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgRingInfoFragment;
import com.taltalia.eye.alarm.ui.view.fragment.DeviceAlarmMessageFragment;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The alarm messages of the user's devices show in the menu's notification list; opening one marks it read on the cloud,
 * deleting one removes it; in device mode a device's row opens that device's messages; Unread lists the unread ones only,
 * none after More's Mark all read (the calls stay unread); the Call tab lists the calls, deletes those ticked by their boxes, then the rest by Delete all (the events stay).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {
    /**
     * Started once for the class. Each test uses its own account and device, so alarms from one
     * test do not show in another's list.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
        cloud.addAccount("user@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("user@example.com", "DEV0001", "Garage");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @After
    public void logOut() {
        MainScreen.logOut();
    }

    /** The event tab's list, laid out on a phone-sized screen. */
    static RecyclerView eventList(Activity main) {
        return tabList(main, AlarmMsgEventInfoFragment.class);
    }

    /** The alarm list's screen. */
    static Fragment screen(Activity main) {
        // Searches only the activity's top-level fragments; a missing list fails as an assertion
        // rather than returning null.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof AlarmManageFragment) return f;
        }
        throw new AssertionError("no alarm list");
    }

    /** A tab's list, laid out on a phone-sized screen. */
    static RecyclerView tabList(Activity main, Class<?> tab) {
        // Looks among the alarm list's child fragments for the first of the given class. Its list
        // is laid out before return so getChildAt finds rows.
        for (Fragment c : screen(main).getChildFragmentManager().getFragments()) {
            if (tab.isInstance(c)) {
                RecyclerView rv = c.getView().findViewById(R.id.rv_list);
                MainScreen.layOut(rv);
                return rv;
            }
        }
        throw new AssertionError("no alarm list");
    }

    /** The text of a view that is shown whole within the phone's window. */
    static String onScreen(android.widget.TextView view) {
        android.graphics.Rect rect = new android.graphics.Rect();
        // Passes only if the view is shown, some of it is visible, its whole height is visible,
        // and its bottom lies within the root view. A clipped or pushed-off text fails.
        assertTrue(view.isShown() && view.getGlobalVisibleRect(rect) && rect.height() == view.getHeight()
                && rect.bottom <= view.getRootView().getHeight());
        return view.getText().toString();
    }

    @Test
    public void alarmsShowAndOpeningOneMarksItRead() throws Exception {
        // The returned ids are used to read each alarm's record back from the cloud; newer is the
        // one added second.
        long older = cloud.addAlarm("DEV0001", 1, "2", "");
        long newer = cloud.addAlarm("DEV0001", 1, "2", "");
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.key_notification)));
        RecyclerView list = eventList(main);
        assertEquals(2, list.getAdapter().getItemCount());
        // The row's texts are the assertion message, so a missing label shows what the row did
        // show.
        List<String> row = AppRunner.visibleTexts(list.getChildAt(0));
        assertTrue(row.toString(), row.contains(main.getString(R.string.key_motion_detection)));
        // A fresh layout pass and idle run before the text views are measured against the window.
        list.requestLayout();
        AppRunner.idle(300);
        assertEquals(main.getString(R.string.key_motion_detection), onScreen(list.getChildAt(0).findViewById(R.id.tv_alarm_type)));
        assertFalse(onScreen(list.getChildAt(0).findViewById(R.id.tv_alarm_time)).isEmpty());

        // Row 0 is the newer alarm: opening it marks only newer as read on the cloud.
        AppRunner.tap(list.getChildAt(0));
        AppRunner.idle(1500);
        assertEquals(1, cloud.keptAlarm(newer).get("msgstate"));
        assertEquals(0, cloud.keptAlarm(older).get("msgstate"));

        assertFalse(main.findViewById(R.id.tv_cancel_edit).isShown());
        // Edit mode shows the cancel control. In edit mode a tap on row 0 selects it for Delete,
        // which asks for confirmation.
        AppRunner.tap(main.findViewById(R.id.ll_edit));
        assertTrue(main.findViewById(R.id.tv_cancel_edit).isShown());
        AppRunner.tap(eventList(main).findViewHolderForAdapterPosition(0).itemView);
        AppRunner.tap(main.findViewById(R.id.tv_delete));
        AppRunner.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.taltalia.eye.R.id.yes));
        AppRunner.idle(1500);
        // The deleted alarm is gone from the cloud, while the older one is still unread.
        assertNull(cloud.keptAlarm(newer));
        assertEquals(0, cloud.keptAlarm(older).get("msgstate"));
        assertEquals(1, eventList(main).getAdapter().getItemCount());
    }

    /** Playback on an opened alarm of a camera plays the camera's recording from the alarm's time. */
    @Test
    public void playbackOfAnOpenedAlarmPlaysItsRecording() throws Exception {
        cloud.addAccount("yard@example.com", QvEncrypt.sha256("secret4"));
        cloud.addDevice("yard@example.com", "CAM00000005", "Yard", 1, "adminapp", "admin123");
        DeviceStandIn camera = new DeviceStandIn("CAM00000005", "adminapp", "admin123");
        camera.start();
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
            long now = System.currentTimeMillis();
            // The recording runs from five minutes before now to five minutes after (300000 ms
            // each way), so it covers the alarm added next.
            DeviceStandIn.Recording kept = camera.record(1, format.format(new java.util.Date(now - 300000)), format.format(new java.util.Date(now + 300000)), 1);
            long alarm = cloud.addAlarm("CAM00000005", 1, "2", "");
            // The alarm's time is read back from the cloud and parsed with the same pattern, to
            // compare with the player's position.
            long at = format.parse((String) cloud.keptAlarm(alarm).get("time")).getTime();
            Activity main = MainScreen.startAndLogIn("yard@example.com", "secret4");
            AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.key_notification)));
            MainScreen.closeGuide(main);
            // The alarm is opened first; the row's playback button is then tapped.
            AppRunner.tap(eventList(main).getChildAt(0));
            AppRunner.idle(1000);
            AppRunner.tap(eventList(main).getChildAt(0).findViewById(R.id.iv_playback));
            // Five seconds for the player to reach the camera and start.
            AppRunner.idle(5000);
            PlaybackFragmentQv playback = null;
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f instanceof PlaybackFragmentQv && f.isVisible()) playback = (PlaybackFragmentQv) f;
            }
            // If no visible playback fragment is found, the latest toast is the message, to show
            // what the app reported.
            assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), playback != null);
            assertEquals("CAM00000005", playback.getCurrentPc().getCid());
            assertEquals(kept.name(), playback.getCurrentPc().getPlaybackList().getFileList().get(0).getFileName());
            assertEquals(QvPlayerCoreApi.STATE_PLAYING, playback.getCurrentPc().getPlayerState());
            long from = playback.getCurrentPc().getCurrentPlayTime().parseTime();
            // Playback must start within a minute (60000 ms) of the alarm's time.
            assertTrue(from + " vs " + at, Math.abs(from - at) < 60000);
        } finally {
            camera.stop();
        }
    }

    @Test
    public void deviceModeOpensADevicesAlarms() throws Exception {
        cloud.addAccount("porch@example.com", QvEncrypt.sha256("secret2"));
        cloud.addDevice("porch@example.com", "DEV0002", "Porch");
        cloud.addAlarm("DEV0002", 1, "2", "");
        Activity main = MainScreen.startAndLogIn("porch@example.com", "secret2");
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.key_notification)));
        MainScreen.closeGuide(main);
        // Device mode replaces the alarm rows with one row per device; Porch is the only device
        // here.
        View deviceMode = main.findViewById(R.id.iv_type_device);
        assertTrue(deviceMode.isShown());
        AppRunner.tap(deviceMode);
        AppRunner.idle(1500);
        RecyclerView devices = eventList(main);
        assertEquals(1, devices.getAdapter().getItemCount());
        assertTrue(devices.getChildAt(0).isShown());
        AppRunner.tap(devices.getChildAt(0));
        AppRunner.idle(1500);

        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceAlarmMessageFragment && f.isVisible()) shown = f;
        }
        assertTrue(shown != null);
        // The device's alarm screen is titled with the device name.
        assertEquals("Porch", ((CommonTitleBar) shown.requireView().findViewById(com.taltalia.core.R.id.publico_titlebar))
                .getCenterTextView().getText().toString());
        RecyclerView alarms = shown.requireView().findViewById(R.id.rv_list);
        MainScreen.layOut(alarms);
        assertEquals(1, alarms.getAdapter().getItemCount());
        assertTrue(AppRunner.visibleTexts(alarms.getChildAt(0)).contains(main.getString(com.taltalia.eye.R.string.key_motion_detection)));
    }

    @Test
    public void unreadListsOnlyTheUnreadAlarms() throws Exception {
        cloud.addAccount("hall@example.com", QvEncrypt.sha256("secret3"));
        cloud.addDevice("hall@example.com", "DEV0003", "Hall");
        // Four alarms and three calls. call keeps the id of the last call so its read state can be
        // checked later.
        for (int i = 0; i < 4; i++) cloud.addAlarm("DEV0003", 1, "2", "");
        long call = 0;
        for (int i = 0; i < 3; i++) call = cloud.addCall("DEV0003", 1);
        Activity main = MainScreen.startAndLogIn("hall@example.com", "secret3");
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.key_notification)));
        RadioButton all = main.findViewById(R.id.bt_all_alarm), unread = main.findViewById(R.id.bt_unread_alarm);
        assertTrue(all.isChecked() && !unread.isChecked());
        // Opening rows 0 and 1 marks two of the four as read, so Unread then lists 2.
        AppRunner.tap(eventList(main).getChildAt(0));
        AppRunner.tap(eventList(main).getChildAt(1));
        AppRunner.idle(1500);

        AppRunner.tap(unread);
        AppRunner.idle(1500);
        RecyclerView list = eventList(main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_read_state).isShown() && list.getChildAt(1).findViewById(R.id.iv_read_state).isShown());
        // More's popup offers Mark all read; afterwards the Unread list is empty.
        AppRunner.tap(screen(main).requireView().findViewById(R.id.titlebar_iv_right_second));
        AppRunner.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_make_as_read));
        AppRunner.idle(1500);
        assertEquals(0, eventList(main).getAdapter().getItemCount());
        // The last call is still unread on the cloud, so Mark all read touched only the events.
        assertEquals(0, cloud.keptAlarm(call).get("msgstate"));
        AppRunner.tap(all);
        AppRunner.idle(1500);
        // Back on All, all four events still show; Mark all read removed none.
        assertEquals(4, eventList(main).getAdapter().getItemCount());

        // The second tab holds the calls: 3 of them.
        AppRunner.tap(((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(1).view);
        AppRunner.idle(1500);
        assertEquals(3, tabList(main, AlarmMsgRingInfoFragment.class).getAdapter().getItemCount());
        AppRunner.tap(main.findViewById(R.id.ll_edit));
        // Ticks the boxes of the first two calls; Delete then removes those two, leaving 1.
        for (int i = 0; i < 2; i++) AppRunner.tap(tabList(main, AlarmMsgRingInfoFragment.class).getChildAt(i).findViewById(R.id.iv_check));
        AppRunner.tap(main.findViewById(R.id.tv_delete));
        AppRunner.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.taltalia.eye.R.id.yes));
        AppRunner.idle(1500);
        assertEquals(1, tabList(main, AlarmMsgRingInfoFragment.class).getAdapter().getItemCount());
        // Edit is entered again and Delete is used with no box ticked; the last call is expected
        // to go.
        AppRunner.tap(main.findViewById(R.id.ll_edit));
        AppRunner.tap(main.findViewById(R.id.tv_delete));
        AppRunner.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.taltalia.eye.R.id.yes));
        AppRunner.idle(1500);
        assertEquals(0, tabList(main, AlarmMsgRingInfoFragment.class).getAdapter().getItemCount());
        AppRunner.tap(((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(0).view);
        AppRunner.idle(1500);
        // The four events remain after every call was deleted.
        assertEquals(4, eventList(main).getAdapter().getItemCount());
    }
}
