package com.taltalia.eye.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.main.entity.MenuItem;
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
        android.view.View guide = main.findViewById(com.taltalia.eye.main.R.id.iv_guide);
        if (guide.getVisibility() == android.view.View.VISIBLE) {
            guide.performClick();
        }
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(300);
        ListView list = main.findViewById(com.taltalia.eye.main.R.id.lv_menu_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (tag.equals(((MenuItem) list.getAdapter().getItem(i)).getFragmentTag())) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The drawer's closing slide runs on frames that are drawn; the host draws none, so it ends at once.
        drawer.closeDrawer(GravityCompat.START, false);
        AppRunner.idle(3000);
    }

    /** Taps the visible view showing the given text under root; false if there is none. */
    static boolean clickText(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) return false;
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root.performClick();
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
                    list.getChildAt(i).findViewById(com.taltalia.eye.device.manage.R.id.iv_setting).performClick();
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

    /** The list's pull-down gesture: the layout hands it to its refresh listener. */
    static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
