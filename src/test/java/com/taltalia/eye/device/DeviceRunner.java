package com.taltalia.eye.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;


import com.taltalia.eye.AppRunner;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;



/** Runs the app to the main screen and logs in from its menu, as a user with an account does. */
public final class DeviceRunner {
    static final String ACCOUNT = "owner@example.com";

    private DeviceRunner() {}

    static CloudServer cloud() throws Exception {
        CloudServer cloud = AppRunner.startCloud();
        cloud.addAccount(ACCOUNT, QvEncrypt.sha256("secret1"));
        return cloud;
    }

    /** The main screen, logged in. */
    static Activity loggedIn() throws Exception {
        Activity main = AppRunner.logInFromMenu(ACCOUNT, "secret1", 2000);
        AppRunner.idle(1000);
        return main;
    }

    /** Opens a screen of the main menu by its fragment tag, as a tap on the drawer's entry does. */
    public static void openMenu(Activity main, String tag) {
        AppRunner.chooseMenu(main, item -> tag.equals(item.getFragmentTag()));
        AppRunner.idle(1000);
    }

    /** Taps the visible view showing the given text under root; false if there is none. */
    static boolean clickText(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) return false;
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            AppRunner.tap(root);
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Lets the app run until cond holds or ms have passed; whether it holds. */
    public static boolean waitFor(java.util.function.BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        boolean holds;
        while (!(holds = cond.getAsBoolean()) && System.currentTimeMillis() < end) {
            AppRunner.idle(200);
        }
        return holds;
    }

    /** Opens the menu of the listed device with the given name and taps the entry with the given text. */
    public static void deviceMenu(Activity main, String device, String entry) {
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(com.taltalia.eye.device.manage.R.id.rv_list);
        for (int tries = 0; tries < 5; tries++) {
            waitFor(() -> AppRunner.visibleTexts(list).contains(device), 10000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppRunner.visibleTexts(list.getChildAt(i)).contains(device)) {
                    AppRunner.tap(list.getChildAt(i).findViewById(com.taltalia.eye.device.manage.R.id.iv_setting));
                }
            }
            if (waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && AppRunner.visibleTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(entry), 5000)) {
                break;
            }
            pullToRefresh(main.findViewById(com.taltalia.eye.device.manage.R.id.srl_main));
        }
        assertTrue(clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry));
        AppRunner.idle(300);
    }

    /** The list's pull-down gesture: a finger drags down from the list's top and lifts. */
    static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        assertTrue(layout.isShown());
        long down = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = 10;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 21 * 16, android.view.MotionEvent.ACTION_UP, x, y + 800, 0));
        assertTrue(layout.isRefreshing());
        // The layout hands the pull on when its spinner's settle animation ends on a drawn frame; the host draws none and the public API (setRefreshing) never notifies, so deliver that end as the frame would.
        try {
            java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppRunner.idle(300);
    }
}
