/*
 * Runs the app under Robolectric against a CloudServer started once for the class and seeded with
 * one account and one notice. The test logs in through MainScreen and opens the system-messages
 * menu item. It finds the visible NotifyManageFragment, checks its single row and taps it. It then
 * builds AppNewNoticeActivity from the intent the tap started and checks the detail title. logOut
 * runs after each test, so login state does not carry into the next one.
 */
package com.taltalia.eye.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.alarm.MainScreen;
import com.taltalia.eye.main.ui.view.AppNewNoticeActivity;
import com.taltalia.eye.setting.ui.view.notify.NotifyManageFragment;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A notice the cloud publishes shows in the menu's system messages of a logged-in user, and its detail opens from the list. */
@RunWith(RobolectricTestRunner.class)
public class AppNoticeTest {
    /**
     * Shared by every test of the class: set in startCloud before the first test and stopped after
     * the last.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
        // The account stores a SHA-256 hash of the password, while the test logs in with the plain
        // password.
        cloud.addAccount("user@example.com", QvEncrypt.sha256("secret1"));
        // This is the one notice the list is expected to show, with id 41 and an HTML body.
        cloud.addNotice("41", "Service window", "<p>Maintenance on Sunday</p>");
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
    public void noticeListsAndOpens() throws Exception {
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        // Picks the menu item by its title text, so it follows the app's current string for system
        // messages.
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.key_system_message)));
        // Gives the notice list time to load before the fragments are inspected.
        AppRunner.idle(2000);
        Fragment shown = null;
        // Keeps the last visible NotifyManageFragment and skips hidden instances still held by the
        // fragment manager.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof NotifyManageFragment && f.isVisible()) shown = f;
        }
        assertNotNull(shown);
        RecyclerView rows = shown.getView().findViewById(R.id.rv_list);
        // Exactly one row is expected: the notice seeded in startCloud.
        assertEquals(1, rows.getAdapter().getItemCount());
        // RecyclerView creates its child rows only during layout, so getChildAt(0) needs this step
        // first.
        MainScreen.layOut(rows);
        assertEquals("Service window", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        AppRunner.tap(rows.getChildAt(0));
        AppRunner.idle(300);
        // Robolectric records a started activity instead of launching it. The test therefore reads
        // the intent and builds the detail screen from it.
        Intent open = AppRunner.next(main);
        assertEquals(AppNewNoticeActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(AppNewNoticeActivity.class, open).setup().get();
        AppRunner.idle(2000);
        TextView title = detail.findViewById(com.taltalia.eye.main.R.id.tv_title);
        assertEquals("Service window", title.getText().toString());
    }
}
