/*
 * Covers a camera that another account holds before the signed-in user reaches it. The status
 * query of such a camera opens the share application screen, and the tests take two paths from
 * there. One path sends an application, then signs in as the owner through QvOpenSDK and finds it
 * in the owner's list. The other goes to the unbind screen, where the admin password and the
 * displayed verification code are typed, and the simulated camera in DeviceNetwork records whether
 * it was unbound. setUp fixes the order: the camera is switched on and bound elsewhere before the
 * user signs in.
 */
package com.taltalia.eye.device.add;

import static com.taltalia.eye.device.add.AddTestSupport.ANN;
import static com.taltalia.eye.device.add.AddTestSupport.BOB;
import static com.taltalia.eye.device.add.AddTestSupport.DEVICE_PASSWORD;
import static com.taltalia.eye.device.add.AddTestSupport.PASSWORD;
import static com.taltalia.eye.device.add.AddTestSupport.bindToAnotherAccount;
import static com.taltalia.eye.device.add.AddTestSupport.click;
import static com.taltalia.eye.device.add.AddTestSupport.code;
import static com.taltalia.eye.device.add.AddTestSupport.dialogMessage;
import static com.taltalia.eye.device.add.AddTestSupport.register;
import static com.taltalia.eye.device.add.AddTestSupport.signIn;
import static com.taltalia.eye.device.add.AddTestSupport.switchOn;
import static com.taltalia.eye.device.add.AddTestSupport.text;
import static com.taltalia.eye.device.add.AddTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.SendShareApplicationActivity;
import com.taltalia.eye.device.add.ui.view.SendUnBindActivity;
import com.taltalia.eye.device.add.ui.weight.VerificationCodeView;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera another account holds: its owner is asked for a share, or the camera, reached on the
 * LAN with its admin password, is told to drop its binding.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareApplyUnbindTest {
    private static final String UID = "QV0000000000H1";
    /**
     * The camera is switched on at this address, and the unbind screen must receive the same one.
     */
    private static final String IP = "192.0.2.70";

    private final AddTestSupport app = new AddTestSupport();

    @Before
    public void setUp() throws Exception {
        app.setUp();
        register(ANN);
        switchOn(UID, IP);
        // Binding to the other account needs the camera switched on first; signing in afterwards
        // leaves the app acting as the user whose add attempt finds the camera taken.
        bindToAnotherAccount(UID);
        signIn(ANN);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        app.tearDown();
    }

    /** The status query of the held camera opens the application. */
    private SendShareApplicationActivity application() throws InterruptedException {
        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid(UID);
        info.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(1));
        DeviceAddStatusQueryActivity query = app.start(DeviceAddStatusQueryActivity.class,
                new Intent().putExtra(AppConst.DEVICE_ADD_INFO, info));
        // For a camera another account holds, the status query opens the application screen by
        // itself, with no tap.
        return app.next(query, SendShareApplicationActivity.class);
    }

    @Test
    public void ownerReceivesTheApplication() throws Exception {
        SendShareApplicationActivity apply = application();
        click(apply, R.id.btn_apply);
        // The confirmation dialog appears after the application is sent; waitFor polls until its
        // message is the tip text.
        assertTrue(AppTestSupport.waitFor(() -> !apply.getString(R.string.key_application_tip_context).isEmpty()
                && apply.getString(R.string.key_application_tip_context).equals(dialogMessage())));
        AddTestSupport.confirmDialog();
        // Confirming the dialog closes the application screen.
        assertTrue(apply.isFinishing());

        // the owner finds it among the applications for his devices
        QvOpenSDK sdk = QvOpenSDK.getInstance();
        // The user signs out first, and code(...) must report 0 for it, before the owner signs in
        // on the same SDK instance.
        assertEquals(0, code(sdk::loginOut));
        // applies collects the list's entries, and done collects one result code per finished
        // callback: the login first, then the list.
        List<String> applies = new ArrayList<>();
        List<Integer> done = new ArrayList<>();
        sdk.userLogin(BOB, PASSWORD, r -> done.add(r.getCode()));
        assertTrue(AppTestSupport.waitFor(() -> !done.isEmpty()));
        // Asked only after the login callback has arrived, so the list returned is the owner's.
        sdk.getShareApplyList(r -> {
            for (Object item : r.getResult()) applies.add(String.valueOf(item));
            done.add(r.getCode());
        });
        // Two codes mean both callbacks ran; the owner then holds exactly one application.
        assertTrue(AppTestSupport.waitFor(() -> done.size() == 2));
        assertEquals(1, applies.size());
    }

    /** The application's unbind, once the LAN search found the camera. */
    private SendUnBindActivity unbindScreen() throws InterruptedException {
        SendShareApplicationActivity apply = application();
        // The LAN search must have found the camera for the unbind button to show, so its
        // visibility is checked before the tap.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.btn_unbind).getVisibility());
        click(apply, R.id.btn_unbind);
        SendUnBindActivity unbind = app.next(apply, SendUnBindActivity.class);
        // The unbind screen reaches the camera at the address the search found, which must be the
        // one it was switched on at.
        assertEquals(IP, unbind.getIntent().getStringExtra("device_ip"));
        return unbind;
    }

    /** The button takes one tap in 800 ms of the wall clock: the user types between tries. */
    private static void enter(SendUnBindActivity unbind, String password, String code) throws InterruptedException {
        // 850 ms leaves 50 ms over the 800 ms window, so each of several tries in a row is taken
        // as a new tap.
        Thread.sleep(850);
        type(unbind, R.id.et_input_pwd, password);
        type(unbind, R.id.et_input_code, code);
        click(unbind, R.id.btn_unbind);
    }

    private static String shownCode(SendUnBindActivity unbind) {
        // Reads the code the view displays, which must be typed back for the check to pass.
        return ((VerificationCodeView) unbind.findViewById(R.id.vc_codeView)).getCode();
    }

    @Test
    public void cameraToldOnTheLanDropsItsBindingAndCanBeAdded() throws Exception {
        SendUnBindActivity unbind = unbindScreen();
        enter(unbind, DEVICE_PASSWORD, shownCode(unbind));
        assertTrue(AppTestSupport.waitFor(() -> unbind.getString(R.string.unbind_success).equals(dialogMessage())));
        // The simulated camera records the unbind as a positive unbindTime.
        assertTrue(DeviceNetwork.find(UID).unbindTime > 0);
        AddTestSupport.confirmDialog();
        assertTrue(unbind.isFinishing());

        // free again: the status query offers to add it
        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid(UID);
        info.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(1));
        // A fresh status query for the same camera, opened the way application() opens one.
        DeviceAddStatusQueryActivity query = app.start(DeviceAddStatusQueryActivity.class,
                new Intent().putExtra(AppConst.DEVICE_ADD_INFO, info));
        assertTrue(AppTestSupport.waitFor(() -> query.getString(R.string.da_device_addable).equals(text(query, R.id.tv_status))));
    }

    @Test
    public void wrongPasswordOrCodeIsRefused() throws Exception {
        SendUnBindActivity unbind = unbindScreen();
        String code = shownCode(unbind);
        // An empty code is refused with a toast asking for the code.
        enter(unbind, DEVICE_PASSWORD, "");
        assertEquals(unbind.getString(R.string.key_account_input_code), ShadowToast.getTextOfLatestToast());

        // Picks a code that cannot match: zzzz, or yyyy if the view happens to show zzzz.
        enter(unbind, DEVICE_PASSWORD, code.equals("zzzz") ? "yyyy" : "zzzz");
        // A mismatched code is refused by the screen itself, so the toast is checked at once.
        assertEquals(unbind.getString(R.string.key_account_info_delete_code_failed), ShadowToast.getTextOfLatestToast());

        // The code is read again, so this try can fail on the password alone.
        enter(unbind, "not-the-password", shownCode(unbind));
        // The camera's answer to the wrong password arrives asynchronously, as a toast with the
        // SDK's message for result 401.
        assertTrue(AppTestSupport.waitFor(() -> QvSdkErrorUtil.getSdkResult(401).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(unbind.isFinishing());
        // A negative unbindTime shows the camera recorded no unbind.
        assertTrue(DeviceNetwork.find(UID).unbindTime < 0);
    }
}
