package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.DeviceRunner;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;


import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** An account holding one camera in the cloud, the camera on loopback (one for the whole run: the SDK keeps its address), and the app logged in. */
final class ConfigRunner {
    static final String ACCOUNT = "config@example.com";
    static final String UID = "QV0000000042";
    static final String NVR = "QV0000000043";
    static CloudServer cloud;
    static DeviceStandIn device;
    /** A four-channel recorder, bound to the account by recorderHub. */
    static DeviceStandIn recorder;
    private static int tests;

    private ConfigRunner() {}

    static void start() throws Exception {
        cloud = AppRunner.startCloud();
        cloud.addAccount(ACCOUNT, QvEncrypt.sha256("secret1"));
        cloud.addDevice(ACCOUNT, UID, "Yard camera", 1, "admin", "admin123");
        if (device == null) {
            device = new DeviceStandIn(UID, "admin", "admin123");
            device.start();
            recorder = new DeviceStandIn(NVR, "admin", "admin123");
            recorder.start();
        }
    }

    static void stop() {
        cloud.stop();
    }

    /** The main screen, logged in from its menu, with the account's camera known to the app. */
    static Activity loggedIn() throws Exception {
        // The app drops a click on the view id clicked last when it comes within a moment of it, by the
        // clock; the host sets the clock back for each test, so each test starts an hour past the last.
        ShadowSystemClock.advanceBy(Duration.ofHours(++tests));
        Activity main = AppRunner.logInFromMenu(ACCOUNT, "secret1", 3000);
        assertNotNull(DeviceManager.getDevice(UID));
        return main;
    }

    /** Logged in, with the device list open and the camera online. */
    static Activity online() throws Exception {
        Activity main = loggedIn();
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        for (int i = 0; i < 100 && DeviceManager.getDevice(UID).getDevOnlineState() != 1; i++) {
            AppRunner.idle(200);
        }
        return main;
    }

    /** The screen's rv_list, laid out on a phone-sized screen so its rows exist. */
    static RecyclerView rows(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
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

    /** The configuration hub, opened from the camera's menu in the device list once the camera is online. */
    static DeviceConfigVActivity hub() throws Exception {
        return hub("IPC-2");
    }

    /** The hub of the camera reporting the given model string. */
    static DeviceConfigVActivity hub(String model) throws Exception {
        cloud.setModel(UID, model);
        Activity main = online();
        assertTrue(DeviceRunner.waitFor(() -> DeviceManager.getDevice(UID).getDevOnlineState() == 1, 30000));
        DeviceRunner.openMenu(main, AppVariate.fragmentTagDeviceList);
        DeviceRunner.deviceMenu(main, "Yard camera", main.getString(R.string.device_remote_configuration));
        return next(main, DeviceConfigVActivity.class);
    }

    /** The hub of the recorder, bound to the account (four channels), opened from its menu in the device list once online. */
    static DeviceConfigVActivity recorderHub() throws Exception {
        cloud.addDevice(ACCOUNT, NVR, "Recorder", 4, "admin", "admin123");
        cloud.setModel(NVR, "NVR-4");
        Activity main = online();
        assertTrue(DeviceRunner.waitFor(() -> DeviceManager.getDevice(NVR) != null && DeviceManager.getDevice(NVR).getDevOnlineState() == 1, 30000));
        DeviceRunner.deviceMenu(main, "Recorder", main.getString(R.string.device_remote_configuration));
        return next(main, DeviceConfigVActivity.class);
    }

    /** The rows of the pop-up shown last, laid out at the screen's width. */
    static RecyclerView popupRows() {
        View content = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return content.findViewById(R.id.rv_main);
    }

    /** Draws the pop-up shown last, as laid out in its window, into base.png. */
    static void capturePopup(File base) throws Exception {
        AppRunner.idle(500);
        View content = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(content + " is not laid out", content.getWidth() > 0 && content.getHeight() > 0);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(content.getWidth(), content.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        content.draw(new android.graphics.Canvas(bitmap));
        base.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(base.getPath() + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps a row that shows on the screen and opens the screen the row starts. */
    static <T extends Activity> T row(Activity from, int id, Class<T> screen) {
        tap(from.findViewById(id));
        return next(from, screen);
    }

    /** Taps a view, which must show on its screen. */
    static void tap(View view) {
        assertTrue(view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /**
     * Taps Play on the listed alarm sound (the device holds it as the bytes of its name): Play turns to Stop while the
     * copy the app saved plays (ten seconds to the host's media player) and back to Play at its end.
     */
    static void play(Activity screen, RecyclerView list, String name) throws Exception {
        File saved = new File(screen.getCacheDir(), "alarm_voice/" + UID + name);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        int row = AppRunner.visibleTexts(list).indexOf(name);
        tap(list.getChildAt(row).findViewById(R.id.iv_play));
        assertTrue(DeviceRunner.waitFor(() -> playWord(list, row).equals(screen.getString(R.string.play_tour_stop)), 10000));
        assertEquals(name, new String(Files.readAllBytes(saved.toPath())));
        assertTrue(DeviceRunner.waitFor(() -> playWord(list, row).equals(screen.getString(R.string.word_play)), 30000));
    }

    private static String playWord(RecyclerView list, int row) {
        return String.valueOf(list.getChildAt(row).findViewById(R.id.iv_play).getContentDescription());
    }

    /** Builds the screen from the intent the app started last from the given one. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent open = AppRunner.next(from);
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), screen.getName(), open.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, open).setup().get();
        AppRunner.idle(3000);
        return activity;
    }
}
