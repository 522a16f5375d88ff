package com.taltalia.eye.alarm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.standin.cloud.CloudServer;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app started to its main screen, logged in from the menu, and a menu entry chosen. */
public final class MainScreen {
    private MainScreen() {}

    /** The cloud stand-in; its fixed port may be held a while by another run on this machine. */
    public static CloudServer startCloud() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return AppRunner.startCloud();
            } catch (java.net.BindException e) {
                if (i > 300) throw e;
                Thread.sleep(1000);
            }
        }
    }

    public static Activity startAndLogIn(String account, String password) throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        Activity main = shown.get(shown.size() - 1);
        openDrawer(main);
        main.findViewById(com.taltalia.eye.main.R.id.iv_menu_top_logo).performClick();
        AppRunner.idle(300);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(main)).setup().get();
        AccountActivityLoginBinding binding = login.binding;
        binding.cbUserAgreement.setChecked(true);
        binding.etAccount.getEtInput().setText(account);
        binding.etPassword.getEtInput().setText(password);
        binding.btNext.performClick();
        AppRunner.idle(3000);
        assertTrue(AppVariate.isLoginSuccess());
        return main;
    }

    public static void openDrawer(Activity main) {
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(300);
    }

    /** Chooses the drawer's menu entry with this title. */
    public static void choose(Activity main, String title) {
        openDrawer(main);
        ListView menu = main.findViewById(com.taltalia.eye.main.R.id.lv_menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getTitle().equals(title)) {
                menu.performItemClick(null, i, i);
                ((DrawerLayout) main.findViewById(com.taltalia.eye.R.id.dl_main_drawer)).closeDrawer(GravityCompat.START, false);
                AppRunner.idle(2000);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Lays a view out on a phone-sized screen, so a list binds its rows. */
    public static void layOut(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The next activity the app started from this one. */
    public static Intent next(Activity from) {
        Intent open = shadowOf(from).getNextStartedActivity();
        return open != null ? open : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
