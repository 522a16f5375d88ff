package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.DeviceRunner;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A door station's advanced settings: its rows scroll into reach, and a door that refuses the app's sign-in asks for its password. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsTest {
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    /** At 320 x 470 the advanced settings scroll: Time sync (the door's clock set), Unlock settings and Wi-Fi are reached and open. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void advancedRowsScrollIntoReach() throws Exception {
        station = door();
        DeviceAdvanceConfigActivity advanced = DoorStation.advanced(station.fromList(12, RuntimeEnvironment.getApplication().getString(R.string.device_remote_configuration)));
        AppRunner.capture(advanced, new File("target/advanced-320x470"));
        tapScrolled(advanced, R.id.ov_time_sync);
        assertTrue(DeviceRunner.waitFor(() -> advanced.getString(R.string.key_save_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
        tapScrolled(advanced, R.id.ov_unlock_config);
        assertEquals(DeviceUnlockConfigActivity.class.getName(), AppRunner.next(advanced).getComponent().getClassName());
        tapScrolled(advanced, R.id.ov_wifi_config);
        assertEquals(DeviceAddResetActivity.class.getName(), AppRunner.next(advanced).getComponent().getClassName());
        AppRunner.capture(advanced, new File("target/advanced-320x470-scrolled"));
    }

    /** A video door phone that refuses the app's login asks for the door's password at Time sync: a wrong one is refused with the app's message and asked again, the right one is kept and the clock set, and the screen's loading is gone. */
    @Test
    public void refusedDoorPhoneAsksPassword() throws Exception {
        refusedDoorAsksPassword("VDP-2");
    }

    /** So does an access control door. */
    @Test
    public void refusedAccessDoorAsksPassword() throws Exception {
        refusedDoorAsksPassword("AC-1");
    }

    private void refusedDoorAsksPassword(String model) throws Exception {
        station = door();
        station.model = model;
        station.device.dataKey(model.equals("AC-1") ? "key-3" : "key-2");
        DeviceAdvanceConfigActivity advanced = DoorStation.advanced(station.fromList(12, RuntimeEnvironment.getApplication().getString(R.string.device_remote_configuration)));
        tapScrolled(advanced, R.id.ov_time_sync);
        Dialog asked = null;
        for (String password : new String[]{"wrong", "key-1"}) {
            Dialog before = asked;
            assertTrue(DeviceRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog2 && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 10000));
            asked = ShadowDialog.getLatestDialog();
            ((EditText) asked.findViewById(R.id.my_dialog_edit)).setText(password);
            int toasts = ShadowToast.shownToastCount();
            AppRunner.tap(asked.findViewById(R.id.yes));
            assertFalse(asked.isShowing());
            String told = advanced.getString(password.equals("wrong") ? R.string.key_sdk_device_code_error : R.string.key_save_success);
            assertTrue(DeviceRunner.waitFor(() -> ShadowToast.shownToastCount() > toasts && told.equals(ShadowToast.getTextOfLatestToast()), 10000));
        }
        AppRunner.idle(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && (d instanceof MyDialog2 || d instanceof ProgressDialog && ((ContextWrapper) d.getContext()).getBaseContext() == advanced)));
        assertEquals("key-1", DeviceManager.getDevice(DoorStation.UID).getAuthCode());
    }

    /** Swipes the screen's list up until the row with this id is wholly on screen, then taps it. */
    private static void tapScrolled(Activity screen, int id) {
        View row = screen.findViewById(id);
        DeviceRunner.waitFor(() -> row.getHeight() > 0, 5000);
        ScrollView scroll = (ScrollView) row.getParent().getParent();
        Rect shown = new Rect();
        for (int i = 0; i < 5 && !(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight()); i++) {
            long t = SystemClock.uptimeMillis();
            float x = scroll.getWidth() / 2f, from = scroll.getHeight() * 0.7f, to = scroll.getHeight() * 0.4f;
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 10; step++) {
                scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 30, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
            }
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, to, 0));
            AppRunner.idle(500);
        }
        assertTrue(shown + " of " + row.getHeight() + " at " + row.getTop() + ", scrolled " + scroll.getScrollY() + " of " + scroll.getHeight(),
                row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        AppRunner.tap(row);
    }

    /** The door of this class's tests, with Time sync and Wi-Fi among its advanced settings (a device keeps the ability of its first listing in one run, so every test here lists the same; each refusing door has a data key of its own, since the phone keeps the one it was given). */
    private static DoorStation door() throws Exception {
        DoorStation station = UnlockSettingsTest.door();
        station.ability = DoorStation.ability(DeviceAbility.BIT_SUPPORT_UNLOCK, DeviceAbility.BIT_SUPPORT_NO_LOGIN_SHARE, DeviceAbility.BIT_SYNC_TIME, DeviceAbility.BIT_SUPPORT_WIFI_INFO,
                DeviceAbility.BIT_SUPPORT_ADD_CHANNEL, DeviceAbility.BIT_SUPPORT_TWO_WAY_TALK);
        return station;
    }
}
