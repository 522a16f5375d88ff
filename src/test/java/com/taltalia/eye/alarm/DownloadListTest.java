package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The alarm list's download button opens the download list: a queued clip shows there and can be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {
    /**
     * Started once for the class and shared by its test.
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
    public void queuedClipShowsAndIsCancelled() throws Exception {
        Activity main = MainScreen.startAndLogIn("user@example.com", "secret1");
        MainScreen.choose(main, main.getString(com.taltalia.eye.main.R.string.key_notification));
        // The same moment serves as the clip's start and end and as the task's time.
        QvDateTime at = new QvDateTime(System.currentTimeMillis());
        // What the alarm list queues when a clip of an alarm is to be downloaded.
        DownloadManager.INSTANCE.addTask(DeviceManager.getSubChannel("DEV0001", 1), AppVariate.getVideoPath(), new QvSearchParam(1, 0, 0, 1, at, at), at);

        // The queued task already sits in the manager when the list opens, so the list must show
        // it on first load.
        AppRunner.tap(main.findViewById(R.id.iv_download_file));
        Intent open = AppRunner.next(main);
        assertEquals(FileDownloadListActivity.class.getName(), open.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(FileDownloadListActivity.class, open).setup().get();
        AppRunner.idle(300);
        RecyclerView rows = list.findViewById(com.taltalia.core.R.id.rv_list);
        // Lays the list out so that its rows are bound and getChildAt(0) exists.
        MainScreen.layOut(rows);
        // Exactly one row, the task queued above.
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row's first text begins with the device id and the sub-channel number 1 that the
        // task was queued with.
        assertTrue(AppRunner.visibleTexts(rows.getChildAt(0)).get(0).startsWith("DEV0001_1_"));

        // The row's stop button cancels the task.
        AppRunner.tap(rows.getChildAt(0).findViewById(com.taltalia.core.R.id.bt_stop));
        AppRunner.idle(300);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(com.taltalia.core.R.id.tv_empty).getVisibility());
        // The cancel removes the task from the manager too, not only from the screen's adapter.
        assertEquals(0, DownloadManager.INSTANCE.getDownloadingList().size());
    }
}
