package com.taltalia.eye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taltalia.standin.cloud.CloudServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher activity to the main screen, whose drawer holds the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void startReachesMainScreenWithItsMenu() throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        Activity main = shown.get(shown.size() - 1);
        assertEquals("com.taltalia.eye.main.ui.view.MainActivity", main.getClass().getName());

        DrawerLayout drawer = main.findViewById(R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(500);
        ListView menu = main.findViewById(com.taltalia.eye.main.R.id.lv_menu_list);
        assertTrue(menu.getAdapter().getCount() > 0);
        List<String> texts = AppRunner.visibleTexts(drawer);
        assertTrue(texts.toString(), texts.contains(main.getString(com.taltalia.eye.main.R.string.key_preview)));
        assertTrue(texts.toString(), texts.contains(main.getString(com.taltalia.eye.main.R.string.taltalia_key_device)));
    }
}
