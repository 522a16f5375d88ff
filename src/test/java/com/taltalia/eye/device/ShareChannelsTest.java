/*
 * Robolectric tests of channel sharing on the owner's four-channel recorder. Each test starts with
 * pickChannels, which opens the device menu's My share and Add and ticks channel rows. It then
 * confirms the share settings and shares those channels to the friend through shareToFriend. The
 * screens are built one by one, so the test hands each result back itself with receiveResult. The
 * tests then check the cloud's share record and the channel rows shown. Through modifyChannels,
 * reached from the share screen's "shared by me" tab, they also check that edited periods come
 * back when a channel or a group is opened again.
 */
package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity;
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity;
import com.taltalia.eye.device.manage.ui.view.FriendsDeviceShareSearchActivity;
import com.taltalia.eye.device.manage.ui.view.SelectMultipleDeviceShareToManagerActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import com.taltalia.eye.publico.common.AppVariate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** "My share" of a recorder: pick some of its channels, set their permissions and share just those channels to a friend; edit them from "shared by me"; the device menu's share list opens them as a channel share too. */
@RunWith(RobolectricTestRunner.class)
public class ShareChannelsTest {
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        cloud.addAccount(ShareTest.FRIEND, QvEncrypt.sha256("secret2"));
        // Both tests expect four channels on this device: pickChannels waits for four, and the
        // picker's rows read Channel 1 to Channel 4.
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0123456789", "Yard recorder", 4, "admin", "admin123");
        cloud.setModel("QV0123456789", "NVR-N104");
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void shareChannels() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        // Rows 0 and 2 are Channel 1 and Channel 3, so two channels are picked; the settings
        // screen's count "2" and the cloud's channels value both check this.
        Activity select = pickChannels(main, 0, 2);
        assertEquals(java.util.Arrays.asList("Channel 1", "Channel 2", "Channel 3", "Channel 4"), AppRunner.visibleTexts(select.findViewById(R.id.rv_channel)));
        AppRunner.tap(select.findViewById(R.id.bt_next));

        Intent configIntent = AppRunner.next(select);
        Activity config = ShareTest.open(DeviceShareConfigActivity.class, configIntent);
        assertEquals(java.util.Arrays.asList(config.getString(R.string.dm_share_select_channel), "2"), AppRunner.visibleTexts(config.findViewById(R.id.ov_select_channels)));
        AppRunner.tap(config.findViewById(R.id.share_bt_ok));
        // The settings screen only sets RESULT_OK; the test delivers that result to the picker
        // itself, and the friend search below is started from the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        shadowOf(select).receiveResult(configIntent, Activity.RESULT_OK, shadowOf(config).getResultIntent());

        shareToFriend(select);
        assertEquals("channel", cloud.share("QV0123456789", ShareTest.FRIEND).get("type"));
        assertEquals(2, cloud.share("QV0123456789", ShareTest.FRIEND).get("channels"));

        // The device menu's share list opens the friend's channel share as its two channels.
        DeviceRunner.deviceMenu(main, "Yard recorder", main.getString(com.taltalia.eye.R.string.key_my_share));
        Activity list = ShareTest.open(DeviceShareManageActivity.class, AppRunner.next(main));
        RecyclerView users = list.findViewById(R.id.share_rv_shared_user_list);
        // The device's share list holds one user row, the friend, and opening it lists just the
        // two shared channels.
        assertTrue(DeviceRunner.waitFor(() -> users.getChildCount() == 1, 5000));
        AppRunner.tap(users.getChildAt(0));
        RecyclerView shared = ShareTest.open(ModifyShareChannelActivity.class, AppRunner.next(list)).findViewById(R.id.rv_channel);
        assertTrue(DeviceRunner.waitFor(() -> shared.getChildCount() == 2, 5000));

        // Channel 1 alone gets other periods; editing all shared channels, or all channels, then opens with channel 1's.
        Activity modify = modifyChannels(main);
        RecyclerView rows = modify.findViewById(R.id.rv_channel);
        assertTrue(DeviceRunner.waitFor(() -> rows.getChildCount() == 2, 5000));
        // Row 0 is the first shared channel, and only its periods are changed.
        AppRunner.tap(rows.getChildAt(0));
        Activity edit = ShareTest.open(DeviceShareConfigActivity.class, AppRunner.next(modify));
        ShareTest.pickPeriods(edit);
        AppRunner.tap(edit.findViewById(R.id.share_bt_ok));
        assertTrue(DeviceRunner.waitFor(edit::isFinishing, 5000));
        // Saving one channel's periods keeps two channels shared.
        assertEquals(2, cloud.share("QV0123456789", ShareTest.FRIEND).get("channels"));

        modify = modifyChannels(main);
        // Each group button starts a new settings screen from the same modify screen, and
        // AppRunner.next picks up its intent.
        AppRunner.tap(modify.findViewById(R.id.ov_all_shared_channels));
        ShareTest.assertPeriods(ShareTest.open(DeviceShareConfigActivity.class, AppRunner.next(modify)));
        AppRunner.tap(modify.findViewById(R.id.ov_all_channels));
        ShareTest.assertPeriods(ShareTest.open(DeviceShareConfigActivity.class, AppRunner.next(modify)));
    }

    /** Channels 2 and 4 shared; channel 4 given other periods and saved: tapped again in the same list, it opens with them. All channels saved there: the list shows all four, and a channel saved after keeps them shared. */
    @Test // Its own sandbox (graphics mode): a second login in the class's sandbox finds the main screen of the first.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h470dp")
    public void savedChannelOpensWithItsPeriodsInTheSameList() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        // Rows 1 and 3 tick Channel 2 and Channel 4.
        Activity select = pickChannels(main, 1, 3);
        AppRunner.tap(select.findViewById(R.id.bt_next));
        Intent configIntent = AppRunner.next(select);
        Activity config = ShareTest.open(DeviceShareConfigActivity.class, configIntent);
        // The result code is not checked here, but the result is still handed back before sharing.
        AppRunner.tap(config.findViewById(R.id.share_bt_ok));
        shadowOf(select).receiveResult(configIntent, Activity.RESULT_OK, shadowOf(config).getResultIntent());
        shareToFriend(select);

        Activity modify = modifyChannels(main);
        RecyclerView rows = modify.findViewById(R.id.rv_channel);
        assertTrue(DeviceRunner.waitFor(() -> rows.getChildCount() == 2, 5000));
        // The second shared row is Channel 4.
        AppRunner.tap(rows.getChildAt(1));
        Intent editIntent = AppRunner.next(modify);
        Activity edit = ShareTest.open(DeviceShareConfigActivity.class, editIntent);
        ShareTest.pickPeriods(edit);
        AppRunner.tap(edit.findViewById(R.id.share_bt_ok));
        assertTrue(DeviceRunner.waitFor(edit::isFinishing, 5000));
        // The edit's result is handed to the modify screen by hand, and the 500 ms idle lets its
        // list update before the same row is tapped again.
        shadowOf(modify).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        AppRunner.idle(500);
        AppRunner.tap(rows.getChildAt(1));
        ShareTest.assertPeriods(ShareTest.open(DeviceShareConfigActivity.class, AppRunner.next(modify)));

        // All channels given other periods and saved: the same list shows all four, and channel 2 saved there keeps them all shared.
        AppRunner.tap(modify.findViewById(R.id.ov_all_channels));
        editIntent = AppRunner.next(modify);
        edit = ShareTest.open(DeviceShareConfigActivity.class, editIntent);
        ShareTest.pickPeriods(edit);
        AppRunner.tap(edit.findViewById(R.id.share_bt_ok));
        assertTrue(DeviceRunner.waitFor(edit::isFinishing, 5000));
        shadowOf(modify).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        AppRunner.idle(500);
        // After the all-channels save, the list shows all four channels and not just the two that
        // were shared.
        assertEquals(java.util.Arrays.asList("Channel 1", "Channel 2", "Channel 3", "Channel 4"), AppRunner.visibleTexts(rows));
        // Row 1 is now Channel 2; saving it unchanged must leave the cloud's channels count at 4.
        AppRunner.tap(rows.getChildAt(1));
        Activity single = ShareTest.open(DeviceShareConfigActivity.class, AppRunner.next(modify));
        AppRunner.tap(single.findViewById(R.id.share_bt_ok));
        assertTrue(DeviceRunner.waitFor(single::isFinishing, 5000));
        assertEquals(4, cloud.share("QV0123456789", ShareTest.FRIEND).get("channels"));
    }

    /** The share screen's "shared by me": the friend, then the recorder's edit. */
    /** The friend searched by account on the screen after the picker's settings, and shared with. */
    private static void shareToFriend(Activity select) {
        Activity search = ShareTest.open(FriendsDeviceShareSearchActivity.class, AppRunner.next(select));
        MyClearEditView account = search.findViewById(R.id.cev_account);
        account.setEditText(ShareTest.FRIEND);
        // The search starts when the second child of the edit view's first child is tapped, so
        // this tap depends on MyClearEditView's child layout.
        AppRunner.tap(((ViewGroup) account.getChildAt(0)).getChildAt(1));
        // The search is done once the account text view shows the friend's account.
        assertTrue(DeviceRunner.waitFor(() -> ShareTest.FRIEND.equals(((TextView) search.findViewById(R.id.tv_account)).getText().toString()), 5000));
        AppRunner.tap(search.findViewById(R.id.share_iv_share));
        assertTrue(DeviceRunner.waitFor(search::isFinishing, 5000));
    }

    /** The device menu's My share, then Add: the recorder's channel picker with the rows given ticked. */
    private static Activity pickChannels(Activity main, int... rows) throws Exception {
        // Waits up to 10 seconds for DeviceManager to hold the recorder with all four channels
        // before any menu is opened.
        assertTrue(DeviceRunner.waitFor(() -> DeviceManager.getDevice("QV0123456789") != null
                && DeviceManager.getDevice("QV0123456789").getChannelList().size() == 4, 10000));
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.deviceMenu(main, "Yard recorder", main.getString(com.taltalia.eye.R.string.key_my_share));
        Activity manage = ShareTest.open(DeviceShareManageActivity.class, AppRunner.next(main));
        AppRunner.tap(manage.findViewById(R.id.share_bt_add));
        Activity select = ShareTest.open(SelectShareChannelActivity.class, AppRunner.next(manage));
        RecyclerView channels = select.findViewById(R.id.rv_channel);
        assertTrue(DeviceRunner.waitFor(() -> channels.getChildCount() == 4, 5000));
        // Rows are tapped by index, and row n is Channel n+1, as the picker's visible texts show.
        for (int row : rows) AppRunner.tap(channels.getChildAt(row));
        return select;
    }

    /**
     * Goes from the main screen to the device list, then to the share list, whose tab 0 must show
     * the friend as its first row. The friend's device list must then have exactly one row, and
     * this method returns the channel modify screen that row opens.
     */
    private static Activity modifyChannels(Activity main) {
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.openMenu(main, AppVariate.fragmentTagShareList);
        RecyclerView friends = ShareTest.tab(main, 0).findViewById(R.id.rv_list);
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(friends).contains(ShareTest.FRIEND), 10000));
        AppRunner.tap(friends.getChildAt(0));
        Activity given = ShareTest.open(SelectMultipleDeviceShareToManagerActivity.class, AppRunner.next(main));
        RecyclerView shared = given.findViewById(R.id.rv_list);
        assertTrue(DeviceRunner.waitFor(() -> shared.getChildCount() == 1, 5000));
        // The row's status icon is tapped, not the row itself, to open the channel edit.
        AppRunner.tap(shared.getChildAt(0).findViewById(R.id.iv_status));
        return ShareTest.open(ModifyShareChannelActivity.class, AppRunner.next(given));
    }
}
