/*
 * Drives the settings screen of the main activity under Robolectric. One test taps each entry and
 * builds the screen its intent names. One saves a server address on the debug screen, one opens
 * the drawer from the title bar of several menu screens, and one submits feedback and reads the
 * attached log zip. A CloudServer runs for the whole class, and each test that logs in also logs
 * out at its own end, since the class has no per-test teardown. Started activities are only
 * recorded, so each test takes the intent through AppRunner.next and builds the target with
 * Robolectric.
 */
package com.taltalia.eye.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.core.ui.activity.AppReportActivity;
import com.taltalia.core.ui.activity.WebCommonActivity;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.alarm.MainScreen;
import com.taltalia.eye.setting.ui.view.AboutActivity;
import com.taltalia.eye.setting.ui.view.ChangeLanguageActivity;
import com.taltalia.eye.setting.ui.view.PtzStepActivity;
import com.taltalia.eye.setting.ui.view.PwdProtectActivity;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.ui.view.StartUpSettingActivity;
import com.taltalia.eye.setting.ui.view.TestActivity;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taltalia.eye.alarm.ui.view.fragment.AlarmManageFragment;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment;
import com.taltalia.eye.file.ui.view.fragment.FileManageFragment;
import com.taltalia.eye.setting.ui.view.ConfigFragment;
import com.taltalia.eye.setting.ui.view.deviceTransfer.fragment.DeviceTransferManageFragment;
import com.taltalia.publico.utils.QvEncrypt;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.Spinner;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

/** The menu's settings screen opens each of its screens, and each one comes up; feedback with "send log" attaches the log. */
@RunWith(RobolectricTestRunner.class)
public class ConfigScreensTest {
    /**
     * Shared by all tests. It starts with one account, and the feedback test adds its own.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
        cloud.addAccount("user@example.com", QvEncrypt.sha256("secret1"));
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void settingsScreenOpensEachScreen() throws Exception {
        // runToScreen returns the activities it passed through, and reduce keeps the last one,
        // which is the main screen.
        Activity main = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null).stream()
                .reduce((a, b) -> b).get();
        MainScreen.choose(main, main.getString(com.taltalia.eye.main.R.string.taltalia_key_menu_configuration));
        // ids, screens and titles are parallel arrays: tapping ids[i] must start screens[i], whose
        // title must be titles[i]. A 0 title skips the title check, here for feedback.
        int[] ids = {R.id.tv_config_pwd_protect, R.id.ll_config_ptz_step, R.id.tv_config_feedback,
                R.id.tv_config_help, R.id.tv_config_about, R.id.ll_startup_settings, R.id.tv_change_language};
        Class<?>[] screens = {PwdProtectActivity.class, PtzStepActivity.class, AppReportActivity.class,
                WebCommonActivity.class, AboutActivity.class, StartUpSettingActivity.class, ChangeLanguageActivity.class};
        int[] titles = {R.string.setting_config_pwd_protect, R.string.setting_ptz_step, 0, R.string.key_help, R.string.setting_about, R.string.setting_startup, R.string.setting_language};
        // Each labelled entry must show non-empty text, including the entries the loop below does
        // not tap.
        for (int id : new int[] {R.id.tv_change_language, R.id.tv_config_about, R.id.tv_config_feedback, R.id.tv_config_help,
                R.id.tv_config_pwd_protect, R.id.tv_device_transfer, R.id.tv_device_pwd_retrieve}) {
            assertFalse(((android.widget.TextView) main.findViewById(id)).getText().toString().isEmpty());
        }
        // Option rows expose their label through getName rather than through a TextView.
        for (int id : new int[] {R.id.ov_ai_config, R.id.ov_smooth_mode}) {
            assertFalse(((com.taltalia.eye.publico.widget.item.MyOptionView) main.findViewById(id)).getName().isEmpty());
        }
        for (int i = 0; i < ids.length; i++) {
            AppRunner.tap(main.findViewById(ids[i]));
            AppRunner.idle(300);
            // The tap only records the start, so the intent is read back and its target checked by
            // class name.
            Intent open = AppRunner.next(main);
            // The screen's simple name is the failure message, so a failure names the entry that
            // broke.
            assertNotNull(screens[i].getSimpleName(), open);
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            // Builds the screen from the recorded intent and runs it through setup so its views
            // exist.
            Activity screen = Robolectric.buildActivity(open.getComponent().getClassName().equals(screens[i].getName())
                    ? screens[i].asSubclass(Activity.class) : Activity.class, open).setup().get();
            AppRunner.idle(300);
            // Passes if the window is shown or, failing that, if the screen has not finished
            // itself during setup.
            assertTrue(screens[i].getSimpleName(), screen.getWindow().getDecorView().isShown() || !screen.isFinishing());
            // The title comes from the title bar or, on screens without one, from the action bar.
            if (titles[i] != 0) assertEquals(main.getString(titles[i]), title(screen));
        }
    }

    private static String title(Activity screen) {
        // screens built in code show their title in the window's action bar
        if (screen.findViewById(R.id.publico_titlebar) == null) return ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString();
        // On screens with a CommonTitleBar, the title is its center text.
        return ((CommonTitleBar) screen.findViewById(R.id.publico_titlebar)).getCenterTextView().getText().toString();
    }

    @Test
    public void debugScreenSavesTheServerAddress() throws Exception {
        Activity main = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null).stream()
                .reduce((a, b) -> b).get();
        MainScreen.choose(main, main.getString(com.taltalia.eye.main.R.string.taltalia_key_menu_configuration));
        // The debug entry is tested apart from the loop because its screen closes itself after
        // saving.
        AppRunner.tap(main.findViewById(R.id.tv_test));
        Intent open = AppRunner.next(main);
        assertEquals(TestActivity.class.getName(), open.getComponent().getClassName());
        Activity debug = Robolectric.buildActivity(TestActivity.class, open).setup().get();
        assertEquals(main.getString(R.string.setting_test), title(debug));
        // The address field and save button are reached by child position, not by id. The
        // content's first child, then the first child of its second child, holds the field at
        // index 1 and the button at index 3. Reordering that layout breaks these casts.
        ViewGroup list = (ViewGroup) ((ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0);
        ((EditText) list.getChildAt(1)).setText("127.0.0.1:18081");
        AppRunner.tap(list.getChildAt(3));
        AppRunner.idle(300);
        // The saved address is read back from SpUtil, and the screen must be finishing after the
        // save.
        assertEquals("127.0.0.1:18081", SpUtil.getInstance().getAppServiceIp());
        assertTrue(debug.isFinishing());
    }

    /** The title bar's menu button of the notifications, shares, files, settings and device transfer screens opens the drawer. */
    @Test
    public void eachScreensMenuButtonOpensTheDrawer() throws Exception {
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        // titles and screens are parallel arrays: choosing titles[i] in the menu must show a
        // fragment of class screens[i].
        int[] titles = {com.taltalia.eye.main.R.string.key_notification, com.taltalia.eye.main.R.string.key_device_share,
                com.taltalia.eye.main.R.string.filemanager_menu, com.taltalia.eye.main.R.string.taltalia_key_menu_configuration,
                com.taltalia.eye.main.R.string.K8714_DeviceTransfer};
        Class<?>[] screens = {AlarmManageFragment.class, DeviceShareManageFragment.class, FileManageFragment.class, ConfigFragment.class,
                DeviceTransferManageFragment.class};
        for (int i = 0; i < titles.length; i++) {
            MainScreen.choose(main, main.getString(titles[i]));
            MainScreen.closeGuide(main);
            // Choosing an item must leave the drawer closed, so the open state checked below can
            // only come from the menu button.
            assertTrue(!drawer.isDrawerOpen(GravityCompat.START));
            Fragment shown = null;
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                // isInstance also matches subclasses, and the last visible match is kept.
                if (screens[i].isInstance(f) && f.isVisible()) shown = f;
            }
            assertNotNull(screens[i].getSimpleName(), shown);
            // The left image button of the fragment's own title bar is the menu button under test.
            View menu = ((CommonTitleBar) shown.requireView().findViewById(com.taltalia.core.R.id.publico_titlebar)).getLeftImageButton();
            assertTrue(screens[i].getSimpleName(), menu.isShown());
            menu.performClick();
            AppRunner.idle(1000);
            // Drawing the screen lets the drawer's slide settle.
            AppRunner.capture(main, new java.io.File("target/menu-buttons/" + i + "-" + screens[i].getSimpleName()));
            AppRunner.idle(300);
            // The drawer must be both on screen and open at the start edge.
            assertTrue(screens[i].getSimpleName(), drawer.isShown() && drawer.isDrawerOpen(GravityCompat.START));
            // Closes without animation, so the next item's check at the top of the loop sees a
            // closed drawer at once.
            drawer.closeDrawer(GravityCompat.START, false);
            AppRunner.idle(300);
        }
        // No @After method logs out in this class, so the test does it itself.
        MainScreen.logOut();
    }

    @Test
    public void feedbackWithSendLogAttachesTheLog() throws Exception {
        // A second account with one device, so the feedback form has a device to list.
        cloud.addAccount("viewer@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("viewer@example.com", "CAM00000005", "Porch", 1, "admin", "admin123");
        Activity main = MainScreen.startAndLogIn("viewer@example.com", "secret1");
        MainScreen.choose(main, main.getString(com.taltalia.eye.main.R.string.taltalia_key_menu_configuration));
        View feedback = main.findViewById(R.id.tv_config_feedback);
        assertTrue(feedback.isShown());
        feedback.performClick();
        Activity report = Robolectric.buildActivity(AppReportActivity.class, AppRunner.next(main)).setup().get();
        AppRunner.idle(300);
        ((EditText) report.findViewById(com.taltalia.core.R.id.et_title)).setText("Crash");
        ((EditText) report.findViewById(com.taltalia.core.R.id.et_main)).setText("Opened the preview");
        Spinner device = report.findViewById(com.taltalia.core.R.id.sp_device);
        assertTrue(device.isShown());
        device.setSelection(1);
        CheckBox sendLog = report.findViewById(com.taltalia.core.R.id.cb_send_log);
        assertTrue(sendLog.isShown());
        // A click toggles the box, so it is clicked only when unchecked, which leaves it checked
        // either way.
        if (!sendLog.isChecked()) sendLog.performClick();
        AppRunner.idle(300);
        View submit = report.findViewById(com.taltalia.core.R.id.bt_submit);
        assertTrue(submit.isShown());
        submit.performClick();
        AppRunner.idle(2000);

        // Submitting starts a chooser, and the e-mail intent it wraps is stored under
        // EXTRA_INTENT.
        Intent chooser = AppRunner.next(report);
        assertNotNull(chooser);
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject is the fixed prefix Feedback: followed by the title typed above.
        assertEquals("Feedback:Crash", email.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri log = email.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attached log is a zip read through the content resolver. Its first entry's name
        // starts with app_report_, and its text contains a package line.
        try (ZipInputStream zip = new ZipInputStream(report.getContentResolver().openInputStream(log))) {
            assertTrue(zip.getNextEntry().getName().startsWith("app_report_"));
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("package: "));
        }
        // Logs out so the next test does not start with this account signed in.
        MainScreen.logOut();
    }
}
