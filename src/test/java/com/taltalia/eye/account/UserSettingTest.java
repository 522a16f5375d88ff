package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The user settings reached from the menu's account header: nickname, log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h470dp")
public class UserSettingTest {
    /**
     * The account the cloud is seeded with. The settings screen must show it back exactly, and the
     * last login expects the cloud to report it missing.
     */
    private static final String ACCOUNT = "owner@example.com";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
        // The cloud keeps the SHA-256 of the password, while the test types the plain "secret4" at
        // each login.
        cloud.addAccount(ACCOUNT, QvEncrypt.sha256("secret4"));
    }

    @After
    public void logOut() {
        AccountSteps.logOut();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /**
     * Opens the settings from the main screen's menu header, then waits a second so the screen has
     * loaded the user's data before its views are read.
     */
    private static UserSettingActivity openSettings(Activity main) {
        AccountSteps.tapMenuHeader(main);
        UserSettingActivity settings = AccountSteps.open(main, UserSettingActivity.class);
        AppRunner.idle(1000);
        return settings;
    }

    @Test
    public void nicknameLogOutThenDeleteTheAccount() throws Exception {
        Activity main = AccountSteps.toMain();
        AccountSteps.logIn(main, ACCOUNT, "secret4");
        UserSettingActivity settings = openSettings(main);
        assertEquals(ACCOUNT, settings.binding.configTvAccount.getText().toString());
        AppRunner.tap(settings.binding.accountLlNickName);
        AppRunner.idle(300);
        // Captures the nickname dialog before its text is replaced, so the image shows the dialog
        // as first opened.
        AccountSteps.captureDialog(settings, new java.io.File("target/user-setting/nickname"));
        ((MyDialog2) AccountSteps.dialog()).getEditTextView().setText("Front door");
        AccountSteps.answer(true);
        AppRunner.idle(1000);
        assertEquals("Front door", settings.binding.configTvNickName.getText().toString());

        // Log out is confirmed in a dialog; afterwards the login flag is cleared and the settings
        // screen finishes.
        AppRunner.tap(settings.binding.btConfigLogout);
        AccountSteps.answer(true);
        AppRunner.idle(1000);
        assertFalse(AppVariate.isLoginSuccess());
        assertTrue(settings.isFinishing());

        AccountSteps.logIn(main, ACCOUNT, "secret4");
        // The nickname set before logging out comes back with the new login, so it outlived the
        // session.
        assertEquals("Front door", AppVariate.getUser().getNickName());
        settings = openSettings(main);
        AppRunner.capture(settings, new java.io.File("target/user-setting/settings"));
        AppRunner.tap(settings.binding.tvAccountDelete);
        AppRunner.idle(300);
        // The delete confirmation on its panel over the settings.
        AccountSteps.captureDialog(settings, new java.io.File("target/user-setting/delete"));
        // Confirming the delete brings up a second dialog that asks for a code; the code the cloud
        // last issued for this account is typed into it.
        AccountSteps.answer(true);
        AppRunner.idle(1000);
        ((MyDialog2) AccountSteps.dialog()).getEditTextView().setText(cloud.lastCode(ACCOUNT));
        AccountSteps.answer(true);
        AppRunner.idle(2000);
        assertFalse(AppVariate.isLoginSuccess());

        // A login after the delete must fail, and the latest toast must be the text the SDK gives
        // for a missing account.
        AccountSteps.logIn(main, ACCOUNT, "secret4");
        assertFalse(AppVariate.isLoginSuccess());
        assertEquals(QvSdkErrorUtil.getSdkResult(CloudServer.ERR_ACCOUNT_NOT_EXIST), ShadowToast.getTextOfLatestToast());
    }
}
