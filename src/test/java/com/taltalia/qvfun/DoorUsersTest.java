package com.taltalia.qvfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.taltalia.eye.AppRunner;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityAcUserManagementAddBinding;
import com.taltalia.qvfun.device_setting.manage.user.UserAccessActivity;
import com.taltalia.qvfun.device_setting.manage.user.UserManagementActivity;
import com.taltalia.qvfun.device_setting.manage.user.UserManagementAddActivity;
import com.taltalia.qvfun.device_setting.manage.user.UserPINActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From the door station's advanced settings, a door user is added with a name and a PIN, and the door station keeps it. */
@RunWith(RobolectricTestRunner.class)
public class DoorUsersTest {
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void addUserWithPin() throws Exception {
        station = new DoorStation();
        UserAccessActivity access = DoorStation.advanced(station.fromList(19, "Device remote configuration"), R.id.ov_ac_access, UserAccessActivity.class);
        access.findViewById(R.id.ov_user).performClick();
        UserManagementActivity users = next(access, UserManagementActivity.class);
        AppRunner.idle(1000);
        users.findViewById(R.id.bt_add).performClick();
        UserManagementAddActivity add = next(users, UserManagementAddActivity.class);
        ActivityAcUserManagementAddBinding b = add.getBinding();

        b.tvName.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.taltalia.eye.R.id.et_modify_info)).setText("Alice");
        dialog.findViewById(com.taltalia.eye.R.id.yes).performClick();

        b.tvPin.performClick();
        UserPINActivity pin = next(add, UserPINActivity.class);
        pin.getBinding().etInput.setText("4321");
        pin.getBinding().btSave.performClick();
        shadowOf(add).receiveResult(shadowOf(add).peekNextStartedActivityForResult().intent, 103, shadowOf(pin).getResultIntent());

        ((CommonTitleBar) add.findViewById(com.taltalia.core.R.id.publico_titlebar)).getRightImageButton().performClick();
        AppRunner.idle(2000);
        List<JsonObject> kept = station.device.users();
        assertEquals(1, kept.size());
        assertEquals("Alice", kept.get(0).get("name").getAsString());
        assertEquals("4321", kept.get(0).get("pinCode").getAsString());
    }
}
