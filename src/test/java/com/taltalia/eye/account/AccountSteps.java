package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the account tests share: the start to the main screen, the menu, following screens and answering dialogs. */
public final class AccountSteps {
    private AccountSteps() {}

    static Activity toMain() throws Exception {
        // The user comes back a day later: the app's click filter, timed by the clock the test before left, lets the first tap through.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1));
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        if (AppVariate.isLoginSuccess()) logOut();
        return shown.get(shown.size() - 1);
    }

    /** Tests share one process: each leaves the app logged out, as the next one expects. */
    static void logOut() {
        UserHelper.getInstance().logout(code -> { });
        AppRunner.idle(1000);
    }

    /** Opens the drawer and taps the account header at its top. */
    public static void tapMenuHeader(Activity main) {
        com.taltalia.eye.alarm.MainScreen.closeGuide(main);
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(300);
        AppRunner.tap(main.findViewById(com.taltalia.eye.main.R.id.iv_menu_top_logo));
    }

    static LoginActivity openLogin(Activity main) {
        tapMenuHeader(main);
        LoginActivity login = open(main, LoginActivity.class);
        login.binding.cbUserAgreement.setChecked(true);
        return login;
    }

    /** Logs in from the menu's login screen with the account and password typed in. */
    public static LoginActivity logIn(Activity main, String account, String password) {
        LoginActivity login = openLogin(main);
        login.binding.etAccount.getEtInput().setText(account);
        login.binding.etPassword.getEtInput().setText(password);
        AppRunner.tap(login.binding.btNext);
        AppRunner.idle(2000);
        return login;
    }

    static Intent next(Activity from) {
        Intent open = shadowOf(from).getNextStartedActivity();
        if (open == null) open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), open);
        return open;
    }

    static <T extends Activity> T build(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return build(cls, next(from));
    }

    /** The finished child's result goes back to the screen that started it for a result. */
    static void returnTo(Activity parent, Intent request, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " did not finish", child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRunner.idle(300);
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    public static void answer(boolean yes) {
        AppRunner.idle(300); // the dialog is laid out once it shows
        AppRunner.tap(dialog().findViewById(yes ? com.taltalia.eye.R.id.yes : com.taltalia.eye.R.id.no));
    }

    /** Scrolls the list until a row shows the text, then taps that text. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRunner.idle(100);
            View v = find(list, text);
            if (v != null) {
                AppRunner.tap(v);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Writes a PNG of the screen beneath, dimmed as the dialog's window dims it, with the latest dialog centred over it. */
    static void captureDialog(Activity under, java.io.File base) throws java.io.IOException {
        View screen = under.getWindow().getDecorView(), panel = dialog().getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        screen.draw(canvas);
        android.view.WindowManager.LayoutParams attrs = dialog().getWindow().getAttributes();
        if ((attrs.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(android.graphics.Color.argb(Math.round(255 * attrs.dimAmount), 0, 0, 0));
        panel.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
        panel.layout(0, 0, panel.getMeasuredWidth(), panel.getMeasuredHeight());
        canvas.translate(0, (screen.getHeight() - panel.getHeight()) / 2f);
        panel.draw(canvas);
        base.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(base.getPath() + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
