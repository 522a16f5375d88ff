package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.main.ui.view.UpgradeGuestAccountActivity;
import com.taltalia.eye.publico.util.SpUtil;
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

/** Visitor mode from the login screen's visitor prompt; the guest account it makes, and its upgrade. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h470dp")
public class VisitorTest {
    /**
     * Started once for the class with no accounts; the upgrade test adds its own guest account.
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
    public void visitorModeMakesAGuestThenEntersWithoutLogin() throws Exception {
        Activity main = AccountSteps.toMain();
        LoginActivity login = AccountSteps.openLogin(main);
        AppRunner.capture(login, new java.io.File("target/visitor/login"));
        AppRunner.tap(login.binding.ivVisitorIntroduce);
        AppRunner.idle(300);
        // The visitor prompt on its panel over the login screen.
        AccountSteps.captureDialog(login, new java.io.File("target/visitor/prompt"));
        // False is the answer that enters visitor mode here. The long idle lets the guest be made
        // on the cloud and logged in before the checks.
        AccountSteps.answer(false);
        AppRunner.idle(3000);
        String guest = com.taltalia.qvweb.publico.utils.SpUtil.getInstance().getNoLoginUserName();
        // The generated guest name is the assertion message, so a wrong prefix shows the name
        // actually received.
        assertTrue(guest, guest.startsWith("OX000000"));
        assertTrue(AppVariate.isLoginSuccess());
        assertTrue(SpUtil.getInstance().isVisitorLogin());
        assertTrue(login.isFinishing());

        // Logs out and enters visitor mode again, now with a guest already stored from the first
        // entry.
        AccountSteps.logOut();
        login = AccountSteps.openLogin(main);
        AppRunner.tap(login.binding.ivVisitorIntroduce);
        AppRunner.idle(300);
        AccountSteps.answer(false);
        AppRunner.idle(3000);
        assertTrue(AppVariate.isLoginSuccess());
        assertTrue(AppVariate.isNoLoginMode());
        TextView status = main.findViewById(com.taltalia.eye.main.R.id.tv_login_status);
        assertEquals(main.getString(com.taltalia.eye.main.R.string.key_visitor), status.getText().toString());
    }

    @Test
    public void upgradeTheNoLoginGuestFromTheMenu() throws Exception {
        // The guest account goes on the cloud with the hashed password and is stored locally with
        // the plain one. This lets the account after the upgrade be checked against this exact
        // name.
        cloud.addAccount("OX00000012345678", QvEncrypt.sha256("a1b2c3d4"));
        com.taltalia.qvweb.publico.utils.SpUtil.getInstance().setNoLoginUserName("OX00000012345678");
        com.taltalia.qvweb.publico.utils.SpUtil.getInstance().setNoLoginPassword("a1b2c3d4");
        Activity main = AccountSteps.toMain();
        LoginActivity login = AccountSteps.openLogin(main);
        AppRunner.tap(login.binding.ivVisitorIntroduce);
        AppRunner.idle(300);
        AccountSteps.answer(false);
        AppRunner.idle(3000);
        assertTrue(AppVariate.isNoLoginMode());

        AppRunner.tap(main.findViewById(com.taltalia.eye.main.R.id.bt_upgrade));
        UpgradeGuestAccountActivity upgrade = AccountSteps.open(main, UpgradeGuestAccountActivity.class);
        AppRunner.tap(upgrade.binding.btUpgrade);
        AppRunner.idle(3000);
        assertTrue(upgrade.isFinishing());
        assertTrue(AppVariate.isLoginSuccess());
        assertTrue(AppVariate.isUserLoginMode());
        // After the upgrade the login mode is user, yet the visitor flag stays set and the account
        // name is still the guest's.
        assertTrue(SpUtil.getInstance().isVisitorLogin());
        assertEquals("OX00000012345678", AppVariate.getUser().getAccount());
        TextView button = main.findViewById(com.taltalia.eye.main.R.id.bt_upgrade);
        // Once the guest is upgraded, the menu button's text changes to the link-email prompt.
        assertEquals(main.getString(com.taltalia.eye.main.R.string.key_account_link_email), button.getText().toString());
    }
}
