/*
 * Robolectric tests of the owner's side of sign-up-free access. Before each test the cloud gets
 * the visitor account, the owner's Garage camera, share-access support on it and the visitor's
 * access to it. After each test the app is logged out and the cloud stopped. Both tests reach the
 * config screen for the visitor's Garage row through openVisitorsGarage. One test taps Cancel
 * Sharing and checks that the camera's access list in the cloud ends empty; the other edits the
 * remark and waits for the success toast.
 */
package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.AccountSteps;
import com.taltalia.eye.alarm.MainScreen;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.DeviceMultipleConfigActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The owner sees, in the share screen's sign-up-free tab, an account that added his camera by id, and kicks it out. */
@RunWith(RobolectricTestRunner.class)
public class MultiAccountTest {
    private static final String UID = "QV5555666677";
    private static final String VISITOR = "visitor@example.com";
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        cloud.addAccount(VISITOR, QvEncrypt.sha256("secret3"));
        // "Garage" is the row text openVisitorsGarage waits for before it taps the device row.
        cloud.addDevice(DeviceRunner.ACCOUNT, UID, "Garage", 1, "admin", "admin123");
        cloud.supportShareAccess(UID);
        cloud.addAccessAccount(UID, VISITOR);
    }

    @After
    public void stop() {
        MainScreen.logOut(); // tests share one process: each leaves the app logged out, as the next one expects
        cloud.stop();
    }

    /** From the main menu's share screen, the sign-up-free tab: opens the visitor's row, then his Garage row's config screen. */
    private static Activity openVisitorsGarage() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagShareList);
        View tab = ShareTest.tab(main, 0);
        AppRunner.tap(tab.findViewById(R.id.bt_signup_free));
        RecyclerView rows = tab.findViewById(R.id.rv_list);
        // Row 0 is tapped next, so the visitor must be the first row; the list gets up to 10
        // seconds to load.
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(rows).contains(VISITOR), 10000));
        AppRunner.tap(rows.getChildAt(0));
        // The scroll and the wait for "Garage" make sure position 1 has a laid-out holder, because
        // findViewHolderForAdapterPosition(1) returns null otherwise.
        rows.scrollToPosition(1);
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(rows).contains("Garage"), 3000));
        AppRunner.tap(rows.findViewHolderForAdapterPosition(1).itemView);

        Activity config = ShareTest.open(DeviceMultipleConfigActivity.class, AppRunner.next(main));
        return config;
    }

    @Test
    public void ownerKicksOutSignUpFreeAccount() throws Exception {
        Activity config = openVisitorsGarage();
        View bar = config.findViewById(R.id.publico_titlebar), cancel = config.findViewById(R.id.share_bt_cancel_share);
        int[] barAt = new int[2], cancelAt = new int[2];
        bar.getLocationOnScreen(barAt);
        cancel.getLocationOnScreen(cancelAt);
        // The button's top must be at or below the bar's bottom: with the bar at y 0 and 48 px
        // high, the button must start at y 48 or lower.
        assertTrue("Cancel Sharing under the title bar", cancelAt[1] >= barAt[1] + bar.getHeight());
        AppRunner.tap(config.findViewById(R.id.share_bt_cancel_share));
        assertTrue(DeviceRunner.waitFor(config::isFinishing, 10000));
        // List.equals compares elements, so any empty list passes and a leftover visitor fails.
        assertEquals(Collections.emptyList(), cloud.accessAccounts(UID));
    }

    @Test
    public void ownerEditsSignUpFreeAccountRemark() throws Exception {
        Activity config = openVisitorsGarage();
        // The dialog showing before the tap is kept so the check below can tell a newly opened
        // remark dialog from an earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        AppRunner.tap(config.findViewById(R.id.iv_edit));
        AppRunner.idle(300);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue("the remark dialog opens", edit != null && edit != before && edit.isShowing());
        ((MyDialog2) edit).getEditTextView().setText("Neighbour");
        AccountSteps.answer(true);
        // The resource string is the receiver of equals, so a missing toast just keeps the wait
        // false until it times out.
        assertTrue(DeviceRunner.waitFor(() -> config.getString(R.string.key_modify_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
    }
}
