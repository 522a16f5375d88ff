/*
 * Tests what the play sign on a saved recording does. Both tests share tapPlaySign, which runs the
 * app to the main screen, writes a video under SDKVariates.VIDEO_PATH with the given bytes, opens
 * it from the file manager into PhotoPagerActivity and clicks the video sign. The phone test reads
 * the file back through the ACTION_VIEW intent's content URI. The TV test switches the UI mode
 * first and then builds PlayLocalVideoActivityQv from the viewer's next intent. It checks the
 * player's layout, that a snapshot equals the file's bytes, and the pause toggle. NAME_ASCENDING
 * fixes the order, so playSign runs before tvPlays.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.view.PhotoPagerActivity;
import com.taltalia.eye.file.ui.view.PlayLocalVideoActivityQv;
import com.taltalia.eye.file.ui.view.fragment.FileManageFragment;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.standin.cloud.CloudServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A recording kept on the phone: the file manager's viewer shows its play sign, which opens the phone's player on the file
 * (on a TV, the app's own). The phone runs first: the start's TV settings stay for the rest of the class's run.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LocalVideoTest {
    /**
     * Started once for both tests; a null check guards the stop if startup failed.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        if (cloud != null) cloud.stop();
    }

    /** From the app's start: the file manager's first file (the recording, kept as these bytes), its viewer, and the viewer's play sign tapped. */
    private static PhotoPagerActivity tapPlaySign(byte[] kept) throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        Activity main = shown.get(shown.size() - 1);
        // Both tests use the same name; Files.write replaces the old content, so each test reads
        // back only its own bytes.
        File video = new File(SDKVariates.VIDEO_PATH, "Front door_20261215101500123.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), kept);

        PreviewTest.openFromMenu(main, main.getString(R.string.filemanager_menu));
        GridView grid = PreviewTest.fragment(main, FileManageFragment.class).requireView().findViewById(R.id.sgv_file_file_grid);
        // The recording must be item 0 of the grid, because item 0 is the one tapped next.
        assertEquals(video.getAbsolutePath(), ((MediaGridItem) grid.getAdapter().getItem(0)).getPath());
        AppRunner.tapItem(grid, 0);
        PhotoPagerActivity viewer = Robolectric.buildActivity(PhotoPagerActivity.class, PreviewTest.next(main)).setup().get();
        AppRunner.idle(300);
        // The sign is searched inside the pager's page and must be shown, not merely present.
        View play = ((ViewPager) viewer.findViewById(R.id.vp_file_photo)).findViewById(R.id.iv_file_video_sign);
        assertTrue(play.isShown());
        play.performClick();
        return viewer;
    }

    @Test
    public void playSignOfARecordingOpensThePlayer() throws Exception {
        // Eight fixed bytes; the test only needs the bytes read through the intent's URI to equal
        // them.
        byte[] kept = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        PhotoPagerActivity viewer = tapPlaySign(kept);

        // On a phone, the file goes to an outside player through the viewer's intent.
        Intent player = PreviewTest.next(viewer);
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());
        // The data URI must open through the content resolver and give back exactly the bytes that
        // were written.
        try (InputStream in = viewer.getContentResolver().openInputStream(player.getData())) {
            assertArrayEquals(kept, in.readAllBytes());
        }
    }

    /** On a TV the play sign opens the app's own player: the recording's frames come, Snapshot keeps one in the album, Pause and Play switch. */
    @Test
    public void tvPlaysTheRecordingInItsOwnPlayer() throws Exception {
        // Set before the helper runs the app from its start, so every screen it opens sees
        // television mode.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        // These bytes are both the recording and what the snapshot must save, byte for byte.
        byte[] frame = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        PhotoPagerActivity viewer = tapPlaySign(frame);
        Activity player = Robolectric.buildActivity(PlayLocalVideoActivityQv.class, PreviewTest.next(viewer)).setup().get();
        AppRunner.idle(1000);
        // In this layout the title bar sits at the top edge, and the video surface gets more than
        // 100 px of height.
        assertEquals(0, player.findViewById(R.id.publico_titlebar).getTop());
        assertTrue(player.findViewById(R.id.sv_file_play_video_window).getHeight() > 100);

        AppRunner.tap(player.findViewById(R.id.iv_file_play_video_capture));
        // The album must hold only this snapshot; listFiles(File::isFile) leaves out folders.
        File[] album = new File(SDKVariates.ALBUM_PATH).listFiles(File::isFile);
        assertEquals(1, album.length);
        // The snapshot equals the file's bytes, so the frame is saved as it came.
        assertArrayEquals(frame, Files.readAllBytes(album[0].toPath()));

        View pause = player.findViewById(R.id.iv_file_play_video_pause);
        // Each tap flips the selected state, and the content description names the next action:
        // word_play while paused, taltalia_key_pause while playing.
        AppRunner.tap(pause);
        assertTrue(pause.isSelected());
        assertEquals(player.getString(R.string.word_play), pause.getContentDescription());
        AppRunner.tap(pause);
        assertFalse(pause.isSelected());
        assertEquals(player.getString(R.string.taltalia_key_pause), pause.getContentDescription());
    }
}
