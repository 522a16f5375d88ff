/*
 * Drives the door-user screens in Robolectric against a simulated DoorStation and checks both what
 * the screens show and what the station stores. Activities are built one at a time: `next` builds
 * whichever screen the previous one started, and results between screens are handed back by hand
 * with `receiveResult`. After each save, `rows` pauses and resumes the list so it reloads, then
 * lays it out so its row views exist to be read. The `station` field links each test to `stop`,
 * which shuts the station down after the test.
 */
package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltalia.eye.AppRunner;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityAcUserManagementAddBinding;
import com.taltalia.qvfun.device_setting.databinding.ActivityAcUserPinBinding;
import com.taltalia.qvfun.device_setting.manage.user.UserAccessActivity;
import com.taltalia.qvfun.device_setting.manage.user.UserCardNoActivity;
import com.taltalia.qvfun.device_setting.manage.user.UserManagementActivity;
import com.taltalia.qvfun.device_setting.manage.user.UserManagementAddActivity;
import com.taltalia.qvfun.device_setting.manage.user.UserPINActivity;
import com.taltalia.qvfun.device_setting.manage.user.UserQrCodeActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the door station's advanced settings, door users are added (a name, a PIN and cards), edited and deleted through the user list, and the door station keeps them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoorUsersTest {
    /** The door's ability in both tests, unlocking and QR code unlock: the tests of a class share the app's device list, which keeps the ability it read first. */
    private static final String ABILITY = DoorStation.ability(DeviceAbility.BIT_SUPPORT_UNLOCK, DeviceAbility.BIT_SUPPORT_QR_CODE_UNLOCK);
    /**
     * Set by each test and read by `stop`; it stays null if a test fails before creating a
     * station.
     */
    private DoorStation station;

    @After
    public void stop() {
        // The null check lets a test that failed before creating the station still finish its
        // teardown.
        if (station != null) station.stop();
    }

    /**
     * Takes the intent `from` last started and checks it targets `cls`. It then builds that
     * activity with the same intent and runs it through `setup`, so the screen gets the extras its
     * caller put in.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Only the intent is taken from `from`. The new activity runs on its own, so any result it
        // sets must be passed back to `from` explicitly.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the name row, types the name into the dialog it opens and confirms. */
    private static void typeName(ActivityAcUserManagementAddBinding b, String name) {
        // Checks visibility first so the test fails on a hidden row rather than clicking a view
        // the user could not reach.
        assertTrue(b.tvName.isShown());
        b.tvName.performClick();
        // The click has just opened the name dialog, so the latest dialog is that one.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.taltalia.eye.R.id.et_modify_info)).setText(name);
        dialog.findViewById(com.taltalia.eye.R.id.yes).performClick();
    }

    /**
     * The save button is the title bar's right image button. The idle gives the save round trip to
     * the station up to 2000 ms before anything reads the stored users.
     */
    private static void save(Activity add) {
        View saveButton = ((CommonTitleBar) add.findViewById(com.taltalia.core.R.id.publico_titlebar)).getRightImageButton();
        assertTrue(saveButton.isShown());
        saveButton.performClick();
        AppRunner.idle(2000);
    }

    /** The user list as it shows after a return to it: its rows, laid out, by their user names. */
    private static RecyclerView rows(ActivityController<UserManagementActivity> list) {
        // Pausing and resuming stands in for coming back from the add or edit screen, which makes
        // the list fetch users again.
        list.pause().resume();
        AppRunner.idle(2000);
        return layOut(list.get().findViewById(R.id.rv_user_list));
    }

    /**
     * RecyclerView creates no child views until it is measured and laid out, so without this
     * `getChildCount` would be 0.
     */
    private static RecyclerView layOut(RecyclerView rv) {
        // Uses an exact 1080 px width and at most 1920 px height. With a 1920 px limit, only rows
        // that fit become child views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /**
     * Reads only the rows that currently have views, in top-to-bottom order, so a row scrolled out
     * of the laid-out area would not be listed.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_user_name)).getText().toString());
        }
        return out;
    }

    /** The door's reader hands this card on to a read started by tapping this button. */
    private static void read(DoorStation station, String card, View button) {
        // The station's reply is set before the tap so the read the tap starts is answered with
        // this card number.
        station.device.put("get.dnake.card.number", "{\"card\":\"" + card + "\"}");
        AppRunner.tap(button);
        AppRunner.idle(2000);
    }

    @Test
    public void usersAreAddedEditedAndDeletedThroughTheList() throws Exception {
        // The ability is set before the device list is first read, because the comment on
        // `ABILITY` says the app keeps the first ability it reads.
        station = new DoorStation();
        station.ability = ABILITY;
        // Lists the door with category 19, opens its remote configuration, and from the advanced
        // settings follows the access row to the user access screen.
        UserAccessActivity access = DoorStation.advanced(station.fromList(19, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.device_remote_configuration)), R.id.ov_ac_access, UserAccessActivity.class);
        assertTrue(access.findViewById(R.id.ov_user).isShown());
        access.findViewById(R.id.ov_user).performClick();
        Intent open = shadowOf(access).getNextStartedActivity();
        assertEquals(UserManagementActivity.class.getName(), open.getComponent().getClassName());
        // The controller is kept so `rows` can later pause and resume this same list.
        ActivityController<UserManagementActivity> list = Robolectric.buildActivity(UserManagementActivity.class, open).setup();
        UserManagementActivity users = list.get();
        // Gives the list up to 1000 ms to load users from the station before its add button is
        // used.
        AppRunner.idle(1000);
        assertTrue(users.findViewById(R.id.bt_add).isShown());
        users.findViewById(R.id.bt_add).performClick();
        UserManagementAddActivity add = next(users, UserManagementAddActivity.class);
        ActivityAcUserManagementAddBinding b = add.getBinding();
        typeName(b, "Alice");
        // The Gender pop-up shows both its rows: the second, Male, then OK fills the field.
        AppRunner.tap(b.tvGender);
        // The gender choice opens as a popup window rather than a dialog, so it is taken from the
        // application's latest popup.
        View gender = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRunner.tap(((RecyclerView) gender.findViewById(R.id.rv_list)).getChildAt(1));
        AppRunner.tap(gender.findViewById(R.id.bt_ok));
        assertEquals(add.getString(R.string.K11879_AC_Male), b.tvGender.getText().toString());
        assertTrue(b.tvPin.isShown());
        b.tvPin.performClick();
        UserPINActivity pin = next(add, UserPINActivity.class);
        ActivityAcUserPinBinding p = pin.getBinding();
        // Gives the PIN screen up to 300 ms to settle before its input is used.
        AppRunner.idle(300);
        // A 2-digit PIN is refused; the length shown opens the lengths, and 4 or 8 then Random fills a PIN that long.
        p.etInput.setText("12");
        AppRunner.tap(p.btSave);
        assertEquals(pin.getString(R.string.K11883_AC_DigitPIN), ShadowToast.getTextOfLatestToast());
        assertTrue(!pin.isFinishing());
        AppRunner.tap(p.tvResult);
        AppRunner.tap(p.tvFour);
        AppRunner.tap(p.tvRandom);
        // The PIN text is passed as the failure message, so a mismatch shows the value that was
        // generated.
        assertTrue(p.etInput.getText().toString(), p.etInput.getText().toString().matches("[0-9]{4}"));
        AppRunner.tap(p.tvResult);
        AppRunner.tap(p.tvEight);
        AppRunner.tap(p.tvRandom);
        String eight = p.etInput.getText().toString();
        assertTrue(eight, eight.matches("[0-9]{8}"));
        AppRunner.tap(p.btSave);
        // Passes the PIN screen's result intent to `add` under request code 103, paired with the
        // intent `add` started for a result, as if the PIN screen had returned.
        shadowOf(add).receiveResult(shadowOf(add).peekNextStartedActivityForResult().intent, 103, shadowOf(pin).getResultIntent());
        // Card No.: the main card and two extra cards are read at the door and saved; they reopen apart, and a second save keeps them.
        AppRunner.tap(b.tvCard);
        UserCardNoActivity cards = next(add, UserCardNoActivity.class);
        read(station, "1001", cards.getBinding().tvRead);
        // Each extra card first gets a row from the add-card button. The read is then started from
        // that row's own read button, the last row being the one just added.
        for (String card : List.of("1002", "1003")) {
            AppRunner.tap(cards.getBinding().llAddCard);
            RecyclerView rows = cards.getBinding().rvCardList;
            read(station, card, rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tv_read));
        }
        // Round one saves the three reads and reopens the screen. Round two saves the reopened
        // screen unchanged, showing that cards loaded back into the screen survive another save.
        for (int i = 0; i < 2; i++) {
            AppRunner.tap(cards.getBinding().btSave);
            // Hands the card screen's result code and intent back to `add`, keyed by the intent
            // that opened it.
            shadowOf(add).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
            AppRunner.tap(b.tvCard);
            cards = next(add, UserCardNoActivity.class);
            // The reopened screen is laid out so its extra-card rows exist. The main card is shown
            // in `tvResult` and extras in list order: 1002, then 1003.
            RecyclerView rows = layOut(cards.getBinding().rvCardList);
            assertEquals("1001", cards.getBinding().tvResult.getText().toString());
            assertEquals(2, rows.getChildCount());
            assertEquals("1002", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_result)).getText().toString());
            assertEquals("1003", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_result)).getText().toString());
        }
        save(add);
        List<JsonObject> kept = station.device.users();
        assertEquals(1, kept.size());
        assertEquals("Alice", kept.get(0).get("name").getAsString());
        // The stored PIN must be the 8-digit random one. The refused "12" and the 4-digit PIN were
        // both replaced before save.
        assertEquals(eight, kept.get(0).get("pinCode").getAsString());
        // Cards are stored as one string, main card first, then the extras in the order read,
        // separated by semicolons.
        assertEquals("1001;1002;1003", kept.get(0).get("cards").getAsString());
        assertEquals(List.of("Alice"), names(rows(list)));

        // A second user, added from the list that already shows one.
        assertTrue(users.findViewById(R.id.bt_add).isShown());
        // The same list activity is reused, so its add button must still work once it already
        // shows a user.
        users.findViewById(R.id.bt_add).performClick();
        UserManagementAddActivity second = next(users, UserManagementAddActivity.class);
        typeName(second.getBinding(), "Bob");
        // Bob is saved with a name only, so the save does not need a PIN or cards.
        save(second);
        RecyclerView rv = rows(list);
        assertEquals(List.of("Alice", "Bob"), names(rv));

        // Alice's row opens her for editing; the new name is kept.
        assertTrue(rv.getChildAt(0).isShown());
        // With Alice in the first row, clicking the row opens the add screen in edit mode, filled
        // with her name.
        rv.getChildAt(0).performClick();
        UserManagementAddActivity edit = next(users, UserManagementAddActivity.class);
        assertEquals("Alice", edit.getBinding().tvName.getText().toString());
        typeName(edit.getBinding(), "Alicia");
        save(edit);
        // Checks index 0 of the stored users, where Alice was stored, so the edit renamed her
        // rather than adding a third user.
        assertEquals("Alicia", station.device.users().get(0).get("name").getAsString());
        rv = rows(list);
        assertEquals(List.of("Alicia", "Bob"), names(rv));

        // In edit mode Bob's row is checked and deleted.
        View edits = ((CommonTitleBar) users.findViewById(com.taltalia.core.R.id.publico_titlebar)).getRightCustomView().findViewById(R.id.titlebar_iv_right_first);
        assertTrue(edits.isShown());
        edits.performClick();
        // Lays the rows out again after the mode switch so the click below reaches a current row
        // view.
        layOut(rv);
        assertTrue(rv.getChildAt(1).isShown());
        // In edit mode, clicking Bob's row (index 1) checks it instead of opening it.
        rv.getChildAt(1).performClick();
        assertTrue(users.findViewById(R.id.tv_delete).isShown());
        users.findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation; clicking yes in that dialog sends the delete to the
        // station.
        ShadowDialog.getLatestDialog().findViewById(com.taltalia.eye.R.id.yes).performClick();
        AppRunner.idle(2000);
        kept = station.device.users();
        assertEquals(1, kept.size());
        assertEquals("Alicia", kept.get(0).get("name").getAsString());
        assertEquals(List.of("Alicia"), names(rows(list)));
    }

    /** A user's QR code, made at the door and saved with the user, is deleted from the user's QR code screen: the door drops it and the screen says so. On a 320dp screen the field dialog shows Confirm whole. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void qrCodeIsDeleted() throws Exception {
        station = new DoorStation();
        station.ability = ABILITY;
        // Sets the station's reply for the QR code request, so Generate on the QR screen gets this
        // code.
        station.device.put("get.dnake.user.qrcode", "{\"code\":\"c0de\"}");
        UserAccessActivity access = DoorStation.advanced(station.fromList(19, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.device_remote_configuration)), R.id.ov_ac_access, UserAccessActivity.class);
        AppRunner.tap(access.findViewById(R.id.ov_user));
        // The list is built from the intent the access screen just started, and the controller is
        // kept for `rows`.
        ActivityController<UserManagementActivity> list = Robolectric.buildActivity(UserManagementActivity.class, AppRunner.next(access)).setup();
        UserManagementActivity users = list.get();
        AppRunner.idle(1000);
        AppRunner.tap(users.findViewById(R.id.bt_add));
        UserManagementAddActivity add = next(users, UserManagementAddActivity.class);
        // The apartment dialog, whose hint leaves it narrow, shows Confirm on one line.
        AppRunner.tap(add.getBinding().tvApartment);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Measures the dialog at most 320 dp wide, converted to pixels with the screen density,
        // with unspecified height so it takes its natural height.
        dialog.measure(View.MeasureSpec.makeMeasureSpec((int) (320 * dialog.getResources().getDisplayMetrics().density), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
        // Draws the laid-out dialog to a bitmap and writes it as a PNG under `target/door-users`
        // for viewing. The assertion below does not depend on the image.
        Bitmap shot = Bitmap.createBitmap(dialog.getWidth(), dialog.getHeight(), Bitmap.Config.ARGB_8888);
        dialog.draw(new Canvas(shot));
        new File("target/door-users").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/door-users/apartment-dialog.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A line count of 1 on the yes button's text layout means Confirm did not wrap.
        assertEquals(1, ((Button) dialog.findViewById(com.taltalia.eye.R.id.yes)).getLayout().getLineCount());
        // Closes the apartment dialog with no, leaving the apartment empty before the name is set.
        AppRunner.tap(dialog.findViewById(com.taltalia.eye.R.id.no));
        typeName(add.getBinding(), "Alice");
        AppRunner.tap(add.getBinding().tvQrCode);
        UserQrCodeActivity qr = next(add, UserQrCodeActivity.class);
        AppRunner.tap(qr.getBinding().btGenerate);
        AppRunner.idle(2000);
        // Hands the QR screen's result back to `add`, so the save below includes the generated
        // code.
        shadowOf(add).receiveResult(qr.getIntent(), shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        save(add);
        // A stored timestamp above 0 shows the user was saved with the generated QR code.
        assertTrue(station.device.users().get(0).get("timestamp").getAsLong() > 0);

        // Alice's row, her QR code, Delete.
        AppRunner.tap(rows(list).getChildAt(0));
        UserManagementAddActivity edit = next(users, UserManagementAddActivity.class);
        AppRunner.tap(edit.getBinding().tvQrCode);
        qr = next(edit, UserQrCodeActivity.class);
        // Gives the QR screen up to 2000 ms to load her code before delete is tapped.
        AppRunner.idle(2000);
        AppRunner.tap(qr.getBinding().ivDelete);
        AppRunner.idle(2000);
        // The station clears the timestamp to 0 once the QR code is deleted, while the user is
        // kept.
        assertEquals(0, station.device.users().get(0).get("timestamp").getAsLong());
        assertEquals(qr.getString(R.string.key_thumbnail_delete_success), ShadowToast.getTextOfLatestToast());
        // With the code gone, the screen offers Generate again.
        assertTrue(qr.getBinding().btGenerate.isShown());
    }
}
