/*
 * Signs in through the login screen on Robolectric, against the in-memory cloud store that
 * resetAll empties before each test. The shared support object starts screens, follows the screen
 * each one opens, hands results back and destroys everything in tearDown. A local helper fills the
 * account and password rows and taps the next button without waiting, so each test awaits the
 * outcome it expects: the login screen finishing, or a toast for an asynchronous cloud refusal.
 * The remembered-accounts list is read straight from the account database to check what the form
 * saved or deleted.
 */
package com.taltalia.eye.account;

import static com.taltalia.eye.account.AccountTestSupport.lastToast;
import static com.taltalia.eye.account.AccountTestSupport.text;
import static com.taltalia.eye.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.account.databinding.AccountActivityLoginBinding;
import com.taltalia.eye.account.ui.view.CountryCodeSelectActivity;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.model.CountryCode;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbAccountHelper.AccountDBManager;
import com.taltalia.eye.publico.dbAccountHelper.AccountInfo;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.setting.R;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvCloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Logging in from the Me page: by e-mail or by phone with its country code, remembered accounts,
 * and what the login refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A new instance per test under JUnit, so the activities it tracks never carry over between
     * tests.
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

    private static AccountActivityLoginBinding views(LoginActivity login) {
        // Binds from the layout's root view, so every generated field refers to this screen's
        // views.
        return AccountActivityLoginBinding.bind(login.findViewById(com.taltalia.eye.account.R.id.cl_background));
    }

    private LoginActivity openLogin() {
        return app.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Only taps; a refusal checked locally shows its toast at once, while the cloud's answer needs
     * an await.
     */
    private static void logIn(LoginActivity login, String account, String password) {
        AccountActivityLoginBinding views = views(login);
        type(views.etAccount, account);
        type(views.etPassword, password);
        AccountTestSupport.tap(views.btNext);
    }

    /**
     * Names from the account database in query order, used to check what the form saved or
     * deleted.
     */
    private static List<String> remembered() {
        List<String> names = new ArrayList<>();
        for (AccountInfo info : AccountDBManager.Companion.getInstance(RuntimeEnvironment.getApplication()).query()) {
            names.add(info.getLoginUserName());
        }
        return names;
    }

    @Test
    public void logInByEmailFromTheMePage() throws Exception {
        AccountTestSupport.registerInCloud("ann@example.com", "abc123");
        MainActivity main = app.startMe();
        // Before signing in, the button that later logs out offers login or registration.
        assertEquals(main.getString(R.string.home_login_register), text(main, R.id.bt_config_logout));

        AccountTestSupport.click(main, R.id.bt_config_logout);
        LoginActivity login = app.next(main, LoginActivity.class);
        logIn(login, "ann@example.com", "abc123");
        // The login screen finishes itself only after a successful sign-in, so its finishing is
        // the signal to wait for.
        AccountTestSupport.await(login::isFinishing);

        // signed in with the cloud, under the account's own session
        assertTrue(AppVariate.isLoginSuccess());
        // Code 0 from a lookup with the current token shows the session belongs to this account.
        assertEquals(0, QvCloudStore.getInstance().findUser(QvApi.token(), "ann@example.com").getCode());
        assertEquals("ann@example.com", QvVariates.getUser().getAccount());
        // back on the Me page: the account and the logout button
        app.resume(main);
        assertEquals("ann@example.com", text(main, R.id.tv_name));
        assertEquals(main.getString(R.string.userlogout_menu), text(main, R.id.bt_config_logout));
    }

    @Test
    public void logInByPhoneWithTheCountryChosenByItsLetter() throws Exception {
        AccountTestSupport.registerInCloud("+447700900123", "abc123");
        LoginActivity login = openLogin();
        AccountActivityLoginBinding views = views(login);
        // Switches the form to phone login, which brings up the country code view.
        views.tvNumber.performClick();
        assertEquals(View.VISIBLE, views.tvCountryNumber.getVisibility());

        views.tvCountryNumber.performClick();
        CountryCodeSelectActivity countries = app.next(login, CountryCodeSelectActivity.class);
        ListView list = countries.findViewById(com.taltalia.eye.account.R.id.listview);
        View sideBar = countries.findViewById(com.taltalia.eye.account.R.id.sidebar);
        // the finger on "U" of the index (27 letters, "#" first): the list jumps to the U countries
        float y = sideBar.getHeight() * (21.5f / 27);
        long now = SystemClock.uptimeMillis();
        // A down and up at the same point, as a single tap on the letter.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        // The sidebar moves the list's selection to the first country under the letter touched.
        int first = list.getSelectedItemPosition();
        assertEquals("Uganda", countryAt(countries, first).getCountry());
        int uk = first;
        // Walks forward from the first "U" entry through the same list the adapter shows until it
        // reaches the UK.
        while (!"United Kingdom".equals(countryAt(countries, uk).getCountry())) {
            uk++;
        }
        // A null view is passed because the click handler works from the position.
        list.performItemClick(null, uk, uk);
        // Hands the finished picker's result to the login screen, which shows the chosen code.
        app.returnResult(countries);
        assertEquals("+44", views.tvCountryNumber.getText().toString());

        // Only the national number is typed; the account sent joins it to the chosen "+44".
        logIn(login, "7700900123", "abc123");
        AccountTestSupport.await(login::isFinishing);
        assertEquals("+447700900123", QvVariates.getUser().getAccount());
    }

    @SuppressWarnings("unchecked")
    private static CountryCode countryAt(CountryCodeSelectActivity countries, int position) throws Exception {
        java.lang.reflect.Field field = CountryCodeSelectActivity.class.getDeclaredField("countryList");
        field.setAccessible(true);
        return ((List<CountryCode>) field.get(countries)).get(position);
    }

    @Test
    public void aRememberedAccountFillsTheFormAndCanBeDeleted() throws Exception {
        AccountTestSupport.registerInCloud("ann@example.com", "abc123");
        LoginActivity login = openLogin();
        AccountActivityLoginBinding views = views(login);
        type(views.etAccount, "ann@example.com");
        type(views.etPassword, "abc123");
        // Ticking remember saves the account in the database when the login succeeds.
        views.cbRemenberPass.performClick();
        AccountTestSupport.tap(views.btNext);
        AccountTestSupport.await(login::isFinishing);
        assertEquals(List.of("ann@example.com"), remembered());

        // the next time the form is filled from the saved account
        LoginActivity again = openLogin();
        AccountActivityLoginBinding form = views(again);
        assertEquals("ann@example.com", form.etAccount.getInputText());
        assertEquals("abc123", form.etPassword.getInputText());
        assertTrue(form.cbRemenberPass.isChecked());

        // the saved accounts drop down; one is deleted from the list
        again.findViewById(com.taltalia.core.R.id.iv_drop_view).performClick();
        assertEquals(View.VISIBLE, form.cvHistoryAccount.getVisibility());
        RecyclerView history = form.rvView;
        // A RecyclerView makes its rows only when measured and laid out, so a 600-wide pass with
        // height up to 600 creates row 0 for getChildAt.
        history.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        history.layout(0, 0, 600, 600);
        View row = history.getChildAt(0);
        assertEquals("ann@example.com", ((android.widget.TextView) row.findViewById(com.taltalia.eye.account.R.id.tv_name)).getText().toString());
        // Deleting the only saved account also hides the empty drop-down.
        row.findViewById(com.taltalia.eye.account.R.id.iv_close).performClick();
        assertTrue(remembered().isEmpty());
        assertEquals(View.GONE, form.cvHistoryAccount.getVisibility());
    }

    @Test
    public void noMoreThanTenAccountsAreRemembered() throws Exception {
        AccountDBManager accounts = AccountDBManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        // Ten saved accounts fill the list; ticking remember for an eleventh is then refused.
        for (int i = 0; i < 10; i++) {
            accounts.add(new AccountInfo("user" + i + "@example.com", "abc123", "", 0));
        }
        LoginActivity login = openLogin();
        AccountActivityLoginBinding views = views(login);
        type(views.etAccount, "ann@example.com");
        type(views.etPassword, "abc123");
        // The refusal comes as soon as the box is ticked, before any login, and unticks it again.
        views.cbRemenberPass.performClick();
        assertEquals(login.getString(com.taltalia.eye.account.R.string.login_max_size_tip), lastToast());
        assertFalse(views.cbRemenberPass.isChecked());
    }

    @Test
    public void wrongPasswordUnknownAccountAndEmptyFieldsAreTold() throws Exception {
        AccountTestSupport.registerInCloud("ann@example.com", "abc123");
        LoginActivity login = openLogin();

        // Empty fields are checked on the screen, so those toasts are readable without waiting.
        logIn(login, "", "abc123");
        assertEquals(login.getString(com.taltalia.eye.account.R.string.input_email), lastToast());
        logIn(login, "ann@example.com", "");
        assertEquals(login.getString(com.taltalia.eye.account.R.string.input_pwd), lastToast());

        // Wrong passwords and unknown accounts are the cloud's answers, so the toast is awaited.
        logIn(login, "ann@example.com", "wrong99");
        AccountTestSupport.await(() -> login.getString(com.taltalia.eye.account.R.string.PASS_ERROR).equals(lastToast()));
        logIn(login, "nobody@example.com", "abc123");
        AccountTestSupport.await(() -> login.getString(com.taltalia.eye.account.R.string.key_ret_account_not_exist).equals(lastToast()));
        assertFalse(login.isFinishing());
        assertFalse(AppVariate.isLoginSuccess());
    }

    @Test
    public void aFavoriteOfADeviceNoLongerOnTheAccountDoesNotStopTheLogin() throws Exception {
        AccountTestSupport.registerInCloud("ann@example.com", "abc123");
        LoginActivity login = openLogin();
        logIn(login, "ann@example.com", "abc123");
        AccountTestSupport.await(login::isFinishing);
        // a favorite kept of a channel whose device has since left the account
        AppTestSupport.favouriteOfAGoneDevice("Home");
        int[] out = {Integer.MIN_VALUE};
        // Logs out through the helper; the callback's code 0 marks the logout done.
        UserHelper.getInstance().logout(code -> out[0] = code);
        AccountTestSupport.await(() -> out[0] == 0);

        LoginActivity again = openLogin();
        logIn(again, "ann@example.com", "abc123");
        AccountTestSupport.await(again::isFinishing);
        assertTrue(AppVariate.isLoginSuccess());
    }
}
