/*
 * Walks the unlock QR code screens under Robolectric, starting from the intent that the station's
 * device list yields for its unlock settings entry. Robolectric does not launch started
 * activities. Each test therefore takes the next started intent and builds that activity itself,
 * and it forwards the add form's result to the list by hand. Every test first gives the device a
 * canned attachment-info reply. The assertions read the codes the station's device keeps as JSON
 * objects and the texts that the code list shows after a measure and layout. The station field is
 * shared with the @After method, which stops it.
 */
package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltalia.eye.AppRunner;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAddUnlockQrCodeActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockQrCodeActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockQrCodeDetailActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A temporary unlock QR code for the gate's lock is added from the device list; the door station keeps it, the list shows its uses, and its detail's Edit renames it. */
@RunWith(RobolectricTestRunner.class)
public class UnlockQrCodesTest {
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    @Test
    public void addQrCode() throws Exception {
        station = new DoorStation();
        station.device.put("get.attachment.info", DoorStation.ATTACHMENT);
        // The list entry is picked by its unlock-settings label and the number 19 as passed; the
        // returned intent must target the QR code list.
        Intent open = station.fromList(19, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.key_unlock_settings));
        assertEquals(DeviceUnlockQrCodeActivity.class.getName(), open.getComponent().getClassName());
        // The controller is kept so the list can be paused and resumed later to make it reload.
        ActivityController<DeviceUnlockQrCodeActivity> lc = Robolectric.buildActivity(DeviceUnlockQrCodeActivity.class, open).setup();
        DeviceUnlockQrCodeActivity list = lc.get();
        AppRunner.idle(1000);
        assertTrue(list.findViewById(R.id.tv_add).isShown());
        list.findViewById(R.id.tv_add).performClick();
        // The tap only records the started intent; the form is built from it next.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceAddUnlockQrCodeActivity.class.getName(), add.getComponent().getClassName());
        DeviceAddUnlockQrCodeActivity form = Robolectric.buildActivity(DeviceAddUnlockQrCodeActivity.class, add).setup().get();
        AppRunner.idle(2000);
        ((EditText) form.findViewById(R.id.et_qr_code_name)).setText("Guest");
        ((EditText) form.findViewById(R.id.et_qr_code_limited)).setText("3");
        RecyclerView channels = form.findViewById(R.id.rv_channel_list);
        // A measure and layout give the RecyclerView its rows; getChildAt(0) is then the first
        // channel's row.
        channels.measure(0, 0);
        channels.layout(0, 0, 480, 800);
        assertTrue(channels.getChildAt(0).findViewById(R.id.cb_lock1).isShown());
        // Ticks lock 1 of the first channel, the lock the stored code must then name.
        channels.getChildAt(0).findViewById(R.id.cb_lock1).performClick();
        assertTrue(form.findViewById(R.id.bt_ok).isShown());
        form.findViewById(R.id.bt_ok).performClick();
        AppRunner.idle(2000);

        List<JsonObject> kept = station.device.qrCodes();
        assertEquals(1, kept.size());
        assertEquals("Guest", kept.get(0).get("name").getAsString());
        // The stored code carries channels, each with locks, and the first lock's number is the 1
        // ticked above.
        assertEquals(1, kept.get(0).getAsJsonArray("channels").get(0).getAsJsonObject().getAsJsonArray("locks").get(0).getAsJsonObject().get("number").getAsInt());

        // Delivers the form's result code and data to the list as if the form had finished, after
        // which the list shows the new code.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppRunner.idle(2000);
        RecyclerView codes = list.findViewById(R.id.rv_exist_qr_code);
        codes.measure(0, 0);
        codes.layout(0, 0, 480, 800);
        List<String> shown = AppRunner.visibleTexts(codes);
        // The use limit of 3 shows as the number followed by the times label.
        assertTrue(shown.toString(), shown.contains("Guest") && shown.contains("3 " + list.getString(R.string.key_times)));

        // The code's detail, Edit, a new name and OK: the door keeps it and the list, reloaded, shows it.
        AppRunner.tap(codes.getChildAt(0).findViewById(R.id.cl_background));
        // The row's tap starts the detail screen, and the detail's Edit reopens the add form for
        // this code.
        DeviceUnlockQrCodeDetailActivity detail = Robolectric.buildActivity(DeviceUnlockQrCodeDetailActivity.class, AppRunner.next(list)).setup().get();
        AppRunner.idle(500);
        AppRunner.tap(detail.findViewById(R.id.iv_edit));
        DeviceAddUnlockQrCodeActivity edit = Robolectric.buildActivity(DeviceAddUnlockQrCodeActivity.class, AppRunner.next(detail)).setup().get();
        AppRunner.idle(2000);
        ((EditText) edit.findViewById(R.id.et_qr_code_name)).setText("Visitor");
        AppRunner.tap(edit.findViewById(R.id.bt_ok));
        AppRunner.idle(2000);
        // The door's first kept code now carries the new name.
        assertEquals("Visitor", station.device.qrCodes().get(0).get("name").getAsString());
        // Pausing and resuming the list is what makes it reload; the rows are measured again
        // because their content changed.
        lc.pause().resume();
        AppRunner.idle(2000);
        codes.measure(0, 0);
        codes.layout(0, 0, 480, 800);
        shown = AppRunner.visibleTexts(codes);
        assertTrue(shown.toString(), shown.contains("Visitor") && !shown.contains("Guest"));
    }

    /** A 60-minute code made at the door 9.5 minutes ago (no remainperiod) shows its 51 minutes left, not "expired". */
    @Test
    public void doorMadeCodeShowsTimeLeft() throws Exception {
        station = new DoorStation();
        station.device.put("get.attachment.info", DoorStation.ATTACHMENT);
        Intent open = station.fromList(19, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.key_unlock_settings));
        // Start times are written in this pattern as UTC, so the text stands for the same instant
        // whatever the test machine's time zone.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 570 000 ms is 9.5 minutes; from a 60-minute life that leaves 50.5 minutes, which the
        // list must show as 51, so the remainder is rounded up rather than cut to 50.
        station.device.addQrCode("{\"name\":\"Porter\",\"qrcodeinfo\":\"door-1\",\"status\":1,\"times\":60,\"starttime\":\""
                + utc.format(System.currentTimeMillis() - 570_000) + "\",\"channels\":[]}");
        DeviceUnlockQrCodeActivity list = Robolectric.buildActivity(DeviceUnlockQrCodeActivity.class, open).setup().get();
        AppRunner.idle(2000);
        RecyclerView codes = list.findViewById(R.id.rv_exist_qr_code);
        codes.measure(0, 0);
        codes.layout(0, 0, 480, 800);
        List<String> shown = AppRunner.visibleTexts(codes);
        assertTrue(shown.toString(), shown.contains("Porter") && shown.contains("51 " + list.getString(R.string.key_minute)));
    }

    /** Delete on the form of a new code, which the door doesn't hold yet, leaves the form open. */
    @Test
    public void deleteOnNewCodeFormKeepsIt() throws Exception {
        station = new DoorStation();
        station.device.put("get.attachment.info", DoorStation.ATTACHMENT);
        Intent open = station.fromList(19, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.key_unlock_settings));
        DeviceUnlockQrCodeActivity list = Robolectric.buildActivity(DeviceUnlockQrCodeActivity.class, open).setup().get();
        AppRunner.idle(1000);
        AppRunner.tap(list.findViewById(R.id.tv_add));
        DeviceAddUnlockQrCodeActivity form = Robolectric.buildActivity(DeviceAddUnlockQrCodeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AppRunner.idle(2000);
        // The door holds nothing for this code yet, so delete must neither close the form nor
        // store anything.
        AppRunner.tap(form.findViewById(R.id.bt_delete));
        AppRunner.idle(1000);
        assertTrue(form.findViewById(R.id.bt_ok).isShown());
        assertEquals(0, station.device.qrCodes().size());
    }
}
