package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device list's settings lead through the advanced settings to the unlock settings, where quick unlock is switched off and kept. */
@RunWith(RobolectricTestRunner.class)
public class UnlockSettingsTest {
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    @Test
    public void switchOffQuickUnlock() throws Exception {
        station = new DoorStation();
        android.app.Activity main = station.start(12);
        DeviceUnlockConfigActivity config = DoorStation.advanced(DoorStation.settings(main), R.id.ov_unlock_config, DeviceUnlockConfigActivity.class);
        AppRunner.idle(500);
        MyOptionView quick = config.findViewById(R.id.ov_quick_unlock);
        quick.performClick();
        AppRunner.idle(500);
        assertFalse(quick.getSwitchStatus());
        assertEquals(0, DeviceManager.getDevice(DoorStation.UID).isQuickUnlock);
    }
}
