/*
 * Tests sign-up, sign-in, account changes and account deletion on the cloud, calling QvOpenSDK the
 * way the app does. Each test starts the SDK afresh with CloudTestSupport.startSdk and empties the
 * cloud, devices and session in stopSdk. The call and code helpers wait on the main looper for
 * exactly one answer and hand back the result or its code. Verification codes are read straight
 * from QvCloudStore instead of from a mail or text message.
 */
package com.taltalia.openapi;

import static com.taltalia.openapi.CloudTestSupport.DEVICE_PASSWORD;
import static com.taltalia.openapi.CloudTestSupport.bind;
import static com.taltalia.openapi.CloudTestSupport.call;
import static com.taltalia.openapi.CloudTestSupport.code;
import static com.taltalia.openapi.CloudTestSupport.deviceList;
import static com.taltalia.openapi.CloudTestSupport.find;
import static com.taltalia.openapi.CloudTestSupport.login;
import static com.taltalia.openapi.CloudTestSupport.logout;
import static com.taltalia.openapi.CloudTestSupport.register;
import static com.taltalia.openapi.CloudTestSupport.switchOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts and sign-in on the cloud, through QvOpenSDK as the app calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class QvCloudAccountTest {
    private static final String EMAIL = "ann@example.com";
    private static final String PHONE = "+8613800000001";

    /**
     * Set again for each test by setUp.
     */
    private QvOpenSDK sdk;

    @Before
    public void setUp() {
        sdk = CloudTestSupport.startSdk();
    }

    @After
    public void tearDown() {
        CloudTestSupport.stopSdk();
    }

    /**
     * Unlike CloudTestSupport.login, this returns the result as it came, so refusal codes can be
     * checked.
     */
    private QvResult<QvUser> tryLogin(String account, String password) {
        return call(l -> sdk.userLogin(account, password, l));
    }

    @Test
    public void registeredAccountSignsIn() {
        register(EMAIL, "secret-1");
        QvUser user = login(EMAIL, "secret-1");
        assertEquals(EMAIL, user.getAccount());
        assertEquals(0, user.getIsGuest());
        assertTrue(sdk.isLoginSuccess());
        // After sign-in the SDK keeps the signed-in user, with the same id the login returned.
        assertEquals(user.getId(), sdk.getUserInfo().getId());
    }

    @Test
    public void wrongPasswordAndUnknownAccountAreRefused() {
        register(EMAIL, "secret-1");
        // A wrong password and an unknown account get different codes.
        assertEquals(100100003, tryLogin(EMAIL, "secret-2").getCode());
        assertEquals(100100002, tryLogin("bob@example.com", "secret-1").getCode());
        // A refused sign-in leaves the SDK signed out.
        assertFalse(sdk.isLoginSuccess());
    }

    @Test
    public void unknownVerificationCodeIsRefused() {
        assertEquals(0, code(l -> sdk.accountRegisterSendEmailVerifyCode(EMAIL, l)));
        String sent = QvCloudStore.getInstance().getVerifyCode(EMAIL);
        // Chooses a code that is sure to differ from the one sent.
        String wrong = sent.equals("000000") ? "000001" : "000000";
        assertEquals(100101112, code(l -> sdk.accountRegisterByEmail(EMAIL, "secret-1", wrong, "", l)));
        // Neither a wrong code nor an empty one creates the account, as the refused sign-in below
        // confirms.
        assertEquals(100101112, code(l -> sdk.accountRegisterByEmail(EMAIL, "secret-1", "", "", l)));
        assertEquals(100100002, tryLogin(EMAIL, "secret-1").getCode());

        // a code is good once
        assertEquals(0, code(l -> sdk.accountRegisterByEmail(EMAIL, "secret-1", sent, "", l)));
        // Reusing a code that has already worked is refused with a different code than a wrong
        // code gets.
        assertEquals(100101101, code(l -> sdk.accountRegisterByEmail(EMAIL, "secret-1", sent, "", l)));
    }

    @Test
    public void registrationByPhoneAndItsChecks() {
        // A malformed phone number and a malformed e-mail address get different codes.
        assertEquals(100000002, code(l -> sdk.accountRegisterSendVerifyCode("+86-abc", l)));
        assertEquals(100000001, code(l -> sdk.accountRegisterSendEmailVerifyCode("ann.example.com", l)));
        assertEquals(0, code(l -> sdk.accountRegisterSendVerifyCode(PHONE, l)));
        String sent = QvCloudStore.getInstance().getVerifyCode(PHONE);
        assertEquals(0, code(l -> sdk.accountRegisterByPhoneNum(PHONE, sent, "secret-1", l)));
        // A code is refused for a phone number that is already registered.
        assertEquals(100101102, code(l -> sdk.accountRegisterSendVerifyCode(PHONE, l)));
        // The phone number itself becomes the account name.
        assertEquals(PHONE, login(PHONE, "secret-1").getAccount());
    }

    @Test
    public void nicknameAndPasswordChange() {
        register(EMAIL, "secret-1");
        login(EMAIL, "secret-1");
        assertEquals(0, code(l -> sdk.accountModifyNickName("Ann", l)));
        // The nickname is 25 characters long and is refused.
        assertEquals(100000004, code(l -> sdk.accountModifyNickName("a nickname longer than 24", l)));
        // A wrong old password gets the same code as a wrong password at sign-in.
        assertEquals(100100003, code(l -> sdk.accountModifyPassword("secret-9", "secret-2", l)));
        assertEquals(0, code(l -> sdk.accountModifyPassword("secret-1", "secret-2", l)));
        // The session's user is updated in place and holds the SHA-256 of the new password.
        assertEquals(QvEncrypt.sha256("secret-2"), sdk.getUserInfo().getPwd());
        logout();

        assertEquals(100100003, tryLogin(EMAIL, "secret-1").getCode());
        // The nickname is kept by the cloud, not only in the session, because it comes back after
        // a fresh sign-in.
        assertEquals("Ann", login(EMAIL, "secret-2").getNick());
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        register(EMAIL, "secret-1");
        // Asking for a reset code for an unknown account gets the same code as signing in to one.
        assertEquals(100100002, code(l -> sdk.resetPasswordSendByEmailVerifyCode("bob@example.com", l)));
        assertEquals(0, code(l -> sdk.resetPasswordSendByEmailVerifyCode(EMAIL, l)));
        String sent = QvCloudStore.getInstance().getVerifyCode(EMAIL);
        // Appending a digit makes the code wrong, and the password stays unchanged.
        assertEquals(100101112, code(l -> sdk.resetPasswordSendByEmailVerify(EMAIL, sent + "1", "secret-3", l)));
        assertEquals(0, code(l -> sdk.resetPasswordSendByEmailVerify(EMAIL, sent, "secret-3", l)));
        assertEquals(100100003, tryLogin(EMAIL, "secret-1").getCode());
        login(EMAIL, "secret-3");
    }

    @Test
    public void deletedAccountFreesItsDevices() {
        register(EMAIL, "secret-1");
        register("bob@example.com", "secret-2");
        switchOn("QV0000000000B1", 1);
        login(EMAIL, "secret-1");
        // Ann owns the device before her account is deleted.
        assertEquals(0, bind("QV0000000000B1", "Hall", DEVICE_PASSWORD).getCode());

        assertEquals(0, code(l -> sdk.accountUnregisterSendVerifyCode(false, l)));
        String sent = QvCloudStore.getInstance().getVerifyCode(EMAIL);
        // Prefixing the code makes it wrong, and the account stays.
        assertEquals(100101112, code(l -> sdk.accountUnregister("x" + sent, l)));
        assertEquals(0, code(l -> sdk.accountUnregister(sent, l)));
        logout();

        assertEquals(100100002, tryLogin(EMAIL, "secret-1").getCode());
        login("bob@example.com", "secret-2");
        // This bind succeeds only if deleting Ann's account released her device.
        assertEquals(0, bind("QV0000000000B1", "Bob's hall", DEVICE_PASSWORD).getCode());
    }

    @Test
    public void signedOutSessionIsRefused() {
        register(EMAIL, "secret-1");
        login(EMAIL, "secret-1");
        logout();
        assertNull(sdk.getUserInfo());
        // After logout, both a device-list request and a nickname change get -10005.
        assertEquals(-10005, CloudTestSupport.<List<QvDevice>>call(l -> sdk.getDeviceList(l)).getCode());
        assertEquals(-10005, code(l -> sdk.accountModifyNickName("Ann", l)));
    }

    @Test
    public void signInRegistersWithTheAlarmServer() {
        register(EMAIL, "secret-1");
        List<Integer> registered = new ArrayList<>();
        // The login callback only attaches the listener, and registered collects whatever the
        // alarm server registration then reports.
        sdk.userLogin(EMAIL, "secret-1", result -> QvAuthManager.getInstance().setAlarmListener(registered::add));
        // The login is not waited for through call here, so the main loop is run once to deliver
        // the answers.
        CloudTestSupport.idle();
        // Exactly one registration is reported, with result 0.
        assertEquals(List.of(0), registered);
    }

    @Test
    public void visitorAccountIsUpgradedKeepingItsDevices() {
        String password = "a1b2c3d4";
        // The visitor is created with the hashed password, while sign-in below uses the plain one.
        QvResult<ApplyVisitorAccountResp> visitor = call(l -> sdk.visitorRegisterAccount(QvEncrypt.sha256(password), l));
        String name = visitor.getResult().getContent().getAccount();
        assertNotNull(name);
        QvUser user = login(name, password);
        assertEquals(1, user.getIsGuest());
        switchOn("QV0000000000C1", 1);
        assertEquals(0, bind("QV0000000000C1", "Door", DEVICE_PASSWORD).getCode());

        assertEquals(0, code(l -> sdk.accountRegisterSendEmailVerifyCode(EMAIL, l)));
        String sent = QvCloudStore.getInstance().getVerifyCode(EMAIL);
        // Registering an e-mail while signed in as a visitor turns that visitor account into this
        // one.
        assertEquals(0, code(l -> sdk.accountRegisterByEmail(EMAIL, "secret-1", sent, "", l)));
        logout();

        // The visitor name no longer signs in.
        assertEquals(100100002, tryLogin(name, password).getCode());
        QvUser upgraded = login(EMAIL, "secret-1");
        // The upgraded account keeps the visitor's id, is no longer a guest, and still has the
        // bound device.
        assertEquals(user.getId(), upgraded.getId());
        assertEquals(0, upgraded.getIsGuest());
        assertNotNull(find(deviceList(), "QV0000000000C1"));
    }

    @Test
    public void noLoginModeSignsInWithTheStoredVisitor() {
        // Auth mode 1 switches the SDK to no-login mode.
        assertEquals(0, code(l -> sdk.setAuthMode(1, l)));
        assertTrue(SDKConfig.isNoLoginMode());
        // With no visitor stored, init still answers 0 but leaves the SDK without a user.
        assertEquals(0, code(l -> sdk.noLoginInit(l)));
        assertNull(sdk.getUserInfo());

        String password = "e5f6a7b8";
        String name = CloudTestSupport.<ApplyVisitorAccountResp>call(l -> sdk.visitorRegisterAccount(QvEncrypt.sha256(password), l))
                .getResult().getContent().getAccount();
        // The visitor's name and plain password go into the preferences that no-login init reads.
        SpUtil.getInstance().setNoLoginUserName(name);
        SpUtil.getInstance().setNoLoginPassword(password);
        assertEquals(0, code(l -> sdk.noLoginInit(l)));
        // With a stored visitor, init signs in as that account.
        assertEquals(name, sdk.getUserInfo().getAccount());
        assertNotEquals("", sdk.getUserInfo().getId());
    }
}
