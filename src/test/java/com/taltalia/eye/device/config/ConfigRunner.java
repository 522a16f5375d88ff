package com.taltalia.eye.device.config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** An account holding one camera in the cloud, the camera on loopback (one for the whole run: the SDK keeps its address), and the app logged in. */
final class ConfigRunner {
    static final String ACCOUNT = "config@example.com";
    static final String UID = "QV0000000042";
    static CloudServer cloud;
    static DeviceStandIn device;

    private ConfigRunner() {}

    static void start() throws Exception {
        cloud = AppRunner.startCloud();
        cloud.addAccount(ACCOUNT, QvEncrypt.sha256("secret1"));
        cloud.addDevice(ACCOUNT, UID, "Yard camera", 1, "admin", "admin123");
        if (device == null) {
            device = new DeviceStandIn(UID, "admin", "admin123");
            device.start();
        }
    }

    static void stop() {
        cloud.stop();
    }

    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The main screen, logged in from its menu, with the account's camera known to the app. */
    static Activity loggedIn() throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        Activity main = shown.get(shown.size() - 1);
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(300);
        main.findViewById(com.taltalia.eye.main.R.id.iv_menu_top_logo).performClick();
        AppRunner.idle(300);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(main)).setup().get();
        AccountActivityLoginBinding binding = login.binding;
        binding.cbUserAgreement.setChecked(true);
        binding.etAccount.getEtInput().setText(ACCOUNT);
        binding.etPassword.getEtInput().setText("secret1");
        binding.btNext.performClick();
        AppRunner.idle(3000);
        assertTrue(AppVariate.isLoginSuccess());
        assertNotNull(DeviceManager.getDevice(UID));
        return main;
    }

    /** A settings screen of the camera, opened as the configuration menu opens it. */
    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen).putExtra("intent_device_uid", UID);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppRunner.idle(3000);
        return activity;
    }
}
