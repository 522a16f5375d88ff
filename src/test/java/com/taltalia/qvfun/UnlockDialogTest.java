package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.QvBiometricUtil;
import com.taltalia.eye.publico.widget.dialog.MyUnlockDialog;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Unlocking from the device list asks for the unlock password in MyUnlockDialog; the right one opens the door and is kept. */
@RunWith(RobolectricTestRunner.class)
public class UnlockDialogTest {
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void unlockByPassword() throws Exception {
        station = new DoorStation();
        station.device.put("set.unlock.password", "<newpwd>2468</newpwd>");
        android.app.Activity main = station.start(12);
        DeviceHelper.getInstance().setF1State((BaseActivity<?, ?>) main, DeviceManager.getDevice(DoorStation.UID), new QvBiometricUtil((FragmentActivity) main));
        AppRunner.idle(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyUnlockDialog);
        View root = dialog.getWindow().getDecorView();
        find(root, EditText.class).setText("2468");
        find(root, Button.class).performClick();
        AppRunner.idle(2000);
        assertEquals(List.of("set.f1.state"), station.device.unlocks());
        assertEquals("2468", DeviceManager.getDevice(DoorStation.UID).getUnlockPassword());
    }
}
