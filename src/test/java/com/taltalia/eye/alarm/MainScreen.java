package com.taltalia.eye.alarm;


import android.app.Activity;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taltalia.eye.AppRunner;



/** The app started to its main screen, logged in from the menu, and a menu entry chosen. */
public final class MainScreen {
    private MainScreen() {}

    public static Activity startAndLogIn(String account, String password) throws Exception {
        return AppRunner.logInFromMenu(account, password, 3000);
    }

    /** Logs out, as the settings screen's logout does, so the next test starts logged out. */
    public static void logOut() {
        com.taltalia.eye.publico.helper.UserHelper.getInstance().logout(code -> { });
        AppRunner.idle(1500);
    }

    public static void openDrawer(Activity main) {
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(300);
    }

    /** Chooses the drawer's menu entry with this title. */
    public static void choose(Activity main, String title) {
        AppRunner.chooseMenu(main, item -> item.getTitle().equals(title));
    }

    /** Lays a view out on a phone-sized screen, so a list binds its rows. */
    public static void layOut(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** Taps the first-run guide picture away, as a user does, while it shows over the main screen. */
    public static void closeGuide(Activity main) {
        android.view.View guide = main.findViewById(com.taltalia.eye.main.R.id.iv_guide);
        for (int i = 0; i < 3 && guide.isShown(); i++) {
            guide.performClick();
            AppRunner.idle(300);
        }
    }
}
