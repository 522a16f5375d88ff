package com.taltalia.eye;

import android.app.Activity;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.util.List;

import com.taltalia.standin.cloud.CloudServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app in Robolectric from its launcher activity to the main screen and
 * writes each screen it showed (PNG and visible texts) under target/start/, then the main screen with its menu open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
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
    public void start() throws Exception {
        File out = new File("target/start");
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", out);
        Activity main = shown.get(shown.size() - 1);
        DrawerLayout drawer = main.findViewById(R.id.dl_main_drawer);
        if (drawer != null) {
            // The menu sits in the main screen's drawer, as a swipe from the left opens it.
            drawer.openDrawer(GravityCompat.START, false);
            AppRunner.idle(500);
            AppRunner.capture(main, new File(out, String.format("%02d-%s-menu", shown.size(), main.getClass().getSimpleName())));
        }
    }
}
