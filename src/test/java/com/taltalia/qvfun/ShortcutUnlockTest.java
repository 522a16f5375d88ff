package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutManager;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.AppRunner;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsActivity;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** An unlock shortcut for the gate's lock is pinned; opening it from the launcher while the app runs unlocks that lock, and says it failed when the door refuses the auth code. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutUnlockTest {
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    /** Pins an unlock shortcut for the gate's lock from the add-shortcut screen and opens it from the launcher while the app runs. */
    private void openPinnedShortcut() {
        DeviceAddUnlockShortcutsActivity add = DoorStation.open(DeviceAddUnlockShortcutsActivity.class);
        ShortcutManager launcher = add.getSystemService(ShortcutManager.class);
        shadowOf(launcher).setIsRequestPinShortcutSupported(true);
        AppRunner.idle(2000);
        add.getBinding().etShortcutName.setText("Gate");
        add.getBinding().rbAppUnlock.setChecked(true);
        RecyclerView locks = add.getBinding().rvChannelList;
        locks.measure(0, 0);
        locks.layout(0, 0, 480, 800);
        assertTrue(locks.getChildAt(0).findViewById(R.id.cb_lock1).isShown());
        locks.getChildAt(0).findViewById(R.id.cb_lock1).performClick();
        assertTrue(add.getBinding().btOk.isShown());
        add.getBinding().btOk.performClick();
        AppRunner.idle(500);

        List<android.content.pm.ShortcutInfo> pinned = launcher.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent shortcut = pinned.get(0).getIntent();
        ActivityController<StartActivity> launch = Robolectric.buildActivity(StartActivity.class, shortcut);
        shadowOf(launch.get()).setIsTaskRoot(false);
        StartActivity start = launch.setup().get();
        AppRunner.idle(1000);
        Intent unlock = shadowOf(start).getNextStartedActivity();
        assertNotNull(unlock);
        assertEquals(DeviceUnlockActivity.class.getName(), unlock.getComponent().getClassName());
        Robolectric.buildActivity(DeviceUnlockActivity.class, unlock).setup();
        AppRunner.idle(2000);
    }

    @Test
    public void pinnedShortcutUnlocks() throws Exception {
        station = new DoorStation();
        station.device.put("get.attachment.info", DoorStation.ATTACHMENT);
        station.device.put("set.unlock.password", "<newpwd>123456</newpwd>");
        station.start(19, true);
        openPinnedShortcut();
        assertEquals(List.of("device.unlock:1:1"), station.device.unlocks());
    }

    /** An access-control door that refuses the device's auth code is not unlocked by password: the shortcut says the unlock failed. */
    @Test
    public void refusedAuthCodeFails() throws Exception {
        station = new DoorStation();
        station.device.put("get.attachment.info", DoorStation.ATTACHMENT);
        station.device.put("set.unlock.password", "<newpwd>2468</newpwd>");
        station.start(19, true);
        openPinnedShortcut();
        assertEquals(station.main.getString(R.string.key_unlock_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), station.device.unlocks());
    }
}
