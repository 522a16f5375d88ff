/*
 * Plays the door's side of a Bluetooth unlock against the app's search screen, using Robolectric's
 * Bluetooth shadows in place of a radio. The test saves the door's MAC against its uid, feeds a
 * scan result to the screen, and chooses the door it finds. Once the app connects, the test
 * supplies the GATT service the app expects. answer then replies to each request the app has just
 * written, through the notify characteristic, and keeps the text of the unlock request for the
 * final check.
 */
package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.manage.ui.ktx.bluetooth.DeviceSearchingBluetoothActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.DeviceExpandInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Bluetooth search finds the door station nearby; choosing it reads its QR text over GATT and unlocks with it. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothUnlockTest {
    private static final String MAC = "11:22:33:44:55:66";
    private static final String QR = "QR-" + DoorStation.UID;
    private DoorStation station;
    /**
     * Set by answer on any request other than qrinfo, and static because answer is static.
     */
    private static String unlockedWith;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    private static UUID uuid(String shortId) {
        // Expands a 16-bit id onto the Bluetooth base UUID; for example, ffe1 gives
        // 0000ffe1-0000-1000-8000-00805f9b34fb.
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** The door's side of the exchange: the QR text for "qrinfo", and 0 for an "unlock" carrying that text. */
    private static void answer(BluetoothGatt gatt, BluetoothGattCharacteristic notify) {
        // Reads the bytes the app wrote most recently, so each call answers only the request sent
        // just before it.
        JsonObject asked = JsonParser.parseString(new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("cmd", asked.get("cmd").getAsString());
        if ("qrinfo".equals(asked.get("cmd").getAsString())) {
            reply.addProperty("result", 0);
            reply.addProperty("data", QR);
        } else {
            // Any command other than qrinfo is treated as the unlock; its data must equal QR for
            // result 0, otherwise the result is -1.
            unlockedWith = asked.get("data").getAsString();
            reply.addProperty("result", QR.equals(unlockedWith) ? 0 : -1);
        }
        notify.setValue(reply.toString().getBytes(StandardCharsets.UTF_8));
        // Calls the app's own GATT callback directly, as the door's notification would.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }

    @Test
    public void scanFindsDoorAndUnlocks() throws Exception {
        station = new DoorStation();
        station.start(19);
        DeviceExpandInfo info = new DeviceExpandInfo();
        info.uid = DoorStation.UID;
        info.blemac = MAC;
        // Links the door's MAC to its uid for the signed-in user, so the scanned device can be
        // matched to the door.
        info.setUserId(AppVariate.getUserIdAll());
        info.save();
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);

        DeviceSearchingBluetoothActivity search = Robolectric.buildActivity(DeviceSearchingBluetoothActivity.class).setup().get();
        AppRunner.idle(500);
        BluetoothDevice door = adapter.getRemoteDevice(MAC);
        ScanResult seen = new ScanResult(door, null, -40, 0L);
        // Hands the result, at a signal of -40, to every scan callback the screen has registered.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, seen);
        }
        AppRunner.idle(500);
        RecyclerView list = search.findViewById(com.taltalia.eye.device.manage.R.id.rv_main);
        // The list needs a measure and layout before getChildAt(0) returns the found door's row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        AppRunner.tap(list.getChildAt(0).findViewById(com.taltalia.eye.device.manage.R.id.cv_view));
        AppRunner.tap(search.findViewById(com.taltalia.eye.device.manage.R.id.bt_next));
        AppRunner.idle(500);

        BluetoothGatt gatt = shadowOf(door).getBluetoothGatts().get(0);
        // Service ffe0, with write ffe1 and notify ffe4, is made discoverable before the
        // connection change so the app's discovery finds it.
        BluetoothGattService service = new BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(uuid("ffe1"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("ffe4"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(door).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        AppRunner.idle(500);
        // Two answers in order, with idle time between so the app can write its next request:
        // first the qrinfo reply, then the reply to the unlock that carries QR.
        answer(gatt, notify);
        AppRunner.idle(300);
        answer(gatt, notify);
        AppRunner.idle(500);
        assertEquals(QR, unlockedWith);
        assertFalse(search.getUnlock());
    }
}
