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
import com.taltalia.eye.setting.ui.view.AlarmNotificationSettingActivity;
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
import android.view.ViewGroup;
import android.widget.EditText;

/** The menu's settings screen opens each of its screens, and each one comes up. */
@RunWith(RobolectricTestRunner.class)
public class ConfigScreensTest {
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
    public void settingsScreenOpensEachScreen() throws Exception {
        Activity main = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null).stream()
                .reduce((a, b) -> b).get();
        MainScreen.choose(main, main.getString(com.taltalia.eye.main.R.string.taltalia_key_menu_configuration));
        int[] ids = {R.id.tv_config_pwd_protect, R.id.ll_config_ptz_step, R.id.tv_config_alarm_setting, R.id.tv_config_feedback,
                R.id.tv_config_help, R.id.tv_config_about, R.id.ll_startup_settings, R.id.tv_change_language};
        Class<?>[] screens = {PwdProtectActivity.class, PtzStepActivity.class, AlarmNotificationSettingActivity.class, AppReportActivity.class,
                WebCommonActivity.class, AboutActivity.class, StartUpSettingActivity.class, ChangeLanguageActivity.class};
        for (int id : new int[] {R.id.tv_change_language, R.id.tv_config_about, R.id.tv_config_feedback, R.id.tv_config_help,
                R.id.tv_config_pwd_protect, R.id.tv_device_transfer, R.id.tv_device_pwd_retrieve}) {
            assertFalse(((android.widget.TextView) main.findViewById(id)).getText().toString().isEmpty());
        }
        for (int id : new int[] {R.id.ov_ai_config, R.id.ov_smooth_mode}) {
            assertFalse(((com.taltalia.eye.publico.widget.item.MyOptionView) main.findViewById(id)).getName().isEmpty());
        }
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            AppRunner.idle(300);
            Intent open = AppRunner.next(main);
            assertNotNull(screens[i].getSimpleName(), open);
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(open.getComponent().getClassName().equals(screens[i].getName())
                    ? screens[i].asSubclass(Activity.class) : Activity.class, open).setup().get();
            AppRunner.idle(300);
            assertTrue(screens[i].getSimpleName(), screen.getWindow().getDecorView().isShown() || !screen.isFinishing());
        }
    }

    @Test
    public void debugScreenSavesTheServerAddress() throws Exception {
        Activity main = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null).stream()
                .reduce((a, b) -> b).get();
        MainScreen.choose(main, main.getString(com.taltalia.eye.main.R.string.taltalia_key_menu_configuration));
        main.findViewById(R.id.tv_test).performClick();
        Intent open = AppRunner.next(main);
        assertEquals(TestActivity.class.getName(), open.getComponent().getClassName());
        Activity debug = Robolectric.buildActivity(TestActivity.class, open).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        ((EditText) list.getChildAt(1)).setText("127.0.0.1:18081");
        list.getChildAt(3).performClick();
        AppRunner.idle(300);
        assertEquals("127.0.0.1:18081", SpUtil.getInstance().getAppServiceIp());
        assertTrue(debug.isFinishing());
    }
}
