package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddApWifiConActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddApWifiSetActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddRouterInfoActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddVoiceWifiSetActivity;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A new device's code opens its add status; offline, it gets the router's Wi-Fi over its soft AP (then it is added) or as sound. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceAddTest.ScannerCamera.class)
public class DeviceNetSetupTest {
    private static final String UID = "QV7777888899";
    private CloudServer cloud;
    private DeviceStandIn device;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        device = new DeviceStandIn(UID, "admin", "ABCDEF");
        SDKConfig.DEVICE_AP_IP = "127.0.0.1";
        SDKConfig.DEVICE_AP_PORT = 18443;
        device.startAp(SDKConfig.DEVICE_AP_PORT);
    }

    @After
    public void stop() {
        device.stop();
        cloud.stop();
    }

    private static void phoneOnWifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Sets the SSID that the shadow WifiManager reports as the phone's current network.
        shadowOf(wifi).setConnectionInfo(new WifiInfo.Builder().setSsid(ssid.getBytes()).build());
    }

    /** Waits for the screen to start an activity of the given class and returns its intent. */
    static Intent started(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName(), DeviceRunner.waitFor(() -> {
            // Drains every intent started since the last poll and keeps the last match, so screens
            // started in between are skipped without failing.
            for (Intent i = AppRunner.next(from); i != null; i = AppRunner.next(from)) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        }, 40000));
        return found[0];
    }

    /** Scans the code of a new offline device (config way d[2]: 1 AP, 0 sound wave) and goes through reset and router steps. */
    private static DeviceAddRouterInfoActivity toRouterStep(String d) throws Exception {
        // Location is turned on and the phone is put on HomeNet before scanning, and the router
        // step is then expected to prefill HomeNet as the SSID.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        phoneOnWifi("HomeNet");
        QrCodeScanActivity scan = DeviceAddTest.openScanner();
        DeviceAddTest.showCode(scan, "{\"u\":\"" + UID + "\",\"c\":\"ABCDEF\",\"m\":\"IOT-X\",\"a\":\"IOT-8899\",\"d\":\"" + d + "\"}");
        Activity query = Robolectric.buildActivity(DeviceAddStatusQueryActivity.class, started(scan, DeviceAddStatusQueryActivity.class)).setup().get();

        DeviceAddResetActivity reset = Robolectric.buildActivity(DeviceAddResetActivity.class, started(query, DeviceAddResetActivity.class)).setup().get();
        assertEquals(reset.getString(com.taltalia.eye.device.net.config.R.string.key_device_config_one), title(reset));
        AppRunner.tap(reset.binding.btNext);
        DeviceAddRouterInfoActivity router = Robolectric.buildActivity(DeviceAddRouterInfoActivity.class, started(reset, DeviceAddRouterInfoActivity.class)).setup().get();
        assertEquals(router.getString(com.taltalia.eye.device.net.config.R.string.key_device_config_three), title(router));
        assertEquals("HomeNet", router.binding.etSsid.getInputText());
        // This password, together with HomeNet, is what both tests expect the device to receive.
        router.binding.etPassword.setEditText("secret123");
        AppRunner.tap(router.binding.btNext);
        return router;
    }

    private static String title(Activity screen) {
        return ((CommonTitleBar) screen.findViewById(com.taltalia.core.R.id.publico_titlebar)).getCenterTextView().getText().toString();
    }

    @Test
    public void apSetupDeliversWifiThenAddsDevice() throws Exception {
        DeviceAddRouterInfoActivity router = toRouterStep("a11000");

        ActivityController<DeviceAddApWifiSetActivity> join = Robolectric.buildActivity(DeviceAddApWifiSetActivity.class, started(router, DeviceAddApWifiSetActivity.class)).setup();
        AppRunner.tap(join.get().binding.btNext);
        // Next sends the user to the system Wi-Fi settings rather than joining the network itself.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, AppRunner.next(join.get()).getAction());
        phoneOnWifi("IOT-8899");
        // Joining the device's network, then pausing and resuming the screen, acts as the return
        // from settings, after which the screen starts the connect step.
        join.pause().resume();
        Activity apCon = Robolectric.buildActivity(DeviceAddApWifiConActivity.class, started(join.get(), DeviceAddApWifiConActivity.class)).setup().get();
        assertTrue(DeviceRunner.waitFor(() -> "HomeNet".equals(device.wifiSsid()), 30000));
        assertEquals("secret123", device.wifiPassword());

        // Back on the home network, the flow queries the status again and then reaches the naming
        // screen.
        phoneOnWifi("HomeNet");
        Activity again = Robolectric.buildActivity(DeviceAddStatusQueryActivity.class, started(apCon, DeviceAddStatusQueryActivity.class)).setup().get();
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, started(again, AddDeviceActivity.class)).setup().get();
        add.binding.deviceEtDevName.setText("Garden");
        // The title bar's right button saves the name, and the cloud's record shows it once the
        // add is done.
        AppRunner.tap(((CommonTitleBar) add.findViewById(com.taltalia.core.R.id.publico_titlebar)).getRightImageButton());
        assertTrue(DeviceRunner.waitFor(() -> "Garden".equals(cloud.deviceName(UID)), 30000));
    }

    @Test
    public void soundWavePlaysTheWifi() throws Exception {
        // A thread-safe list is used because the audio listener and the polling test may run on
        // different threads, and only the first buffer written is kept.
        List<byte[]> played = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            if (played.isEmpty()) played.add(data);
        });
        DeviceAddRouterInfoActivity router = toRouterStep("a10000");
        ActivityController<DeviceAddVoiceWifiSetActivity> voice = Robolectric.buildActivity(DeviceAddVoiceWifiSetActivity.class, started(router, DeviceAddVoiceWifiSetActivity.class)).setup();
        assertTrue(DeviceRunner.waitFor(() -> !played.isEmpty(), 10000));
        // one 50 ms tone of 16-bit samples at 44.1 kHz for each hex digit of "<uid tail>\n<ssid>\n<password>", plus two start tones
        assertEquals(("8899\nHomeNet\nsecret123".length() * 2 + 2) * 2205 * 2, played.get(0).length);
        AppRunner.tap(voice.get().binding.btNext);
        // After the sound plays, Next leads back to the status query screen.
        started(voice.get(), DeviceAddStatusQueryActivity.class);
    }
}
