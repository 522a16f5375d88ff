package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceCustomRingNameConfigActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastAudioRecordActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastAudioRecordViewModel;

import java.nio.file.Files;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Broadcast audio recording: a held button records a message, which is named and uploaded to the speaker. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastRecordTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void recordingIsNamedAndUploaded() throws Exception {
        // Logs in first, since open builds the screen directly and needs the account's camera
        // known to the app.
        ConfigRunner.loggedIn();
        DeviceBroadCastAudioRecordActivity screen = ConfigRunner.open(DeviceBroadCastAudioRecordActivity.class,
                new Intent().putExtra("alarm_sound_max_capacity", 1_000_000L).putExtra("DevChNo", 1).putExtra("maxNameSize", 16));
        long down = SystemClock.uptimeMillis();
        // Down and up share the same down time; the 1.5 s idle between them is the hold.
        screen.binding.ivFunction.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppRunner.idle(1500);
        screen.binding.ivFunction.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        AppRunner.idle(300);
        // These 2048 zero bytes, not anything recorded, set the size checked after the upload.
        Files.write(DeviceBroadCastAudioRecordViewModel.Companion.customRecordFile().toPath(), new byte[2048]);
        ConfigRunner.tap(screen.binding.btSave);
        // Save must start the naming screen; it is built from that same intent so the extras it
        // carries are kept.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceCustomRingNameConfigActivity.class.getName(), next.getComponent().getClassName());
        DeviceCustomRingNameConfigActivity name = Robolectric.buildActivity(DeviceCustomRingNameConfigActivity.class, next).setup().get();
        name.binding.etName.setText("Morning");
        ConfigRunner.tap(name.binding.btSave);
        AppRunner.idle(3000);
        Map<String, Integer> kept = ConfigRunner.device.voiceFiles();
        assertEquals(kept.toString(), Integer.valueOf(2048), kept.get("Morning"));
        assertTrue(name.isFinishing());
    }
}
