package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.bluetooth.BluetoothUnlockSettingActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceVerificationCodeModifyActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The device list's settings lead through the advanced settings to the unlock settings, where quick unlock is switched off and kept, the unlock password changed and a Bluetooth unlock mode chosen. */
@RunWith(RobolectricTestRunner.class)
public class UnlockSettingsTest {
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    @Test
    public void switchOffQuickUnlock() throws Exception {
        station = door();
        DeviceUnlockConfigActivity config = DoorStation.advanced(station.fromList(12, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.device_remote_configuration)), R.id.ov_unlock_config, DeviceUnlockConfigActivity.class);
        AppRunner.idle(500);
        MyOptionView quick = config.findViewById(R.id.ov_quick_unlock);
        assertTrue(quick.isShown());
        quick.performClick();
        AppRunner.idle(500);
        assertFalse(quick.getSwitchStatus());
        assertEquals(0, DeviceManager.getDevice(DoorStation.UID).isQuickUnlock);
    }

    /** The "Unlock password" row opens the change screen, and the new unlock password reaches the door. */
    @Test
    public void unlockPasswordRowChangesIt() throws Exception {
        station = door();
        station.device.put("set.unlock.password", "<newpwd>000000</newpwd>");
        DeviceUnlockConfigActivity config = DoorStation.advanced(station.fromList(12, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.device_remote_configuration)), R.id.ov_unlock_config, DeviceUnlockConfigActivity.class);
        AppRunner.idle(500);
        DeviceVerificationCodeModifyActivity change = DoorStation.row(config, R.id.ov_modify_password, DeviceVerificationCodeModifyActivity.class);
        AppRunner.idle(500);
        ((MyPasswordEditView) change.findViewById(R.id.cev_old)).getEtInput().setText("000000");
        ((MyPasswordEditView) change.findViewById(R.id.cev_new)).getEtInput().setText("135790");
        ((MyPasswordEditView) change.findViewById(R.id.cev_confirm)).getEtInput().setText("135790");
        View confirm = change.findViewById(R.id.bt_confirm);
        assertTrue(confirm.isShown() && confirm.isEnabled());
        confirm.performClick();
        AppRunner.idle(2000);
        assertTrue(station.device.get("set.unlock.password"), station.device.get("set.unlock.password").contains("135790"));
    }

    /** The Bluetooth unlock row opens its settings; switched on, the mode row's tap chooses a mode, which is kept; a shake then scans for a while. */
    @Test
    public void bluetoothModeChosenFromItsRow() throws Exception {
        station = door();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        DeviceUnlockConfigActivity config = DoorStation.advanced(station.fromList(12, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.device_remote_configuration)), R.id.ov_unlock_config, DeviceUnlockConfigActivity.class);
        AppRunner.idle(500);
        BluetoothUnlockSettingActivity settings = DoorStation.row(config, R.id.ov_bluetooth_unlock, BluetoothUnlockSettingActivity.class);
        AppRunner.idle(500);
        AppRunner.tap(settings.findViewById(R.id.ov_bluetooth_unlock));
        AppRunner.tap(settings.findViewById(R.id.bluetooth_mode));
        AppRunner.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_shake_unlock));
        assertEquals(settings.getString(R.string.K10174_Shakeunlock), ((TextView) settings.findViewById(R.id.tv_bluetooth_mode)).getText().toString());
        assertEquals(2, AppDatabase.getDeviceExpandInfo(DoorStation.UID).bluetoothUnlockMode);

        // Shaken with no lock in range, the phone scans, stops by itself in a few minutes, and scans again when shaken again.
        BluetoothLeScanner scanner = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter().getBluetoothLeScanner();
        shake();
        assertFalse(shadowOf(scanner).getScanCallbacks().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        AppRunner.idle(2500); // the app takes no second shake within two seconds of the last, by the wall clock
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
        shake();
        assertFalse(shadowOf(scanner).getScanCallbacks().isEmpty());
    }

    /** The phone shaken: its accelerometer reads 20 m/s² across. */
    private static void shake() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{20f, 0f, 9.8f}).build());
        AppRunner.idle(300);
    }

    /** A video door phone that shares without login, with its gate and F1 switch. */
    static DoorStation door() throws Exception {
        DoorStation station = new DoorStation();
        station.ability = DoorStation.ability(DeviceAbility.BIT_SUPPORT_UNLOCK, DeviceAbility.BIT_SUPPORT_NO_LOGIN_SHARE);
        station.subDevices = DoorStation.SUB_DEVICES;
        station.model = "VDP-2";
        return station;
    }
}
