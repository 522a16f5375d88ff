package com.taltalia.eye.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.DeviceSfaSetupActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.standin.cloud.CloudServer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

/** A camera that supports share access is added from its code, then its sign-up-free switch is turned on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceAddTest.ScannerCamera.class)
public class DeviceSfaAddTest {
    private static final String UID = "QV2222333344";
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        // Must be set before scanning so that the add flow goes on to the setup screen after
        // naming.
        cloud.supportShareAccess(UID);
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void addedCameraGetsSignUpFreeSwitch() throws Exception {
        QrCodeScanActivity scan = DeviceAddTest.openScanner();
        DeviceAddTest.showCode(scan, "{\"u\":\"" + UID + "\",\"c\":\"ABCDEF\",\"m\":\"IPC-X\",\"a\":\"IPC-3344\",\"d\":\"d0\"}");
        Activity query = Robolectric.buildActivity(DeviceAddStatusQueryActivity.class, DeviceNetSetupTest.started(scan, DeviceAddStatusQueryActivity.class)).setup().get();
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, DeviceNetSetupTest.started(query, AddDeviceActivity.class)).setup().get();
        add.binding.deviceEtDevName.setText("Yard");
        AppRunner.tap(((CommonTitleBar) add.findViewById(com.taltalia.core.R.id.publico_titlebar)).getRightImageButton());
        // The name reaching the cloud marks the add as done before the test looks for the setup
        // screen.
        assertTrue(DeviceRunner.waitFor(() -> "Yard".equals(cloud.deviceName(UID)), 30000));

        DeviceSfaSetupActivity sfa = Robolectric.buildActivity(DeviceSfaSetupActivity.class, DeviceNetSetupTest.started(add, DeviceSfaSetupActivity.class)).setup().get();
        // Lets the setup screen load its state before the switch row is tapped.
        AppRunner.idle(1000);
        AppRunner.tap(sfa.binding.llEnable);
        AppRunner.tap(sfa.binding.btOk);
        assertTrue(DeviceRunner.waitFor(() -> cloud.shareAccess(UID) == 1, 30000));
    }
}
