/*
 * Exercises the static IP screen end to end with JUnit under Robolectric. The test seeds the reply
 * for the extended network query, then opens network settings and its TCP/IP row from the hub. It
 * checks the address and gateway the screen parsed, edits the address and saves. A successful save
 * is judged three ways: the screen finishes, the latest toast reads "Saved.", and the stored
 * network config holds the new address. Reopening the row then confirms the change is what gets
 * loaded.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.taltalia.eye.device.DeviceRunner;
import com.taltalia.eye.device.config.ui.ktx.networksetting.NetworkSettingsActivity;
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Static IP, from the hub's network settings row and its TCP/IP row: read from the camera's first network card, changed, and sent back for that card; the screen says Saved and closes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAccessTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void staticIpIsReadAndChanged() throws Exception {
        // The lan entry and the top-level address carry the same value, so the first assertion
        // below holds whichever of the two fields the screen fills from.
        ConfigRunner.device.put("get.network.config.ex", "<network><address>192.168.1.20</address><idhcp>false</idhcp>"
                + "<base><lanlist><lan><name>eth0</name><dhcp>false</dhcp><ipaddress>192.168.1.20</ipaddress><mac>00:11:22:33:44:55</mac>"
                + "<subnetmask>255.255.255.0</subnetmask><gateway>192.168.1.1</gateway></lan></lanlist><dns>8.8.8.8</dns></base></network>");
        NetworkSettingsActivity network = ConfigRunner.row(ConfigRunner.hub(), R.id.ov_network_settings, NetworkSettingsActivity.class);
        DeviceSetStaticIpActivity screen = ConfigRunner.row(network, R.id.ov_network_tcp, DeviceSetStaticIpActivity.class);
        assertEquals("192.168.1.20", screen.binding.etIp.getIpAddress());
        assertEquals("192.168.1.1", screen.binding.etGateway.getIpAddress());
        screen.binding.etIp.setIpAddress("192.168.1.30");
        ConfigRunner.tap(screen.binding.btSave);
        // The save runs asynchronously, so the test waits up to fifteen seconds for the screen to
        // finish before checking its effects.
        assertTrue(DeviceRunner.waitFor(screen::isFinishing, 15000));
        assertEquals("Saved.", ShadowToast.getTextOfLatestToast());
        // The write is stored under a key without the get. prefix, not the one seeded above; the
        // stored text doubles as the failure message.
        assertTrue(ConfigRunner.device.get("network.config.ex"), ConfigRunner.device.get("network.config.ex").contains("<ipaddress>192.168.1.30</ipaddress>"));
        // A freshly built screen reloads from the device, so stale values held by the first screen
        // cannot pass this check.
        assertEquals("192.168.1.30", ConfigRunner.row(network, R.id.ov_network_tcp, DeviceSetStaticIpActivity.class).binding.etIp.getIpAddress());

    }
}
