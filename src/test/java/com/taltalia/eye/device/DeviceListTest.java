package com.taltalia.eye.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.standin.cloud.CloudServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen lists the devices the account holds in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        cloud.addDevice(DeviceRunner.ACCOUNT, "QV0123456789", "Front door", 1, "admin", "admin123");
    }

    @After
    public void stop() {
        cloud.stop();
    }

    static void dump(android.view.View v, String ind) {
        System.out.println("V " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + (v instanceof android.widget.TextView ? " t=" + ((android.widget.TextView) v).getText() : ""));
        if (v instanceof android.view.ViewGroup && ind.length() < 30) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void listShowsCloudDevice() throws Exception {
        Activity main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        List<String> texts = AppRunner.visibleTexts(main.getWindow().getDecorView());
        System.out.println("TEXTS " + texts);
        System.out.println("FRAGS " + ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments());
        dump(main.getWindow().getDecorView(), "");
        assertTrue(texts.toString(), texts.contains("Front door"));
    }
}
