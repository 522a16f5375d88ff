/*
 * Drives three password flows against one CloudServer, whose two accounts both start with the
 * password "oldpass1". The reset flows go from LoginActivity to ResetPasswordActivity, and for the
 * phone path on to ResetPwdVerifyActivity. Each finished screen's result is passed back by hand,
 * from the deepest screen up to the login screen, which then logs in. The change flow logs in,
 * changes the password in UserPwdModifyActivity, logs out, and checks that only the new password
 * works. An @After step logs out after each test.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.ResetPasswordActivity;
import com.taltalia.eye.account.ui.view.ResetPwdVerifyActivity;
import com.taltalia.eye.account.ui.view.UserPwdModifyActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Resetting a forgotten password with a texted code or by e-mail, and changing the password from the user settings. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * A phone number registered as an account name, which the texted-code path expects.
     */
    private static final String PHONE = "+4915112345678";
    private static final String ACCOUNT = "change@example.com";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
        cloud.addAccount(PHONE, QvEncrypt.sha256("oldpass1"));
        cloud.addAccount(ACCOUNT, QvEncrypt.sha256("oldpass1"));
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
    public void resetPasswordWithTextedCodeThenLogIn() throws Exception {
        LoginActivity login = AccountSteps.openLogin(AccountSteps.toMain());
        AppRunner.tap(login.binding.btLossPassword);
        // The intent is kept because returnTo needs it to deliver the reset screen's result to the
        // login screen.
        Intent request = AccountSteps.next(login);
        ResetPasswordActivity reset = AccountSteps.build(ResetPasswordActivity.class, request);
        AppRunner.tap(reset.binding.llPhone);
        reset.binding.etInputPhone.setText(PHONE);
        AppRunner.tap(reset.binding.btResetPwdSendEmail);
        AppRunner.idle(2000);
        Intent verifyRequest = AccountSteps.next(reset);
        ResetPwdVerifyActivity verify = AccountSteps.build(ResetPwdVerifyActivity.class, verifyRequest);
        assertEquals(PHONE, verify.binding.tvVerifyCodeUser.getText().toString());
        // The code typed in is the last one the cloud recorded for this phone account.
        verify.binding.etVerifyCode.setText(cloud.lastCode(PHONE));
        verify.binding.etPassword.setText("newpass1");
        verify.binding.etConfirmPassword.setText("newpass1");
        AppRunner.tap(verify.binding.btNext);
        AppRunner.idle(2000);
        // Results go back in order: the verify screen's to the reset screen, then the reset
        // screen's to the login screen, which then logs in with the new password.
        AccountSteps.returnTo(reset, verifyRequest, verify);
        AccountSteps.returnTo(login, request, reset);
        AppRunner.idle(2000);
        assertTrue(AppVariate.isLoginSuccess());
        // The logged-in account is the phone number itself.
        assertEquals(PHONE, AppInfo.getInstance().getAccount());
    }

    @Test
    public void resetPasswordByEmailShowsItsMessage() throws Exception {
        LoginActivity login = AccountSteps.openLogin(AccountSteps.toMain());
        AppRunner.tap(login.binding.btLossPassword);
        ResetPasswordActivity reset = AccountSteps.build(ResetPasswordActivity.class, AccountSteps.next(login));
        AppRunner.tap(reset.binding.llEmail);
        // The field is cleared, then "change @example.com" is appended with a space; the assertion
        // shows the field drops the space and holds exactly ACCOUNT.
        reset.binding.accountEtEmail.setText("");
        reset.binding.accountEtEmail.append("change @example.com");
        assertEquals(ACCOUNT, reset.binding.accountEtEmail.getText().toString());
        AppRunner.tap(reset.binding.btResetPwdSendEmail);
        // the sent message shows for three seconds, then the field's label
        for (long end = System.currentTimeMillis() + 10000; ACCOUNT.equals(reset.binding.accountEtEmail.getText().toString())
                && System.currentTimeMillis() < end; ) AppRunner.idle(20);
        assertEquals(reset.getString(R.string.account_reset_email_sent), reset.binding.accountEtEmail.getText().toString());
        AppRunner.idle(3000);
        // After three more seconds the field shows its label text instead of the sent message.
        assertEquals(reset.getString(R.string.send_password_to_email), reset.binding.accountEtEmail.getText().toString());
    }

    @Test
    public void changePasswordFromTheSettingsThenLogInWithIt() throws Exception {
        Activity main = AccountSteps.toMain();
        // The account logs in with its starting password; the later login attempts check that the
        // change replaced it.
        AccountSteps.logIn(main, ACCOUNT, "oldpass1");
        AccountSteps.tapMenuHeader(main);
        UserSettingActivity settings = AccountSteps.open(main, UserSettingActivity.class);
        AppRunner.tap(settings.binding.tvAccountModifyUserPwd);
        UserPwdModifyActivity modify = AccountSteps.open(settings, UserPwdModifyActivity.class);
        modify.binding.etConfigProtectPwdOld.getEtInput().setText("oldpass1");
        modify.binding.etConfigProtectPwdNew.getEtInput().setText("newpass2");
        modify.binding.etConfigProtectPwdConfirm.getEtInput().setText("newpass2");
        AppRunner.tap(modify.binding.configBtConfirm);
        AppRunner.idle(2000);
        // The modify screen finishes only when the change went through.
        assertTrue(modify.isFinishing());

        AccountSteps.logOut();
        AccountSteps.logIn(main, ACCOUNT, "oldpass1");
        // The old password is now refused.
        assertFalse(AppVariate.isLoginSuccess());
        AccountSteps.logIn(main, ACCOUNT, "newpass2");
        assertTrue(AppVariate.isLoginSuccess());
    }
}
