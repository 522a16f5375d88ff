/*
 * Drives the app under Robolectric from the launcher's StartActivity through each screen it opens,
 * against one CloudServer that the class starts first and stops last. The menu test stops at the
 * main screen's drawer. The protection test turns protection on through the biometric prompt, then
 * uses startAgain to leave the app and launch it once more. It then uses follow to walk the
 * screens that the new start opens until the main screen shows. startAgain must run before follow:
 * it empties the old screen's pending intents, so follow and the null check only ever see intents
 * the new start made.
 */
package com.taltalia.eye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.alarm.MainScreen;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.dialog.PasswordProtectDialog;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.setting.ui.view.PwdProtectActivity;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

/** The app starts from its launcher activity to the main screen, whose drawer holds the menu; start-up protection turned on in the settings guards the next start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set once per class and shared by both tests; each test adds only the accounts it needs.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void startReachesMainScreenWithItsMenu() throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        // runToScreen lists the screens it opened in order, so the last entry is the one it
        // stopped at.
        Activity main = shown.get(shown.size() - 1);
        assertEquals("com.taltalia.eye.main.ui.view.MainActivity", main.getClass().getName());

        DrawerLayout drawer = main.findViewById(R.id.dl_main_drawer);
        // The drawer opens without animation (false), so the short idle below is enough for its
        // rows to be laid out.
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(500);
        ListView menu = main.findViewById(com.taltalia.eye.main.R.id.lv_menu_list);
        // Checks that the menu has rows before looking for particular labels, so an empty adapter
        // fails here with a clear cause.
        assertTrue(menu.getAdapter().getCount() > 0);
        // Passing texts.toString() as the message prints every visible label if an expected one is
        // missing.
        List<String> texts = AppRunner.visibleTexts(drawer);
        assertTrue(texts.toString(), texts.contains(main.getString(com.taltalia.eye.main.R.string.key_preview)));
        assertTrue(texts.toString(), texts.contains(main.getString(com.taltalia.eye.main.R.string.taltalia_key_device)));
    }

    @Test
    public void protectionFromTheSettingsGuardsTheNextStart() throws Exception {
        // This account exists only for this test, so its protection setting starts off, as the
        // first check of the switch expects.
        cloud.addAccount("guard@example.com", QvEncrypt.sha256("secret1"));
        // The phone has a fingerprint set up: Robolectric's biometric manager and prompt stand in for the sensor.
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        Activity main = AppRunner.logInFromMenu("guard@example.com", "secret1", 3000);

        Switch protect = protectionSwitch(main);
        // Turning protection on is only accepted after a fingerprint: the switch stays off until
        // the prompt that the tap opens succeeds.
        assertFalse(protect.isChecked());
        AppRunner.tap(protect);
        AppRunner.idle(300);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppRunner.idle(300);
        assertTrue(protect.isChecked());

        StartActivity start = startAgain(main);
        Dialog gate = ShadowDialog.getLatestDialog();
        // String.valueOf(gate) names the dialog that showed instead (or "null") when the gate is
        // missing.
        assertTrue(String.valueOf(gate), gate instanceof PasswordProtectDialog && gate.isShowing());
        // A failed fingerprint keeps the gate up, and even after three seconds the start opens no
        // further screen.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        AppRunner.idle(3000);
        assertTrue(gate.isShowing());
        assertNull(AppRunner.next(start));
        // The touch row opens a new prompt session, and only that session's success closes the
        // gate and lets the start go on.
        View touch = gate.findViewById(com.taltalia.core.R.id.ll_touch);
        AppRunner.tap(touch);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppRunner.idle(3000);
        assertFalse(gate.isShowing());
        // The old main screen belongs to the start before the restart, so the screen reached now
        // replaces it.
        main = follow(start);
        assertTrue(AppVariate.isLoginSuccess());

        // Protection was kept across the restart: the new settings screen shows the switch still
        // on.
        protect = protectionSwitch(main);
        assertTrue(protect.isChecked());
        // Turning protection off needs no fingerprint; the tap alone unchecks the switch.
        AppRunner.tap(protect);
        AppRunner.idle(300);
        assertFalse(protect.isChecked());
        // Recording the latest dialog lets the check after the restart tell whether the new start
        // showed a dialog of its own.
        Dialog before = ShadowDialog.getLatestDialog();
        start = startAgain(main);
        // Passes when no dialog has appeared since, or when the newest one is already closed.
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        // Walking to the main screen with no gate to answer shows that the start is no longer
        // guarded.
        follow(start);
    }

    /** The settings' protection row, from the menu, and the switch of the screen it opens. */
    private static Switch protectionSwitch(Activity main) {
        // Opens the configuration entry of the main screen's menu and closes its guide, which
        // could otherwise lie over the settings rows.
        MainScreen.choose(main, main.getString(com.taltalia.eye.main.R.string.taltalia_key_menu_configuration));
        MainScreen.closeGuide(main);
        View row = main.findViewById(com.taltalia.eye.setting.R.id.tv_config_pwd_protect);
        assertTrue(row.isShown());
        row.performClick();
        AppRunner.idle(300);
        // The protection screen is built from the intent that the row's click started, so it gets
        // whatever extras the app put there.
        Activity screen = Robolectric.buildActivity(PwdProtectActivity.class, AppRunner.next(main)).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The switch is found by position: the first child of the second child of the content's
        // root view. A change to that layout breaks this cast.
        Switch protect = (Switch) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertTrue(protect.isShown());
        return protect;
    }

    /**
     * The user leaves the app (back on the main screen until it exits), its process ends and the launcher starts it again.
     * A new process has its statics fresh: no login in memory, the SDK not yet started, the first start not yet done,
     * and the old process's connections closed.
     */
    private static StartActivity startAgain(Activity main) throws Exception {
        // Presses Back at most four times, stopping as soon as AppVariate.isFirstStart turns true;
        // the assertion below fails the test if four presses were not enough.
        for (int i = 0; i < 4 && !AppVariate.isFirstStart; i++) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            AppRunner.idle(300);
        }
        assertTrue(AppVariate.isFirstStart);
        com.taltalia.qvweb.userauth.DownChannelManager.getInstance().stop();
        AppVariate.setIsLoginSuccess(false);
        AppVariate.isFirstToStart = true;
        java.lang.reflect.Field sdkStarted = SdkManager.class.getDeclaredField("initState");
        sdkStarted.setAccessible(true);
        // initState is private, so reflection sets it to false on the SdkManager instance, and the
        // next start initialises the SDK again.
        sdkStarted.setBoolean(SdkManager.getInstance(), false);
        // Drains every intent the old screens started, so that later calls to next only see what
        // the new start opens.
        while (AppRunner.next(main) != null) { }
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent a home-screen icon sends, so
        // StartActivity takes its normal launch path.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // Gives the start three seconds of idle time so that its gate dialog, if any, is showing
        // when the caller checks.
        AppRunner.idle(3000);
        return start;
    }

    /** Follows the screens the start opens up to the main screen. */
    private static Activity follow(Activity from) throws Exception {
        Activity at = from;
        // At most eight screens are followed; the walk stops at the first activity whose class
        // name ends with ".MainActivity".
        for (int step = 0; step < 8 && !at.getClass().getName().endsWith(".MainActivity"); step++) {
            Intent open = null;
            // Polls for the next started intent up to 50 times in 200 ms steps, which is ten
            // seconds of idle time per screen.
            for (int i = 0; i < 50 && open == null; i++) {
                AppRunner.idle(200);
                open = AppRunner.next(at);
            }
            // The activity class comes from the intent's component name, so any screen the start
            // opens can be built without being listed here.
            at = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        }
        assertEquals("com.taltalia.eye.main.ui.view.MainActivity", at.getClass().getName());
        AppRunner.idle(1000);
        return at;
    }
}
