/*
 * Drives two register flows from LoginActivity against one CloudServer. The first registers an
 * account and types in the code the cloud recorded for it, then hands RegisterActivity's result
 * back to the login screen, which logs the new account in. The second opens CountrySelectActivity
 * from the register screen to check its search and its stored choice. It then picks a country that
 * asks to switch server, which restarts the app and leads back through LoginActivity to the
 * register screen. An @After step logs out after each test.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.ui.view.CountrySelectActivity;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.RegisterActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering from the login screen with an e-mailed code; the country list and the server switch it leads to. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Started once for the class; the account is created by the test itself through registration.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppRunner.startCloud();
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
    public void registerWithEmailCodeThenLogIn() throws Exception {
        LoginActivity login = AccountSteps.openLogin(AccountSteps.toMain());
        AppRunner.tap(login.binding.btRegister);
        // The intent is kept because returnTo uses it to hand the register screen's result to the
        // login screen.
        Intent request = AccountSteps.next(login);
        RegisterActivity register = AccountSteps.build(RegisterActivity.class, request);
        register.binding.etAccount.setText("new@example.com");
        register.binding.etPassword.setText("secret2");
        register.binding.etConfirmPassword.setText("secret2");
        AppRunner.tap(register.binding.btRegister);
        AppRunner.idle(2000);
        String code = cloud.lastCode("new@example.com");
        assertNotNull(code);
        ((MyDialog2) AccountSteps.dialog()).getEditTextView().setText(code);
        AccountSteps.answer(true);
        AppRunner.idle(2000);
        // The register screen has finished; passing its result to the login screen makes that
        // screen log the new account in.
        AccountSteps.returnTo(login, request, register);
        AppRunner.idle(2000);
        assertTrue(AppVariate.isLoginSuccess());
        assertEquals("new@example.com", AppInfo.getInstance().getAccount());
    }

    @Test
    public void countryListThenServerSwitchRestartsIntoRegister() throws Exception {
        LoginActivity login = AccountSteps.openLogin(AccountSteps.toMain());
        AppRunner.tap(login.binding.btRegister);
        RegisterActivity register = AccountSteps.open(login, RegisterActivity.class);
        AppRunner.tap(register.binding.tvCountry);
        Intent request = AccountSteps.next(register);
        CountrySelectActivity select = AccountSteps.build(CountrySelectActivity.class, request);
        // A search with no match shows no row, neither the full list nor the last query's matches.
        android.widget.EditText search = select.findViewById(com.taltalia.eye.account.R.id.et_search_country);
        search.setText("Ger");
        AppRunner.idle(300);
        // Search matches are shown in countListResult, a list apart from the full countList.
        assertNotNull(AccountSteps.find(select.binding.countListResult, "Germany"));
        search.setText("Gerx");
        AppRunner.idle(300);
        // With no match, the full list shows no text at all and the result list holds no rows.
        assertTrue(AppRunner.visibleTexts(select.binding.countList).isEmpty());
        assertEquals(0, select.binding.countListResult.getAdapter().getItemCount());
        // An empty query brings the full list back, which tapRow then scrolls through to find the
        // row.
        search.setText("");
        AppRunner.idle(300);
        AccountSteps.tapRow(select.binding.countList, "Germany");
        assertEquals("276", SpUtil.getInstance().getSelectUnitCountry());
        // After the choice is passed back, the register screen shows the country's name.
        AccountSteps.returnTo(register, request, select);
        assertEquals("Germany", register.binding.tvCountry.getText().toString());

        AppRunner.tap(register.binding.tvCountry);
        select = AccountSteps.open(register, CountrySelectActivity.class);
        AccountSteps.tapRow(select.binding.countList, "Iran");
        // Choosing this country asks for confirmation; answering yes stores QV_SERVER_ADDRESS_123
        // as the server and starts a launcher intent to restart the app.
        AccountSteps.answer(true);
        assertEquals(AppConfig.QV_SERVER_ADDRESS_123, SpUtil.getInstance().getAppServiceIp());
        Intent restart = AccountSteps.next(select);
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
        Activity main = AccountSteps.toMain();
        Intent open = AccountSteps.next(main);
        while (!LoginActivity.class.getName().equals(open.getComponent().getClassName())) open = AccountSteps.next(main);
        // The restart carries is_auto_register set to true to the login screen.
        assertTrue(open.getBooleanExtra("is_auto_register", false));
        // Built with that extra, the login screen opens the register screen by itself without a
        // tap.
        AccountSteps.open(AccountSteps.build(LoginActivity.class, open), RegisterActivity.class);
    }
}
