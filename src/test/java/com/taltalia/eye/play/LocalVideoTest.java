package com.taltalia.eye.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.view.PhotoPagerActivity;
import com.taltalia.eye.file.ui.view.fragment.FileManageFragment;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.standin.cloud.CloudServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A recording kept on the phone: the file manager's viewer shows its play sign, which opens the phone's player on the file. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        if (cloud != null) cloud.stop();
    }

    @Test
    public void playSignOfARecordingOpensThePlayer() throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        Activity main = shown.get(shown.size() - 1);
        File video = new File(SDKVariates.VIDEO_PATH, "Front door_20261215101500123.mp4");
        video.getParentFile().mkdirs();
        byte[] kept = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        Files.write(video.toPath(), kept);

        PreviewTest.openFromMenu(main, main.getString(R.string.filemanager_menu));
        GridView grid = PreviewTest.fragment(main, FileManageFragment.class).requireView().findViewById(R.id.sgv_file_file_grid);
        assertEquals(video.getAbsolutePath(), ((MediaGridItem) grid.getAdapter().getItem(0)).getPath());
        AppRunner.tapItem(grid, 0);
        PhotoPagerActivity viewer = Robolectric.buildActivity(PhotoPagerActivity.class, PreviewTest.next(main)).setup().get();
        AppRunner.idle(300);
        View play = ((ViewPager) viewer.findViewById(R.id.vp_file_photo)).findViewById(R.id.iv_file_video_sign);
        assertTrue(play.isShown());
        play.performClick();

        Intent player = PreviewTest.next(viewer);
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());
        try (InputStream in = viewer.getContentResolver().openInputStream(player.getData())) {
            assertArrayEquals(kept, in.readAllBytes());
        }
    }
}
