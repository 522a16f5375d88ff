package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.device.DeviceRunner;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** From the start, pick a camera's channel into the preview, watch it live and take a snapshot. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    static final String UID = "CAM00000001";
    static final String UID2 = "CAM00000002";
    private static CloudServer cloud;
    private static DeviceStandIn camera;
    private static DeviceStandIn camera2;

    @BeforeClass
    public static void standIns() throws Exception {
        cloud = AppRunner.startCloud();
        cloud.addAccount("viewer@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("viewer@example.com", UID, "Front door", 1, "admin", "admin123");
        camera = new DeviceStandIn(UID, "adminapp", "admin123");
        camera.start();
        cloud.addDevice("viewer@example.com", UID2, "Garden", 1, "admin", "admin123");
        camera2 = new DeviceStandIn(UID2, "adminapp", "admin123");
        camera2.start();
    }

    @AfterClass
    public static void stop() {
        // Each stop is null-checked, so a failure partway through standIns still stops whatever
        // did start.
        if (camera != null) camera.stop();
        if (camera2 != null) camera2.stop();
        if (cloud != null) cloud.stop();
    }

    /**
     * Ends the screens this test's start ran, as the system does when the app goes: a preview left playing would
     * otherwise keep reporting its play state into the menu's shared close-all flag during the next test.
     */
    @After
    public void endScreens() {
        // Screens go through pause, stop and destroy in lifecycle order, as when the app leaves.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : AppRunner.controllers.values()) {
            screen.pause().stop().destroy();
        }
        // Clearing the map stops the next test from destroying these screens a second time; the
        // idle then lets work they posted run out.
        AppRunner.controllers.clear();
        AppRunner.idle(500);
    }

    /** Logs in from the main screen's menu and returns the main screen. */
    static Activity startAndLogIn() throws Exception {
        // runToScreen goes from the start screen to MainActivity, and the last screen it shows is
        // the main screen.
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        Activity main = shown.get(shown.size() - 1);
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        // The drawer opens without animation (false), so it is open at once with no frames to
        // draw.
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(300);
        AppRunner.tap(main.findViewById(com.taltalia.eye.main.R.id.iv_menu_top_logo));
        AppRunner.idle(300);
        // Robolectric records started activities but does not launch them, so the login screen is
        // built from the recorded intent and set up by hand.
        Intent open = next(main);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        AccountActivityLoginBinding binding = login.binding;
        binding.cbUserAgreement.setChecked(true);
        binding.etAccount.getEtInput().setText("viewer@example.com");
        binding.etPassword.getEtInput().setText("secret1");
        AppRunner.tap(binding.btNext);
        AppRunner.idle(3000);
        return main;
    }

    /**
     * Returns the next started intent and takes it off Robolectric's queue.
     */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A start made from the application context rather than the activity is recorded on the
        // application's shadow, so that shadow is checked second; if neither has one, the assert
        // fails.
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Returns the first fragment of the type that is visible among the activity's top-level
     * support fragments; child fragments are not searched.
     */
    static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        // Throwing AssertionError makes a missing screen fail the test instead of returning null.
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    /** Opens the drawer and picks the entry with the given title, as a user does. */
    static void openFromMenu(Activity main, String title) {
        // The predicate matches menu items by exact title, so callers pass the localized string.
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(title));
    }

    /** The title bar's Menu opens the main screen's drawer (after the first time's guide is tapped away); it is closed again. */
    static void menuOpensTheDrawer(Activity main, com.wuhenzhizao.titlebar.widget.CommonTitleBar titlebar) {
        // The left button of the title bar is tapped first, then any first-time guide is closed
        // before the drawer is checked.
        AppRunner.tap(titlebar.getLeftImageButton());
        com.taltalia.eye.alarm.MainScreen.closeGuide(main);
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        // The drawer slides open over the frames the screen draws; the host draws none by itself, so one is drawn here.
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; drawing this one frame lets the drawer
        // finish opening.
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        AppRunner.idle(300);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // It is closed without animation so later steps start with the drawer shut.
        drawer.closeDrawer(GravityCompat.START, false);
        AppRunner.idle(300);
    }

    /**
     * The events go straight to the view, so (10, 10) is measured from its top-left corner.
     */
    static void tap(View view) {
        assertTrue(view.isShown());
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The up comes 50 ms after the down, making a click rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void streamSwitchOpensItsPopupAndPlaysTheSubStream() throws Exception {
        Activity main = startAndLogIn();
        View guide = main.findViewById(com.taltalia.eye.main.R.id.iv_guide);
        if (guide.isShown()) guide.performClick();
        openFromMenu(main, main.getString(R.string.taltalia_key_device));
        // Waits up to 10 s for the device list to show the camera online before the preview is
        // opened.
        assertTrue(DeviceRunner.waitFor(() -> DeviceManager.getDevice(UID).isShowOnline(), 10000));
        openFromMenu(main, main.getString(R.string.key_preview));
        PreviewFragmentQv preview = fragment(main, PreviewFragmentQv.class);
        tap(preview.getPagedGrid());
        Intent select = next(main);
        SelectDeviceChannelActivity picker = Robolectric.buildActivity(SelectDeviceChannelActivity.class, select).setup().get();
        AppRunner.idle(2000);
        ((CheckBox) ((LinearLayout) picker.findViewById(R.id.ll_channels)).getChildAt(0)).setChecked(true);
        AppRunner.tap(picker.findViewById(R.id.btn_confirm));
        shadowOf(main).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRunner.idle(4000);
        assertEquals(QvPlayerCoreApi.STATE_PLAYING, preview.getCurrentPc().getPlayerState());
        // The last entry of liveStreams is the stream the camera was asked for most recently; the
        // preview starts with "1".
        assertEquals("1", camera.liveStreams().get(camera.liveStreams().size() - 1));

        android.widget.ImageView stream = preview.getBottomMenu().getView().findViewById(R.id.menu_stream);
        assertTrue(stream.isShown());
        stream.performClick();
        AppRunner.idle(1000);
        // The stream menu is a PopupWindow, which Robolectric records on the application's shadow.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        View sub = popup.getContentView().findViewById(R.id.stream_middle);
        assertEquals(main.getString(R.string.key_video_encode_substream), ((android.widget.TextView) sub).getText().toString());
        assertTrue(sub.isShown());
        sub.performClick();
        AppRunner.idle(3000);
        // Choosing the sub stream makes the camera receive a request for stream "2".
        assertEquals("2", camera.liveStreams().get(camera.liveStreams().size() - 1));
        // The icon is checked by the drawable resource it was created from, which shows which
        // stream the menu marks.
        assertEquals(R.drawable.play_selector_playback_btn_sub_stream_second_menu, shadowOf(stream.getDrawable()).getCreatedFromResId());
        assertEquals(QvPlayerCoreApi.STATE_PLAYING, preview.getCurrentPc().getPlayerState());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    public void liveViewOfAChannelAndASnapshot() throws Exception {
        Activity main = startAndLogIn();
        openFromMenu(main, main.getString(R.string.key_preview));
        PreviewFragmentQv preview = fragment(main, PreviewFragmentQv.class);
        // The bottom menu's rg_view is not shown while nothing is playing.
        assertFalse(preview.getBottomMenu().getView().findViewById(R.id.rg_view).isShown());
        menuOpensTheDrawer(main, preview.getTitlebar());

        tap(preview.getPagedGrid());
        Intent select = next(main);
        // A tap on the empty grid opens the channel picker.
        assertEquals(SelectDeviceChannelActivity.class.getName(), select.getComponent().getClassName());
        SelectDeviceChannelActivity picker = Robolectric.buildActivity(SelectDeviceChannelActivity.class, select).setup().get();
        AppRunner.idle(2000);
        LinearLayout rows = picker.findViewById(R.id.ll_channels);
        assertTrue(((CheckBox) rows.getChildAt(0)).getText().toString().startsWith("Front door"));
        ((CheckBox) rows.getChildAt(0)).setChecked(true);
        AppRunner.tap(picker.findViewById(R.id.btn_confirm));
        shadowOf(main).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRunner.idle(4000);

        QvPlayerCore player = preview.getCurrentPc();
        assertNotNull(player);
        assertEquals(UID, player.getCid());
        assertEquals(QvPlayerCoreApi.STATE_PLAYING, player.getPlayerState());

        RecyclerView menu = preview.getBottomMenu().getView().findViewById(R.id.rv_second_view);
        // The menu is measured and laid out at a fixed 1000 by 400 so RecyclerView binds view
        // holders; findViewHolderForAdapterPosition finds only laid-out items.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1000, 400);
        // Item 1 of the fixed order is looked up in the variable map, giving the adapter position
        // of the snapshot icon.
        int photo = PlayIconManager.INSTANCE.getVariableMenuMap().get(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(1));
        java.io.FilenameFilter taken = (d, n) -> n.startsWith("Front door_") && n.endsWith(".jpg");
        String[] before = new File(SDKVariates.ALBUM_PATH).list(taken);
        // list returns null when the folder does not exist yet; leftover snapshots from earlier
        // runs are counted so exactly one new file is expected.
        int had = before == null ? 0 : before.length;
        AppRunner.tap(menu.findViewHolderForAdapterPosition(photo).itemView.findViewById(R.id.iv_icon));
        AppRunner.idle(1000);
        File[] pictures = new File(SDKVariates.ALBUM_PATH).listFiles(taken);
        assertNotNull(pictures);
        assertEquals(had + 1, pictures.length);
        List<String> old = before == null ? List.of() : java.util.Arrays.asList(before);
        // The new snapshot is the one file whose name was not in the earlier list.
        File taken1 = java.util.Arrays.stream(pictures).filter(f -> !old.contains(f.getName())).findFirst().get();
        byte[] jpeg = Files.readAllBytes(taken1.toPath());
        // FF D8 is the JPEG start-of-image marker, so the file is checked as a real JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The thumbnail stands below the title bar, whose Menu stays in sight.
        AppRunner.capture(main, new File("target/preview-snapshot-thumbnail"));
        View thumbnail = preview.requireView().findViewById(R.id.pic_pop_view);
        int[] at = new int[2];
        thumbnail.getLocationInWindow(at);
        int[] bar = new int[2];
        preview.getTitlebar().getLocationInWindow(bar);
        assertTrue(thumbnail.isShown());
        // Both positions are window coordinates, so the thumbnail's top must be at or below the
        // title bar's bottom edge.
        assertTrue(at[1] >= bar[1] + preview.getTitlebar().getHeight());
        assertTrue(preview.getTitlebar().getLeftImageButton().isShown());
        // A Record stopped before the recording reaches its minimum keeps no file and says so.
        java.io.FilenameFilter videos = (d, n) -> n.startsWith("Front door_") && n.endsWith(".mp4");
        // Existing recordings are counted first so the check below compares counts, not absolute
        // numbers.
        String[] kept = new File(SDKVariates.VIDEO_PATH).list(videos);
        // Item 2 of the fixed order is Record; the second tap comes about one second after the
        // first.
        AppRunner.tap(menuIcon(preview, 2));
        assertTrue(player.isRecording());
        AppRunner.idle(1000);
        AppRunner.tap(menuIcon(preview, 2));
        assertFalse(player.isRecording());
        assertEquals(main.getString(R.string.play_record_fail_valid), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String[] after = new File(SDKVariates.VIDEO_PATH).list(videos);
        // A null listing counts as zero on both sides, so a missing folder before and after also
        // passes.
        assertEquals(kept == null ? 0 : kept.length, after == null ? 0 : after.length);
        // The snapshot's thumbnail, shown over the live view, opens Files.
        AppRunner.tap(preview.requireView().findViewById(R.id.pic_pop_view).findViewById(R.id.iv_image));
        AppRunner.idle(1000);
        // fragment throws unless FileManageFragment is visible, so this call is the assertion.
        fragment(main, com.taltalia.eye.file.ui.view.fragment.FileManageFragment.class);
    }

    /** Opens the preview from the menu; the first time the drawer was used, the guide that shows is tapped away. */
    static PreviewFragmentQv openPreview(Activity main) {
        // Opens the preview the same way as the playing helper in PreviewMenuTest, including
        // dismissing the first-time guide.
        openFromMenu(main, main.getString(R.string.key_preview));
        View guide = main.findViewById(com.taltalia.eye.main.R.id.iv_guide);
        if (guide.isShown()) {
            guide.performClick();
            AppRunner.idle(300);
        }
        return fragment(main, PreviewFragmentQv.class);
    }

    /** Taps the grid, ticks the picker's rows and hands the picker's answer back to the preview. */
    static void pickChannels(Activity main, PreviewFragmentQv preview, int... rows) {
        // The grid must be shown before it is tapped, or the picker intent never starts.
        assertTrue(preview.getPagedGrid().isShown());
        tap(preview.getPagedGrid());
        Intent select = next(main);
        SelectDeviceChannelActivity picker = Robolectric.buildActivity(SelectDeviceChannelActivity.class, select).setup().get();
        AppRunner.idle(2000);
        LinearLayout list = picker.findViewById(R.id.ll_channels);
        for (int row : rows) {
            assertTrue(list.getChildAt(row).isShown());
            // performClick toggles a checkbox row, so a row listed twice ends up unticked.
            list.getChildAt(row).performClick();
        }
        picker.findViewById(R.id.btn_confirm).performClick();
        // Hands the picker's result code and intent back to the main screen as if the picker had
        // finished.
        shadowOf(main).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRunner.idle(4000);
    }

    /** The preview menu's icon of the given item (an index of PlayIconManager's fixed order), laid out as shown. */
    static View menuIcon(PreviewFragmentQv preview, int item) {
        RecyclerView menu = preview.getBottomMenu().getView().findViewById(R.id.rv_second_view);
        Integer position = PlayIconManager.INSTANCE.getVariableMenuMap().get(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(item));
        assertNotNull(position);
        // Scrolls to the position and then lays out the menu, so the item has a view holder;
        // otherwise findViewHolderForAdapterPosition returns null and the lookup fails. Items past
        // the first row, such as item 5, are reached only after the tests tap img_drop_down.
        menu.scrollToPosition(position);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1000, 400);
        View icon = menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_icon);
        assertTrue(icon.isShown());
        return icon;
    }

    /** Whether the window's cell shows the selected background. */
    static boolean selected(com.taltalia.eye.play.entity.PlayWindow windows, int window) {
        android.graphics.drawable.Drawable ground = windows.getPlayContainer(window).getBackground();
        // False when the cell has no background; otherwise compares the resource the background
        // was created from with the selected-window frame.
        return ground != null && shadowOf(ground).getCreatedFromResId() == R.drawable.play_sharp_round_rect_selected_window;
    }

    static int playing(PreviewFragmentQv preview) {
        int n = 0;
        // Null entries in the player map, such as empty windows, are skipped, so the result counts
        // only players in the playing state.
        for (QvPlayerCore pc : preview.getVideoPlayer().getQvPcMap().values()) {
            if (pc != null && pc.getPlayerState() == QvPlayerCoreApi.STATE_PLAYING) n++;
        }
        return n;
    }

    @Test
    public void talkSendsTheMicrophoneToTheCamera() throws Exception {
        // The camera's ability string is reported to the cloud before login.
        cloud.reportAbility(UID, "0".repeat(13) + "1");
        byte[] voice = new byte[320];
        // Bytes follow i*7+1, wrapping at 256 (i = 0 gives 1, i = 37 gives 4), so a copy out of
        // order or shifted would not match.
        for (int i = 0; i < voice.length; i++) voice[i] = (byte) (i * 7 + 1);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // Fills any requested size by cycling through the 320-byte voice; the sleep paces
                // reads at 16 bytes per ms, so 320 bytes take 20 ms.
                for (int i = 0; i < size; i++) buffer[offset + i] = voice[i % voice.length];
                SystemClock.sleep(size / 16);
                return size;
            }
        });
        Activity main = startAndLogIn();
        PreviewFragmentQv preview = openPreview(main);
        pickChannels(main, preview, 0);
        assertEquals(1, playing(preview));

        AppRunner.tap(menuIcon(preview, 0));
        AppRunner.idle(3000);
        assertTrue(preview.getCurrentPc().isTalking());
        byte[] heard = camera.talkVoice();
        assertTrue(heard.length >= voice.length);
        // Only the first 16 bytes are compared, which checks both content and start offset without
        // depending on how much audio was sent.
        assertEquals(java.util.Arrays.toString(java.util.Arrays.copyOf(voice, 16)), java.util.Arrays.toString(java.util.Arrays.copyOf(heard, 16)));

        AppRunner.tap(menuIcon(preview, 0));
        AppRunner.idle(1000);
        // A second tap on the same icon ends talk, leaving no talk session open on the camera.
        assertEquals(0, camera.openTalks());
        // the menu's Windows turns to 4 windows, where the playing camera is asked for the sub stream
        AppRunner.tap(preview.getBottomMenu().getView().findViewById(R.id.menu_switch_window));
        AppRunner.idle(2000);
        // Switching to four windows makes the camera's latest stream request "2".
        assertEquals("2", camera.liveStreams().get(camera.liveStreams().size() - 1));
    }

    @Test
    public void twoChannelsInTheFourWindowGridPlayAndClosingStopsThem() throws Exception {
        Activity main = startAndLogIn();
        PreviewFragmentQv preview = openPreview(main);
        View windows = preview.getBottomMenu().getView().findViewById(R.id.menu_switch_window);
        assertTrue(windows.isShown());
        windows.performClick();
        AppRunner.idle(1000);
        // One click on Windows gives four windows, before any channel is picked.
        assertEquals(4, preview.getPlayWindow().getWindowNum());
        pickChannels(main, preview, 0, 1);
        // Rows 0 and 1 put two channels in the grid, and both must play.
        assertEquals(2, preview.getVideoPlayer().getChannelMap().size());
        assertEquals(2, playing(preview));
        List<String> names = AppRunner.visibleTexts(preview.getPagedGrid());
        assertTrue(names.toString(), names.contains("Front door") && names.contains("Garden"));

        // the first window, selected, held and let go on the delete zone above the grid
        View grid = preview.getPagedGrid();
        // This first tap selects the top-left window before the hold.
        tap(grid);
        AppRunner.idle(500);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holding for one second before moving makes the gesture a long-press drag rather than a
        // tap.
        AppRunner.idle(1000);
        // y = -40 lies above the grid's top edge, where the delete zone is; the up is sent at the
        // same point.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, -40, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, -40, 0));
        AppRunner.idle(1500);
        assertEquals(1, preview.getVideoPlayer().getChannelMap().size());
        // The one channel left is Garden (UID2), which proves the dragged window was Front door's.
        assertEquals(UID2, preview.getVideoPlayer().getChannelMap().values().iterator().next().getCid());
        assertEquals(1, playing(preview));

        // Garden's window, selected, makes CLOSE stop all (an empty selected window offers to play all)
        t = SystemClock.uptimeMillis();
        // Half the width plus 10 lands in the right half of the top row, which is window 1 of the
        // 2 by 2 grid.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, grid.getWidth() / 2 + 10, 10, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, grid.getWidth() / 2 + 10, 10, 0));
        AppRunner.idle(500);
        assertTrue(selected(preview.getPlayWindow(), 1));
        assertFalse(selected(preview.getPlayWindow(), 0));
        // the menu's second row, where CLOSE is, opens from its drop-down arrow
        View more = preview.getBottomMenu().getView().findViewById(R.id.img_drop_down);
        assertTrue(more.isShown());
        more.performClick();
        AppRunner.idle(500);
        // Item 5 of the fixed order is CLOSE, on the row opened above.
        AppRunner.tap(menuIcon(preview, 5));
        // waitFor's result is ignored here; the assert on the next line reports a failure.
        DeviceRunner.waitFor(() -> playing(preview) == 0, 10000);
        assertEquals(0, playing(preview));
    }

    @Test
    public void closeAllAfterATooShortRecordingStopsTheWindow() throws Exception {
        Activity main = startAndLogIn();
        PreviewFragmentQv preview = openPreview(main);
        pickChannels(main, preview, 0);
        assertEquals(1, playing(preview));
        AppRunner.tap(menuIcon(preview, 2));
        // Two taps with no idle between them stop the recording at once, below its minimum length,
        // so the failure toast shows.
        AppRunner.tap(menuIcon(preview, 2));
        assertEquals(main.getString(R.string.play_record_fail_valid), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The drop-down is opened so item 5 (CLOSE) can be laid out and tapped.
        AppRunner.tap(preview.getBottomMenu().getView().findViewById(R.id.img_drop_down));
        AppRunner.idle(500);
        AppRunner.tap(menuIcon(preview, 5));
        DeviceRunner.waitFor(() -> playing(preview) == 0, 10000);
        assertEquals(0, playing(preview));
    }

    /** The menu's Edit, then OK, keeps the menu's icons. */
    @Test
    public void menuEditOkKeepsTheMenu() throws Exception {
        Activity main = startAndLogIn();
        PreviewFragmentQv preview = openPreview(main);
        View panel = preview.getBottomMenu().getView();
        // Sets are compared, so icon order does not matter, only that none is added or lost.
        java.util.Set<String> icons = new java.util.HashSet<>(PlayIconManager.INSTANCE.getMenuFixedList());
        AppRunner.tap(panel.findViewById(R.id.img_drop_down));
        AppRunner.tap(panel.findViewById(R.id.tv_adjust_icon));
        // Edit and then OK with no change in between must leave the fixed list as it was.
        AppRunner.tap(panel.findViewById(R.id.iv_ok));
        assertEquals(icons, new java.util.HashSet<>(PlayIconManager.INSTANCE.getMenuFixedList()));
    }

    @Test
    public void turningToLandscapeShowsTheLandscapeMenuWhoseRotateButtonTurnsBack() throws Exception {
        Activity main = startAndLogIn();
        PreviewFragmentQv preview = openPreview(main);
        pickChannels(main, preview, 0);
        View menu = main.findViewById(R.id.menu_vertical);
        assertFalse(menu.isShown());

        // The qualifier change alone does nothing until the screen's controller applies it through
        // configurationChange; controllers is keyed by activity.
        RuntimeEnvironment.setQualifiers("+land");
        AppRunner.controllers.get(main).configurationChange();
        AppRunner.idle(500);
        assertTrue(menu.isShown());
        assertFalse(preview.getBottomMenu().getView().isShown());
        // the landscape menu's Windows turns to 4 windows, whose small windows play the sub stream
        AppRunner.tap(menu.findViewById(R.id.menu_switch_window));
        AppRunner.idle(2000);
        assertEquals(4, preview.getPlayWindow().getWindowNum());
        // In landscape, switching to four windows also asks the camera for stream "2".
        assertEquals("2", camera.liveStreams().get(camera.liveStreams().size() - 1));
        // a tap on the picture hides the menu and the next shows it; shown so, it hides itself 5 s later and a tap brings it back
        tap(preview.getPagedGrid());
        assertFalse(menu.isShown());
        tap(preview.getPagedGrid());
        assertTrue(menu.isShown());
        // 5.5 s is just past the menu's 5 s auto-hide.
        AppRunner.idle(5500);
        assertFalse(menu.isShown());
        tap(preview.getPagedGrid());
        assertTrue(menu.isShown());
        AppRunner.tap(menu.findViewById(R.id.menu_screen_rotate));
        assertFalse(menu.isShown());
        // Rotate hides the menu and requests portrait, but the configuration stays landscape until
        // the test applies +port below.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());

        RuntimeEnvironment.setQualifiers("+port");
        AppRunner.controllers.get(main).configurationChange();
        AppRunner.idle(500);
        assertFalse(menu.isShown());
        // Back in portrait the landscape menu stays hidden and the bottom menu shows again.
        assertTrue(preview.getBottomMenu().getView().isShown());
    }
}
