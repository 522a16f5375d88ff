/*
 * A Robolectric test of sharing a camera from its device menu. The owner opens My share and
 * searches first for an unknown account, then for the friend. On the settings screen the owner
 * turns PTZ off and picks time periods. The test checks the cloud's share record for its state,
 * powers and periods, then hands the search's result back to the share list. The friend's row
 * there must open a settings screen that shows the picked periods.
 */
package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity;
import com.taltalia.eye.device.manage.ui.view.FriendsDeviceShareSearchActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "My share" in a camera's menu: add a friend with the chosen permissions (PTZ off) and time periods; the friend then shows in the device's share list, and its edit opens with them. */
@RunWith(RobolectricTestRunner.class)
public class ShareFromDeviceMenuTest {
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        cloud.addAccount(ShareTest.FRIEND, QvEncrypt.sha256("secret2"));
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0123456789", "Front door", 1, "admin", "admin123");
        cloud.setModel("QV0123456789", "IPC-B120");
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void shareFromDeviceMenu() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.deviceMenu(main, "Front door", main.getString(com.taltalia.eye.R.string.key_my_share));
        Activity manage = ShareTest.open(DeviceShareManageActivity.class, AppRunner.next(main));
        AppRunner.tap(manage.findViewById(R.id.share_bt_add));

        Intent searchIntent = AppRunner.next(manage);
        Activity search = ShareTest.open(FriendsDeviceShareSearchActivity.class, searchIntent);
        MyClearEditView account = search.findViewById(R.id.cev_account);
        // The same search field is reused for the friend after the not-found case.
        ShareTest.assertNotFound(search, account, "nobody@example.com");
        account.setEditText(ShareTest.FRIEND);
        // The search starts when the second child of the edit view's first child is tapped, so
        // this tap depends on MyClearEditView's child layout.
        AppRunner.tap(((ViewGroup) account.getChildAt(0)).getChildAt(1));
        assertTrue(DeviceRunner.waitFor(() -> ShareTest.FRIEND.equals(((TextView) search.findViewById(R.id.tv_account)).getText().toString()), 5000));
        AppRunner.tap(search.findViewById(R.id.share_iv_share));

        Activity config = ShareTest.open(DeviceShareConfigActivity.class, AppRunner.next(search));
        AppRunner.tap(config.findViewById(R.id.ov_ptz));
        ShareTest.pickPeriods(config);
        AppRunner.tap(config.findViewById(R.id.share_bt_ok));
        // The settings screen finishing is the sign that the share was sent, so the cloud record
        // is read only after it.
        assertTrue(DeviceRunner.waitFor(config::isFinishing, 5000));
        java.util.Map<String, Object> share = cloud.share("QV0123456789", ShareTest.FRIEND);
        assertEquals(0, share.get("state"));
        // Splitting powers on commas compares whole entries: in "0,12" the entry "12" does not
        // count as "2".
        assertFalse(java.util.Arrays.asList(String.valueOf(share.get("powers")).split(",")).contains("2"));
        assertEquals(ShareTest.PERIODS, share.get("periods"));

        // The search intent's result is handed to the share list by hand, with RESULT_OK and no
        // data; only after that does the test wait for the friend's row.
        shadowOf(manage).receiveResult(searchIntent, Activity.RESULT_OK, null);
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(manage.getWindow().getDecorView()).contains(ShareTest.FRIEND), 5000));
        AppRunner.tap(((android.view.ViewGroup) manage.findViewById(R.id.share_rv_shared_user_list)).getChildAt(0));
        // The friend's first row opens the settings screen, and it must show the periods picked
        // earlier.
        ShareTest.assertPeriods(ShareTest.open(DeviceShareConfigActivity.class, AppRunner.next(manage)));
    }
}
