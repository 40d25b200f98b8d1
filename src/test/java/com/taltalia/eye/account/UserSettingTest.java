package com.taltalia.eye.account;

import static com.taltalia.eye.account.AccountTestSupport.lastToast;
import static com.taltalia.eye.account.AccountTestSupport.tap;
import static com.taltalia.eye.account.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.eye.account.ui.view.AccountDeleteActivity;
import com.taltalia.eye.account.ui.view.UserPwdModifyActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbAccountHelper.AccountDBManager;
import com.taltalia.eye.publico.dbAccountHelper.AccountInfo;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.tool.VerifyCodeView;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The signed-in account from the Me page: its nickname, its password, deleting it for good, and
 * logging out from the Me page and from the account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {
    /**
     * Used by setUp for registration and login, and by the checks that log in to the cloud
     * directly.
     */
    private static final String ACCOUNT = "ann@example.com";
    private static final String PASSWORD = "abc123";
    private final AccountTestSupport app = new AccountTestSupport();
    /**
     * Created in setUp; tests read the Me page from it after acting on other screens.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.resetAll();
        AccountTestSupport.registerInCloud(ACCOUNT, PASSWORD);
        // Logs in after the Me page exists, then resumes it so its views are read in the signed-in
        // state.
        main = app.startMe();
        AccountTestSupport.logIn(ACCOUNT, PASSWORD);
        app.resume(main);
    }

    @After
    public void tearDown() throws Exception {
        app.finishAll();
        AppTestSupport.stopKoin();
    }

    private UserSettingActivity openAccountScreen() throws Exception {
        // Clicks the account row on the Me page and takes the UserSettingActivity it started.
        AccountTestSupport.click(main, com.taltalia.eye.setting.R.id.ll_account);
        return app.next(main, UserSettingActivity.class);
    }

    /**
     * Returns the last dialog Robolectric saw and fails the test if it is no longer showing; a
     * NullPointerException follows if no dialog was ever shown.
     */
    private static Dialog confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void changeTheNicknameShownAtOnceOnTheMePage() throws Exception {
        UserSettingActivity account = openAccountScreen();
        // Before any change, the nickname shown is the account itself.
        assertEquals(ACCOUNT, text(account, R.id.config_tv_account));
        assertEquals(ACCOUNT, text(account, R.id.config_tv_nick_name));

        tap(account.findViewById(R.id.account_ll_nick_name));
        Dialog dialog = confirmDialog();
        ((EditText) dialog.findViewById(com.taltalia.core.R.id.my_dialog_edit)).setText("Ann");
        dialog.findViewById(com.taltalia.core.R.id.yes).performClick();
        // The change goes through the cloud, so the test waits for the success toast.
        AccountTestSupport.await(() -> account.getString(R.string.account_modify_nick_name_success).equals(lastToast()));

        assertEquals("Ann", text(account, R.id.config_tv_nick_name));
        // The cloud's stored nick, looked up with the app's current token.
        assertEquals("Ann", QvCloudStore.getInstance().findUser(QvApi.token(), ACCOUNT).getResult().getNick());
        // The Me page already shows the new name, with no resume in between.
        assertEquals("Ann", text(main, com.taltalia.eye.setting.R.id.tv_name));
    }

    @Test
    public void changeThePasswordAfterTheOldOneIsChecked() throws Exception {
        UserSettingActivity account = openAccountScreen();
        tap(account.findViewById(R.id.tv_account_modify_user_pwd));
        UserPwdModifyActivity modify = app.next(account, UserPwdModifyActivity.class);
        EditText old = modify.findViewById(R.id.et_config_protect_pwd_old);
        EditText fresh = modify.findViewById(R.id.et_config_protect_pwd_new);
        EditText confirm = modify.findViewById(R.id.et_config_protect_pwd_confirm);

        // Only the old password is wrong; new and confirm match, so the PASS_ERROR toast is from
        // the old-password check and is asserted without waiting.
        old.setText("wrong1");
        fresh.setText("new456");
        confirm.setText("new456");
        tap(modify.findViewById(R.id.config_bt_confirm));
        assertEquals(modify.getString(R.string.PASS_ERROR), lastToast());

        // Only the old field is corrected; the new fields keep new456.
        old.setText(PASSWORD);
        tap(modify.findViewById(R.id.config_bt_confirm));
        AccountTestSupport.await(modify::isFinishing);
        assertEquals(modify.getString(R.string.modify_pass_success), lastToast());
        // The new password logs in with 0, and the old one now gets 100100003.
        assertEquals(0, QvCloudStore.getInstance().login(ACCOUNT, "new456").getCode());
        assertEquals(100100003, QvCloudStore.getInstance().login(ACCOUNT, PASSWORD).getCode());
    }

    @Test
    public void deleteTheAccountForGoodWithItsCode() throws Exception {
        UserSettingActivity account = openAccountScreen();
        tap(account.findViewById(R.id.tv_account_delete));
        AccountDeleteActivity delete = app.next(account, AccountDeleteActivity.class);
        assertEquals(ACCOUNT, text(delete, R.id.account_tv_delete_account));

        // Tapping delete asks the cloud for a code; the wait needs both a stored code for the
        // account and a showing dialog before either is read.
        tap(delete.findViewById(R.id.account_bt_delete));
        AccountTestSupport.await(() -> QvCloudStore.getInstance().getVerifyCode(ACCOUNT) != null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = confirmDialog();
        VerifyCodeView codeView = dialog.findViewById(com.taltalia.core.R.id.view_verify_code);
        // Child 1 of the VerifyCodeView is cast to the EditText the code is typed into.
        EditText boxes = (EditText) codeView.getChildAt(1);
        TextView sure = dialog.findViewById(com.taltalia.core.R.id.tv_sure);
        String code = QvCloudStore.getInstance().getVerifyCode(ACCOUNT);

        // a wrong code: the account stays
        boxes.setText(code.equals("000000") ? "111111" : "000000");
        tap(sure);
        AccountTestSupport.await(() -> delete.getString(R.string.key_account_info_delete_code_failed).equals(lastToast()));
        // A wrong code leaves the dialog open, so the right code can go into the same box.
        assertTrue(dialog.isShowing());

        boxes.setText(code);
        tap(sure);
        AccountTestSupport.await(delete::isFinishing);
        assertFalse(dialog.isShowing());
        // The deleted account's login now returns 100100002, and the app is signed out.
        assertEquals(100100002, QvCloudStore.getInstance().login(ACCOUNT, PASSWORD).getCode());
        assertFalse(AppVariate.isLoginSuccess());
        // Reads the next intent the delete screen started: it leads back to MainActivity.
        Intent next = shadowOf(delete).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logOutFromTheMePageClearsTheDevicesAndFlags() throws Exception {
        // a device of the account is in the device list
        DeviceNetwork.switchOn("QV0001", "192.0.2.10", 0, 1, "admin", "Adm1n-pass");
        // Binds QV0001 to the account with a token from a direct cloud login, separate from the
        // app's own session.
        String token = QvCloudStore.getInstance().login(ACCOUNT, PASSWORD).getResult().getToken();
        assertEquals(0, QvCloudStore.getInstance().bind(token, "QV0001", "Door", "Adm1n-pass").getCode());
        // Logs the app in again so its device list includes the bound camera.
        AccountTestSupport.logIn(ACCOUNT, PASSWORD);
        assertEquals(1, DeviceManager.getDeviceList().size());
        // The app's session token, kept to check after logout that the cloud no longer accepts it.
        String session = QvApi.token();

        AccountTestSupport.click(main, com.taltalia.eye.setting.R.id.bt_config_logout);
        // Signed in, the same button asks for confirmation before logging out.
        confirmDialog().findViewById(com.taltalia.core.R.id.yes).performClick();
        AccountTestSupport.await(() -> !AppVariate.isLoginSuccess());
        // Resumed so the Me page is read in its signed-out state.
        app.resume(main);

        // Logout empties the device list and clears the SpUtil login flag.
        assertTrue(DeviceManager.getDeviceList().isEmpty());
        assertFalse(SpUtil.getInstance().hasLogin());
        assertEquals(main.getString(com.taltalia.eye.setting.R.string.home_login_register),
                text(main, com.taltalia.eye.setting.R.id.bt_config_logout));
        // the session is over in the cloud too
        assertEquals(-10005, QvCloudStore.getInstance().findUser(session, ACCOUNT).getCode());
    }

    @Test
    public void theRouteOpensTheAccountScreenWithItsLogoutButton() throws Exception {
        // Navigates by route path with param_logout_btn true and request code 5; Robolectric only
        // records the resulting intent, so the screen is started by hand from it.
        ARouter.getInstance().build("/account/userSetting").withBoolean("param_logout_btn", true).navigation(main, 5);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        UserSettingActivity account = app.start(UserSettingActivity.class, started.intent);
        // The extra reached the screen as its paramLogoutBtn field, which makes the logout button
        // visible.
        assertTrue(account.paramLogoutBtn);
        View logout = account.findViewById(R.id.bt_config_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        // logging out here closes the screen onto the signed-out app
        tap(logout);
        confirmDialog().findViewById(com.taltalia.core.R.id.yes).performClick();
        // Logging out on this screen finishes it and leaves the app signed out.
        AccountTestSupport.await(account::isFinishing);
        assertFalse(AppVariate.isLoginSuccess());
        assertNotNull(account);
    }
}
