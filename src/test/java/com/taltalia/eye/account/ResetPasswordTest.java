/*
 * Drives the forgotten-password flow through real activities under Robolectric, with the account
 * first registered in the in-process cloud store. The login screen passes the typed account to the
 * reset screen. That screen asks the cloud to send a code and opens the verify screen. The shared
 * helper newPasswordThenBackToLogin reads the sent code back from QvCloudStore, submits the new
 * password and hands each screen's result back in stack order. Every test starts from
 * AccountTestSupport.resetAll, and tearDown finishes the activities it started and then stops
 * Koin.
 */
package com.taltalia.eye.account;

import static com.taltalia.eye.account.AccountTestSupport.lastToast;
import static com.taltalia.eye.account.AccountTestSupport.tap;
import static com.taltalia.eye.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.eye.account.databinding.AccountActivityLoginBinding;
import com.taltalia.eye.account.databinding.AccountActivityResetPasswordBinding;
import com.taltalia.eye.account.databinding.AccountActivityResetPwdVerifyBinding;
import com.taltalia.eye.account.ui.view.CountryCodeSelectActivity;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.ResetPasswordActivity;
import com.taltalia.eye.account.ui.view.ResetPwdVerifyActivity;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvCloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A forgotten password set anew with the code the account was sent, then logged in with. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    /**
     * Starts and advances the activities of each test; tearDown calls its finishAll after every
     * test.
     */
    private final AccountTestSupport app = new AccountTestSupport();

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.resetAll();
    }

    @After
    public void tearDown() throws Exception {
        // Activities are finished first and Koin stopped after, in that order.
        app.finishAll();
        AppTestSupport.stopKoin();
    }

    /**
     * Returns the layout the activity set as its content: android.R.id.content is the frame
     * holding it, and its first child is the root the generated binding classes bind to.
     */
    private static ViewGroup root(android.app.Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void resetWithTheCodeThenLogInWithTheNewPassword() throws Exception {
        // The account must exist in the cloud before a reset code can be sent to it; the old
        // password abc123 is checked at the end to show it no longer works.
        AccountTestSupport.registerInCloud("ann@example.com", "abc123");
        LoginActivity login = app.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AccountActivityLoginBinding loginViews = AccountActivityLoginBinding.bind(root(login));
        type(loginViews.etAccount, "ann@example.com");
        // The account is typed before lost-password is tapped, so the reset screen can be checked
        // for taking it over.
        tap(loginViews.btLossPassword);

        // Takes the ResetPasswordActivity that the tap started from the login screen.
        ResetPasswordActivity reset = app.next(login, ResetPasswordActivity.class);
        AccountActivityResetPasswordBinding resetViews = AccountActivityResetPasswordBinding.bind(root(reset));
        // the account typed on the login screen is taken over
        assertEquals("ann@example.com", resetViews.accountEtEmail.getInputText());
        // Asks the cloud to send a code to the account; the next step expects the verify screen to
        // have been started from the reset screen.
        tap(resetViews.btResetPwdSendEmail);

        ResetPwdVerifyActivity verify = app.next(reset, ResetPwdVerifyActivity.class);
        AccountActivityResetPwdVerifyBinding views = AccountActivityResetPwdVerifyBinding.bind(root(verify));
        // The verify screen's hint names the account the code went to.
        assertTrue(views.accountTvResetPwdVerifyCodeHint.getText().toString().contains("ann@example.com"));
        newPasswordThenBackToLogin(reset, verify, "ann@example.com");
        assertEquals(verify.getString(R.string.account_reset_pwd_succeed), lastToast());
        // Waits until the login screen is finishing before reading the login state below.
        AccountTestSupport.await(login::isFinishing);
        assertTrue(AppVariate.isLoginSuccess());
        assertEquals("ann@example.com", QvVariates.getUser().getAccount());
        // The old password is now refused: the cloud answers 100100003 instead of succeeding.
        assertEquals(100100003, QvCloudStore.getInstance().login("ann@example.com", "abc123").getCode());
    }

    /** The code the account was sent and the new password "new456"; the result goes back to the login. */
    private void newPasswordThenBackToLogin(ResetPasswordActivity reset, ResetPwdVerifyActivity verify, String account) throws Exception {
        AccountActivityResetPwdVerifyBinding views = AccountActivityResetPwdVerifyBinding.bind(root(verify));
        // The code is read straight from the cloud store for this account, so the test works
        // whatever code was generated.
        type(views.accountEtResetPwdVerifyCode, QvCloudStore.getInstance().getVerifyCode(account));
        type(views.accountEtResetPwd, "new456");
        // Both password boxes get the same value; the mismatch case is covered in
        // unknownAccountWrongCodeAndMismatchAreTold.
        type(views.accountEtResetPwdConfirm, "new456");
        tap(views.accountBtResetPwd);
        // Verify must be finishing before results are returned; verify's result goes back to reset
        // first, then reset's to login, the reverse of the order they were opened.
        AccountTestSupport.await(verify::isFinishing);
        app.returnResult(verify);
        app.returnResult(reset);
    }

    @Test
    public void resetByPhoneThenLogInUnderItsCountryCode() throws Exception {
        // The phone account is stored in full international form, which is also what the verify
        // helper and the final assertion use.
        AccountTestSupport.registerInCloud("+447700900123", "abc123");
        LoginActivity login = app.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AccountActivityLoginBinding loginViews = AccountActivityLoginBinding.bind(root(login));
        // Switches the login screen to phone mode, then opens the country picker.
        tap(loginViews.tvNumber);
        tap(loginViews.tvCountryNumber);
        CountryCodeSelectActivity countries = app.next(login, CountryCodeSelectActivity.class);
        ListView list = countries.findViewById(R.id.listview);
        // Scans the adapter row by row for the exact text "United Kingdom  (+44)", with two
        // spaces; uk has no upper bound, so the row must be in the list.
        int uk = 0;
        while (!((TextView) list.getAdapter().getView(uk, null, list).findViewById(R.id.tv_code)).getText().toString()
                .equals("United Kingdom  (+44)")) {
            uk++;
        }
        // Selects the found row as a tap would; returnResult then hands the choice back to the
        // login screen.
        list.performItemClick(null, uk, uk);
        app.returnResult(countries);
        // Only the national part is typed; with +44 chosen, the account the code is sent to is
        // +447700900123.
        type(loginViews.etAccount, "7700900123");
        tap(loginViews.btLossPassword);

        ResetPasswordActivity reset = app.next(login, ResetPasswordActivity.class);
        tap(AccountActivityResetPasswordBinding.bind(root(reset)).btResetPwdSendEmail);
        // The full international account is passed so getVerifyCode finds the code sent to it.
        newPasswordThenBackToLogin(reset, app.next(reset, ResetPwdVerifyActivity.class), "+447700900123");
        AccountTestSupport.await(login::isFinishing);
        assertTrue(AppVariate.isLoginSuccess());
        assertEquals("+447700900123", QvVariates.getUser().getAccount());
    }

    @Test
    public void unknownAccountWrongCodeAndMismatchAreTold() throws Exception {
        AccountTestSupport.registerInCloud("ann@example.com", "abc123");
        // Opens the reset screen directly, without login, supplying the extras type, phoneCountry
        // and email by hand; with an empty email the test types the account itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
                .putExtra("type", false).putExtra("phoneCountry", "+1").putExtra("email", "");
        ResetPasswordActivity reset = app.start(ResetPasswordActivity.class, intent);
        AccountActivityResetPasswordBinding resetViews = AccountActivityResetPasswordBinding.bind(root(reset));
        type(resetViews.accountEtEmail, "nobody@example.com");
        tap(resetViews.btResetPwdSendEmail);
        // An unregistered address only brings the not-exist toast; the same screen is reused
        // below.
        AccountTestSupport.await(() -> reset.getString(R.string.key_ret_account_not_exist).equals(lastToast()));

        // Now a registered address, so the verify screen opens.
        type(resetViews.accountEtEmail, "ann@example.com");
        tap(resetViews.btResetPwdSendEmail);
        ResetPwdVerifyActivity verify = app.next(reset, ResetPwdVerifyActivity.class);
        AccountActivityResetPwdVerifyBinding views = AccountActivityResetPwdVerifyBinding.bind(root(verify));
        String code = QvCloudStore.getInstance().getVerifyCode("ann@example.com");
        type(views.accountEtResetPwdVerifyCode, code);
        type(views.accountEtResetPwd, "new456");
        // Confirmation differs from the new password by one character.
        type(views.accountEtResetPwdConfirm, "new457");
        tap(views.accountBtResetPwd);
        // Checked with no await, so the tap must show this toast at once.
        assertEquals(verify.getString(R.string.different_password), lastToast());

        // A code certain to differ from the real one: 111111 when the sent code is 000000,
        // otherwise 000000.
        type(views.accountEtResetPwdVerifyCode, code.equals("000000") ? "111111" : "000000");
        // Confirmation now matches, so only the code is wrong.
        type(views.accountEtResetPwdConfirm, "new456");
        tap(views.accountBtResetPwd);
        AccountTestSupport.await(() -> verify.getString(R.string.sdk_auth_code_error).equals(lastToast()));
        // The screen stays open, and logging in with abc123 still returns 0, so the password was
        // not changed.
        assertFalse(verify.isFinishing());
        assertEquals(0, QvCloudStore.getInstance().login("ann@example.com", "abc123").getCode());
    }
}
