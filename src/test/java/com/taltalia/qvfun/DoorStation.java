package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A door station on loopback, bound to the signed-in account the way the app's device list holds it. */
final class DoorStation {
    static final String UID = "AC0000000001";
    final CloudServer cloud;
    /** The door; its account is the app's own (adminapp), which a player of a cloud device signs in with too. */
    final DeviceStandIn device = new DeviceStandIn(UID, "adminapp", "key-1");
    Activity main;
    /** The door's ability (reported to the cloud by listed and fromList, put on the phone by start) and the unlock password start puts on the phone. */
    String ability = ability(DeviceAbility.BIT_SUPPORT_UNLOCK), unlockPassword;
    /** What the door registers with the cloud for listed and fromList: its auth code and factory (default) code, and its sub-devices. */
    String authCode = "", defaultOutAuthCode = "", subDevices;
    /** The model string the door reports to the cloud (VDP-... for a video door phone, AC... for access control); fromList names it by category when unset. */
    String model;

    DoorStation() throws Exception {
        cloud = AppRunner.startCloud();
        device.put("get.device.all.info", "<info><mac>A1:B2:C3:D4:E5:F6</mac></info>");
        device.start(18661);
    }

    /** The door station's gate channel with one lock, as its sub-device list reads. */
    static final String ATTACHMENT = "{\"duid\":\"" + UID + "\",\"sub-devlist\":["
            + "{\"id\":1,\"code\":\"ch1\",\"name\":\"Gate\",\"type\":\"ch\",\"enable\":1,\"children\":[{\"code\":\"lock1\"}]},"
            + "{\"id\":1,\"code\":\"lock1\",\"name\":\"Gate lock\",\"type\":\"lock\",\"enable\":1}]}";

    /** The door station's sub-devices as it reports them to the cloud: the gate channel with its two locks, and the F1 switch. */
    static final String SUB_DEVICES = "[{\"id\":1,\"code\":\"ch1\",\"name\":\"Gate\",\"type\":\"ch\",\"enable\":1,\"children\":[{\"code\":\"lock1\"},{\"code\":\"lock2\"}]},"
            + "{\"id\":1,\"code\":\"lock1\",\"name\":\"Gate lock\",\"type\":\"lock\",\"enable\":1},"
            + "{\"id\":2,\"code\":\"lock2\",\"name\":\"Bike shed\",\"type\":\"lock\",\"enable\":1},"
            + "{\"id\":1,\"code\":\"f1\",\"name\":\"F1\",\"type\":\"switch\",\"sub-type\":\"1\",\"enable\":1}]";

    /** An ability string with the given bits set. */
    static String ability(int... bits) {
        StringBuilder ability = new StringBuilder("0".repeat(64));
        for (int bit : bits) ability.setCharAt(bit, '1');
        return ability.toString();
    }

    /** Starts the app to its main screen, then puts the door station in its device list. */
    Activity start(int category) throws Exception {
        return start(category, false);
    }

    /** As start, signed in first (with account and password on the login screen) when login is set. */
    Activity start(int category, boolean login) throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        main = shown.get(shown.size() - 1);
        if (login) {
            cloud.addAccount("door@example.com", QvEncrypt.sha256("secret1"));
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            activity.binding.cbUserAgreement.setChecked(true);
            activity.binding.etAccount.getEtInput().setText("door@example.com");
            activity.binding.etPassword.getEtInput().setText("secret1");
            activity.binding.btNext.performClick();
            AppRunner.idle(3000);
        }
        QvDevice qv = new QvDevice();
        qv.setUmid(UID);
        qv.setDevName("Door");
        qv.setUsername("adminapp");
        qv.setPassword("pw");
        qv.setDataEncodeKey("key-1");
        qv.setAuthCode("123456");
        qv.setDefaultOutAuthcode("000000");
        qv.setDeviceCategory(category);
        qv.setTransparentBasedata(ability);
        QvVariates.updateDeviceInfo(qv);

        Device d = new Device(qv);
        d.setMac("A1:B2:C3:D4:E5:F6");
        d.setUnlockPassword(unlockPassword);
        d.save();
        DeviceManager.addDeviceList(java.util.Collections.singletonList(d));
        return main;
    }

    /**
     * Logged in with the door station bound in the cloud (reporting the station's ability, and subDevices when set; unless
     * model is set, its model is an access-control one for category 19, else a video door phone's), the device list's menu
     * entry of the door station is tapped; the screen it opens.
     */
    Intent fromList(int category, String entry) throws Exception {
        if (model == null) model = category == 19 ? "AC-1" : "VDP-2";
        return fromList(listed(ability, subDevices), entry);
    }

    /** In this device list, the door station's menu entry is tapped; the screen it opens. */
    Intent fromList(RecyclerView list, String entry) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.visibleTexts(list.getChildAt(i)).contains("Door")) {
                View menu = list.getChildAt(i).findViewById(com.taltalia.eye.device.manage.R.id.iv_setting);
                assertTrue(menu.isShown());
                menu.performClick();
            }
        }
        AppRunner.idle(500);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry));
        AppRunner.idle(2000);
        return AppRunner.next(main);
    }

    /** Logged in with the door station bound in the cloud (reporting the given ability and sub-devices when given), the device list as the drawer's entry shows it. */
    RecyclerView listed(String ability, String subDevices) throws Exception {
        cloud.addAccount("list@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("list@example.com", UID, "Door", 1, "adminapp", "key-1");
        if (model != null) cloud.setModel(UID, model);
        cloud.setAuthCode(UID, authCode, defaultOutAuthCode);
        if (ability != null) cloud.reportAbility(UID, ability);
        if (subDevices != null) cloud.reportSubDevices(UID, subDevices);
        main = AppRunner.logInFromMenu("list@example.com", "secret1", 3000);
        View guide = main.findViewById(com.taltalia.eye.main.R.id.iv_guide);
        if (guide.isShown()) guide.performClick();
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(300);
        ListView menu = main.findViewById(com.taltalia.eye.main.R.id.lv_menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (AppVariate.fragmentTagDeviceList.equals(((MenuItem) menu.getAdapter().getItem(i)).getFragmentTag())) {
                assertTrue(menu.getChildAt(i).isShown());
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
        drawer.closeDrawer(GravityCompat.START, false);
        AppRunner.idle(3000);
        RecyclerView list = main.findViewById(com.taltalia.eye.device.manage.R.id.rv_list);
        for (int i = 0; i < 50 && !AppRunner.visibleTexts(list).contains("Door"); i++) AppRunner.idle(200);
        return list;
    }

    /** Types the password into the unlock dialog (MyUnlockDialog) and taps its OK button. */
    static void enter(android.app.Dialog dialog, String password) {
        View root = dialog.getWindow().getDecorView();
        find(root, android.widget.EditText.class).setText(password);
        android.widget.Button ok = find(root, android.widget.Button.class);
        assertTrue(ok.isShown());
        ok.performClick();
        AppRunner.idle(2000);
    }

    /** The first function button of the sub-device row with this name. */
    static View function(View view, String name) {
        return part(view, name, com.taltalia.eye.device.manage.R.id.iv_function1);
    }

    /** The view with this id in the sub-device row with this name. */
    static View part(View view, String name, int id) {
        TextView title = view.findViewById(com.taltalia.eye.device.manage.R.id.tv_name);
        if (title != null && name.contentEquals(title.getText()) && view.findViewById(id) != null) {
            return view.findViewById(id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = part(((ViewGroup) view).getChildAt(i), name, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of that type in the tree, depth first. */
    static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            assertTrue(root.isShown());
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** From the door station's settings (opened by the given intent), its advanced settings, then the screen of the given row there. */
    static <T extends Activity> T advanced(Intent settings, int row, Class<T> screen) {
        return row(advanced(settings), row, screen);
    }

    /** From the door station's settings (opened by the given intent), its advanced settings. */
    static DeviceAdvanceConfigActivity advanced(Intent settings) {
        assertEquals(DeviceConfigActivity.class.getName(), settings.getComponent().getClassName());
        Activity hub = Robolectric.buildActivity(DeviceConfigActivity.class, settings).setup().get();
        AppRunner.idle(500);
        DeviceAdvanceConfigActivity advanced = row(hub, com.taltalia.eye.device.config.iot.R.id.ov_advance_setting, DeviceAdvanceConfigActivity.class);
        AppRunner.idle(500);
        return advanced;
    }

    /** Taps the shown row with this id and opens the screen it starts. */
    static <T extends Activity> T row(Activity from, int id, Class<T> screen) {
        View row = from.findViewById(id);
        assertTrue(row.isShown());
        row.performClick();
        Intent open = AppRunner.next(from);
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    void stop() {
        device.stop();
        cloud.stop();
    }
}
