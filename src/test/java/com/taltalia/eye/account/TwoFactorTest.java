/*
 * Checks the second login step and turning it on from the settings, all against one CloudServer
 * with three accounts that share the password "secret3". The login test sets a mode in the cloud
 * for each account, and the login then opens GoogleVerifyCodeActivity for mode 2 or
 * GoogleVerificationActivity for mode 1 instead of completing. The setup test goes from
 * UserSettingActivity through TwoFactorAuthenticationActivity and GoogleVerifyKeyActivity to
 * GoogleVerificationActivity. It computes the code from the key that the key screen shows, with
 * CloudServer.totp. An @After step logs out after each test.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerificationActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerifyCodeActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerifyKeyActivity;
import com.taltalia.eye.account.ui.view.mfa.TwoFactorAuthenticationActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The second check at login (e-mailed code, authenticator code) and turning on the authenticator from the settings. */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
        // One account per path, so the mode set on one never changes another.
        for (String account : new String[]{"mail@example.com", "app@example.com", "setup@example.com"}) {
            cloud.addAccount(account, QvEncrypt.sha256("secret3"));
        }
    }

    @After
    public void logOut() {
        AccountSteps.logOut();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void loginAsksForTheMailedCodeThenTheAuthenticatorCode() throws Exception {
        // With mode 2 the login stops at the code screen, and the cloud records a code for this
        // account.
        cloud.setTwoFactor("mail@example.com", 2);
        Activity main = AccountSteps.toMain();
        LoginActivity login = AccountSteps.logIn(main, "mail@example.com", "secret3");
        assertFalse(AppVariate.isLoginSuccess());
        GoogleVerifyCodeActivity mailed = AccountSteps.open(login, GoogleVerifyCodeActivity.class);
        AppRunner.idle(1000);
        mailed.binding.etVerifyCode.setText(cloud.lastCode("mail@example.com"));
        AppRunner.tap(mailed.binding.btNext);
        AppRunner.idle(2000);
        assertTrue(AppVariate.isLoginSuccess());
        // Completing the step ends the code screen with result code 102.
        assertEquals(102, shadowOf(mailed).getResultCode());

        AccountSteps.logOut();
        // setTwoFactor returns the key for mode 1, from which totp computes the code the cloud
        // expects at this moment.
        String key = cloud.setTwoFactor("app@example.com", 1);
        login = AccountSteps.logIn(main, "app@example.com", "secret3");
        assertFalse(AppVariate.isLoginSuccess());
        GoogleVerificationActivity app = AccountSteps.open(login, GoogleVerificationActivity.class);
        String code = CloudServer.totp(key);
        // Adds one to the current code, wraps it at a million, and pads it back to six digits, so
        // the code is always wrong yet well formed. For example, "012345" becomes "012346" and
        // "999999" becomes "000000".
        app.binding.etVerifyCode.setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        AppRunner.tap(app.binding.btNext);
        AppRunner.idle(2000);
        assertFalse(AppVariate.isLoginSuccess());
        // The toast shows the app's message for the cloud's ERR_AUTH_CODE, and the screen stays
        // open for a second try.
        assertEquals(QvSdkErrorUtil.getSdkResult(CloudServer.ERR_AUTH_CODE), ShadowToast.getTextOfLatestToast());
        app.binding.etVerifyCode.setText(code);
        AppRunner.idle(1000);
        AppRunner.tap(app.binding.btNext);
        AppRunner.idle(2000);
        assertTrue(AppVariate.isLoginSuccess());
        // The logged-in user is the account that passed the code step.
        assertEquals("app@example.com", AppVariate.getUser().getAccount());
    }

    @Test
    public void turnOnTheAuthenticatorWithItsKeyQr() throws Exception {
        Activity main = AccountSteps.toMain();
        AccountSteps.logIn(main, "setup@example.com", "secret3");
        AccountSteps.tapMenuHeader(main);
        UserSettingActivity settings = AccountSteps.open(main, UserSettingActivity.class);
        AppRunner.idle(1000);
        AppRunner.tap(settings.binding.rlMfa);
        TwoFactorAuthenticationActivity twoFactor = AccountSteps.open(settings, TwoFactorAuthenticationActivity.class);
        AppRunner.tap(twoFactor.binding.ovOpenSwitch);
        // The method pop-up's rows, picked by what they say: a tapped row waits for OK, so Cancel after tapping the
        // mailed code leaves the authenticator the switch turned on, which Save then sends.
        AppRunner.tap(twoFactor.binding.ovType);
        View methods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // find returns the row's text view, so its parent is tapped as the row.
        AppRunner.tap((View) AccountSteps.find(methods, twoFactor.getString(R.string.K8749_VerificationCode)).getParent());
        // The tapped row waits for OK, so the shown method stays the authenticator.
        assertEquals(twoFactor.getString(R.string.K10249_MFA), twoFactor.binding.ovType.getNameEnd());
        AppRunner.tap(methods.findViewById(R.id.cancel_button));
        assertEquals(twoFactor.getString(R.string.K10249_MFA), twoFactor.binding.ovType.getNameEnd());
        AppRunner.tap(twoFactor.binding.btOk);
        AppRunner.idle(1000);
        GoogleVerifyKeyActivity keyScreen = AccountSteps.open(twoFactor, GoogleVerifyKeyActivity.class);
        // The key shown on screen must be the one the cloud holds, since the code computed from it
        // is accepted below.
        String key = keyScreen.binding.tvVerifyKey.getText().toString();
        assertFalse(key.isEmpty());
        assertNotNull(keyScreen.binding.ivVerifyQr.getDrawable());
        AppRunner.tap(keyScreen.binding.btOk);
        GoogleVerificationActivity app = AccountSteps.open(keyScreen, GoogleVerificationActivity.class);
        app.binding.etVerifyCode.setText(CloudServer.totp(key));
        AppRunner.tap(app.binding.btNext);
        AppRunner.idle(2000);
        // Ends with result code 102, as the mailed-code step does at login.
        assertEquals(102, shadowOf(app).getResultCode());

        // The local user's verify way is set to 0; rebuilding the settings screen from its own
        // intent brings it back to 1, so the screen reloads the value rather than keeping the
        // local one.
        AppVariate.getUser().setVerifyWay(0);
        AccountSteps.build(UserSettingActivity.class, settings.getIntent());
        AppRunner.idle(1000);
        assertEquals(1, AppVariate.getUser().getVerifyWay());
    }
}
