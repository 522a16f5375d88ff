/*
 * Drives the signed-in app to its device transfer screen in two ways: from the main menu, and from
 * a row on the configuration screen. Both run against one local cloud, which is seeded once per
 * class with an account and three transfers. Each test signs in afresh because the account is
 * logged out after every test. Each test finds the screen by scanning the activity's fragments for
 * a visible transfer fragment, then reads the item count of that fragment's list.
 */
package com.taltalia.eye.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.alarm.MainScreen;
import com.taltalia.eye.setting.ui.view.deviceTransfer.fragment.DeviceTransferManageFragment;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu's device transfer screen lists the transfers the account server keeps, made to the user and by the user;
 * the settings' device transfer row opens it too.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTransferTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
        cloud.addAccount("user@example.com", QvEncrypt.sha256("secret1"));
        // One transfer is added with 1 and two with 2; the counts asserted later rest on this
        // split: 1 on the first list, and 2 after the transfer-from tap.
        cloud.addTransfer("user@example.com", 1);
        cloud.addTransfer("user@example.com", 2);
        cloud.addTransfer("user@example.com", 2);
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @After
    public void logOut() {
        // Runs after each test so that the next test's startAndLogIn begins from a signed-out app.
        MainScreen.logOut();
    }

    @Test
    public void transferScreenShowsBothDirections() throws Exception {
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.K8714_DeviceTransfer)));
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // If more than one visible transfer fragment is found, the last one in the manager's
            // list is kept.
            if (f instanceof DeviceTransferManageFragment && f.isVisible()) shown = f;
        }
        assertTrue(shown != null);
        RecyclerView rows = shown.getView().findViewById(R.id.rv_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        AppRunner.tap(shown.getView().findViewById(R.id.bt_transfer_from));
        // Gives the list time to reload after the tap before its count is read.
        AppRunner.idle(1000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Lays the list out so that getChildAt(0) returns a row view and not null; the adapter
        // count alone does not need a layout.
        MainScreen.layOut(rows);
        assertTrue(AppRunner.visibleTexts(rows.getChildAt(0)).get(0).startsWith(main.getString(R.string.key_transfer_from)));
    }

    @Test
    public void settingsRowOpensTheTransferScreen() throws Exception {
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(main.getString(com.taltalia.eye.main.R.string.taltalia_key_menu_configuration)));
        android.view.View row = main.findViewById(R.id.tv_device_transfer);
        // The row must be shown before it is tapped, so a hidden row fails here rather than at the
        // fragment search.
        assertTrue(row.isShown());
        AppRunner.tap(row);
        AppRunner.idle(1000);
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceTransferManageFragment && f.isVisible()) shown = f;
        }
        assertTrue(shown != null);
        assertEquals(1, ((RecyclerView) shown.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
