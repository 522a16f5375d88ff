package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.FriendsMultipleDeviceShareSearchActivity;
import com.taltalia.eye.device.manage.ui.view.MultipleDeviceShareConfigActivity;
import com.taltalia.eye.device.manage.ui.view.SelectDeviceToShareActivity;
import com.taltalia.eye.device.manage.ui.view.SelectMultipleDeviceShareActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** Sharing from the main menu: pick all devices (each one shows in the chosen list), take PTZ out of the first one's permissions, find the friend and share. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    static final String FRIEND = "friend@example.com";
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        cloud.addAccount(FRIEND, QvEncrypt.sha256("secret2"));
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0123456789", "Front door", 1, "admin", "admin123");
        cloud.setModel("QV0123456789", "IPC-B120");
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0123456780", "Back yard", 1, "admin", "admin123");
        cloud.setModel("QV0123456780", "IPC-B120");
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void shareDeviceWithPermissions() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagShareList);
        AppRunner.tap(tab(main, 0).findViewById(R.id.bt_start_share));
        AppRunner.idle(2000);

        Activity select = open(SelectDeviceToShareActivity.class, AppRunner.next(main));
        RecyclerView devices = select.findViewById(R.id.rv_list);
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(devices).contains("Front door"), 5000));
        AppRunner.tap(select.findViewById(R.id.iv_check_all));
        AppRunner.tap(select.findViewById(R.id.bt_next));

        Activity chosen = open(SelectMultipleDeviceShareActivity.class, AppRunner.next(select));
        RecyclerView rows = chosen.findViewById(R.id.rv_list);
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(rows).containsAll(Arrays.asList("Front door", "Back yard")), 5000));
        AppRunner.tap(rows.getChildAt(0));
        Intent configIntent = AppRunner.next(chosen);
        Activity config = open(MultipleDeviceShareConfigActivity.class, configIntent);
        AppRunner.tap(config.findViewById(R.id.ov_ptz));
        AppRunner.tap(config.findViewById(R.id.share_bt_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        shadowOf(chosen).receiveResult(configIntent, Activity.RESULT_OK, shadowOf(config).getResultIntent());
        AppRunner.tap(chosen.findViewById(R.id.bt_start_share));

        Activity search = open(FriendsMultipleDeviceShareSearchActivity.class, AppRunner.next(chosen));
        MyClearEditView account = search.findViewById(R.id.cev_account);
        assertNotFound(search, account, "nobody@example.com");
        account.setEditText(FRIEND);
        AppRunner.tap(((ViewGroup) account.getChildAt(0)).getChildAt(1));
        assertTrue(DeviceRunner.waitFor(() -> FRIEND.equals(((TextView) search.findViewById(R.id.tv_account)).getText().toString()), 5000));
        AppRunner.tap(search.findViewById(R.id.share_iv_share));
        assertTrue(DeviceRunner.waitFor(search::isFinishing, 5000));

        Map<String, Object> share = cloud.share("QV0123456789", FRIEND);
        assertEquals(0, share.get("state"));
        assertFalse(Arrays.asList(String.valueOf(share.get("powers")).split(",")).contains("2"));
        assertTrue(Arrays.asList(String.valueOf(share.get("powers")).split(",")).contains("3"));
    }

    /** Searches an account the cloud doesn't know: the "not found" hint shows, the found-user panel doesn't. */
    static void assertNotFound(Activity search, MyClearEditView account, String unknown) {
        account.setEditText(unknown);
        AppRunner.tap(((ViewGroup) account.getChildAt(0)).getChildAt(1));
        assertTrue(DeviceRunner.waitFor(() -> search.findViewById(R.id.cl_user_not_find).isShown(), 5000));
        assertEquals(search.getString(R.string.taltalia_key_search_fail_user_tips), ((TextView) search.findViewById(R.id.tv_not_find_hint)).getText().toString());
        assertFalse(search.findViewById(R.id.cl_user_info).isShown());
    }

    /** The view of a tab of the share screen (0 my shares, 1 shared to me). */
    static View tab(Activity main, int index) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceShareManageFragment) {
                return f.getChildFragmentManager().getFragments().get(index).requireView();
            }
        }
        throw new AssertionError("no share screen");
    }

    static Activity open(Class<? extends Activity> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        AppRunner.idle(1000);
        return a;
    }
}
