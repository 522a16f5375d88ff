package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.alarm.ui.view.AlarmInfoFilterActivity;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmFilterDeviceFragment;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmFilterTypeFragment;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The alarm filter narrows the list to the devices, and to the alarm types, picked on its pages. */
@RunWith(RobolectricTestRunner.class)
public class AlarmFilterTest {
    /**
     * Started once for the class. Each test reads alarms only from devices no other test here adds
     * alarms to, so counts do not depend on test order.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
        // Two accounts: this one owns the three devices the device filter picks from, and the
        // other owns one device for the type filter.
        cloud.addAccount("user@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("user@example.com", "DEV0001", "Garage");
        cloud.addDevice("user@example.com", "DEV0002", "Porch");
        cloud.addDevice("user@example.com", "DEV0004", "Shed");
        cloud.addAccount("types@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("types@example.com", "DEV0003", "Hall");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @After
    public void logOut() {
        MainScreen.logOut();
    }

    @Test
    public void filterByDeviceNarrowsTheList() throws Exception {
        cloud.addAlarm("DEV0001", 1, "2", "");
        cloud.addAlarm("DEV0002", 1, "2", "");
        cloud.addAlarm("DEV0004", 1, "2", "");
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.key_notification)));
        // One alarm per device, so all 3 show before filtering.
        assertEquals(3, AlarmListTest.eventList(main).getAdapter().getItemCount());

        AppRunner.tap(main.findViewById(R.id.iv_alarm_filter));
        // Robolectric records the started activity instead of launching it. The sheet is therefore
        // built here from the recorded intent, and its result is handed back by hand.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        AlarmInfoFilterActivity filter = Robolectric.buildActivity(AlarmInfoFilterActivity.class, asked.intent).setup().get();
        AppRunner.idle(500);
        Fragment devices = null;
        for (Fragment f : filter.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlarmFilterDeviceFragment) devices = f;
        }
        // The page's own box is tapped first. The test then expects only the two rows ticked after
        // it, Garage and Porch, to be kept, which leaves Shed's alarm out.
        AppRunner.tap(devices.getView().findViewById(R.id.iv_check));
        RecyclerView rows = devices.getView().findViewById(R.id.rv_list);
        AppRunner.tap(shownRow(rows, "Garage").findViewById(R.id.iv_check));
        AppRunner.tap(shownRow(rows, "Porch").findViewById(R.id.iv_check));
        AppRunner.tap(onSheet(devices.getView().findViewById(R.id.bt_ok)));
        AppRunner.idle(300);
        Intent result = shadowOf(filter).getResultIntent();
        // Delivers the sheet's result code and intent to the main screen as the answer to the
        // request it made.
        shadowOf(main).receiveResult(asked.intent, shadowOf(filter).getResultCode(), result);
        AppRunner.idle(2000);
        // Of the 3 alarms, Shed's is filtered away, leaving 2.
        assertEquals(2, AlarmListTest.eventList(main).getAdapter().getItemCount());
    }

    /** A fisheye device lists its fisheye channels (its shadow's fisheye state: 1 and 2) by number; a pick of one of them reopens as that one channel, also after a camera's box is ticked and applied with the device's rows shut, and a channel ticked then closed with Close stays unticked; a camera applied with it by its box, its rows never opened, reopens ticked; the picked channel unticked, OK leaves the device out (its alarm goes, the camera's stays) and it reopens unticked. */
    @Test
    public void fisheyeDevicesOneChannelPickReopensAsThatChannel() throws Exception {
        cloud.addAccount("dome@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("dome@example.com", "FISH0001", "Dome", 4, "admin", "admin123");
        cloud.setModel("FISH0001", "IPC-F");
        cloud.reportShadow("FISH0001", "{\"Fisheye_chn_state\":3}");
        cloud.addAlarm("FISH0001", 1, "2", "");
        cloud.addDevice("dome@example.com", "DEV0005", "Lobby");
        cloud.addAlarm("DEV0005", 1, "2", "");
        Activity main = MainScreen.startAndLogIn("dome@example.com", "secret1");
        // the device list reads the device's fisheye state
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.taltalia_key_device)));
        // Gives the device list time to read the device data before the notification list is
        // opened.
        AppRunner.idle(3000);
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.key_notification)));
        MainScreen.closeGuide(main);
        String picked = null;
        // Five openings of the sheet in one session. Opening 0 picks the first channel; 1 applies
        // with Dome's rows shut; 2 ticks the second channel then closes; 3 checks the kept state
        // and unticks the channel; 4 checks Dome is left unticked.
        for (int open = 0; open < 5; open++) {
            AppRunner.tap(main.findViewById(R.id.iv_alarm_filter));
            ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
            // Only this test passes the intent through a Parcel. Edits made on the sheet, such as
            // the tick dropped by Close at opening 2, then stay out of the request the list keeps.
            AlarmInfoFilterActivity filter = Robolectric.buildActivity(AlarmInfoFilterActivity.class, delivered(asked.intent)).setup().get();
            AppRunner.idle(500);
            Fragment devices = null;
            for (Fragment f : filter.getSupportFragmentManager().getFragments()) {
                if (f instanceof AlarmFilterDeviceFragment) devices = f;
            }
            RecyclerView rows = devices.getView().findViewById(R.id.rv_list);
            if (open == 1) { // Lobby's box off and on again, Dome's rows left shut
                AppRunner.tap(shownRow(rows, "Lobby").findViewById(R.id.iv_check));
                AppRunner.tap(shownRow(rows, "Lobby").findViewById(R.id.iv_check));
                // OK is pressed with Dome's rows never expanded, so Dome's kept channel pick must
                // survive an apply that never showed it.
                AppRunner.tap(onSheet(devices.getView().findViewById(R.id.bt_ok)));
                AppRunner.idle(300);
                shadowOf(main).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
                AppRunner.idle(2000);
                continue;
            }
            // Tapping Dome's name expands its rows. With Dome, its two channel rows and Lobby, the
            // list then holds 4.
            AppRunner.tap(shownRow(rows, "Dome").findViewById(R.id.tv_name));
            assertEquals(4, rows.getAdapter().getItemCount());
            // The channel rows are taken as the two children right after Dome's row.
            int dome = rows.indexOfChild(shownRow(rows, "Dome"));
            View first = onSheet(rows.getChildAt(dome + 1)), second = onSheet(rows.getChildAt(dome + 2));
            if (open == 0) {
                // The first channel's shown text is kept so later openings can check the same
                // channel still comes first.
                picked = AppRunner.visibleTexts(first).get(0);
                assertEquals("Channel 2", AppRunner.visibleTexts(second).get(0).trim());
                // Unticking the second channel leaves only the first picked before OK.
                AppRunner.tap(onSheet(second.findViewById(R.id.iv_check)));
                AppRunner.tap(onSheet(devices.getView().findViewById(R.id.bt_ok)));
                AppRunner.idle(300);
                shadowOf(main).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
                AppRunner.idle(2000);
            } else if (open == 4) {
                // After the last pick was unticked and applied, Dome's own box shows unticked.
                assertEquals(R.drawable.btn_checkbox_n, shadowOf(((android.widget.ImageView) shownRow(rows, "Dome").findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
            } else {
                // Openings 2 and 3 expect the state from opening 0: the first channel ticked, the
                // second not, and Lobby still ticked after its box was toggled at opening 1.
                assertEquals(picked, AppRunner.visibleTexts(first).get(0));
                assertEquals(R.drawable.btn_checkbox_pre, shadowOf(((android.widget.ImageView) first.findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
                assertEquals(R.drawable.btn_checkbox_n, shadowOf(((android.widget.ImageView) second.findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
                assertEquals(R.drawable.btn_checkbox_pre, shadowOf(((android.widget.ImageView) shownRow(rows, "Lobby").findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
                if (open == 2) {
                    AppRunner.tap(onSheet(second.findViewById(R.id.iv_check)));
                    // Close is used, not OK, so the second channel's new tick must not be kept;
                    // opening 3 checks it is unticked again.
                    AppRunner.tap(filter.findViewById(R.id.iv_close));
                } else {
                    // Both Dome's alarm and Lobby's show under the applied filter.
                    assertEquals(2, AlarmListTest.eventList(main).getAdapter().getItemCount());
                    AppRunner.tap(onSheet(first.findViewById(R.id.iv_check)));
                    AppRunner.tap(onSheet(devices.getView().findViewById(R.id.bt_ok)));
                    AppRunner.idle(300);
                    shadowOf(main).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
                    AppRunner.idle(2000);
                    // 2 becomes 1: Dome's single alarm leaves the list.
                    assertEquals(1, AlarmListTest.eventList(main).getAdapter().getItemCount());
                }
            }
        }
    }

    @Test
    public void filterByTypeNarrowsTheList() throws Exception {
        // Three alarms of different types on one device, giving one row each on the type page.
        cloud.addAlarm("DEV0003", 1, "2", "");
        cloud.addAlarm("DEV0003", 1, "4", "");
        cloud.addAlarm("DEV0003", 1, "3", "");
        Activity main = MainScreen.startAndLogIn("types@example.com", "secret1");
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.key_notification)));
        MainScreen.closeGuide(main);
        assertEquals(3, AlarmListTest.eventList(main).getAdapter().getItemCount());

        View open = main.findViewById(R.id.iv_alarm_filter);
        assertTrue(open.isShown());
        AppRunner.tap(open);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        AlarmInfoFilterActivity filter = Robolectric.buildActivity(AlarmInfoFilterActivity.class, asked.intent).setup().get();
        AppRunner.idle(500);
        assertEquals(main.getString(R.string.alarm_filter_title), ((CommonTitleBar) filter.findViewById(R.id.publico_titlebar)).getCenterTextView().getText().toString());
        // The type page is the second tab. It is tapped and frames are drawn so the pager actually
        // moves to it before its fragment's view is used.
        View typeTab = ((com.google.android.material.tabs.TabLayout) filter.findViewById(R.id.tl_main)).getTabAt(1).view;
        assertTrue(typeTab.isShown());
        AppRunner.tap(typeTab);
        drawFrames(filter);
        Fragment types = null;
        for (Fragment f : filter.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlarmFilterTypeFragment) types = f;
        }
        RecyclerView rows = types.getView().findViewById(R.id.rv_list);
        assertEquals(3, rows.getAdapter().getItemCount());
        // As on the device page, the page's own box goes first. The two rows tapped after it are
        // expected to be the only types kept, so 3 alarms become 2.
        AppRunner.tap(types.getView().findViewById(R.id.iv_check));
        AppRunner.tap(shownRow(rows, main.getString(R.string.taltalia_key_videoloss)));
        AppRunner.tap(shownRow(rows, main.getString(R.string.key_motion_detection)));
        View ok = types.getView().findViewById(R.id.bt_ok);
        assertTrue(ok.isShown());
        AppRunner.tap(onSheet(ok));
        AppRunner.idle(300);
        shadowOf(main).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        AppRunner.idle(2000);
        assertEquals(2, AlarmListTest.eventList(main).getAdapter().getItemCount());
    }

    /** Draws the sheet's frames for a while, as the screen does, so the pager's scroll to the picked tab runs. */
    private static void drawFrames(Activity activity) {
        // The decor view's laid-out size sets the bitmap size; a zero width or height makes
        // createBitmap throw.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Ten draws with 100 ms idles between them, about one second in all, let drawing-driven
        // animations run forward.
        for (int i = 0; i < 10; i++) {
            root.draw(new Canvas(bitmap));
            AppRunner.idle(100);
        }
    }

    /** The intent as Android hands it to the started screen: through a Parcel, so the sheet edits its own copy of the list's request. */
    private static Intent delivered(Intent sent) {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The intent is written and then read back from the same Parcel. setDataPosition(0)
        // rewinds it; without that, the read would start past the written data.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** The row showing the text, brought onto the sheet. */
    private static View shownRow(RecyclerView rows, String text) {
        // Every attached child is checked and the last match is kept. Rows not laid out as
        // children are never found, and no match fails with the text as the message.
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppRunner.visibleTexts(rows.getChildAt(i)).contains(text)) row = rows.getChildAt(i);
        }
        assertNotNull(text, row);
        return onSheet(row);
    }

    /** The view, brought onto the sheet by scrolling the filter page to it as a user's swipe does. */
    private static View onSheet(View view) {
        // The rectangle is the view's own bounds. With immediate set to true the scroll happens
        // without animation, and the idle lets the layout settle.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppRunner.idle(100);
        // getGlobalVisibleRect is false when none of the view is visible, which fails with the
        // view named in the message.
        assertTrue(view + " is not on the sheet", view.getGlobalVisibleRect(new Rect()));
        return view;
    }
}
