/*
 * Drives the share flow through the app's screens against the cloud set up in start, then checks
 * what the cloud stored and what the app shows back. Each screen is built by open from the intent
 * the screen before it fired, after checking that the intent names the expected activity, so the
 * test walks the chain one activity at a time. Results between screens are handed over by hand
 * with receiveResult. pickPeriods, turn and wheels work the time picker, and tab finds the pages
 * of the share screen.
 */
package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity;
import com.taltalia.eye.device.manage.ui.view.FriendsMultipleDeviceShareSearchActivity;
import com.taltalia.eye.device.manage.ui.view.MultipleDeviceShareConfigActivity;
import com.taltalia.eye.device.manage.ui.view.SelectDeviceToShareActivity;
import com.taltalia.eye.device.manage.ui.view.SelectMultipleDeviceShareActivity;
import com.taltalia.eye.device.manage.ui.view.SelectMultipleDeviceShareToManagerActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Sharing from the main menu: pick all devices (each one shows in the chosen list), take PTZ and audio access out of the first one's permissions and give it time periods, find the friend and share; its Edit under "shared by me" opens with them. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The friend's account is made in start, and the search step looks it up by this exact text.
     */
    static final String FRIEND = "friend@example.com";
    /**
     * Made fresh before each test and stopped after it, so the two devices and the friend's
     * account exist for one test only.
     */
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        // The friend's password is stored as its SHA-256 hash. Both devices below are added to the
        // account the app logs in with.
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
        // Tab 0 is my shares. Its start button leads to the device select screen, and the idle
        // lets the tap's work settle before the next intent is read.
        AppRunner.tap(tab(main, 0).findViewById(R.id.bt_start_share));
        AppRunner.idle(2000);

        Activity select = open(SelectDeviceToShareActivity.class, AppRunner.next(main));
        RecyclerView devices = select.findViewById(R.id.rv_list);
        // The list may fill after setup, so the test waits up to five seconds for the first device
        // before it checks all.
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(devices).contains("Front door"), 5000));
        AppRunner.tap(select.findViewById(R.id.iv_check_all));
        AppRunner.tap(select.findViewById(R.id.bt_next));

        Activity chosen = open(SelectMultipleDeviceShareActivity.class, AppRunner.next(select));
        RecyclerView rows = chosen.findViewById(R.id.rv_list);
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(rows).containsAll(Arrays.asList("Front door", "Back yard")), 5000));
        // Row 0 opens that device's config. The intent is kept because the config's result must be
        // delivered back against it.
        AppRunner.tap(rows.getChildAt(0));
        Intent configIntent = AppRunner.next(chosen);
        Activity config = open(MultipleDeviceShareConfigActivity.class, configIntent);
        // Each tap switches one permission off, as the power checks below expect.
        AppRunner.tap(config.findViewById(R.id.ov_ptz));
        AppRunner.tap(config.findViewById(R.id.ov_audio_access));
        pickPeriods(config);
        AppRunner.tap(config.findViewById(R.id.share_bt_ok));
        // OK must set RESULT_OK. The config activity is not torn down, so its result is read from
        // its shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        // These activities are built one by one and are not linked, so the chosen screen only gets
        // the config's permissions and periods through receiveResult.
        shadowOf(chosen).receiveResult(configIntent, Activity.RESULT_OK, shadowOf(config).getResultIntent());
        AppRunner.tap(chosen.findViewById(R.id.bt_start_share));

        Activity search = open(FriendsMultipleDeviceShareSearchActivity.class, AppRunner.next(chosen));
        MyClearEditView account = search.findViewById(R.id.cev_account);
        // An unknown account is searched first, so the not-found state is seen before the real
        // search replaces it.
        assertNotFound(search, account, "nobody@example.com");
        account.setEditText(FRIEND);
        // The same inner child that assertNotFound taps runs the search again, now for the friend.
        AppRunner.tap(((ViewGroup) account.getChildAt(0)).getChildAt(1));
        assertTrue(DeviceRunner.waitFor(() -> FRIEND.equals(((TextView) search.findViewById(R.id.tv_account)).getText().toString()), 5000));
        AppRunner.tap(search.findViewById(R.id.share_iv_share));
        // Sharing finishes the search screen, and that is the sign that the share went out.
        assertTrue(DeviceRunner.waitFor(search::isFinishing, 5000));

        // The cloud's record of the front door's share with the friend.
        Map<String, Object> share = cloud.share("QV0123456789", FRIEND);
        assertEquals(0, share.get("state"));
        // Powers are a comma list, and splitting makes each check exact, so "2" is not matched
        // inside "29" or "12". The first device loses "2" and "29" and keeps "3".
        assertFalse(Arrays.asList(String.valueOf(share.get("powers")).split(",")).contains("2"));
        assertTrue(Arrays.asList(String.valueOf(share.get("powers")).split(",")).contains("3"));
        assertFalse(Arrays.asList(String.valueOf(share.get("powers")).split(",")).contains("29"));
        // The back yard's permissions were not edited, so it still holds "29".
        assertTrue(Arrays.asList(String.valueOf(cloud.share("QV0123456780", FRIEND).get("powers")).split(",")).contains("29"));
        assertEquals(PERIODS, share.get("periods"));

        // Another menu is opened and then the share menu again, so the share page is shown anew
        // before its list is read.
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.openMenu(main, AppVariate.fragmentTagShareList);
        RecyclerView friends = tab(main, 0).findViewById(R.id.rv_list);
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(friends).contains(FRIEND), 10000));
        AppRunner.tap(friends.getChildAt(0));
        Activity given = open(SelectMultipleDeviceShareToManagerActivity.class, AppRunner.next(main));
        RecyclerView shared = given.findViewById(R.id.rv_list);
        // There is one row per shared device. Their order is not fixed, so the next line picks the
        // front door's row by its text.
        assertTrue(DeviceRunner.waitFor(() -> shared.getChildCount() == 2, 5000));
        View front = AppRunner.visibleTexts(shared.getChildAt(0)).contains("Front door") ? shared.getChildAt(0) : shared.getChildAt(1);
        AppRunner.tap(front.findViewById(R.id.iv_status));
        // The edit screen must show the periods read from the cloud for this share.
        assertPeriods(open(DeviceShareConfigActivity.class, AppRunner.next(given)));
    }

    /** The periods that pickPeriods gives: the whole day, 01:00 to 22:59 and 02:00 to 21:59. */
    static final String PERIODS = "00:00:00-23:59:59,01:00:00-22:59:59,02:00:00-21:59:59";

    /** Ticks periods 2 and 3 and picks each one's times in the time picker: period n starts n - 1 hours later and ends n - 1 hours earlier. */
    static void pickPeriods(Activity config) {
        // The two arrays line up: index i holds period i + 2's box and its start field.
        int[] boxes = {R.id.iv_period_2, R.id.iv_period_3}, starts = {R.id.tv_period_start_2, R.id.tv_period_start_3};
        for (int i = 0; i < 2; i++) {
            AppRunner.tap(config.findViewById(boxes[i]));
            AppRunner.tap(config.findViewById(starts[i]));
            // Tapping the start field opens the picker dialog, which is the latest one shown.
            Dialog picker = ShadowDialog.getLatestDialog();
            List<View> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>()); // start hour and minute, end hour and minute
            // For i = 0 the start hour goes up one and the end hour down one, so 00:00-23:59
            // becomes 01:00-22:59. For i = 1 each moves two, giving 02:00-21:59. Minutes are left
            // alone, so the ends keep :59.
            turn(picker, wheels.get(0), i + 1);
            turn(picker, wheels.get(2), -(i + 1));
            AppRunner.tap(picker.findViewById(R.id.tv_confirm));
        }
    }

    /** An edit of the share opens with the three periods that were sent, 2 and 3 ticked. */
    static void assertPeriods(Activity edit) {
        List<String> texts = AppRunner.visibleTexts(edit.getWindow().getDecorView());
        // List.toString joins the texts with ", ", so this passes only when the six times appear
        // side by side in this order.
        assertTrue(texts.toString(), texts.toString().contains("00:00, 23:59, 01:00, 22:59, 02:00, 21:59"));
        // A ticked period box reports isSelected.
        assertTrue(edit.findViewById(R.id.iv_period_2).isSelected() && edit.findViewById(R.id.iv_period_3).isSelected());
    }

    /**
     * Walks depth-first in child order, so the wheels come out in layout order. Hidden pickers are
     * skipped, which keeps index 0 and index 2 on the hour wheels.
     */
    private static List<View> wheels(View v, List<View> out) {
        if (v instanceof NumberPicker && v.isShown()) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** A finger's tap under (one up) or over (one down) the wheel's middle row, once a step; the wheel turns as the next frames are drawn. */
    private static void turn(Dialog picker, View wheel, int steps) {
        View root = picker.getWindow().getDecorView();
        for (int i = 0; i < Math.abs(steps); i++) {
            long t = SystemClock.uptimeMillis();
            // x is the wheel's centre. y is five sixths down for a positive step and one sixth
            // down for a negative one, so steps = -2 taps twice at height / 6.
            float x = wheel.getWidth() / 2f, y = wheel.getHeight() * (steps > 0 ? 5 : 1) / 6f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Down and up at the same point 50 ms apart make a tap, not a drag.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            AppRunner.idle(500);
            // The bitmap serves only as a target for the draw and is then dropped.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Searches an account the cloud doesn't know: the "not found" hint shows, the found-user panel doesn't. */
    static void assertNotFound(Activity search, MyClearEditView account, String unknown) {
        account.setEditText(unknown);
        AppRunner.tap(((ViewGroup) account.getChildAt(0)).getChildAt(1));
        // Waits for the not-found panel rather than using a fixed delay.
        assertTrue(DeviceRunner.waitFor(() -> search.findViewById(R.id.cl_user_not_find).isShown(), 5000));
        assertEquals(search.getString(R.string.taltalia_key_search_fail_user_tips), ((TextView) search.findViewById(R.id.tv_not_find_hint)).getText().toString());
        assertFalse(search.findViewById(R.id.cl_user_info).isShown());
    }

    /** The view of a tab of the share screen (0 my shares, 1 shared to me). */
    static View tab(Activity main, int index) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Only the visible share screen counts, since the activity can hold other menu
            // fragments.
            if (f instanceof DeviceShareManageFragment && f.isVisible()) {
                // requireView throws if the page has no view yet.
                return f.getChildFragmentManager().getFragments().get(index).requireView();
            }
        }
        // Reached when no visible share screen exists.
        throw new AssertionError("no share screen");
    }

    /**
     * Checks that the intent targets cls, so a wrong screen fails here rather than later. It then
     * creates, starts and resumes the activity with setup and idles a second for its first load.
     */
    static Activity open(Class<? extends Activity> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        AppRunner.idle(1000);
        return a;
    }
}
