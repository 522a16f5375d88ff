package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsActivity;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An unlock shortcut for the gate's lock is pinned from the door's unlock settings; opening it from the launcher while
 * the app runs unlocks that lock: an access-control door from the unlock screen (which says it failed when the door
 * refuses the auth code), another door from the running main screen's preview.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutUnlockTest {
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    /**
     * The door, bound in the cloud with its sub-devices (ability bit 30: the SDK asks the cloud for the sub-devices of
     * a device reporting it) and listed with this category, as the device list shows it. From its menu's settings, the
     * advanced settings and the unlock settings lead to the add-shortcut screen, where an unlock shortcut for the gate's
     * lock with this number is pinned; the launcher opens it while the app runs. The screen the app starts for it.
     */
    private Intent openPinnedShortcut(int category, int lockNumber) throws Exception {
        ShortcutManager launcher = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        shadowOf(launcher).setIsRequestPinShortcutSupported(true);
        station.ability = DoorStation.ability(DeviceAbility.BIT_SUPPORT_UNLOCK, DeviceAbility.BIT_SUPPORT_NO_LOGIN_SHARE);
        station.subDevices = DoorStation.SUB_DEVICES;
        DeviceUnlockConfigActivity config = DoorStation.advanced(station.fromList(category, RuntimeEnvironment.getApplication().getString(R.string.device_remote_configuration)),
                R.id.ov_unlock_config, DeviceUnlockConfigActivity.class);
        AppRunner.idle(1000);
        DeviceAddUnlockShortcutsActivity add = DoorStation.row(config, R.id.ov_unlock_shortcut, DeviceAddUnlockShortcutsActivity.class);
        AppRunner.idle(1000);
        add.getBinding().etShortcutName.setText("Gate");
        add.getBinding().rbAppUnlock.setChecked(true);
        RecyclerView locks = add.getBinding().rvChannelList;
        locks.measure(0, 0);
        locks.layout(0, 0, 480, 800);
        View lock = locks.getChildAt(0).findViewById(lockNumber == 1 ? R.id.cb_lock1 : R.id.cb_lock2);
        assertTrue(lock.isShown());
        lock.performClick();
        assertTrue(add.getBinding().btOk.isShown());
        add.getBinding().btOk.performClick();
        AppRunner.idle(500);

        List<android.content.pm.ShortcutInfo> pinned = launcher.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        ActivityController<StartActivity> launch = Robolectric.buildActivity(StartActivity.class, pinned.get(0).getIntent());
        shadowOf(launch.get()).setIsTaskRoot(false);
        StartActivity start = launch.setup().get();
        AppRunner.idle(1000);
        Intent open = AppRunner.next(start);
        assertNotNull(open);
        return open;
    }

    /** Opens the pinned shortcut of an access-control door: the unlock screen it starts unlocks the lock. */
    private void openPinnedShortcut() throws Exception {
        station.authCode = "123456";
        Intent unlock = openPinnedShortcut(19, 1);
        assertEquals(DeviceUnlockActivity.class.getName(), unlock.getComponent().getClassName());
        Robolectric.buildActivity(DeviceUnlockActivity.class, unlock).setup();
        AppRunner.idle(2000);
    }

    @Test
    public void pinnedShortcutUnlocks() throws Exception {
        station = new DoorStation();
        station.device.put("set.unlock.password", "<newpwd>123456</newpwd>");
        openPinnedShortcut();
        assertEquals(List.of("device.unlock:1:1"), station.device.unlocks());
    }

    /** An access-control door that refuses the device's auth code is not unlocked by password: the shortcut says the unlock failed. */
    @Test
    public void refusedAuthCodeFails() throws Exception {
        station = new DoorStation();
        station.device.put("set.unlock.password", "<newpwd>2468</newpwd>");
        openPinnedShortcut();
        assertTrue(ShadowToast.showedToast(station.main.getString(R.string.key_unlock_fail)));
        assertEquals(List.of(), station.device.unlocks());
    }

    /**
     * A video door phone (not access control): the launcher's shortcut for the gate's second lock (Bike shed) reaches the
     * running main screen (paused, handed the new intent, resumed), whose preview plays the gate, asks for the unlock
     * password and unlocks that lock.
     */
    @Test
    public void runningAppUnlocksFromPreview() throws Exception {
        station = new DoorStation();
        station.device.put("set.unlock.password", "<newpwd>2468</newpwd>");
        station.model = "VDP-2";
        Intent main = openPinnedShortcut(12, 2);
        assertEquals(station.main.getClass().getName(), main.getComponent().getClassName());
        AppRunner.controllers.get(station.main).pause().newIntent(main).resume();
        AppRunner.idle(4000);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        DoorStation.find(ask.getWindow().getDecorView(), android.widget.EditText.class).setText("2468");
        assertTrue(ask.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(2000);
        assertEquals(List.of("transparent.unlock:2"), station.device.unlocks());
    }
}
