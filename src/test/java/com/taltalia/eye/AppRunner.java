package com.taltalia.eye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.taltalia.standin.cloud.CloudServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the app the way a launcher does: the manifest's Application, the launcher activity, then each screen it starts. */
public final class AppRunner {
    private AppRunner() {}

    /** The cloud stand-in on the loopback address and port that the app's AppConfig names. */
    public static CloudServer startCloud() throws Exception {
        // Another test run on this machine may hold the fixed port for a while.
        for (int i = 0; ; i++) {
            try {
                CloudServer cloud = new CloudServer();
                cloud.start();
                return cloud;
            } catch (java.net.BindException e) {
                if (i > 300) throw e;
                Thread.sleep(1000);
            }
        }
    }

    /** The next activity the app started from this one. */
    public static Intent next(Activity from) {
        Intent open = shadowOf(from).getNextStartedActivity();
        return open != null ? open : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the app to the main screen and logs in from the menu's top logo, as a user with an account does. */
    public static Activity logInFromMenu(String account, String password, long wait) throws Exception {
        List<Activity> shown = runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        Activity main = shown.get(shown.size() - 1);
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        idle(300);
        tap(main.findViewById(com.taltalia.eye.main.R.id.iv_menu_top_logo));
        org.robolectric.android.controller.ActivityController<com.taltalia.eye.account.ui.view.LoginActivity> controller =
                Robolectric.buildActivity(com.taltalia.eye.account.ui.view.LoginActivity.class, next(main)).setup();
        com.taltalia.eye.account.ui.view.LoginActivity login = controller.get();
        com.taltalia.eye.account.databinding.AccountActivityLoginBinding binding = login.binding;
        binding.cbUserAgreement.setChecked(true);
        binding.etAccount.getEtInput().setText(account);
        binding.etPassword.getEtInput().setText(password);
        tap(binding.btNext);
        idle(wait);
        // a loaded machine answers later: wait on up to half a minute more for the login, which closes its
        // screen once the account's device list is loaded (the logged-in flag is set before that load)
        for (long end = System.currentTimeMillis() + 30000; !login.isFinishing() && System.currentTimeMillis() < end; ) idle(200);
        org.junit.Assert.assertTrue(com.taltalia.eye.publico.common.AppVariate.isLoginSuccess());
        if (login.isFinishing()) controller.pause().stop().destroy(); // as the system ends a finished screen (its loading goes with it)
        return main;
    }

    /** Taps a view as a user does: only one that is shown and has a size; then lets the app run a moment. */
    public static void tap(View view) {
        org.junit.Assert.assertNotNull("no view to tap", view);
        org.junit.Assert.assertTrue(hidden(view) + " is not shown", view.isShown());
        org.junit.Assert.assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        idle(300);
    }

    /** The view, or its first ancestor, that keeps it from showing. */
    private static Object hidden(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getVisibility() != View.VISIBLE) return v;
        }
        return view + " (not in a window)";
    }

    /** Scrolls a list to the row at this position and taps it, as a user does: only a row that is shown. */
    public static void tapItem(android.widget.AdapterView<?> list, int position) {
        list.setSelection(position);
        idle(300);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        org.junit.Assert.assertTrue("row " + position + " is not shown", row != null && row.isShown());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle(300);
    }

    /** Opens the main screen's drawer (the user's swipe) and taps the menu entry that this picks. */
    public static void chooseMenu(Activity main, java.util.function.Predicate<com.taltalia.eye.main.entity.MenuItem> which) {
        com.taltalia.eye.alarm.MainScreen.closeGuide(main);
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        idle(300);
        android.widget.ListView list = main.findViewById(com.taltalia.eye.main.R.id.lv_menu_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (which.test((com.taltalia.eye.main.entity.MenuItem) list.getAdapter().getItem(i))) {
                tapItem(list, i);
                // The drawer's closing slide runs on frames that are drawn; the host draws none, so it ends at once.
                drawer.closeDrawer(androidx.core.view.GravityCompat.START, false);
                idle(2000);
                com.taltalia.eye.alarm.MainScreen.closeGuide(main);
                return;
            }
        }
        throw new AssertionError("no menu entry");
    }

    /** Grants what the manifest asks for, as a user answering the start's permission prompts would. */
    public static void grantPermissions(Application app) throws Exception {
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
    }

    /** The device is online: its active network reaches the internet (here, the stand-ins on loopback). */
    public static void online(Application app) {
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The first crash that reached the runtime's handler since the app started (on a phone the app ended there). */
    private static volatile AssertionError crash;

    /** Lets the main looper and the app's background threads run for the given time; fails once the app crashed. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (crash != null) throw crash;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The lifecycles of the screens runToScreen started, to hand a running screen what the system hands it (a new intent). */
    public static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    /** Follows the screens from the launcher activity until one of the class {@code last} shows. */
    public static List<Activity> runToScreen(String first, String last, File outDir) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (System.getenv("APP_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        grantPermissions(app);
        online(app);
        // As on a device, a crash on any thread reaches the runtime's handler (Crashlytics hands on to it).
        // There the app ends: its first crash fails the running test at its next idle (Crashlytics hands a
        // crash on another thread on some seconds later; one of an earlier test's app is not this test's).
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("crash in " + thread.getName());
            e.printStackTrace();
            if (crash == null && app == RuntimeEnvironment.getApplication()) crash = new AssertionError("crash in " + thread.getName(), e);
        });
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, first);
        List<Activity> shown = new ArrayList<>();
        for (int step = 0; step < 8 && intent != null; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName(), true, app.getClassLoader()).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = controller.get();
            controllers.put(activity, controller);
            shown.add(activity);
            intent = null;
            for (int i = 0; i < 150 && intent == null && !cls.getName().equals(last); i++) {
                idle(200);
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) intent = shadowOf(activity).getNextStartedActivity();
            }
            if (cls.getName().equals(last)) idle(1000);
            if (outDir != null) capture(activity, new File(outDir, String.format("%02d-%s", step, cls.getSimpleName())));
        }
        return shown;
    }

    /** Writes the activity's window as a PNG and its visible texts beside it. */
    public static void capture(Activity activity, File base) throws IOException {
        base.getParentFile().mkdirs();
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(base.getPath() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(base.getPath() + ".txt").toPath(), String.join("\n", visibleTexts(root)).getBytes(StandardCharsets.UTF_8));
    }

    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
