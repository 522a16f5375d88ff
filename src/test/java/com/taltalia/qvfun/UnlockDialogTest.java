package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.manager.DeviceManager;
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
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    /** The first function button of the sub-device row with this name. */
    private static View function(View view, String name) {
        TextView title = view.findViewById(R.id.tv_name);
        if (title != null && name.contentEquals(title.getText()) && view.findViewById(R.id.iv_function1) != null) {
            return view.findViewById(R.id.iv_function1);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = function(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void unlockFromListRow() throws Exception {
        station = new DoorStation();
        station.device.put("set.unlock.password", "<newpwd>2468</newpwd>");
        RecyclerView list = station.listed(DoorStation.ability(DeviceAbility.BIT_SUPPORT_UNLOCK, DeviceAbility.BIT_SUPPORT_NO_LOGIN_SHARE),
                DoorStation.SUB_DEVICES);
        AppRunner.idle(1000);

        View lock = function(list, "Gate");
        assertTrue(lock.isShown());
        lock.performClick();
        AppRunner.idle(2000);
        assertEquals(station.main.getString(R.string.key_unlock_fail), ShadowToast.getTextOfLatestToast());

        View f1 = function(list, "F1");
        assertTrue(f1.isShown());
        f1.performClick();
        AppRunner.idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyUnlockDialog);
        DoorStation.enter(dialog, "1357");
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof MyUnlockDialog && again.isShowing());
        assertNotSame(dialog, again);
        assertEquals(List.of(), station.device.unlocks());
        DoorStation.enter(again, "2468");
        assertEquals(List.of("set.f1.state"), station.device.unlocks());
        assertEquals("2468", DeviceManager.getDevice(DoorStation.UID).getUnlockPassword());
    }
}
