package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceVerificationCodeModifyActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The door's factory code comes with the cloud's device list; a class of its own, as the list comes fresh at a process's first login. */
@RunWith(RobolectricTestRunner.class)
public class FactoryUnlockPasswordTest {
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    /**
     * A door bound in the cloud with its factory code, still its unlock password: once the user has opened F1 from the
     * list row with that password, switching quick unlock off offers the change screen (unlock password).
     */
    @Test
    public void factoryPasswordOffersChange() throws Exception {
        station = UnlockSettingsTest.door();
        station.defaultOutAuthCode = "000000";
        station.device.put("set.unlock.password", "<newpwd>000000</newpwd>");
        RecyclerView list = station.listed(station.ability, station.subDevices);
        AppRunner.idle(1000);
        View f1 = DoorStation.function(list, "F1");
        assertTrue(f1.isShown());
        f1.performClick();
        AppRunner.idle(1000);
        DoorStation.enter(ShadowDialog.getLatestDialog(), "000000");
        assertEquals(List.of("set.f1.state"), station.device.unlocks());
        DeviceUnlockConfigActivity config = DoorStation.advanced(station.fromList(list, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.device_remote_configuration)), R.id.ov_unlock_config, DeviceUnlockConfigActivity.class);
        AppRunner.idle(500);
        MyOptionView quick = config.findViewById(R.id.ov_quick_unlock);
        assertTrue(quick.isShown());
        quick.performClick();
        AppRunner.idle(1000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof MyDialog2 && offer.isShowing());
        View yes = offer.findViewById(com.taltalia.core.R.id.yes);
        assertTrue(yes.isShown());
        yes.performClick();
        AppRunner.idle(500);
        Intent open = AppRunner.next(config);
        assertEquals(DeviceVerificationCodeModifyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("intent_modify_type", -1));
    }
}
