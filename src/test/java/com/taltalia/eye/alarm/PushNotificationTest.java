package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.taltalia.core.ui.activity.CacheActivity;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmManageFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.push.FcmPushService;
import com.taltalia.eye.setting.ui.view.AlarmNotificationSettingActivity;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** An FCM alarm push becomes a notification; its tap goes through CacheActivity and the start to the alarm list. With "Do not disturb" checked, none shows. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Shared across the class; each test logs in again.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
        cloud.addAccount("user@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("user@example.com", "DEV0001", "Garage");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @After
    public void logOut() {
        MainScreen.logOut();
    }

    @Test
    public void alarmPushShowsNotificationWhoseTapOpensTheAlarmList() throws Exception {
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        push("m1");
        List<Notification> shown = notifications();
        // Robolectric gives each test a fresh application, so only this test's push is counted.
        assertEquals(1, shown.size());
        // The notification's PendingIntent keeps the intent it wraps, and the shadow exposes it
        // without sending it.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(CacheActivity.class.getName(), tap.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(CacheActivity.class, tap).setup().get();
        // Follows the started activities one by one; each activity is built from the intent its
        // predecessor started.
        while (true) {
            Intent next = null;
            // Polls up to 30 times at 200 ms, about 6 s, for the next intent. If none comes, next
            // stays null and getComponent throws, which fails the test.
            for (int n = 0; n < 30 && next == null; n++) {
                AppRunner.idle(200);
                next = AppRunner.next(screen);
            }
            // Reaching MainActivity ends the chain, because the main screen is already running.
            if (next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                // The running main screen (single task) takes the start's intent.
                ReflectionHelpers.callInstanceMethod(Activity.class, main, "onNewIntent", ClassParameter.from(Intent.class, next));
                break;
            }
            // Any other target is built as the next screen in the chain, and its started intent is
            // awaited on the next pass.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Leaves time for the main screen to act on the new intent and switch fragments.
        AppRunner.idle(2000);
        boolean alarmList = false;
        // Passes if any attached fragment is an AlarmManageFragment that is visible.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            alarmList |= f instanceof AlarmManageFragment && f.isVisible();
        }
        assertTrue(alarmList);
    }

    /** A share push after an alarm push shows beside it: the alarm's notification and its tap's extras stay its own. */
    @Test
    public void sharePushAfterAlarmKeepsBoth() throws Exception {
        MainScreen.startAndLogIn("user@example.com", "secret1");
        push("m3");
        FcmPushService service = Robolectric.buildService(FcmPushService.class).create().get();
        // A share request push, carrying none of the alarm fields that push() sends.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").setMessageId("m4")
                .addData("SrcAccountId", "friend-1").addData("SrcName", "Ann").addData("DestName", "user@example.com")
                .addData("RequestType", "1").addData("NotReadCount", "1").addData("RequestTime", "2026-12-15 09:00:00").build());
        AppRunner.idle(1000);
        List<Notification> shown = notifications();
        // The second notification shows beside the first and does not replace it.
        assertEquals(2, shown.size());
        int alarms = 0;
        for (Notification n : shown) {
            // Counts the notifications whose tap intent carries the alarm's device id in
            // push_c_id; exactly one means only the alarm's tap intent has it and the share's does
            // not.
            alarms += "DEV0001".equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("push_c_id")) ? 1 : 0;
        }
        assertEquals(1, alarms);
    }

    /** "Do not disturb" checked in the settings' alarm settings drops the next push, and is still checked when the screen opens again. */
    @Test
    public void doNotDisturbDropsThePush() throws Exception {
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        // Opens the configuration entry, whose views, including the alarm setting row, then sit in
        // the main screen.
        MainScreen.choose(main, main.getString(com.taltalia.eye.main.R.string.taltalia_key_menu_configuration));
        CheckBox noDisturb = alarmSettings(main).findViewById(com.taltalia.eye.setting.R.id.cb_config_alarm_no_disturb);
        // The setting starts off, which the last step of this test restores.
        assertFalse(noDisturb.isChecked());
        AppRunner.tap(noDisturb);
        push("m2");
        // No notification at all, so the push was dropped before anything was posted.
        assertEquals(0, notifications().size());
        // A newly built settings screen reads the stored value, which proves the check was kept.
        noDisturb = alarmSettings(main).findViewById(com.taltalia.eye.setting.R.id.cb_config_alarm_no_disturb);
        assertTrue(noDisturb.isChecked());
        AppRunner.tap(noDisturb); // off again, as the other test expects
    }

    /**
     * Taps the alarm setting row in the main screen and builds the settings activity from the
     * intent it started.
     */
    private static Activity alarmSettings(Activity main) {
        AppRunner.tap(main.findViewById(com.taltalia.eye.setting.R.id.tv_config_alarm_setting));
        return Robolectric.buildActivity(AlarmNotificationSettingActivity.class, AppRunner.next(main)).setup().get();
    }

    /** An FCM alarm push for the Garage camera, handed to the app's push service. */
    private static void push(String id) {
        // A new service is built for each push, so no state is kept in the service between pushes.
        FcmPushService service = Robolectric.buildService(FcmPushService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").setMessageId(id)
                .addData("AlarmId", "77").addData("DevUmid", "DEV0001").addData("DevChNo", "0")
                .addData("CameraName", "Garage").addData("NotReadCount", "1").addData("AlarmEvent", "2")
                .addData("AlarmTime", "2026-12-15 08:00:00").addData("AlarmState", "1").build());
        // Gives the service time to post the notification before the caller reads them.
        AppRunner.idle(1000);
    }

    private static List<Notification> notifications() {
        // Every notification posted through the application's NotificationManager in this test.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }
}
