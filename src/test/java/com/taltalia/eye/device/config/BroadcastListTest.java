package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastSettingActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastSettingDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Scheduled broadcasts, from a cloud IP speaker's broadcast row in the hub: the list is read from the camera, one is opened, switched off and saved back, one is added with the full-day schedule, and one is deleted from its row's swipe menu. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastListTest {
    @BeforeClass
    public static void start() throws Exception {
        ConfigRunner.start();
    }

    @AfterClass
    public static void stop() {
        ConfigRunner.stop();
    }

    @Test
    public void broadcastIsListedChangedAndSaved() throws Exception {
        int id = ConfigRunner.device.addBroadcast("{\"enable\":\"true\",\"broadcast_name\":\"Morning bell\",\"audio_name\":\"bell.wav\","
                + "\"volume\":80,\"priority\":5,\"start_date\":\"2026-01-01\",\"end_date\":\"2026-12-31\",\"cycle\":{\"mode\":2,\"times\":3,\"duration\":1}}");
        // Alarm voice list with a single selected file; the add step later checks that the new
        // broadcast takes this file's name as its audio.
        ConfigRunner.device.put("get.alarm.voice.config", "<channel><id>1</id><whistlelist><filenum>1</filenum>"
                + "<file><name>siren</name><readonly>true</readonly><size>100</size><select>true</select></file></whistlelist></channel>");
        // The model IPS-1 makes the hub show the speaker's broadcast row, which ConfigHubTest
        // finds hidden for a camera model.
        DeviceBroadCastActivity menu = ConfigRunner.row(ConfigRunner.hub("IPS-1"), R.id.ov_ips_broadcast, DeviceBroadCastActivity.class);
        DeviceBroadCastSettingActivity list = ConfigRunner.row(menu, R.id.bt_schedule, DeviceBroadCastSettingActivity.class);
        assertTrue(AppRunner.visibleTexts(list.binding.rvList).toString(), AppRunner.visibleTexts(list.binding.rvList).contains("Morning bell"));

        // the row's own view, which the swipe layout around it holds
        ConfigRunner.tap(((ViewGroup) list.binding.rvList.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_content)).getChildAt(0));
        Intent next = AppRunner.next(list);
        // The default of -1 makes a missing id extra fail the match, not pass it.
        assertEquals(id, next.getIntExtra("intent_app_ips_broadcast_id", -1));
        DeviceBroadCastSettingDetailActivity detail = Robolectric.buildActivity(DeviceBroadCastSettingDetailActivity.class, next).setup().get();
        AppRunner.idle(3000);
        assertEquals("Morning bell", detail.binding.tvName.getText().toString());
        assertEquals("3", detail.binding.tvCurrentMultipleTimesValue.getText().toString());

        // Once only is tapped in the cycle mode pop-up, which Back then closes: the mode stays Multiple times.
        ConfigRunner.tap(detail.binding.tvCycleMode);
        AppRunner.idle(500);
        PopupWindow modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ConfigRunner.tap(modes.getContentView().findViewById(R.id.ll_once_only));
        View window = modes.getContentView().getRootView();
        // Back goes to the pop-up's own root view as a down and up pair, which is what dismisses
        // it rather than the activity.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRunner.idle(1000);
        assertFalse(modes.isShowing());
        assertEquals(detail.getString(R.string.K9104_MultipleTimes), detail.binding.tvCycleMode.getText().toString());

        // Switches the broadcast off; the saved JSON must show enable false while the name, count
        // and mode carry over.
        ConfigRunner.tap(detail.binding.enable);
        ConfigRunner.tap(detail.binding.btSave);
        AppRunner.idle(3000);
        String kept = ConfigRunner.device.broadcasts().get(0);
        assertTrue(kept, kept.contains("\"enable\":\"false\"") && kept.contains("\"broadcast_name\":\"Morning bell\"") && kept.contains("\"times\":3")
                && kept.contains("\"mode\":2"));
        assertTrue(detail.isFinishing());

        // Add opens the same detail screen without an id, and saving it untouched sends a
        // broadcast built from the screen's defaults.
        DeviceBroadCastSettingDetailActivity added = ConfigRunner.row(list, R.id.bt_add, DeviceBroadCastSettingDetailActivity.class);
        ConfigRunner.tap(added.binding.btSave);
        AppRunner.idle(3000);
        assertEquals(2, ConfigRunner.device.broadcasts().size());
        // Prefix of one day's schedule whose first section is enabled for the whole day; split
        // with limit -1 gives one more piece than there are matches, so 8 pieces means exactly
        // seven days start this way.
        String day = "{\"section\":[{\"enable\":true,\"start\":\"00:00:00\",\"end\":\"24:00:00\"},{\"enable\":false,";
        String fresh = ConfigRunner.device.broadcasts().get(1);
        assertTrue(fresh, fresh.contains("\"audio_name\":\"siren\"") && fresh.split(java.util.regex.Pattern.quote(day), -1).length == 8);

        // Morning bell's row swiped left shows Delete; confirmed, the camera no longer holds it.
        View row = list.binding.rvList.getChildAt(0);
        // Row 0 is taken as Morning bell; the later checks confirm that it is the one removed.
        swipeLeft(list.binding.rvList, row);
        assertTrue(((com.yanzhenjie.recyclerview.SwipeMenuLayout) row).isRightCompleteOpen());
        AppRunner.tap(((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0));
        // Delete asks for confirmation in a dialog whose yes button carries the core library's id.
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(com.taltalia.core.R.id.yes));
        AppRunner.idle(3000);
        // The message prints the remaining broadcasts if the count is wrong.
        assertEquals(ConfigRunner.device.broadcasts().toString(), 1, ConfigRunner.device.broadcasts().size());
        assertFalse(ConfigRunner.device.broadcasts().get(0).contains("Morning bell"));
    }

    /** A finger drawn from the row's right edge to its left; the menu slides open on frames, which the host draws here. */
    private static void swipeLeft(View list, View row) {
        // All touches run along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Starting 10 px inside the right edge keeps the down on the row itself.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getRight() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 16 ms apart, each a further width/20 to the left: for a 1080 px row at
            // the left edge this is 54 px a step, from 1070 to 530, half the row.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, row.getRight() - 10 - i * row.getWidth() / 20f, y, 0));
        }
        // The up lands at the row's middle, 176 ms after the down and one frame after the last
        // move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, row.getRight() / 2f, y, 0));
        // An offscreen canvas the size of the list; drawing into it runs the children's
        // computeScroll, which moves the menu's scroller on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty rounds of 50 ms, each followed by a draw, give the menu about a second of frames
        // to open fully.
        for (int i = 0; i < 20; i++) {
            AppRunner.idle(50);
            list.draw(canvas);
        }
    }
}
