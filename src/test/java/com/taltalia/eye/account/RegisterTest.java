/*
 * Registers accounts on Robolectric against the in-memory cloud store that resetAll empties first.
 * Each flow goes from the register screen, where both agreements or the single read-and-agree box
 * must be ticked before the button enables, to the verify screen, where the code is read back from
 * the store. The support object follows each screen started and hands finished screens' results
 * back in order, verify to register and register to login, so the login screen can sign in with
 * the new account. The remaining tests check the terms page, the input rules and the cloud's
 * refusals.
 */
package com.taltalia.eye.account;

import static com.taltalia.eye.account.AccountTestSupport.lastToast;
import static com.taltalia.eye.account.AccountTestSupport.tap;
import static com.taltalia.eye.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.core.ui.activity.WebCommonActivity;
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding;
import com.taltalia.eye.account.databinding.AccountActivityNewRegisterBinding;
import com.taltalia.eye.account.databinding.AccountActivityRegisterVerifyBinding;
import com.taltalia.eye.account.ui.view.CountryCodeSelectActivity;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.RegisterNewActivity;
import com.taltalia.eye.account.ui.view.RegisterVerifyActivity;
import com.taltalia.eye.account.widget.ProtocolCheckDialog;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvCloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registering from the login screen: the agreements first, then the code sent to the account, and
 * the new account is logged in; what registration refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * A new instance per test under JUnit, so tracked activities never carry over between tests.
     */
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

    private static AccountActivityNewRegisterBinding views(RegisterNewActivity register) {
        // The register layouts are bound from the first child of the content view, the root that
        // setContentView placed there.
        return AccountActivityNewRegisterBinding.bind(((android.view.ViewGroup) register.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The agreement's dialog opens from its link; the user ticks it and agrees. */
    private static void agree(View link, String expectedText) {
        tap(link);
        ProtocolCheckDialog dialog = (ProtocolCheckDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.account_tv_protocol_message);
        assertTrue(message.getText().toString().contains(expectedText));
        View agreeButton = dialog.findViewById(R.id.account_bt_protocol_agree);
        // The agree button stays disabled until its confirm box is ticked.
        assertFalse(agreeButton.isEnabled());
        dialog.findViewById(R.id.account_cb_protocol_confirm).performClick();
        agreeButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void registerByEmailAfterAgreeingThenLoggedIn() throws Exception {
        MainActivity main = app.startMe();
        AccountTestSupport.click(main, com.taltalia.eye.setting.R.id.bt_config_logout);
        LoginActivity login = app.next(main, LoginActivity.class);
        AccountTestSupport.click(login, R.id.bt_register);
        RegisterNewActivity register = app.next(login, RegisterNewActivity.class);

        AccountActivityNewRegisterBinding views = views(register);
        type(views.etRegisterEmail, "new@example.com");
        type(views.etRegisterPwd, "pass1234");
        // Filled fields alone do not enable the register button; both agreements are needed.
        assertFalse(views.btRegisterRegister.isEnabled());
        agree(views.accountTvServiceAgreement, "service agreement");
        // One agreement is still not enough.
        assertFalse(views.btRegisterRegister.isEnabled());
        agree(views.accountTvPrivacyPolicy, "privacy policy");
        assertTrue(views.accountCbServiceAgreement.isChecked() && views.accountCbPrivacyPolicy.isChecked());
        assertTrue(views.btRegisterRegister.isEnabled());

        tap(views.btRegisterRegister);
        // Tapping register sends the code and opens the verify screen.
        RegisterVerifyActivity verify = app.next(register, RegisterVerifyActivity.class);
        AccountActivityRegisterVerifyBinding verifyViews = AccountActivityRegisterVerifyBinding.bind(
                ((android.view.ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(verifyViews.accountTvRegisterVerifyCodeHint.getText().toString().contains("new@example.com"));
        // Resending is not offered right after the code is sent.
        assertFalse(verifyViews.accountBtRetrySendVerifyCode.isEnabled());
        // the code the cloud mailed to the address
        type(verifyViews.accountEtRegisterVerifyCode, QvCloudStore.getInstance().getVerifyCode("new@example.com"));
        tap(verifyViews.accountBtRegister);
        AccountTestSupport.await(verify::isFinishing);
        assertEquals(verify.getString(R.string.account_register_succeed), lastToast());

        // the account and password go back to the login screen, which logs in with them
        app.returnResult(verify);
        app.returnResult(register);
        AccountTestSupport.await(login::isFinishing);
        assertTrue(AppVariate.isLoginSuccess());
        assertEquals("new@example.com", QvVariates.getUser().getAccount());
        // A direct login with the store checks that the account was made with the typed password.
        assertEquals(0, QvCloudStore.getInstance().login("new@example.com", "pass1234").getCode());
    }

    @Test
    public void registerByPhoneWithItsCountryCode() throws Exception {
        // The extra opens the screen in phone mode, where the country code starts as "+1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterNewActivity.class).putExtra("isPhoneLogin", true);
        RegisterNewActivity register = app.start(RegisterNewActivity.class, intent);
        AccountActivityNewRegisterBinding views = views(register);
        assertEquals("+1", views.tvCountryNumber.getText().toString());
        type(views.etRegisterEmail, "5550100");
        type(views.etRegisterPwd, "pass1234");
        // Here one read-and-agree box stands for both agreements.
        tap(views.cbReadAndAgree);
        tap(views.btRegisterRegister);

        RegisterVerifyActivity verify = app.next(register, RegisterVerifyActivity.class);
        // On the verify screen the register type reads true for a phone registration.
        assertTrue(verify.getRegisterType());
        AccountActivityRegisterVerifyBinding verifyViews = AccountActivityRegisterVerifyBinding.bind(
                ((android.view.ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0));
        // The store keys the code by the full number, "+1" joined to "5550100".
        type(verifyViews.accountEtRegisterVerifyCode, QvCloudStore.getInstance().getVerifyCode("+15550100"));
        tap(verifyViews.accountBtRegister);
        AccountTestSupport.await(verify::isFinishing);
        assertEquals(0, QvCloudStore.getInstance().login("+15550100", "pass1234").getCode());
    }

    @Test
    public void registerByPhoneUnderAThreeDigitCodeThenLoggedInUnderIt() throws Exception {
        LoginActivity login = app.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AccountActivityLoginBinding loginViews = AccountActivityLoginBinding.bind(login.findViewById(R.id.cl_background));
        // Switching the login form to phone first, so registration starts from the phone form.
        tap(loginViews.tvNumber);
        tap(loginViews.btRegister);
        RegisterNewActivity register = app.next(login, RegisterNewActivity.class);
        AccountActivityNewRegisterBinding views = views(register);
        tap(views.tvCountryNumber);
        CountryCodeSelectActivity countries = app.next(register, CountryCodeSelectActivity.class);
        ListView list = countries.findViewById(R.id.listview);
        // Each row is drawn with getView and its label compared, spacing included, until Ireland
        // is found.
        int ireland = 0;
        while (!((TextView) list.getAdapter().getView(ireland, null, list).findViewById(R.id.tv_code)).getText().toString()
                .equals("Ireland  (+353)")) {
            ireland++;
        }
        list.performItemClick(null, ireland, ireland);
        app.returnResult(countries);
        type(views.etRegisterEmail, "871234567");
        type(views.etRegisterPwd, "pass1234");
        tap(views.cbReadAndAgree);
        tap(views.btRegisterRegister);

        RegisterVerifyActivity verify = app.next(register, RegisterVerifyActivity.class);
        AccountActivityRegisterVerifyBinding verifyViews = AccountActivityRegisterVerifyBinding.bind(
                ((android.view.ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0));
        // The full account is "+353" joined to "871234567".
        type(verifyViews.accountEtRegisterVerifyCode, QvCloudStore.getInstance().getVerifyCode("+353871234567"));
        tap(verifyViews.accountBtRegister);
        AccountTestSupport.await(verify::isFinishing);
        app.returnResult(verify);
        app.returnResult(register);
        AccountTestSupport.await(login::isFinishing);
        assertEquals("+353871234567", QvVariates.getUser().getAccount());
        // the login screen stays on the phone form, with the number under its own country code
        assertEquals(View.VISIBLE, loginViews.tvCountryNumber.getVisibility());
        assertEquals("+353", loginViews.tvCountryNumber.getText().toString());
        assertEquals("871234567", loginViews.etAccount.getInputText());
    }

    @Test
    public void termsOpenFromTheAppsOwnPages() throws Exception {
        RegisterNewActivity register = app.start(RegisterNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterNewActivity.class));
        // The terms link opens a web screen rather than a dialog.
        tap(views(register).accountTvTerms);
        WebCommonActivity web = app.next(register, WebCommonActivity.class);
        WebView page = web.findViewById(com.taltalia.core.R.id.public_webview);
        assertEquals(AppConfig.ST_TERMS_SERVICE_URL, shadowOf(page).getLastLoadedUrl());
        // the page is one of the app's assets
        RuntimeEnvironment.getApplication().getAssets().open("text/en/ServiceAgreement.html").close();
    }

    @Test
    public void badInputTakenAccountAndWrongCodeAreTold() throws Exception {
        AccountTestSupport.registerInCloud("ann@example.com", "abc123");
        RegisterNewActivity register = app.start(RegisterNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterNewActivity.class));
        AccountActivityNewRegisterBinding views = views(register);
        // Ticked once, so every later tap reaches the input checks.
        tap(views.cbReadAndAgree);

        type(views.etRegisterEmail, "new@example.com");
        // Three characters is under the 6-to-16 range, refused on the screen.
        type(views.etRegisterPwd, "abc");
        tap(views.btRegisterRegister);
        assertEquals(register.getString(R.string.account_register_password_6_16_character), lastToast());
        // Eight letters are long enough but refused by the format check.
        type(views.etRegisterPwd, "abcdefgh");
        tap(views.btRegisterRegister);
        assertEquals(register.getString(R.string.account_register_password_format_error), lastToast());

        // an address already registered
        type(views.etRegisterEmail, "ann@example.com");
        type(views.etRegisterPwd, "pass1234");
        tap(views.btRegisterRegister);
        AccountTestSupport.await(() -> register.getString(R.string.sdk_email_conflict).equals(lastToast()));

        // a wrong code
        type(views.etRegisterEmail, "new@example.com");
        tap(views.btRegisterRegister);
        RegisterVerifyActivity verify = app.next(register, RegisterVerifyActivity.class);
        AccountActivityRegisterVerifyBinding verifyViews = AccountActivityRegisterVerifyBinding.bind(
                ((android.view.ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0));
        // An empty code is refused on the screen, before the cloud is asked.
        tap(verifyViews.accountBtRegister);
        assertEquals(verify.getString(R.string.account_input_verify_code), lastToast());
        String code = QvCloudStore.getInstance().getVerifyCode("new@example.com");
        // Picks whichever of the two codes differs from the real one, so the entry is sure to be
        // wrong.
        type(verifyViews.accountEtRegisterVerifyCode, code.equals("000000") ? "111111" : "000000");
        tap(verifyViews.accountBtRegister);
        AccountTestSupport.await(() -> verify.getString(R.string.sdk_auth_code_error).equals(lastToast()));
        assertFalse(verify.isFinishing());
        // The login is still refused with a code other than 0, so the wrong code created no
        // account.
        assertEquals(100100002, QvCloudStore.getInstance().login("new@example.com", "pass1234").getCode());
    }
}
