/*
 * Drives the device list of a cloud-bound door under Robolectric and checks two unlock paths
 * against the unlock requests the station's device records. Each test builds a DoorStation, gives
 * its device a canned reply for setting the unlock password, and lists the door with its ability
 * bits and sub-devices. Taps on rows, menu icons and dialog buttons then go through the app, and
 * the test reads back the newest toast, the latest dialog and the device's list of unlocks. The
 * first test unlocks through the row's F1 switch and MyUnlockDialog. The second goes through the
 * preview's bottom menu, its unlock panel and AlertDialogs, then repeats part of it in landscape.
 * The station field is shared with the @After method, which stops it.
 */
package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.widget.UnlockLayout;
import com.taltalia.eye.publico.widget.dialog.MyUnlockDialog;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A door bound in the cloud shows its gate lock and F1 switch in its device list row. The door refuses the
 * device's auth code; the F1 switch asks for the unlock password in MyUnlockDialog, asks again after a wrong
 * one, and the right one opens the door and is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockDialogTest {
    /**
     * Set by each test and held as a field so that stop() still reaches it when an assertion fails
     * partway through.
     */
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    @Test
    public void unlockFromListRow() throws Exception {
        station = new DoorStation();
        // Canned reply for the password-setting request; the steps below treat 2468 as the right
        // password and 1357 as a wrong one.
        station.device.put("set.unlock.password", "<newpwd>2468</newpwd>");
        RecyclerView list = station.listed(DoorStation.ability(DeviceAbility.BIT_SUPPORT_UNLOCK, DeviceAbility.BIT_SUPPORT_NO_LOGIN_SHARE),
                DoorStation.SUB_DEVICES);
        AppRunner.idle(1000);

        View lock = DoorStation.function(list, "Gate");
        assertTrue(lock.isShown());
        lock.performClick();
        AppRunner.idle(2000);
        assertEquals(station.main.getString(R.string.key_unlock_fail), ShadowToast.getTextOfLatestToast());

        View f1 = DoorStation.function(list, "F1");
        assertTrue(f1.isShown());
        f1.performClick();
        AppRunner.idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyUnlockDialog);
        // The dialog's input field carries the modify-password string as its hint, which tells it
        // apart from the preview's prompt, whose hint is the enter-password string.
        assertEquals(station.main.getString(R.string.device_unlock_config_modify_password), DoorStation.find(dialog.getWindow().getDecorView(), android.widget.EditText.class).getHint().toString());
        DoorStation.enter(dialog, "1357");
        // A wrong password makes the app show a new MyUnlockDialog instead of leaving the first
        // one up, which assertNotSame checks.
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof MyUnlockDialog && again.isShowing());
        assertNotSame(dialog, again);
        // Neither the gate lock's refused click nor the wrong password left any entry in the
        // device's record of unlocks.
        assertEquals(List.of(), station.device.unlocks());
        DoorStation.enter(again, "2468");
        // For the right password, the F1 switch's state request is the single entry recorded.
        assertEquals(List.of("set.f1.state"), station.device.unlocks());
        // The accepted password is kept on the device record that DeviceManager returns for the
        // door's UID.
        assertEquals("2468", DeviceManager.getDevice(DoorStation.UID).getUnlockPassword());
    }

    /**
     * The gate row of a cloud-bound door opens its preview, whose LOCK entry opens the unlock panel for the gate's two locks.
     * The panel's unlock asks for the unlock password, which goes to the door over the player's channel: a wrong one
     * is refused and asked again, the right one opens the door; the second lock's unlock opens lock 2.
     */
    @Test
    public void previewLockEntry() throws Exception {
        station = new DoorStation();
        station.device.put("set.unlock.password", "<newpwd>2468</newpwd>");
        RecyclerView list = station.listed(DoorStation.ability(DeviceAbility.BIT_SUPPORT_UNLOCK, DeviceAbility.BIT_SUPPORT_NO_LOGIN_SHARE),
                DoorStation.SUB_DEVICES);
        AppRunner.idle(1000);
        // Clicking the row's channel area, rather than one of its function buttons, is what opens
        // the preview.
        View gate = DoorStation.part(list, "Gate", R.id.cl_channel);
        assertTrue(gate.isShown());
        gate.performClick();
        AppRunner.idle(4000);

        PreviewFragmentQv preview = null;
        // Of the activity's fragments, the last visible PreviewFragmentQv is kept; null means the
        // click never opened the preview.
        for (Fragment f : ((FragmentActivity) station.main).getSupportFragmentManager().getFragments()) {
            if (f instanceof PreviewFragmentQv && f.isVisible()) preview = (PreviewFragmentQv) f;
        }
        assertNotNull(preview);
        RecyclerView menu = preview.getBottomMenu().getView().findViewById(com.taltalia.eye.play.R.id.rv_second_view);
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1000, 400);
        // Adapter position of the entry at index 3 of the fixed menu order, looked up through the
        // variable menu map; a missing mapping would throw when unboxed to int.
        int lock = PlayIconManager.INSTANCE.getVariableMenuMap().get(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(3));
        View icon = menu.findViewHolderForAdapterPosition(lock).itemView.findViewById(com.taltalia.eye.play.R.id.iv_icon);
        assertTrue(icon.isShown());
        icon.performClick();
        AppRunner.idle(1000);
        UnlockLayout panel = DoorStation.find(preview.getBottomMenu().getView(), UnlockLayout.class);
        // The newest toast is the assertion message, so a missing panel reports what the app last
        // said.
        assertNotNull(ShadowToast.getTextOfLatestToast(), panel);
        assertTrue(panel.isShown());

        android.widget.Button unlock = DoorStation.find(panel, android.widget.Button.class);
        assertTrue(unlock.isShown());
        unlock.performClick();
        AppRunner.idle(500);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // This prompt shows the modify-password text among its visible texts but uses the
        // enter-password hint, unlike the list row's dialog.
        assertTrue(AppRunner.visibleTexts(ask.getWindow().getDecorView()).contains(station.main.getString(R.string.device_unlock_config_modify_password)));
        assertEquals(station.main.getString(R.string.key_enter_password), DoorStation.find(ask.getWindow().getDecorView(), android.widget.EditText.class).getHint().toString());
        DoorStation.find(ask.getWindow().getDecorView(), android.widget.EditText.class).setText("1357");
        assertTrue(ask.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(2000);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertNotSame(ask, again);
        // A refused password records no unlock, and the password-error toast is the last one
        // shown.
        assertEquals(List.of(), station.device.unlocks());
        assertEquals(station.main.getString(R.string.key_sdk_password_error), ShadowToast.getTextOfLatestToast());
        DoorStation.find(again.getWindow().getDecorView(), android.widget.EditText.class).setText("2468");
        assertTrue(again.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(2000);
        // The right password sends lock 1's unlock, recorded with the lock number after the colon.
        assertEquals(List.of("transparent.unlock:1"), station.device.unlocks());
        assertEquals(station.main.getString(R.string.key_unlock_success), ShadowToast.getTextOfLatestToast());

        // Lock 2's entry is found by the panel's label formatted with 2; the right password typed
        // once is enough here.
        AppRunner.tap(com.taltalia.eye.account.AccountSteps.find(panel, station.main.getString(com.taltalia.core.R.string.play_preview_unlock_lock, 2)));
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        DoorStation.find(second.getWindow().getDecorView(), android.widget.EditText.class).setText("2468");
        AppRunner.tap(second.getButton(AlertDialog.BUTTON_POSITIVE));
        AppRunner.idle(2000);
        assertEquals(List.of("transparent.unlock:1", "transparent.unlock:2"), station.device.unlocks());

        // in landscape the menu's unlock opens the panel there, and a tap on the panel hides the landscape menu
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        // Setting the qualifiers alone does not reach the running activity; its controller must
        // also deliver the configuration change.
        AppRunner.controllers.get(station.main).configurationChange();
        AppRunner.idle(500);
        View vertical = preview.requireView().findViewById(com.taltalia.eye.play.R.id.menu_vertical);
        // Opens the unlock panel inside the vertical menu that the landscape layout shows.
        AppRunner.tap(vertical.findViewById(com.taltalia.eye.play.R.id.menu_unlock));
        // a wrong password through the landscape panel's lock 1 is told there too; the asked-again password is cancelled
        View landPanel = vertical.findViewById(com.taltalia.eye.play.R.id.ul_unlock);
        AppRunner.tap(com.taltalia.eye.account.AccountSteps.find(landPanel, station.main.getString(com.taltalia.core.R.string.play_preview_unlock_lock, 1)));
        AlertDialog land = (AlertDialog) ShadowDialog.getLatestDialog();
        DoorStation.find(land.getWindow().getDecorView(), android.widget.EditText.class).setText("1357");
        AppRunner.tap(land.getButton(AlertDialog.BUTTON_POSITIVE));
        AppRunner.idle(2000);
        assertEquals(station.main.getString(R.string.key_sdk_password_error), ShadowToast.getTextOfLatestToast());
        // The error brings another prompt, and its negative button cancels it before the panel
        // itself is tapped.
        AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        AppRunner.tap(landPanel);
        // A tap on the panel hides the whole vertical menu.
        assertFalse(vertical.isShown());
        // turned back and again, the menu shows, and the first tap on the panel hides it
        for (String turn : new String[] {"+port", "+land"}) {
            org.robolectric.RuntimeEnvironment.setQualifiers(turn);
            AppRunner.controllers.get(station.main).configurationChange();
            AppRunner.idle(500);
        }
        // The view reference taken before the turns is checked again, so the test expects this
        // menu view to outlive the configuration changes.
        assertTrue(vertical.isShown());
        AppRunner.tap(vertical.findViewById(com.taltalia.eye.play.R.id.ul_unlock));
        assertFalse(vertical.isShown());
    }
}
