package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.alarm.ui.view.AlarmSettingDetailActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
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

/** A channel's alarm push is switched in its setting screen, reached from the alarm list's settings, and kept by the cloud. */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushSettingTest {
    /**
     * Shared by every test in the class, so each test logs in to the same account and sees the
     * same two devices.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
        // The account is registered with the QvEncrypt.sha256 form of the password, while the
        // tests log in with the plain one.
        cloud.addAccount("user@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("user@example.com", "DEV0001", "Garage");
        cloud.addDevice("user@example.com", "DEV0002", "Porch");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @After
    public void logOut() {
        MainScreen.logOut();
    }

    /** The channel picker opened from the alarm list's settings, its rows laid out. */
    private static RecyclerView picker(Activity main) {
        AppRunner.tap(main.findViewById(R.id.ll_settings));
        // Gives the tap time to be handled before the started intent is read.
        AppRunner.idle(300);
        Intent pick = AppRunner.next(main);
        assertEquals(SelectAlarmSettingChannelActivity.class.getName(), pick.getComponent().getClassName());
        // setup() drives the picker through create, start and resume, so its list is filled before
        // it is laid out.
        Activity select = Robolectric.buildActivity(SelectAlarmSettingChannelActivity.class, pick).setup().get();
        RecyclerView rows = select.findViewById(R.id.rv_list);
        // Without a measured layout the RecyclerView has no child views, and openDetail's
        // getChildAt(0) would be null.
        MainScreen.layOut(rows);
        return rows;
    }

    private static Activity openDetail(Activity main) {
        RecyclerView rows = picker(main);
        // The list's context is the picker activity built in picker(), which is the activity that
        // starts the detail screen.
        Activity select = (Activity) rows.getContext();
        // The first row is expected to be the Garage device, which the title check below confirms.
        AppRunner.tap(rows.getChildAt(0));
        Intent detail = AppRunner.next(select);
        assertEquals(AlarmSettingDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AlarmSettingDetailActivity.class, detail).setup().get();
        // Waits for the detail screen to load the channel's current settings before they are read.
        AppRunner.idle(1500);
        // A camera's only channel has no name of its own: the screen is titled with its device's.
        assertEquals("Garage", ((CommonTitleBar) screen.findViewById(R.id.publico_titlebar)).getCenterTextView().getText().toString());
        return screen;
    }

    @Test
    public void pickerNamesEachDevice() throws Exception {
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        MainScreen.choose(main, main.getString(com.taltalia.eye.main.R.string.key_notification));
        RecyclerView rows = picker(main);
        // The names are compared as a set, so the order of the rows does not matter.
        assertEquals(java.util.Set.of("Garage", "Porch"), new java.util.HashSet<>(AppRunner.visibleTexts(rows)));
    }

    @Test
    public void pushSwitchIsSavedPerChannel() throws Exception {
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        MainScreen.choose(main, main.getString(com.taltalia.eye.main.R.string.key_notification));
        Activity detail = openDetail(main);
        CheckBox push = detail.findViewById(R.id.cb_push);
        // The state before the tap is kept so the test holds whichever way the cloud starts,
        // checked or not.
        boolean was = push.isChecked();
        AppRunner.tap(push);
        // The title bar's right button saves the setting, and the idle lets the save reach the
        // cloud.
        AppRunner.tap(((CommonTitleBar) detail.findViewById(R.id.publico_titlebar)).getRightImageButton());
        AppRunner.idle(1500);

        // The detail screen is rebuilt from the main screen, so the state it shows comes from what
        // was saved and not from the first screen's checkbox; if was is true, the box must now be
        // unchecked.
        CheckBox again = openDetail(main).findViewById(R.id.cb_push);
        assertNotEquals(was, again.isChecked());
    }
}
