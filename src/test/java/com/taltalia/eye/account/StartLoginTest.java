/*
 * Checks the account state when the app starts. With a stored account it signs in again by itself.
 * Without one, the Me page shows the signed-out layout. A visitor login can be upgraded to an
 * address account that keeps the same cloud user id. launch simulates a cold start by resetting
 * the SDK's init flag through reflection, opening the start screen and selecting the Me tab of the
 * MainActivity it opens; the visitor test uses startMe instead.
 */
package com.taltalia.eye.account;

import static com.taltalia.eye.account.AccountTestSupport.tap;
import static com.taltalia.eye.account.AccountTestSupport.text;
import static com.taltalia.eye.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.account.databinding.AccountActivityNewRegisterBinding;
import com.taltalia.eye.account.databinding.AccountActivityRegisterVerifyBinding;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.RegisterNewActivity;
import com.taltalia.eye.account.ui.view.RegisterVerifyActivity;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvCloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The app at its start: signed in again with the stored account, or used without one; the visitor
 * account, later made a real one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {
    private final AccountTestSupport app = new AccountTestSupport();

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.resetAll();
    }

    @After
    public void tearDown() throws Exception {
        app.finishAll();
        AppTestSupport.stopKoin();
    }

    /** The app starts as after a launch: the SDK is started anew, the start screen opens the main one; its Me tab picked. */
    private MainActivity launch() throws Exception {
        // Sets the private initState field of the SdkManager singleton to false, so the SDK is
        // initialised again as on a fresh launch; getDeclaredField throws NoSuchFieldException if
        // the field is not there.
        Field initState = SdkManager.class.getDeclaredField("initState");
        initState.setAccessible(true);
        initState.setBoolean(SdkManager.getInstance(), false);
        // Marks the app as in its start phase before StartActivity is created.
        AppVariate.isInStart = true;
        StartActivity start = app.start(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        // Takes the MainActivity that the start screen opened.
        MainActivity main = app.next(start, MainActivity.class);
        // Clicking the Me tab puts the account views from the setting module into the hierarchy
        // read by the checks.
        AccountTestSupport.click(main, com.taltalia.eye.main.R.id.main_iv_me);
        return main;
    }

    @Test
    public void theStoredAccountSignsInAgainAtStart() throws Exception {
        AccountTestSupport.registerInCloud("ann@example.com", "abc123");
        // as the last login left it
        AppInfo.getInstance().updateAppInfo("10001", "ann@example.com", "abc123");

        MainActivity main = launch();
        // The sign-in runs after launch without the test triggering it, so the test waits for the
        // flag instead of reading it at once.
        AccountTestSupport.await(AppVariate::isLoginSuccess);
        assertEquals("ann@example.com", QvVariates.getUser().getAccount());
        // The cloud issued a session token, not only the stored account name.
        assertNotNull(QvVariates.getUser().getToken());
        // Resumed before the button text is read, so the text is checked after the sign-in.
        app.resume(main);
        assertEquals(main.getString(com.taltalia.eye.setting.R.string.userlogout_menu),
                text(main, com.taltalia.eye.setting.R.id.bt_config_logout));
    }

    @Test
    public void withoutAnAccountTheAppIsUsedSignedOut() throws Exception {
        MainActivity main = launch();
        // Lets pending work from the launch run, so the signed-out state is checked after it.
        AccountTestSupport.idle();
        assertFalse(AppVariate.isLoginSuccess());
        assertEquals(main.getString(com.taltalia.eye.setting.R.string.home_login_register),
                text(main, com.taltalia.eye.setting.R.id.bt_config_logout));
        // The account row is hidden while signed out.
        assertEquals(View.GONE, main.findViewById(com.taltalia.eye.setting.R.id.ll_account).getVisibility());
    }

    @Test
    public void aVisitorAccountIsUpgradedToARealOne() throws Exception {
        MainActivity main = app.startMe();
        // Signed out, this button reads home_login_register and leads to the login screen.
        AccountTestSupport.click(main, com.taltalia.eye.setting.R.id.bt_config_logout);
        LoginActivity login = app.next(main, LoginActivity.class);
        AccountTestSupport.click(login, R.id.bt_visitor);
        AccountTestSupport.await(login::isFinishing);

        // signed in with a visitor account the cloud made
        assertTrue(AppVariate.isLoginSuccess());
        // The visitor state is checked two ways: the SpUtil visitor flag, and isGuest 1 on the
        // cloud user.
        assertTrue(SpUtil.getInstance().isVisitorLogin());
        // Kept to show after the upgrade that the same cloud user was converted.
        String visitorId = QvVariates.getUser().getId();
        assertEquals(1, QvVariates.getUser().getIsGuest());
        app.resume(main);
        // The Me page shows the key_visitor text as the name.
        assertEquals(main.getString(com.taltalia.eye.setting.R.string.key_visitor), text(main, com.taltalia.eye.setting.R.id.tv_name));
        View upgrade = main.findViewById(com.taltalia.eye.setting.R.id.bt_update_visitor);
        assertEquals(View.VISIBLE, upgrade.getVisibility());

        // the Me page's upgrade registers the visitor's account under an address
        tap(upgrade);
        RegisterNewActivity register = app.next(main, RegisterNewActivity.class);
        AccountActivityNewRegisterBinding views = AccountActivityNewRegisterBinding.bind(
                ((ViewGroup) register.findViewById(android.R.id.content)).getChildAt(0));
        type(views.etRegisterEmail, "ann@example.com");
        type(views.etRegisterPwd, "pass1234");
        // The agreement box is ticked before register is tapped.
        tap(views.cbReadAndAgree);
        tap(views.btRegisterRegister);
        RegisterVerifyActivity verify = app.next(register, RegisterVerifyActivity.class);
        AccountActivityRegisterVerifyBinding verifyViews = AccountActivityRegisterVerifyBinding.bind(
                ((ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0));
        // The register code is read from the cloud store for the new address.
        type(verifyViews.accountEtRegisterVerifyCode, QvCloudStore.getInstance().getVerifyCode("ann@example.com"));
        tap(verifyViews.accountBtRegister);
        AccountTestSupport.await(verify::isFinishing);
        // Results go back in reverse of the opening order: verify to register, then register to
        // the Me page.
        app.returnResult(verify);
        app.returnResult(register);

        // the same account in the cloud, now under the address; the Me page shows it
        assertEquals(visitorId, QvCloudStore.getInstance().login("ann@example.com", "pass1234").getResult().getId());
        assertEquals("ann@example.com", text(main, com.taltalia.eye.setting.R.id.tv_name));
        assertEquals("ann@example.com", AppInfo.getInstance().getAccount());
        // This SpUtil is the qvweb module's, not the app's; its no-login user name is empty after
        // the upgrade.
        assertTrue(com.taltalia.qvweb.publico.utils.SpUtil.getInstance().getNoLoginUserName().isEmpty());
    }
}
