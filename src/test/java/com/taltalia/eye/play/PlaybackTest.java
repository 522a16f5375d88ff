/*
 * Exercises remote playback from the main menu against a CloudServer and DeviceStandIn cameras.
 * The class setup registers one account and the Garden camera, reports its abilities and starts
 * its device. Tests that need other cameras add and start their own and stop them in finally.
 * playbackOf is the common path: open from the menu, drain pending intents, tick cameras in the
 * channel picker, pass the result back and allow 5 s for playback to start. The tests then check
 * search results, snapshot, speed list, rotation, frame steps, download, pause, menu hiding and
 * several-window selection, swap and counts, using at and tapAt to read play time and tap windows.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.device.DeviceRunner;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectPlaybackSearchParamActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the start, open remote playback, search today's records of a camera's channel and play the one it kept; download it in download mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h470dp")
public class PlaybackTest {
    /**
     * Only this camera lives for the whole class; each other test adds its own id and name under
     * the same account.
     */
    static final String UID = "CAM00000002";
    /**
     * Today's date at class load in yyyy-MM-dd form, e.g. 2026-12-15. Recordings are placed on
     * this day, and the picker's searchDate must equal it.
     */
    static final String DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    private static CloudServer cloud;
    private static DeviceStandIn camera;

    @BeforeClass
    public static void standIns() throws Exception {
        cloud = AppRunner.startCloud();
        // The cloud stores the password hashed with QvEncrypt.sha256, while logInFromMenu types
        // the plain "secret1".
        cloud.addAccount("viewer@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("viewer@example.com", UID, "Garden", 1, "adminapp", "admin123");
        // playback skip (34) and speed (35)
        cloud.reportAbility(UID, "0".repeat(34) + "11");
        // Uses the same user and password the cloud holds for UID.
        camera = new DeviceStandIn(UID, "adminapp", "admin123");
        camera.start();
    }

    @AfterClass
    public static void stop() {
        // Each stop is guarded, so teardown still runs after a setup that failed partway.
        if (camera != null) camera.stop();
        if (cloud != null) cloud.stop();
    }

    /** Playback from the menu, with the named cameras ticked in its channel picker for the searched day. */
    private static PlaybackFragmentQv playbackOf(Activity main, String... cameras) {
        PreviewTest.openFromMenu(main, main.getString(R.string.taltalia_key_menu_remoteplayback));
        PlaybackFragmentQv playback = PreviewTest.fragment(main, PlaybackFragmentQv.class);
        // Drains every intent the main screen has started, so the next one read is the channel
        // picker's.
        while (AppRunner.next(main) != null) { }
        AppRunner.tap(playback.getBottomMenu().getView().findViewById(R.id.menu_select_channel));
        Intent select = PreviewTest.next(main);
        assertEquals(SelectDeviceChannelActivity.class.getName(), select.getComponent().getClassName());
        // The picker must be asked for DAY, the day on which the recordings are placed.
        assertEquals(DAY, select.getStringExtra("searchDate"));
        SelectDeviceChannelActivity picker = Robolectric.buildActivity(SelectDeviceChannelActivity.class, select).setup().get();
        AppRunner.idle(2000);
        LinearLayout rows = picker.findViewById(R.id.ll_channels);
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckBox row = (CheckBox) rows.getChildAt(i);
            if (List.of(cameras).contains(row.getText().toString())) row.setChecked(true); // an unnamed channel's row reads the device name alone
        }
        AppRunner.tap(picker.findViewById(R.id.btn_confirm));
        // Screens built by hand get no results from each other, so the picker's result is given to
        // main the way onActivityResult would receive it.
        shadowOf(main).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Five seconds for the search to return and playback to begin.
        AppRunner.idle(5000);
        return playback;
    }

    @Test
    public void searchesTheDayAndPlaysTheKeptRecording() throws Exception {
        // Two recordings on channel 1, one today and one on 2000-01-01; the search for DAY must
        // find only the first, so found.size() is 1.
        DeviceStandIn.Recording kept = camera.record(1, DAY + " 00:10:00", DAY + " 00:20:00", 1);
        camera.record(1, "2000-01-01 00:10:00", "2000-01-01 00:20:00", 1);
        Activity main = AppRunner.logInFromMenu("viewer@example.com", "secret1", 5000);
        PlaybackFragmentQv playback = playbackOf(main, "Garden");
        assertEquals(UID, playback.getCurrentPc().getCid());
        // On opening, the Recordings / Photos / scale bar is in sight, not scrolled away by the searched day.
        android.graphics.Rect bar = new android.graphics.Rect();
        // getLocalVisibleRect returns true with top 0 only when the bar's top edge is not clipped
        // off.
        assertTrue(playback.getView().findViewById(R.id.playback_layout_top_interval_bar).getLocalVisibleRect(bar) && bar.top == 0);
        PreviewTest.menuOpensTheDrawer(main, playback.getTitlebar());

        // The file list in the first window's data is what the search returned.
        List<QvMediaFile> found = playback.getVideoPlayer().getVideoArray().get(0).getQvData().getFileList();
        assertEquals(1, found.size());
        assertEquals(kept.name(), found.get(0).getFileName());
        QvPlayerCore player = playback.getCurrentPc();
        assertNotNull(player);
        assertEquals(UID, player.getCid());
        assertEquals(kept.name(), player.getPlaybackList().getFileList().get(0).getFileName());
        assertEquals(QvPlayerCoreApi.STATE_PLAYING, player.getPlayerState());
        // The first map in the player's all-time calendar map must have exactly one entry.
        Map<?, ?> days = playback.getVideoPlayer().getPlayerCoreAllTimeCalendarMap().values().iterator().next();
        assertEquals(1, days.size());

        // A snapshot of the playing recording is taken and shown in the picture pop-up.
        java.io.FilenameFilter taken = (d, n) -> n.startsWith("Garden_") && n.endsWith(".jpg");
        // File.list returns null when the album folder does not exist yet, which counts as 0
        // below; the tap must then add exactly one Garden_ picture.
        String[] before = new File(SDKVariates.ALBUM_PATH).list(taken);
        View capture = playback.getBottomMenu().getView().findViewById(R.id.menu_capture);
        assertEquals(View.VISIBLE, capture.getVisibility());
        AppRunner.tap(capture);
        AppRunner.idle(1000);
        File[] pictures = new File(SDKVariates.ALBUM_PATH).listFiles(taken);
        assertEquals((before == null ? 0 : before.length) + 1, pictures.length);
        View pop = playback.getView().findViewById(R.id.pic_pop_view2);
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals(View.VISIBLE, ((ImageView) pop.findViewById(R.id.iv_image)).getVisibility());

        // The forward speed button opens the speed list: Cancel, its title and the speeds, nothing else.
        View forward = playback.getBottomMenu().getView().findViewById(R.id.playback_iv_menu_forward_speed);
        AppRunner.tap(forward);
        AppRunner.idle(700);
        // The speed list is a PopupWindow, and Robolectric's shadow application returns the latest
        // one shown.
        View speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Exactly these seven texts in this order; any other visible text in the list fails the
        // check.
        assertEquals(List.of(main.getString(R.string.play_speed_cancel), main.getString(R.string.playback_select_forward_speed), "1X", "2X", "4X", "8X", "16X"),
                AppRunner.visibleTexts(speeds));
        // Cancel closes it (an open list would still watch the screen's layout in the next method)
        AppRunner.tap(speeds.findViewById(R.id.tv_cancel));
        // the screen goes to the background: its player, on the camera that runs on, no longer moves the rulers' shared time (TimeRulerBar.mCalendar) in later methods
        AppRunner.controllers.get(main).pause();
    }

    /** The time the current player has reached in its recording, in whole seconds. */
    private static long at(PlaybackFragmentQv playback) {
        // a player that has not played yet has no time: it is given the 5 s a player is given to start (playbackOf)
        DeviceRunner.waitFor(() -> playback.getCurrentPc().getCurrentPlayTime() != null, 5000);
        // waitFor's result is not checked here, so if no time appears within 5 s, parseTime is
        // called on null and the test fails at this point.
        return playback.getCurrentPc().getCurrentPlayTime().parseTime();
    }

    @Test
    public void turnedToLandscapeAndBackGoesOnPlayingAndTheFrameButtonsStep() throws Exception {
        // Porch gets its own device, stopped in finally even when an assertion fails.
        cloud.addDevice("viewer@example.com", "CAM00000004", "Porch", 1, "adminapp", "admin123");
        DeviceStandIn porch = new DeviceStandIn("CAM00000004", "adminapp", "admin123");
        porch.start();
        try {
            porch.record(1, DAY + " 00:10:00", DAY + " 00:20:00", 1);
            Activity main = AppRunner.logInFromMenu("viewer@example.com", "secret1", 5000);
            PlaybackFragmentQv playback = playbackOf(main, "Porch");
            // the Search screen (this device, today) rebuilds the window; the turn then lays out as without it. As the system
            // does, the screen behind the search is paused and stopped, then restarted: the stop ends the hold that the search's
            // scene transition puts on its layout (the host starts the next screen without stopping the one behind)
            AppRunner.tap(playback.getBottomMenu().getView().findViewById(R.id.menu_search_param));
            Intent search = PreviewTest.next(main);
            assertEquals(SelectPlaybackSearchParamActivity.class.getName(), search.getComponent().getClassName());
            AppRunner.controllers.get(main).pause();
            Activity searchScreen = Robolectric.buildActivity(SelectPlaybackSearchParamActivity.class, search).setup().get();
            AppRunner.controllers.get(main).stop();
            AppRunner.idle(2000);
            // Confirm sets the search screen's result; main is restarted, given that result and
            // resumed, then gets five seconds to play again.
            AppRunner.tap(searchScreen.findViewById(R.id.btn_confirm));
            AppRunner.controllers.get(main).restart();
            shadowOf(main).receiveResult(search, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
            AppRunner.controllers.get(main).resume();
            AppRunner.idle(5000);
            // Landscape is made by swapping the width and height qualifiers and pushing a
            // configuration change through main's controller.
            RuntimeEnvironment.setQualifiers("w470dp-h320dp-land");
            AppRunner.controllers.get(main).configurationChange();
            AppRunner.idle(1000);
            assertEquals(QvPlayerCoreApi.STATE_PLAYING, playback.getCurrentPc().getPlayerState());
            View picture = playback.getView().findViewById(R.id.gv_windows);
            AppRunner.capture(main, new File("target/playback-turn/1-landscape"));
            // the picture fills the landscape screen down to the bottom menu
            assertEquals(playback.getView().getHeight() - playback.getView().findViewById(R.id.playback_ll_footer).getHeight(), picture.getHeight());

            // the landscape Frame shows its rewind and forward, which step the recording 5 s from where it is
            View menu = playback.getVerticalMenu();
            AppRunner.tap(menu.findViewById(R.id.menu_playback_frame));
            AppRunner.capture(main, new File("target/playback-turn/2-landscape-frame"));
            // Next must move the time to at least from + 5000 within 3 s, and previous must bring
            // it back below that. For example, from 30000 it goes to 35000 or more and then back
            // under 35000.
            long from = at(playback);
            AppRunner.tap(playback.getView().findViewById(R.id.tv_next_frame_h));
            assertTrue(DeviceRunner.waitFor(() -> at(playback) >= from + 5000, 3000));
            AppRunner.tap(playback.getView().findViewById(R.id.tv_previous_frame_h));
            assertTrue(DeviceRunner.waitFor(() -> at(playback) < from + 5000, 3000));

            // Windows pops up its counts on a panel
            AppRunner.tap(menu.findViewById(R.id.menu_switch_window));
            // A non-null background on the pop-up's content stands for the panel being drawn.
            assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getBackground());
            captureWithPopup(main, new File("target/playback-turn/3-landscape-windows.png"));
            AppRunner.tap(menu.findViewById(R.id.menu_switch_window));

            // Rotate is tapped, and the turn back to portrait is applied through the qualifiers
            // and a configuration change.
            AppRunner.tap(menu.findViewById(R.id.menu_screen_rotate));
            RuntimeEnvironment.setQualifiers("w320dp-h470dp-port");
            AppRunner.controllers.get(main).configurationChange();
            AppRunner.idle(1000);
            AppRunner.capture(main, new File("target/playback-turn/4-portrait"));
            // In portrait the picture is 180 dp tall; at a density of 2.0 that is 360 px.
            assertEquals(Math.round(180 * main.getResources().getDisplayMetrics().density), picture.getHeight());
            long back = at(playback);
            // Playing goes on after the turn: within 3 s the time must pass where it stood.
            assertTrue(DeviceRunner.waitFor(() -> at(playback) > back, 3000));
            assertEquals(QvPlayerCoreApi.STATE_PLAYING, playback.getCurrentPc().getPlayerState());
        } finally {
            porch.stop();
        }
    }

    /** The screen with the latest pop-up drawn where it shows (at the right, the screen's height). */
    private static void captureWithPopup(Activity main, File png) throws Exception {
        View root = main.getWindow().getDecorView();
        // Draws the whole window into an ARGB bitmap the size of the decor view.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        root.draw(canvas);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        // The pop-up's view is measured and laid out by hand: its own width and the full height of
        // the screen.
        pop.measure(View.MeasureSpec.makeMeasureSpec(popup.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        pop.layout(0, 0, pop.getMeasuredWidth(), pop.getMeasuredHeight());
        // Shifted so the pop-up's right edge meets the screen's right edge before it is drawn.
        canvas.translate(root.getWidth() - pop.getWidth(), 0);
        pop.draw(canvas);
        png.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the file.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void downloadModeSavesTheRecordingAndTheListShowsItDone() throws Exception {
        cloud.addDevice("viewer@example.com", "CAM00000003", "Yard", 1, "adminapp", "admin123");
        DeviceStandIn yard = new DeviceStandIn("CAM00000003", "adminapp", "admin123");
        yard.start();
        try {
            // A one-minute recording, from 00:10 to 00:11 of DAY.
            DeviceStandIn.Recording kept = yard.record(1, DAY + " 00:10:00", DAY + " 00:11:00", 1);
            Activity main = AppRunner.logInFromMenu("viewer@example.com", "secret1", 5000);
            PlaybackFragmentQv playback = playbackOf(main, "Yard");
            assertEquals("CAM00000003", playback.getCurrentPc().getCid());

            // The title bar's right custom view turns download mode on; tapping the same view
            // later opens the download list.
            View download = playback.getTitlebar().getRightCustomView();
            AppRunner.tap(download);
            AppRunner.tap(playback.getView().findViewById(R.id.bt_download_start));
            // Downloads land in AppVariate.getVideoPath(); this camera's files start with its id,
            // channel 1 and an underscore.
            File file = new File(AppVariate.getVideoPath());
            byte[] recording = yard.bytes(kept);
            // Polls every 300 ms for up to 10 s until a file exists and is as long as the
            // recording; on timeout the asserts below report what was found.
            long end = System.currentTimeMillis() + 10000;
            File[] saved;
            do {
                AppRunner.idle(300);
                saved = file.listFiles((d, n) -> n.startsWith("CAM00000003_1_"));
            } while ((saved.length == 0 || saved[0].length() < recording.length) && System.currentTimeMillis() < end);
            assertEquals(1, saved.length);
            // The saved file must equal the device's bytes for that recording exactly.
            assertArrayEquals(recording, Files.readAllBytes(saved[0].toPath()));

            AppRunner.tap(download);
            Intent open = PreviewTest.next(main);
            assertEquals(FileDownloadListActivity.class.getName(), open.getComponent().getClassName());
            Activity list = Robolectric.buildActivity(FileDownloadListActivity.class, open).setup().get();
            AppRunner.idle(300);
            RecyclerView tasks = list.findViewById(com.taltalia.core.R.id.rv_list);
            // The list is measured and laid out at 1000 by 1000 px by hand, so its first row
            // exists before its texts are read.
            tasks.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            tasks.layout(0, 0, 1000, 1000);
            // The row's first two visible texts are the saved file's name and "100%".
            assertEquals(List.of(saved[0].getName(), "100%"), AppRunner.visibleTexts(tasks.getChildAt(0)).subList(0, 2));
        } finally {
            yard.stop();
        }
    }

    /** The bottom menu's Pause holds the recording: past the state checks its entry stays paused and the window says Pause; Play goes on (twice). */
    @Test
    public void pauseStaysPausedUntilPlay() throws Exception {
        cloud.addDevice("viewer@example.com", "CAM00000071", "Pond", 1, "adminapp", "admin123");
        DeviceStandIn pond = new DeviceStandIn("CAM00000071", "adminapp", "admin123");
        pond.start();
        try {
            pond.record(1, DAY + " 00:10:00", DAY + " 00:20:00", 1);
            Activity main = AppRunner.logInFromMenu("viewer@example.com", "secret1", 5000);
            PlaybackFragmentQv playback = playbackOf(main, "Pond");
            ImageView pause = playback.getBottomMenu().getView().findViewById(R.id.menu_pause);
            // Two rounds, so the test also checks that pausing works again after a resume.
            for (int round = 0; round < 2; round++) {
                AppRunner.tap(pause);
                AppRunner.idle(1500);
                // Pause must leave the player in state 6 and the button showing the pause
                // drawable.
                assertEquals(6, playback.getCurrentPc().getPlayerState());
                assertEquals(R.drawable.play_playback_selector_btn_pause, shadowOf(pause.getDrawable()).getCreatedFromResId());
                // The grid's visible texts are joined and trimmed, so the window must show that
                // single text and nothing else.
                assertEquals(main.getString(R.string.taltalia_key_pause), String.join("", AppRunner.visibleTexts(playback.getPagedGrid())).trim());
                AppRunner.tap(pause);
                AppRunner.idle(1500);
                // Play brings back STATE_PLAYING, the play drawable and the playing text.
                assertEquals(QvPlayerCoreApi.STATE_PLAYING, playback.getCurrentPc().getPlayerState());
                assertEquals(R.drawable.play_playback_selector_btn_play, shadowOf(pause.getDrawable()).getCreatedFromResId());
                assertEquals(main.getString(R.string.taltalia_key_playing), String.join("", AppRunner.visibleTexts(playback.getPagedGrid())).trim());
            }
        } finally {
            pond.stop();
        }
    }

    /** In landscape the menus hide by themselves after 5 s; a tap on the playback window brings them back (Rotate included). */
    @Test
    public void aTapOnAWindowBringsTheLandscapeMenusBack() throws Exception {
        cloud.addDevice("viewer@example.com", "CAM00000009", "Gate", 1, "adminapp", "admin123");
        DeviceStandIn gate = new DeviceStandIn("CAM00000009", "adminapp", "admin123");
        gate.start();
        try {
            gate.record(1, DAY + " 00:10:00", DAY + " 00:20:00", 1);
            Activity main = AppRunner.logInFromMenu("viewer@example.com", "secret1", 5000);
            PlaybackFragmentQv playback = playbackOf(main, "Gate");
            RuntimeEnvironment.setQualifiers("w470dp-h320dp-land");
            AppRunner.controllers.get(main).configurationChange();
            AppRunner.idle(1000);
            View rotate = playback.getVerticalMenu().findViewById(R.id.menu_screen_rotate);
            assertTrue(rotate.isShown());
            // Six seconds of idle pass the 5 s hiding delay with one second to spare, so Rotate
            // must be hidden by now.
            AppRunner.idle(6000);
            assertFalse(rotate.isShown());
            PreviewTest.tap(playback.getPagedGrid());
            AppRunner.idle(500);
            // Half a second after the tap on the grid, Rotate must show again.
            assertTrue(rotate.isShown());
            // Rotate, shown again, turns back to portrait
            AppRunner.tap(rotate);
            // The turn back is applied by hand after Rotate is tapped, and nothing is asserted
            // after it.
            RuntimeEnvironment.setQualifiers("w320dp-h470dp-port");
            AppRunner.controllers.get(main).configurationChange();
            AppRunner.idle(1000);
        } finally {
            gate.stop();
        }
    }

    @Test
    public void twoCamerasPickedTogetherBothPlayInPortrait() throws Exception {
        DeviceStandIn[] cameras = {new DeviceStandIn("CAM00000061", "adminapp", "admin123"), new DeviceStandIn("CAM00000062", "adminapp", "admin123")};
        // Both ids are registered on the account before their devices start.
        cloud.addDevice("viewer@example.com", "CAM00000061", "Shed", 1, "adminapp", "admin123");
        cloud.addDevice("viewer@example.com", "CAM00000062", "Drive", 1, "adminapp", "admin123");
        try {
            for (int i = 0; i < 2; i++) {
                cameras[i].start();
                // For i = 0 this gives 00:10 to 00:15, and for i = 1 it gives 00:20 to 00:25.
                cameras[i].record(1, DAY + " 00:" + (i + 1) + "0:00", DAY + " 00:" + (i + 1) + "5:00", 1); // each its own time
            }
            Activity main = AppRunner.logInFromMenu("viewer@example.com", "secret1", 5000);
            PlaybackFragmentQv playback = playbackOf(main, "Shed", "Drive");
            assertTrue(PreviewTest.selected(playback.getPlayWindow(), 0)); // the selected window shows its mark from the start
            // both windows play at once, each moving on in its recording
            for (int window = 0; window < 2; window++) {
                // Players are looked up by window number, and each one's time must rise above its
                // first reading within 3 s.
                QvPlayerCore player = playback.getVideoPlayer().getQvPcMap().get(window);
                assertEquals(QvPlayerCoreApi.STATE_PLAYING, player.getPlayerState());
                long from = player.getCurrentPlayTime().parseTime();
                assertTrue(DeviceRunner.waitFor(() -> player.getCurrentPlayTime().parseTime() > from, 3000));
            }
            // a tap on window 1 selects it: the ruler shows its recording; then a tap on an empty window
            View grid = playback.getPagedGrid();
            TimeRulerBar ruler = playback.getView().findViewById(R.id.scalePanel);
            // tapAt(grid, 1) taps the center of the top-right quarter of the grid.
            tapAt(grid, 1);
            assertEquals(1, playback.getPlayWindow().getCurrentPosition());
            assertEquals("CAM00000062", playback.getCurrentPc().getCid());
            assertNotNull(ruler.getTimeShaftData());
            // assertSame: the ruler holds the exact time-shaft object of window 1's video, not an
            // equal copy.
            assertSame(playback.getVideoPlayer().getVideo(1).getTimeShaftData(), ruler.getTimeShaftData());
            // and its cell alone shows the selected background
            assertTrue(PreviewTest.selected(playback.getPlayWindow(), 1));
            assertFalse(PreviewTest.selected(playback.getPlayWindow(), 0));
            // Window 2 has no camera, yet a tap still moves the selection to it.
            tapAt(grid, 2);
            assertEquals(2, playback.getPlayWindow().getCurrentPosition());
            // window 0 held and let go on window 1: the two swap
            long t = SystemClock.uptimeMillis();
            // The press starts at the center of window 0 (a quarter of the width and height),
            // holds for one second, then moves at the same height to three quarters of the width,
            // over window 1. On a 640 px wide grid that is from x 160 to x 480.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, grid.getWidth() / 4f, grid.getHeight() / 4f, 0));
            AppRunner.idle(1000);
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, grid.getWidth() * 3 / 4f, grid.getHeight() / 4f, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, grid.getWidth() * 3 / 4f, grid.getHeight() / 4f, 0));
            AppRunner.idle(1000);
            // After the swap, window 0's channel and player core both belong to CAM00000062, and
            // window 1's channel to CAM00000061.
            assertEquals("CAM00000062", playback.getVideoPlayer().getChannel(0).getCid());
            assertEquals("CAM00000061", playback.getVideoPlayer().getChannel(1).getCid());
            assertEquals("CAM00000062", playback.getVideoPlayer().getQvPc(0).getCid());
            View picture = playback.getVideoPlayer().getQvPc(0).getPlayView(); // Drive's picture shows in window 0
            while (picture.getParent() != grid) picture = (View) picture.getParent();
            assertSame(((android.view.ViewGroup) grid).getChildAt(0), picture);
            // turned to landscape and back, the grid is laid out again with the mark on the selected window alone, and a tap
            // on another window moves it
            for (String turn : new String[] {"w470dp-h320dp-land", "w320dp-h470dp-port"}) {
                RuntimeEnvironment.setQualifiers(turn);
                AppRunner.controllers.get(main).configurationChange();
                AppRunner.idle(1000);
            }
            // Each of the four windows must show the mark exactly when it is the current position.
            Runnable markedAlone = () -> {
                for (int window = 0; window < 4; window++) {
                    assertEquals(window == playback.getPlayWindow().getCurrentPosition(), PreviewTest.selected(playback.getPlayWindow(), window));
                }
            };
            markedAlone.run();
            // Window 3 is the bottom-right quarter; the mark must follow the selection there.
            tapAt(grid, 3);
            assertEquals(3, playback.getPlayWindow().getCurrentPosition());
            markedAlone.run();
        } finally {
            for (DeviceStandIn c : cameras) c.stop();
        }
    }

    /** Windows 1 -> 4 (landscape pop-up, then a double tap) leaves the other camera playing on in its own recording. */
    @Test
    public void windowsOneThenFourKeepTheOtherCameraPlayingInItsOwnRecording() throws Exception {
        DeviceStandIn[] cameras = {new DeviceStandIn("CAM00000063", "adminapp", "admin123"), new DeviceStandIn("CAM00000064", "adminapp", "admin123")};
        cloud.addDevice("viewer@example.com", "CAM00000063", "Barn", 1, "adminapp", "admin123");
        cloud.addDevice("viewer@example.com", "CAM00000064", "Dock", 1, "adminapp", "admin123");
        try {
            cameras[0].start();
            cameras[1].start();
            // Barn records from 06:20 to 06:40 and Dock from 13:05 to 13:25, so a player showing
            // the other camera's times would fail the range check below.
            DeviceStandIn.Recording[] kept = {cameras[0].record(1, DAY + " 06:20:00", DAY + " 06:40:00", 1), cameras[1].record(1, DAY + " 13:05:00", DAY + " 13:25:00", 1)};
            Activity main = AppRunner.logInFromMenu("viewer@example.com", "secret1", 5000);
            PlaybackFragmentQv playback = playbackOf(main, "Barn", "Dock");
            View grid = playback.getPagedGrid();
            RuntimeEnvironment.setQualifiers("w470dp-h320dp-land");
            AppRunner.controllers.get(main).configurationChange();
            AppRunner.idle(1000);
            // selected goes 1 and then 0: window 1 is switched through the pop-up, then window 0
            // through double taps.
            for (int selected = 1; selected >= 0; selected--) {
                tapAt(grid, selected); // first the later one
                if (selected == 1) { // the landscape Windows pop-up: 1, then 4
                    for (int count : new int[] {R.id.select_number_one, R.id.select_number_four}) {
                        AppRunner.tap(playback.getVerticalMenu().findViewById(R.id.menu_switch_window));
                        AppRunner.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(count));
                        AppRunner.idle(1000);
                    }
                } else { // a double tap on the window: 1, and another: 4
                    for (int twice = 0; twice < 2; twice++) {
                        long t = SystemClock.uptimeMillis();
                        for (int e = 0; e < 4; e++) {
                            // Four events per double tap: for e = 0..3, DOWN at t, UP at t+50,
                            // DOWN at t+100 and UP at t+150. Each pair's down time is t + e / 2 *
                            // 100, which is t for the first pair and t+100 for the second.
                            grid.dispatchTouchEvent(MotionEvent.obtain(t + e / 2 * 100, t + e * 50, e % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, grid.getWidth() / 4f, grid.getHeight() / 4f, 0));
                        }
                        AppRunner.idle(1000);
                    }
                }
                assertEquals(4, playback.getPlayWindow().getWindowNum());
                // The camera that was not tapped, 1 - selected, must still be playing.
                QvPlayerCore other = playback.getVideoPlayer().getQvPcMap().get(1 - selected);
                assertEquals(QvPlayerCoreApi.STATE_PLAYING, other.getPlayerState());
                long from = other.getCurrentPlayTime().parseTime();
                // Its time must lie inside its own recording; for Dock that is between 13:05 and
                // 13:25 of DAY.
                assertTrue(from + " outside its recording", from >= kept[1 - selected].start() && from < kept[1 - selected].end());
                assertTrue(DeviceRunner.waitFor(() -> other.getCurrentPlayTime().parseTime() > from, 3000));
            }
        } finally {
            for (DeviceStandIn c : cameras) c.stop();
        }
    }

    /** A finger's tap on a window of the 4-window grid (0 1 / 2 3). */
    private static void tapAt(View grid, int window) {
        long t = SystemClock.uptimeMillis();
        // Window w sits at column w % 2 and row w / 2, and its center is at (2·column + 1)/4 of
        // the width and height. For window 3 on a 640 by 480 grid that gives x 480 and y 360.
        float x = grid.getWidth() * (window % 2 * 2 + 1) / 4f, y = grid.getHeight() * (window / 2 * 2 + 1) / 4f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms after the down at the same point, then 500 ms of idle let the
        // selection apply.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.idle(500);
    }
}
