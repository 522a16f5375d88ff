package com.taltalia.qvfun;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;

import java.util.List;

import org.robolectric.Robolectric;

/** A door station on loopback, bound to the signed-in account the way the app's device list holds it. */
final class DoorStation {
    static final String UID = "AC0000000001";
    final CloudServer cloud;
    final DeviceStandIn device = new DeviceStandIn(UID, "admin", "key-1");
    Activity main;

    DoorStation() throws Exception {
        cloud = bindCloud();
        device.start();
    }

    /** The cloud's port is fixed; another test run on this machine may hold it for a while. */
    private static CloudServer bindCloud() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return AppRunner.startCloud();
            } catch (java.net.BindException e) {
                if (i > 300) throw e;
                Thread.sleep(1000);
            }
        }
    }

    /** Starts the app to its main screen, then puts the door station in its device list. */
    Activity start(int category) throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        main = shown.get(shown.size() - 1);
        QvDevice qv = new QvDevice();
        qv.setUmid(UID);
        qv.setDevName("Door");
        qv.setUsername("admin");
        qv.setPassword("pw");
        qv.setDataEncodeKey("key-1");
        qv.setAuthCode("123456");
        qv.setDeviceCategory(category);
        QvVariates.updateDeviceInfo(qv);
        Device d = new Device(qv);
        d.save();
        DeviceManager.addDeviceList(java.util.Collections.singletonList(d));
        return main;
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent().putExtra("intent_device_uid", UID)).setup().get();
    }

    void stop() {
        device.stop();
        cloud.stop();
    }
}
