/*
 * Checks that a picture file written into the album shows up in the file manager. The class starts
 * one CloudServer for its test. The test runs the app from its start screen to the main screen,
 * writes one small file under SDKVariates.ALBUM_PATH and opens the file manager from the menu. The
 * grid must list only that file, and tapping it must start PhotoPagerActivity. The test builds the
 * viewer from that intent and checks its title, its single page and the name shown on screen.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.view.PhotoPagerActivity;
import com.taltalia.eye.file.ui.view.fragment.FileManageFragment;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.standin.cloud.CloudServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The file manager from the main menu lists a snapshot kept in the album; the photo viewer opens it. */
@RunWith(RobolectricTestRunner.class)
public class LocalFilesTest {
    /**
     * Shared by the class; stopCloud skips the stop when startCloud failed and left this null.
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

    @Test
    public void listShowsASnapshotAndTheViewerOpensIt() throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        Activity main = shown.get(shown.size() - 1);
        // Written after the main screen is up but before the file manager opens, so the grid's
        // first load has to find it.
        File snapshot = new File(SDKVariates.ALBUM_PATH, "Front door_20261215101500123.jpg");
        snapshot.getParentFile().mkdirs();
        // The content is a few fixed bytes; only the file's path and name are checked afterwards.
        Files.write(snapshot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});

        PreviewTest.openFromMenu(main, main.getString(R.string.filemanager_menu));

        FileManageFragment fileManager = PreviewTest.fragment(main, FileManageFragment.class);
        GridView grid = fileManager.requireView().findViewById(R.id.sgv_file_file_grid);
        // A count of 1 needs the album to hold this file alone.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(snapshot.getAbsolutePath(), ((MediaGridItem) grid.getAdapter().getItem(0)).getPath());

        AppRunner.tapItem(grid, 0);
        // The tap only starts an intent, so the viewer is built by hand from it.
        Intent open = PreviewTest.next(main);
        assertEquals(PhotoPagerActivity.class.getName(), open.getComponent().getClassName());
        PhotoPagerActivity viewer = Robolectric.buildActivity(PhotoPagerActivity.class, open).setup().get();
        AppRunner.idle(300);
        assertEquals(snapshot.getName(), viewer.getTitleName());
        ViewPager pager = viewer.findViewById(R.id.vp_file_photo);
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(pager.findViewById(R.id.iv_file_photo));
        // The name must also be visible somewhere in the viewer's window, not only returned by
        // getTitleName.
        assertTrue(AppRunner.visibleTexts(viewer.getWindow().getDecorView()).contains(snapshot.getName()));
    }
}
