package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the start, pick a camera's channel into the preview, watch it live and take a snapshot. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    static final String UID = "CAM00000001";
    private static CloudServer cloud;
    private static DeviceStandIn camera;

    @BeforeClass
    public static void standIns() throws Exception {
        cloud = AppRunner.startCloud();
        cloud.addAccount("viewer@example.com", QvEncrypt.sha256("secret1"));
        cloud.addDevice("viewer@example.com", UID, "Front door", 1, "admin", "admin123");
        camera = new DeviceStandIn(UID, "adminapp", "admin123");
        camera.start();
    }

    @AfterClass
    public static void stop() {
        if (camera != null) camera.stop();
        if (cloud != null) cloud.stop();
    }

    /** Logs in from the main screen's menu and returns the main screen. */
    static Activity startAndLogIn() throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        Activity main = shown.get(shown.size() - 1);
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(300);
        main.findViewById(com.taltalia.eye.main.R.id.iv_menu_top_logo).performClick();
        AppRunner.idle(300);
        Intent open = next(main);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        AccountActivityLoginBinding binding = login.binding;
        binding.cbUserAgreement.setChecked(true);
        binding.etAccount.getEtInput().setText("viewer@example.com");
        binding.etPassword.getEtInput().setText("secret1");
        binding.btNext.performClick();
        AppRunner.idle(3000);
        return main;
    }

    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    /** Opens the drawer and picks the entry with the given title, as a user does. */
    static void openFromMenu(Activity main, String title) {
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(300);
        android.widget.ListView menu = main.findViewById(com.taltalia.eye.main.R.id.lv_menu_list);
        android.widget.ListAdapter items = menu.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            View row = items.getView(i, null, menu);
            if (AppRunner.visibleTexts(row).contains(title)) {
                menu.performItemClick(row, i, items.getItemId(i));
                break;
            }
        }
        drawer.closeDrawer(GravityCompat.START, false);
        AppRunner.idle(1000);
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void liveViewOfAChannelAndASnapshot() throws Exception {
        Activity main = startAndLogIn();
        openFromMenu(main, main.getString(R.string.key_preview));
        PreviewFragmentQv preview = fragment(main, PreviewFragmentQv.class);
        assertFalse(preview.getBottomMenu().getView().findViewById(R.id.rg_view).isShown());

        tap(preview.getPagedGrid());
        Intent select = next(main);
        assertEquals(SelectDeviceChannelActivity.class.getName(), select.getComponent().getClassName());
        SelectDeviceChannelActivity picker = Robolectric.buildActivity(SelectDeviceChannelActivity.class, select).setup().get();
        AppRunner.idle(2000);
        LinearLayout rows = picker.findViewById(R.id.ll_channels);
        assertTrue(((CheckBox) rows.getChildAt(0)).getText().toString().startsWith("Front door"));
        ((CheckBox) rows.getChildAt(0)).setChecked(true);
        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(main).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRunner.idle(4000);

        QvPlayerCore player = preview.getCurrentPc();
        assertNotNull(player);
        assertEquals(UID, player.getCid());
        assertEquals(QvPlayerCoreApi.STATE_PLAYING, player.getPlayerState());

        RecyclerView menu = preview.getBottomMenu().getView().findViewById(R.id.rv_second_view);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1000, 400);
        int photo = PlayIconManager.INSTANCE.getVariableMenuMap().get(PlayIconManager.INSTANCE.getFinalMenuFixedOrderList().get(1));
        java.io.FilenameFilter taken = (d, n) -> n.startsWith("Front door_") && n.endsWith(".jpg");
        String[] before = new File(SDKVariates.ALBUM_PATH).list(taken);
        int had = before == null ? 0 : before.length;
        menu.findViewHolderForAdapterPosition(photo).itemView.findViewById(R.id.iv_icon).performClick();
        AppRunner.idle(1000);
        File[] pictures = new File(SDKVariates.ALBUM_PATH).listFiles(taken);
        assertNotNull(pictures);
        assertEquals(had + 1, pictures.length);
        List<String> old = before == null ? List.of() : java.util.Arrays.asList(before);
        File taken1 = java.util.Arrays.stream(pictures).filter(f -> !old.contains(f.getName())).findFirst().get();
        byte[] jpeg = Files.readAllBytes(taken1.toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }
}
