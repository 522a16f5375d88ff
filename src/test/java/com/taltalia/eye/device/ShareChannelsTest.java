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
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity;
import com.taltalia.eye.device.manage.ui.view.FriendsDeviceShareSearchActivity;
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

/** "My share" of a recorder: pick one of its channels, set its permissions and share just that channel to a friend. */
@RunWith(RobolectricTestRunner.class)
public class ShareChannelsTest {
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        cloud.addAccount(ShareTest.FRIEND, QvEncrypt.sha256("secret2"));
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0123456789", "Yard recorder", 4, "admin", "admin123");
        cloud.setModel("QV0123456789", "NVR-N104");
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void shareOneChannel() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        assertTrue(DeviceRunner.waitFor(() -> DeviceManager.getDevice("QV0123456789") != null
                && DeviceManager.getDevice("QV0123456789").getChannelList().size() == 4, 10000));
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.deviceMenu(main, "Yard recorder", main.getString(com.taltalia.eye.R.string.key_my_share));
        Activity manage = ShareTest.open(DeviceShareManageActivity.class, AppRunner.next(main));
        AppRunner.tap(manage.findViewById(R.id.share_bt_add));

        Activity select = ShareTest.open(SelectShareChannelActivity.class, AppRunner.next(manage));
        RecyclerView channels = select.findViewById(R.id.rv_channel);
        assertTrue(DeviceRunner.waitFor(() -> channels.getChildCount() == 4, 5000));
        AppRunner.tap(channels.getChildAt(1));
        AppRunner.tap(select.findViewById(R.id.bt_next));

        Intent configIntent = AppRunner.next(select);
        Activity config = ShareTest.open(DeviceShareConfigActivity.class, configIntent);
        AppRunner.tap(config.findViewById(R.id.share_bt_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        shadowOf(select).receiveResult(configIntent, Activity.RESULT_OK, shadowOf(config).getResultIntent());

        Activity search = ShareTest.open(FriendsDeviceShareSearchActivity.class, AppRunner.next(select));
        MyClearEditView account = search.findViewById(R.id.cev_account);
        account.setEditText(ShareTest.FRIEND);
        AppRunner.tap(((ViewGroup) account.getChildAt(0)).getChildAt(1));
        assertTrue(DeviceRunner.waitFor(() -> ShareTest.FRIEND.equals(((TextView) search.findViewById(R.id.tv_account)).getText().toString()), 5000));
        AppRunner.tap(search.findViewById(R.id.share_iv_share));
        assertTrue(DeviceRunner.waitFor(search::isFinishing, 5000));
        assertEquals("channel", cloud.share("QV0123456789", ShareTest.FRIEND).get("type"));
        assertEquals(1, cloud.share("QV0123456789", ShareTest.FRIEND).get("channels"));
    }
}
