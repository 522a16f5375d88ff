/*
 * Checks a login made from the drawer's header, first with a wrong password and then with the
 * right one, in the same LoginActivity and its binding. After the refused attempt, the test
 * asserts that no success is recorded, that the toast shows the app's message for the cloud's
 * login error, and that the loading dialog is closed. The second attempt reuses the form with only
 * the password replaced, and it must finish the login screen.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in from the main screen's menu with account and password; a wrong password is refused and leaves the form usable. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Started before the test and stopped after it; the account is added once at class start.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
        // The cloud keeps the password hash that the app sends at registration.
        cloud.addAccount("user@example.com", QvEncrypt.sha256("secret1"));
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        List<Activity> shown = AppRunner.runToScreen("com.taltalia.core.start.StartActivity", "com.taltalia.eye.main.ui.view.MainActivity", null);
        Activity main = shown.get(shown.size() - 1);
        DrawerLayout drawer = main.findViewById(com.taltalia.eye.R.id.dl_main_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppRunner.idle(300);
        AppRunner.tap(main.findViewById(com.taltalia.eye.main.R.id.iv_menu_top_logo));
        AppRunner.idle(300);
        // The login intent may be recorded on the main activity or on the application, so both are
        // checked.
        Intent open = shadowOf(main).getNextStartedActivity();
        if (open == null) open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        AccountActivityLoginBinding binding = login.binding;
        binding.cbUserAgreement.setChecked(true);

        binding.etAccount.getEtInput().setText("user@example.com");
        binding.etPassword.getEtInput().setText("wrong-one");
        // the password's eye button says what a tap does: Show, then Hide once the password shows
        java.util.ArrayList<android.view.View> eye = new java.util.ArrayList<>();
        // Finds the password field's eye button by its content description rather than by an id.
        binding.etPassword.findViewsWithText(eye, "Show", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        AppRunner.tap(eye.get(0));
        // After one tap the password shows and the button's description changes to "Hide".
        assertEquals("Hide", eye.get(0).getContentDescription());
        AppRunner.tap(binding.btNext);
        AppRunner.idle(2000);
        assertFalse(AppVariate.isLoginSuccess());
        // The expected text is what QvSdkErrorUtil maps the cloud's ERR_LOGIN_FAIL to, so the
        // toast must carry the mapped message, not a raw code.
        assertEquals(QvSdkErrorUtil.getSdkResult(CloudServer.ERR_LOGIN_FAIL), ShadowToast.getTextOfLatestToast());
        // the loading shown while logging in is gone, so the form is usable at once, without Back
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof android.app.ProgressDialog);
        assertFalse(loading.isShowing());

        // The account text from the first attempt stays in place; only the password changes.
        binding.etPassword.getEtInput().setText("secret1");
        AppRunner.tap(binding.btNext);
        AppRunner.idle(2000);
        assertTrue(AppVariate.isLoginSuccess());
        // A successful login finishes the login screen, sending the user back to the main screen.
        assertTrue(login.isFinishing());
    }
}
