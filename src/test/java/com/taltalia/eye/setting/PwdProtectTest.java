/*
 * Exercises the app lock screens reached from the Me page by typing into their fields and tapping
 * confirm. Each attempt is checked through the last toast and through the lock flag and number
 * that SpUtil stores. lock() presets that stored state directly, so the change and turn-off tests
 * begin with a known password. app.resume runs the switch screen's resume again so it redraws from
 * what is stored, which is how each test checks that screen after a sub-screen finishes. The last
 * test opens the switch screen directly with a plain intent rather than from the Me page.
 */
package com.taltalia.eye.setting;

import static com.taltalia.eye.account.AccountTestSupport.click;
import static com.taltalia.eye.account.AccountTestSupport.lastToast;
import static com.taltalia.eye.account.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.ui.view.PwdProtectActivity;
import com.taltalia.eye.setting.ui.view.PwdProtectCancelActivity;
import com.taltalia.eye.setting.ui.view.PwdProtectModifyActivity;
import com.taltalia.eye.setting.ui.view.PwdProtectSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app lock from the Me page: its password set, changed and the lock turned off. */
@RunWith(RobolectricTestRunner.class)
public class PwdProtectTest {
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

    /**
     * Starts the app on the Me page and opens the lock screen from its row, failing if another
     * activity starts instead.
     */
    private PwdProtectActivity openFromMe() throws Exception {
        MainActivity main = app.startMe();
        click(main, R.id.tv_config_pwd_protect);
        return app.next(main, PwdProtectActivity.class);
    }

    /**
     * Sets the flag and the password without the UI, as if the lock had been set earlier.
     */
    private static void lock(String password) {
        SpUtil.getInstance().setPasswordProtect(true);
        SpUtil.getInstance().setPasswordProtectNumber(password);
    }

    private static void enter(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void setTheAppLockPassword() throws Exception {
        PwdProtectActivity protect = openFromMe();
        assertEquals(View.GONE, protect.findViewById(R.id.ll_config_pwd_protect_modify).getVisibility());
        tap(protect.findViewById(R.id.cb_config_pwd_protect));
        PwdProtectSettingActivity setting = app.next(protect, PwdProtectSettingActivity.class);

        // Four digits fail the length rule and give please_input_limit; the six-digit entry below
        // passes that rule, so the next failure can only come from the mismatch.
        enter(setting, R.id.et_config_pwd, "1234");
        tap(setting.findViewById(R.id.config_bt_confirm));
        assertEquals(setting.getString(R.string.please_input_limit), lastToast());
        enter(setting, R.id.et_config_pwd, "135790");
        enter(setting, R.id.et_config_pwd_confirm, "135791");
        tap(setting.findViewById(R.id.config_bt_confirm));
        assertEquals(setting.getString(R.string.different_password), lastToast());
        enter(setting, R.id.et_config_pwd_confirm, "135790");
        tap(setting.findViewById(R.id.config_bt_confirm));
        // A matching pair finishes the screen and stores both the flag and the number.
        assertTrue(setting.isFinishing());
        assertTrue(SpUtil.getInstance().getPasswordProtect());
        assertEquals("135790", SpUtil.getInstance().getPasswordProtectNumber());

        // back on the switch: on, and its password can be changed
        app.resume(protect);
        assertEquals(View.VISIBLE, protect.findViewById(R.id.ll_config_pwd_protect_modify).getVisibility());
    }

    @Test
    public void changeTheAppLockPasswordAfterTheOldOne() throws Exception {
        lock("135790");
        PwdProtectActivity protect = openFromMe();
        tap(protect.findViewById(R.id.tv_config_modify_pwd_protect));
        PwdProtectModifyActivity modify = app.next(protect, PwdProtectModifyActivity.class);

        // A wrong old password must be refused even when the new pair matches.
        enter(modify, R.id.et_config_protect_pwd_old, "111111");
        enter(modify, R.id.et_config_protect_pwd_new, "246802");
        enter(modify, R.id.et_config_protect_pwd_confirm, "246802");
        tap(modify.findViewById(R.id.config_bt_confirm));
        assertEquals(modify.getString(R.string.PASS_ERROR), lastToast());
        enter(modify, R.id.et_config_protect_pwd_old, "135790");
        tap(modify.findViewById(R.id.config_bt_confirm));
        assertEquals(modify.getString(R.string.modify_pass_success), lastToast());
        assertTrue(modify.isFinishing());
        assertEquals("246802", SpUtil.getInstance().getPasswordProtectNumber());
    }

    @Test
    public void turnTheAppLockOffWithItsPassword() throws Exception {
        lock("135790");
        PwdProtectActivity protect = openFromMe();
        // With the lock already on, the same switch opens the turn-off screen rather than the
        // setting screen.
        tap(protect.findViewById(R.id.cb_config_pwd_protect));
        PwdProtectCancelActivity cancel = app.next(protect, PwdProtectCancelActivity.class);

        enter(cancel, R.id.et_config_pwd, "111111");
        tap(cancel.findViewById(R.id.config_bt_confirm));
        assertEquals(cancel.getString(R.string.PASS_ERROR), lastToast());
        // A wrong password leaves the lock on.
        assertTrue(SpUtil.getInstance().getPasswordProtect());
        enter(cancel, R.id.et_config_pwd, "135790");
        tap(cancel.findViewById(R.id.config_bt_confirm));
        assertTrue(cancel.isFinishing());
        assertFalse(SpUtil.getInstance().getPasswordProtect());

        app.resume(protect);
        assertEquals(View.GONE, protect.findViewById(R.id.ll_config_pwd_protect_modify).getVisibility());
    }

    @Test
    public void leavingTheSettingScreenKeepsTheLockOff() throws Exception {
        // Started directly, so no lock is stored and the switch starts unchecked.
        PwdProtectActivity protect = app.start(PwdProtectActivity.class, new Intent(RuntimeEnvironment.getApplication(), PwdProtectActivity.class));
        android.widget.CheckBox box = protect.findViewById(R.id.cb_config_pwd_protect);
        tap(box);
        assertTrue(box.isChecked());
        // The setting screen was never completed, so the stored flag is still off and resuming
        // clears the box that the tap had checked.
        app.resume(protect);
        assertFalse(box.isChecked());
    }
}
