/*
 * Robolectric tests of a second account adding the owner's camera sign-up-free. Setup gives the
 * cloud the visitor account, the owner's camera with its password and the camera's share-access
 * settings. addWithPassword logs in as the visitor and steps through the device list's add button,
 * the QR scanner, the manual form and the sign-up-free form. Robolectric builds each of these
 * screens from the intent the screen before it started. With the right password the visitor must
 * end up as the only access account; with a wrong one there must be no access, the form must stay
 * open and no success toast may show.
 */
package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.add.databinding.DaActivityMultipleDeviceAddBinding;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.MultipleDeviceAddActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.publico.utils.QvEncrypt;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** A second account adds the owner's camera sign-up-free from the manual add form, with the camera's password. */
@RunWith(RobolectricTestRunner.class)
public class MultipleDeviceAddTest {
    private static final String UID = "QV7777888899";
    private static final String VISITOR = "visitor@example.com";
    private CloudServer cloud;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
        cloud.addAccount(VISITOR, QvEncrypt.sha256("secret3"));
        // "admin123" is the camera password the success test types.
        cloud.addDevice(DeviceRunner.ACCOUNT, UID, "Garage", 1, "admin", "admin123");
        cloud.supportShareAccess(UID);
        cloud.setShareAccess(UID, 1);
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void secondAccountAddsSignUpFree() throws Exception {
        addWithPassword("admin123");
        assertTrue(DeviceRunner.waitFor(() -> !cloud.accessAccounts(UID).isEmpty(), 30000));
        // The wait only needs some account; this exact check then fails on a duplicate or a
        // different account.
        assertEquals(Collections.singletonList(VISITOR), cloud.accessAccounts(UID));
    }

    @Test
    public void wrongCameraPasswordIsNoSuccess() throws Exception {
        MultipleDeviceAddActivity multi = addWithPassword("wrong1");
        // Nothing can be awaited here, so a fixed 5 seconds of idling gives the request time to
        // reach the cloud before the checks.
        AppRunner.idle(5000);
        assertTrue(cloud.accessAccounts(UID).isEmpty());
        assertFalse(multi.isFinishing());
        assertFalse(ShadowToast.showedToast(multi.getString(com.taltalia.eye.device.add.R.string.device_add_device_success)));
    }

    /** From the device list's add button, the manual form's sign-up-free add of the camera with this password. */
    private MultipleDeviceAddActivity addWithPassword(String password) throws Exception {
        Activity main = AppRunner.logInFromMenu(VISITOR, "secret3", 2000);
        AppRunner.idle(1000);
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        // The title bar's right button is tapped on every DeviceManageFragment found; if there is
        // none, no scanner intent starts and the next step fails.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceManageFragment) {
                AppRunner.tap(((CommonTitleBar) f.requireView().findViewById(com.taltalia.core.R.id.publico_titlebar)).getRightImageButton());
            }
        }
        AppRunner.idle(300);
        QrCodeScanActivity scan = Robolectric.buildActivity(QrCodeScanActivity.class, AppRunner.next(main)).setup().get();
        AppRunner.tap(scan.binding.tvManual);
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, AppRunner.next(scan)).setup().get();
        add.binding.etSerial.setText(UID);
        AppRunner.tap(add.binding.btnSignupFree);

        MultipleDeviceAddActivity multi = Robolectric.buildActivity(MultipleDeviceAddActivity.class, AppRunner.next(add)).setup().get();
        DaActivityMultipleDeviceAddBinding b = multi.binding;
        b.deviceEtDevName.setText("Neighbour's garage");
        b.etPwd.setEditText(password);
        // Submits the form; the activity is returned so the caller can check whether it finished.
        AppRunner.tap(b.btOk);
        return multi;
    }
}
