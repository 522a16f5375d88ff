package com.taltalia.eye.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import java.io.File;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceBinding;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddStatusQueryBinding;
import com.taltalia.eye.device.add.databinding.DaActivityQrCodeScanBinding;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.DeviceInfoInputActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

/** The device list's add button opens the scanner: a scanned code or the manual form binds the device in the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceAddTest.ScannerCamera.class)
public class DeviceAddTest {
    /**
     * A new cloud for each test, so bindings from one test cannot show in another.
     */
    private CloudServer cloud;
    /**
     * Set by openScanner so that tests can reach the device list and its refresh after the add
     * screens.
     */
    private static Activity main;

    @Before
    public void start() throws Exception {
        cloud = DeviceRunner.cloud();
    }

    @After
    public void stop() {
        cloud.stop();
    }

    /**
     * Opens the add flow from the device list and returns the built scanner screen.
     */
    static QrCodeScanActivity openScanner() throws Exception {
        main = DeviceRunner.loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        Fragment list = null;
        // Keeps the DeviceManageFragment among the attached fragments. If there is none, list
        // stays null and the next line throws.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceManageFragment) list = f;
        }
        // The device list title bar's right button is its add button.
        AppRunner.tap(((CommonTitleBar) list.getView().findViewById(com.taltalia.core.R.id.publico_titlebar)).getRightImageButton());
        AppRunner.idle(300);
        Intent open = AppRunner.next(main);
        assertEquals(QrCodeScanActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(QrCodeScanActivity.class, open).setup().get();
    }

    @Test
    public void manualAddBindsDevice() throws Exception {
        QrCodeScanActivity scan = openScanner();
        DaActivityQrCodeScanBinding scanBinding = scan.binding;
        // The manual link starts AddDeviceActivity, whose intent is taken from the scanner.
        AppRunner.tap(scanBinding.tvManual);
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, AppRunner.next(scan)).setup().get();
        DaActivityAddDeviceBinding b = add.binding;
        // the cloud-id form: cloud id and verification code, none of the IP-only rows
        assertTrue(b.etSerial.isShown() && b.deviceEtAuthCode.isShown());
        // Checks that the cloud id form shows none of the IP form's fields.
        assertFalse(b.etIp.isShown() || b.etPort.isShown() || b.etHttpPort.isShown() || b.etHttpsPort.isShown() || b.etUname.isShown());
        b.deviceEtDevName.setText("Porch");
        b.etSerial.setText("QV1111222233");
        b.deviceEtAuthCode.setText("ABCDEF");
        // Saving from the title bar starts the bind; the cloud's name for the id shows that it
        // completed.
        AppRunner.tap(((CommonTitleBar) add.findViewById(com.taltalia.core.R.id.publico_titlebar)).getRightImageButton());
        assertTrue(DeviceRunner.waitFor(() -> "Porch".equals(cloud.deviceName("QV1111222233")), 30000));
    }

    @Test
    public void scannedCodeBindsDevice() throws Exception {
        QrCodeScanActivity scan = openScanner();
        // A plain text code, the id and then a code separated by a space.
        showCode(scan, "QV4444555566 ABCDEF");
        assertTrue(DeviceRunner.waitFor(() -> cloud.deviceName("QV4444555566") != null, 30000));
        // Drains every intent the scanner has started so far on each poll, since other screens may
        // have been started before the config screen.
        assertTrue(DeviceRunner.waitFor(() -> {
            for (Intent i = AppRunner.next(scan); i != null; i = AppRunner.next(scan)) {
                if (DeviceAddConfigActivity.class.getName().equals(i.getComponent().getClassName())) return true;
            }
            return false;
        }, 40000));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addableDeviceShowsAddBelowTheHint() throws Exception {
        DeviceStandIn camera = new DeviceStandIn("QV3333444455", "admin", "ABCDEF");
        camera.start();
        QrCodeScanActivity scan = openScanner();
        showCode(scan, "AP-4455 QV3333444455 ABCDEF CAM-X");
        // The query screen is built from the intent that the scanner started for it, as found by
        // DeviceNetSetupTest.started.
        DeviceAddStatusQueryActivity query = Robolectric.buildActivity(DeviceAddStatusQueryActivity.class, DeviceNetSetupTest.started(scan, DeviceAddStatusQueryActivity.class)).setup().get();
        DaActivityDeviceAddStatusQueryBinding b = query.binding;
        assertTrue(DeviceRunner.waitFor(() -> b.btBottom.isShown(), 30000));
        AppRunner.idle(500);
        // Saves a picture of the screen under target for looking at.
        AppRunner.capture(query, new File("target/device-add-able"));
        assertEquals(query.getString(com.taltalia.eye.device.add.R.string.key_add_device_add_directly), b.tvInfoTip.getText().toString());
        assertEquals(query.getString(com.taltalia.eye.device.add.R.string.key_add), b.btBottom.getText().toString());
        int[] hint = new int[2], button = new int[2];
        b.tvInfoTip.getLocationOnScreen(hint);
        b.btBottom.getLocationOnScreen(button);
        // The button must start at or below the hint's bottom edge: a hint at y 200 with a height
        // of 60 puts the button at 260 or lower.
        assertTrue(button[1] >= hint[1] + b.tvInfoTip.getHeight());
        AppRunner.tap(b.btBottom);
        assertTrue(DeviceRunner.waitFor(() -> cloud.deviceName("QV3333444455") != null, 30000));
        camera.stop();
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deviceOfAnotherAccountShowsTheAddForm() throws Exception {
        // The device belongs to a second account, with share access supported and set, so this
        // account can reach it only through sharing.
        cloud.addAccount("other@example.com", QvEncrypt.sha256("secret2"));
        cloud.addDevice("other@example.com", "QV6666777788", "Shed", 1, "admin", "admin123");
        cloud.supportShareAccess("QV6666777788");
        cloud.setShareAccess("QV6666777788", 1);
        QrCodeScanActivity scan = openScanner();
        showCode(scan, "AP-7788 QV6666777788 ABCDEF IPC-X");
        DeviceAddStatusQueryActivity query = Robolectric.buildActivity(DeviceAddStatusQueryActivity.class, DeviceNetSetupTest.started(scan, DeviceAddStatusQueryActivity.class)).setup().get();
        DaActivityDeviceAddStatusQueryBinding b = query.binding;
        // multipleLayout is the form shown for a device that is bound elsewhere.
        assertTrue(DeviceRunner.waitFor(() -> b.multipleLayout.isShown(), 30000));
        AppRunner.idle(500);
        assertEquals("Device Name", b.deviceEtDevName.getHint().toString());
        assertEquals("Password", b.etPwd.getEtInput().getHint().toString());
        assertEquals("User Name", b.etUname.getHint().toString());
        // the sentence, brought up by a swipe, shows whole
        b.tvInfoTip.requestRectangleOnScreen(new Rect(0, 0, b.tvInfoTip.getWidth(), b.tvInfoTip.getHeight()), true);
        AppRunner.idle(100);
        AppRunner.capture(query, new File("target/device-add-bound"));
        Rect shown = new Rect();
        assertTrue(b.tvInfoTip.getGlobalVisibleRect(shown));
        // The visible part must be as tall as the text's layout plus its top and bottom padding: a
        // 90 px layout with 8 px of padding on each side needs at least 106 px.
        assertTrue(shown.height() >= b.tvInfoTip.getLayout().getHeight() + b.tvInfoTip.getTotalPaddingTop() + b.tvInfoTip.getTotalPaddingBottom());
        assertEquals("This device is already bound to another account.", b.tvInfoTip.getText().toString());
        // saved under a name of one's own, the device reached by share access shows in the list by that name
        b.deviceEtDevName.setText("Barn from Ines");
        b.etPwd.setEditText("admin123");
        AppRunner.tap(((CommonTitleBar) query.findViewById(com.taltalia.core.R.id.publico_titlebar)).getRightImageButton());
        // The cloud records this account among those with access, which means the share access was
        // granted.
        assertTrue(DeviceRunner.waitFor(() -> !cloud.accessAccounts("QV6666777788").isEmpty(), 30000));
        View list = main.findViewById(com.taltalia.eye.device.manage.R.id.rv_list);
        // Pulls the list to refresh so that it reloads from the cloud.
        DeviceRunner.pullToRefresh(main.findViewById(com.taltalia.eye.device.manage.R.id.srl_main));
        assertTrue(DeviceRunner.waitFor(() -> AppRunner.visibleTexts(list).contains("Barn from Ines"), 30000));
        // The owner's name in the cloud stays as it was; the chosen name is only what this account
        // sees.
        assertEquals("Shed", cloud.deviceName("QV6666777788"));
    }

    @Test
    public void wrongCodeAsksForTheDevicePassword() throws Exception {
        DeviceStandIn camera = new DeviceStandIn("QV5555666677", "admin", "ABCDEF");
        camera.start();
        QrCodeScanActivity scan = openScanner();
        showCode(scan, "{\"u\":\"QV5555666677\",\"c\":\"WRONG1\",\"m\":\"IPC-X\",\"a\":\"IPC-6677\",\"d\":\"h0\"}");
        DeviceAddStatusQueryActivity query = Robolectric.buildActivity(DeviceAddStatusQueryActivity.class, DeviceNetSetupTest.started(scan, DeviceAddStatusQueryActivity.class)).setup().get();
        assertTrue(DeviceRunner.waitFor(() -> query.binding.btBottom.isShown(), 30000));
        AppRunner.tap(query.binding.btBottom);
        // The refusal shows a MyDialog2 that asks for the password.
        assertTrue(DeviceRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog2 && ShadowDialog.getLatestDialog().isShowing(), 30000));
        MyDialog2 asked = (MyDialog2) ShadowDialog.getLatestDialog();
        // Confirming with the field still empty leaves the dialog open.
        AppRunner.tap(asked.findViewById(com.taltalia.core.R.id.yes));
        assertTrue(asked.isShowing());
        asked.getEditTextView().setText("ABCDEF");
        AppRunner.tap(asked.findViewById(com.taltalia.core.R.id.yes));
        assertTrue(DeviceRunner.waitFor(() -> cloud.deviceName("QV5555666677") != null, 30000));
        camera.stop();
    }

    @Test
    public void addByIpSavesTheDevice() throws Exception {
        DeviceStandIn camera = new DeviceStandIn("QV7777888899", "admin", "admin123");
        String port = String.valueOf(camera.start());
        QrCodeScanActivity scan = openScanner();
        // Opens the IP add screen through the router from the scanner screen, as the scanner's own
        // route would.
        RouterService.DeviceAdd(service -> service.addIpDevice(scan, new Intent()));
        // DeviceInfoInputActivity is held as an AddDeviceActivity, which it extends, and so it
        // shares that screen's binding.
        AddDeviceActivity add = Robolectric.buildActivity(DeviceInfoInputActivity.class, AppRunner.next(scan)).setup().get();
        DaActivityAddDeviceBinding b = add.binding;
        assertTrue(b.etIp.isShown() && b.etPort.isShown() && b.etHttpsPort.isShown() && b.etUname.isShown() && b.etPwd.isShown());
        assertFalse(b.etSerial.isShown() || b.deviceEtAuthCode.isShown());
        b.deviceEtDevName.setText("Gate");
        b.etIp.setText("127.0.0.1");
        b.etPort.setText(port);
        b.etHttpPort.setText(port);
        b.etHttpsPort.setText(port);
        b.etUname.setText("admin");
        b.etPwd.setText("admin123");
        AppRunner.tap(((CommonTitleBar) add.findViewById(com.taltalia.core.R.id.publico_titlebar)).getRightImageButton());
        // The device shows in DeviceManager's list under its name and is marked as added by IP.
        assertTrue(DeviceRunner.waitFor(() -> DeviceManager.getDeviceList().stream().anyMatch(d -> "Gate".equals(d.getDeviceName()) && d.isIpAdd()), 30000));
        assertTrue(DeviceRunner.waitFor(() -> "QV7777888899".equals(QvVariates.getDirectDevice("127.0.0.1").getIpAddUid()), 30000));
        assertTrue(DeviceRunner.waitFor(() -> IpAddDeviceListOnLineHelper.getSingleton().getQvDeviceListOnLineState("127.0.0.1"), 30000));
        // Kept so that the refresh can be seen to replace the device object with a new one.
        QvDevice saved = QvVariates.getDirectDevice("127.0.0.1");
        DeviceRunner.pullToRefresh(main.findViewById(com.taltalia.eye.device.manage.R.id.srl_main));
        // Compared by identity, because a refreshed entry is a new object even when its fields are
        // equal.
        assertTrue(DeviceRunner.waitFor(() -> QvVariates.getDirectDevice("127.0.0.1") != saved, 30000));
        // A one-element array, because the callback lambda can only write to an effectively final
        // variable.
        String[] cloudId = new String[1];
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud("127.0.0.1", r -> cloudId[0] = r.getResult());
        assertTrue(DeviceRunner.waitFor(() -> "QV7777888899".equals(cloudId[0]), 30000));
        camera.stop();
    }

    /** Robolectric's camera, which also keeps the camera a screen last opened, to hold a picture before it. */
    @Implements(Camera.class)
    public static class ScannerCamera extends ShadowCamera {
        /**
         * Static, so showCode can reach the camera that the scanner opened; each open replaces it.
         */
        static Camera opened;

        @Implementation
        protected static Camera open() {
            // Delegates to Robolectric's camera and records what it returns.
            return opened = ShadowCamera.open();
        }

        @Implementation
        protected static Camera open(int id) {
            return opened = ShadowCamera.open(id);
        }
    }

    /**
     * Holds a QR code with the given text before the scanner's camera, upright and then upside down, a frame each: ZXing
     * finds no code in about one perfect upright frame in a hundred (a random share code's, say), and the scanner reads
     * the first frame it can and skips the rest (the screens that scan run with {@link ScannerCamera}).
     */
    static void showCode(QrCodeScanActivity scan, String text) throws Exception {
        // The camera the scanner opened last; null would mean the scanner never opened one.
        Camera camera = ScannerCamera.opened;
        assertNotNull(camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square as tall as the preview, so it fits within the frame's rows.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // The rotation runs after each frame, so the first frame is upright and the second is
        // turned 180 degrees.
        for (int turn = 0; turn < 2; turn++, qr.rotate180()) {
            // NV21 layout: a luminance byte for each pixel followed by half as many chroma bytes;
            // a 640x480 preview needs 307200 + 153600 = 460800 bytes. Only the luminance is
            // written.
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    // Dark modules become 0 and light modules 255; the columns to the right of the
                    // square stay white.
                    frame[y * size.width + x] = (byte) (x < qr.getWidth() && qr.get(x, y) ? 0 : 255);
                }
            }
            // Hands the frame to the preview callback that the scanner registered, as a real
            // camera frame would arrive.
            shadowOf(camera).invokePreviewCallback(frame);
        }
    }
}
