package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.databinding.PlayPtzViewBinding;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;
import com.taltalia.standin.device.DeviceStandIn;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The preview's menu items that act on a camera's lights (red and blue light, a fill light alone, smart light), its alarm
 * output and its privacy mode reach the camera; its PTZ panel shows each control once, its pad pans and its preset is the number shown.
 * One test: the app's click filter keeps its last click time across tests, whose clocks start anew.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewMenuTest {
    static final String UID = "CAM00000004";
    static final String UID2 = "CAM00000005";
    private static CloudServer cloud;
    private static DeviceStandIn camera;
    private static DeviceStandIn lamp;

    @BeforeClass
    public static void standIns() throws Exception {
        cloud = AppRunner.startCloud();
        cloud.addAccount("viewer@example.com", QvEncrypt.sha256("secret1"));
        // the account's device user is the one the stand-in checks (the player signs in as adminapp, settings as the account's user)
        cloud.addDevice("viewer@example.com", UID, "Porch", 1, "adminapp", "admin123");
        cloud.setModel(UID, "IPC-2");
        // new alarm output (33), privacy mode (37), PTZ (38) and smart light (49)
        cloud.reportAbility(UID, "0".repeat(33) + "10001100000000001");
        camera = new DeviceStandIn(UID, "adminapp", "admin123");
        camera.start();
        // the red/blue light's state (order 20: channel 1, type 2, index 1, on) and the smart light (mode close; auto, manual, close)
        camera.put("transparent.20", new String(new byte[]{1, 2, 1, 0}, StandardCharsets.ISO_8859_1));
        camera.put("get.is.support.smart.light", "<channel><imagesetting><ability><smartlight>1</smartlight></ability></imagesetting></channel>");
        camera.put("smart.light", "0,1,1,1");
        camera.put("get.ipc.new.alarm.out.config", "<channel><id>1</id><index>1</index><port>1</port><alarmout><name>Siren</name>"
                + "<status>off</status><delay_support>5,10</delay_support><delay>10</delay></alarmout></channel>");
        // a camera with a fill light only, reported on (order 20: channel 1, type 4, index 1, on)
        cloud.addDevice("viewer@example.com", UID2, "Shed", 1, "adminapp", "admin123");
        cloud.reportAbility(UID2, "0".repeat(33) + "10001100000000001");
        lamp = new DeviceStandIn(UID2, "adminapp", "admin123");
        lamp.start();
        lamp.put("transparent.20", new String(new byte[]{1, 4, 1, 0}, StandardCharsets.ISO_8859_1));
    }

    @AfterClass
    public static void stop() {
        if (camera != null) camera.stop();
        if (lamp != null) lamp.stop();
        if (cloud != null) cloud.stop();
    }

    /** Logs in, picks the camera into the preview and returns the preview once it plays. */
    private static PreviewFragmentQv playing() throws Exception {
        Activity main = PreviewTest.startAndLogIn();
        PreviewTest.openFromMenu(main, main.getString(R.string.key_preview));
        // the first time the menu is opened a guide picture covers the screen: a tap on it puts the screen back
        View guide = main.findViewById(com.taltalia.eye.main.R.id.iv_guide);
        if (guide.isShown()) {
            guide.performClick();
            AppRunner.idle(300);
        }
        PreviewFragmentQv preview = PreviewTest.fragment(main, PreviewFragmentQv.class);
        PreviewTest.tap(preview.getPagedGrid());
        Intent select = PreviewTest.next(main);
        SelectDeviceChannelActivity picker = Robolectric.buildActivity(SelectDeviceChannelActivity.class, select).setup().get();
        LinearLayout rows = picker.findViewById(R.id.ll_channels);
        // the picker asks for the device list, which waits for the login (slower on a busy machine)
        assertTrue(com.taltalia.eye.device.DeviceRunner.waitFor(() -> rows.getChildCount() > 0, 10000));
        ((CheckBox) rows.getChildAt(0)).setChecked(true);
        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(main).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRunner.idle(4000);
        QvPlayerCore player = preview.getCurrentPc();
        assertNotNull(player);
        assertEquals(QvPlayerCoreApi.STATE_PLAYING, player.getPlayerState());
        return preview;
    }

    /** Opens the whole menu with its drop-down and taps the item with this name. */
    private static void tapMenu(PreviewFragmentQv preview, String name) {
        View icon = menuIcon(preview, name);
        assertTrue(name + " is enabled", icon.isEnabled() && ((View) icon.getParent()).isEnabled());
        icon.performClick();
        AppRunner.idle(2000);
    }

    /** The icon of the menu item with this name, the menu opened with its drop-down and laid out. */
    private static View menuIcon(PreviewFragmentQv preview, String name) {
        AppRunner.idle(3000);
        View dropDown = preview.getBottomMenu().getView().findViewById(R.id.img_drop_down);
        RecyclerView menu = preview.getBottomMenu().getView().findViewById(R.id.rv_second_view);
        Integer at = PlayIconManager.INSTANCE.getVariableMenuMap().get(name);
        assertNotNull(name + " is in the menu", at);
        // the menu shows its first row until the drop-down expands it (it stays as the user left it)
        for (int i = 0; i < 2 && menu.getAdapter().getItemCount() <= at; i++) {
            assertTrue(hidden(dropDown), dropDown.isShown());
            dropDown.performClick();
            AppRunner.idle(300);
        }
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1000, 4000);
        menu.scrollToPosition(at);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder item = menu.findViewHolderForAdapterPosition(at);
        assertNotNull(name + " at " + at + " of " + menu.getAdapter().getItemCount() + " laid out " + menu.getChildCount(), item);
        View icon = item.itemView.findViewById(R.id.iv_icon);
        assertTrue(hidden(icon), icon.isShown());
        return icon;
    }

    /** Each label shows once among the shown buttons under root. */
    private static void once(View root, int... labels) {
        List<String> texts = new java.util.ArrayList<>();
        buttons(root, texts);
        for (int label : labels) assertEquals(texts.toString(), 1, Collections.frequency(texts, root.getContext().getString(label)));
    }

    private static void buttons(View view, List<String> texts) {
        if (view instanceof android.widget.Button && view.isShown()) texts.add(((android.widget.Button) view).getText().toString());
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) buttons(((android.view.ViewGroup) view).getChildAt(i), texts);
    }

    /** Names the views that keep this one from being shown. */
    private static String hidden(View view) {
        StringBuilder out = new StringBuilder();
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            View at = (View) v;
            out.append(at.getClass().getSimpleName()).append(at.getId() == View.NO_ID ? "" : ":" + at.getResources().getResourceEntryName(at.getId()))
                    .append('=').append(at.getVisibility()).append(' ');
            if (at.getParent() == null) out.append("(root, attached ").append(at.isAttachedToWindow()).append(')');
        }
        return out.toString();
    }

    @Test
    public void lightsAreSwitchedOnTheCamera() throws Exception {
        PreviewFragmentQv preview = playing();
        tapMenu(preview, "RED_BLUE_LIGHT");

        View light = preview.getBottomMenu().getPlayRedBlueVoiceViewBinding().ivRedBlueLight;
        assertTrue(hidden(light), light.isShown());
        assertTrue("the light reported on shows on", light.isSelected());
        light.performClick();
        AppRunner.idle(1000);
        String kept = camera.get("transparent.21");
        assertNotNull(kept);
        byte[] order = kept.getBytes(StandardCharsets.ISO_8859_1);
        assertEquals(2, order[1]);
        assertEquals(1, order[3]);
        View close = preview.getBottomMenu().getPlayRedBlueVoiceViewBinding().menuClose;
        assertTrue(hidden(close), close.isShown());
        close.performClick();
        AppRunner.idle(1000);

        tapMenu(preview, "SMART_LIGHT");

        View auto = preview.getBottomMenu().getPlaySmartLightViewBinding().ivLightAuto;
        assertTrue(hidden(auto), auto.isShown());
        auto.performClick();
        AppRunner.idle(2000);
        assertEquals("2,1,1,1", camera.get("smart.light"));

        tapMenu(preview, "ALARM_OUT");

        for (int i = 0; i < 20 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) AppRunner.idle(500);
        AlertDialog outputs = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(outputs.isShowing());
        ListView list = outputs.getListView();
        assertTrue(AppRunner.visibleTexts(list).contains("Siren"));
        AppRunner.tapItem(list, 0);
        AppRunner.idle(2000);
        assertTrue(camera.get("get.ipc.new.alarm.out.config"), camera.get("get.ipc.new.alarm.out.config").contains("<status>on</status>"));

        tapMenu(preview, "PTZ");
        PlayPtzViewBinding ptz = preview.getBottomMenu().getPlayPtzViewBinding();
        // the pad, pressed on its left, pans the camera left
        AppRunner.tap(ptz.rbPan);
        View pad = ptz.mpcView;
        assertTrue(hidden(pad), pad.isShown() && pad.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, pad.getHeight() / 2f, 0));
        for (int i = 0; i < 10 && camera.lastPtz() == null; i++) AppRunner.idle(500);
        assertNotNull("the pad sends an order", camera.lastPtz());
        assertEquals(QvPlayerCore.PTZ_CMD_LEFT, camera.lastPtz().cmd());
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, pad.getHeight() / 2f, 0));
        AppRunner.tap(ptz.rbMore);
        once(ptz.getRoot(), R.string.play_focal_length, R.string.play_nearfocus, R.string.play_large_aperture);
        AppRunner.tap(ptz.rbPreset);
        once(ptz.getRoot(), R.string.play_preset_dete, R.string.play_preset_set, R.string.play_preset_goto);
        // one number picker shows, and the preset set is the number it shows
        assertFalse(ptz.presetView.presetPicker.isShown());
        assertTrue(hidden(ptz.presetView.npPreset), ptz.presetView.npPreset.isShown());
        ptz.presetView.npPreset.setValue(7);
        AppRunner.tap(ptz.presetView.btnPresetSet);
        AppRunner.idle(1000);
        assertEquals(QvPlayerCore.PTZ_CMD_SET_PRESET, camera.lastPtz().cmd());
        assertEquals(7, camera.lastPtz().param());
        AppRunner.tap(ptz.menuClose);
        AppRunner.idle(1000);

        // on: the camera hangs up the live view (privacy) and the menu shows privacy on; off: it plays again
        tapMenu(preview, "PRIVACY_MODE");
        assertTrue(camera.get("set.device.privacymode"), camera.get("set.device.privacymode").contains("\"enabled\":\"true\""));
        assertEquals(R.drawable.preview_privacy_mode_pre, shadowOf(((ImageView) menuIcon(preview, "PRIVACY_MODE")).getDrawable()).getCreatedFromResId());
        assertNotEquals(QvPlayerCoreApi.STATE_PLAYING, preview.getCurrentPc().getPlayerState());
        tapMenu(preview, "PRIVACY_MODE");
        assertTrue(camera.get("set.device.privacymode"), camera.get("set.device.privacymode").contains("\"enabled\":\"false\""));
        AppRunner.idle(2000);
        assertEquals(R.drawable.play_selector_bottom_privacy_mode, shadowOf(((ImageView) menuIcon(preview, "PRIVACY_MODE")).getDrawable()).getCreatedFromResId());
        assertEquals(QvPlayerCoreApi.STATE_PLAYING, preview.getCurrentPc().getPlayerState());

        // the fill-light-only camera: its light button shows the fill light on, and a tap turns the fill light (4) off
        tapMenu(preview, "SELECT_CHANNEL");
        Intent select = PreviewTest.next(preview.getActivity());
        SelectDeviceChannelActivity picker = Robolectric.buildActivity(SelectDeviceChannelActivity.class, select).setup().get();
        AppRunner.idle(2000);
        CheckBox shed = (CheckBox) ((LinearLayout) picker.findViewById(R.id.ll_channels)).getChildAt(1);
        assertTrue(shed.getText().toString().startsWith("Shed"));
        shed.setChecked(true);
        AppRunner.tap(picker.findViewById(R.id.btn_confirm));
        shadowOf(preview.getActivity()).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRunner.idle(4000);
        assertEquals(UID2, preview.getCurrentPc().getCid());
        tapMenu(preview, "RED_BLUE_LIGHT");
        light = preview.getBottomMenu().getPlayRedBlueVoiceViewBinding().ivRedBlueLight;
        assertTrue("the fill light reported on shows on", light.isSelected());
        AppRunner.tap(light);
        AppRunner.idle(1000);
        order = lamp.get("transparent.21").getBytes(StandardCharsets.ISO_8859_1);
        assertEquals(4, order[1]);
        assertEquals(1, order[3]);
    }
}
