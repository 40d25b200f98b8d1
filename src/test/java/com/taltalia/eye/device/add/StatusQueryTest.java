/*
 * Starts the status query screen directly with a DeviceAddInfo for UID, then checks its status
 * text and action button for each state a device can be in. setUp only registers the account. Each
 * test then switches on, binds elsewhere or lists the device, and signs in, in its own order,
 * because a device held by another account must be bound before the user signs in. Results arrive
 * asynchronously, so most checks poll with waitFor, while toasts that follow a click directly are
 * asserted at once. The last test follows the Wi-Fi configuration screen and back into a new
 * status query.
 */
package com.taltalia.eye.device.add;

import static com.taltalia.eye.device.add.AddTestSupport.ANN;
import static com.taltalia.eye.device.add.AddTestSupport.DEVICE_PASSWORD;
import static com.taltalia.eye.device.add.AddTestSupport.bindToAnotherAccount;
import static com.taltalia.eye.device.add.AddTestSupport.click;
import static com.taltalia.eye.device.add.AddTestSupport.register;
import static com.taltalia.eye.device.add.AddTestSupport.signIn;
import static com.taltalia.eye.device.add.AddTestSupport.switchOn;
import static com.taltalia.eye.device.add.AddTestSupport.text;
import static com.taltalia.eye.device.add.AddTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.DeviceWifiConfigActivity;
import com.taltalia.eye.device.add.ui.view.SendShareApplicationActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The status query of a device being added: what it answers for a wrong auth code, a device
 * another account holds, one that never came online, one already in the list, and for a Wi-Fi
 * camera online or off the network.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusQueryTest {
    private static final String UID = "QV0000000000B1";

    private final AddTestSupport app = new AddTestSupport();

    @Before
    public void setUp() throws Exception {
        app.setUp();
        register(ANN);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        app.tearDown();
    }

    /** The screen as the id input opens it, for a device of the given kind. */
    private DeviceAddStatusQueryActivity query(int kind) {
        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid(UID);
        // The Wi-Fi camera tests pass kind 0 and the others pass 1. With kind 0 an online device
        // is reported online; with kind 1 it is reported addable.
        info.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(kind));
        Intent intent = new Intent();
        intent.putExtra(AppConst.DEVICE_ADD_INFO, info);
        // Marked as a new add, as the id input marks it.
        intent.putExtra(AppConst.DEVICE_ADD_TYPE, AppConst.DEVICE_ADD_TYPE_NEW);
        return app.start(DeviceAddStatusQueryActivity.class, intent);
    }

    private static boolean shows(DeviceAddStatusQueryActivity query, int status) {
        // True when the status field shows exactly the given string resource.
        return query.getString(status).equals(text(query, R.id.tv_status));
    }

    @Test
    public void wrongAuthCodeIsRefusedAndAskedAgain() throws Exception {
        signIn(ANN);
        // The device is online, so the query reaches the addable state before the auth code is
        // tried.
        switchOn(UID, "192.0.2.20");
        DeviceAddStatusQueryActivity query = query(1);
        assertTrue(AppTestSupport.waitFor(() -> shows(query, R.string.da_device_addable)));

        type(query, R.id.et_auth_code, "wrong-code");
        click(query, R.id.btn_action);
        // The refusal shows both in the status field and as a toast, and the code field stays
        // visible so the code can be typed again.
        assertTrue(AppTestSupport.waitFor(() -> shows(query, R.string.key_check_code_code_error)));
        assertEquals(query.getString(R.string.key_check_code_code_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, query.findViewById(R.id.et_auth_code).getVisibility());
        assertNull(DeviceManager.getDevice(UID));
    }

    @Test
    public void deviceOfAnotherAccountIsAskedOfItsOwner() throws Exception {
        switchOn(UID, "192.0.2.21");
        bindToAnotherAccount(UID);
        signIn(ANN);
        DeviceAddStatusQueryActivity query = query(1);

        // The query moves on to the share application screen without a tap, passing the uid and a
        // fromId as string extras.
        SendShareApplicationActivity apply = app.next(query, SendShareApplicationActivity.class);
        assertEquals(UID, apply.getIntent().getStringExtra("dUid"));
        // Integer.valueOf throws if fromId is not a number, which fails the test.
        assertNotNull(Integer.valueOf(apply.getIntent().getStringExtra("fromId")));
        // The status names the holder, BOB, through the resource's format string.
        assertEquals(String.format(query.getString(R.string.key_sdk_device_bind_by_others), AddTestSupport.BOB),
                text(query, R.id.tv_status));
        assertEquals(text(query, R.id.tv_status), text(apply, R.id.tv_device_status));
    }

    @Test
    public void deviceThatNeverCameOnlineIsNotBound() throws Exception {
        signIn(ANN);
        // The device was never switched on, yet the query still reports it addable; the failure
        // shows when the bind is tried.
        DeviceAddStatusQueryActivity query = query(1);
        assertTrue(AppTestSupport.waitFor(() -> shows(query, R.string.da_device_addable)));
        type(query, R.id.et_auth_code, DEVICE_PASSWORD);
        click(query, R.id.btn_action);
        assertTrue(AppTestSupport.waitFor(() -> shows(query, R.string.sdk_err_device_never_online)));
        // The action button turns into a retry.
        assertEquals(query.getString(R.string.da_retry), text(query, R.id.btn_action));
    }

    @Test
    public void deviceAlreadyInTheListIsNotQueried() throws Exception {
        signIn(ANN);
        Device held = new Device();
        held.setCid(UID);
        held.setDeviceName("Porch");
        // The device is put in the manager's list before the screen starts, so the screen finds
        // the existing entry.
        DeviceManager.addDeviceList(Collections.singletonList(held));
        DeviceAddStatusQueryActivity query = query(1);
        // Checked without waiting: the already-listed state is shown as soon as the screen opens.
        assertTrue(shows(query, R.string.device_exist));
        click(query, R.id.btn_action);
        // In this state the action button closes the screen.
        assertTrue(query.isFinishing());
    }

    /** A Wi-Fi camera that is online is bound after the online query. */
    @Test
    public void wifiCameraOnlineIsBound() throws Exception {
        signIn(ANN);
        switchOn(UID, "192.0.2.22");
        DeviceAddStatusQueryActivity query = query(0);
        // A Wi-Fi camera that is online is reported online rather than addable.
        assertTrue(AppTestSupport.waitFor(() -> shows(query, R.string.da_device_online)));
        type(query, R.id.et_auth_code, DEVICE_PASSWORD);
        click(query, R.id.btn_action);
        assertTrue(AppTestSupport.waitFor(() -> DeviceManager.getDevice(UID) != null));
        // After the bind, the status reads success.
        assertTrue(shows(query, R.string.device_add_device_success));
    }

    /**
     * A new Wi-Fi camera off the network is offered its Wi-Fi configuration: from its hotspot it
     * joins a network with that network's password, and the status query finds it online.
     */
    @Test
    public void wifiCameraOfflineJoinsTheNetworkInTheWifiStep() throws Exception {
        signIn(ANN);
        DeviceNetwork.Device camera = switchOn(UID, "192.0.2.23");
        // The camera is on the simulated LAN but offline, and a network named Home with its
        // password is there to join.
        camera.setOnline(false);
        DeviceNetwork.addWifiNetwork("Home", "wifi-pass-1");
        DeviceAddStatusQueryActivity query = query(0);
        assertTrue(AppTestSupport.waitFor(() -> shows(query, R.string.sdk_device_offline)));
        // For the offline camera, the action button offers Wi-Fi configuration instead of a bind.
        assertEquals(query.getString(R.string.key_config_device_wifi), text(query, R.id.btn_action));

        click(query, R.id.btn_action);
        DeviceWifiConfigActivity wifi = app.next(query, DeviceWifiConfigActivity.class);
        // The uid label must end with UID, whatever text comes before it.
        assertTrue(text(wifi, R.id.tv_uid).endsWith(UID));
        type(wifi, R.id.et_ssid, "Home");
        type(wifi, R.id.et_wifi_pwd, "not-the-password");
        click(wifi, R.id.btn_connect);
        // a wrong password: the device stays off the network, the step stays open
        assertEquals(wifi.getString(R.string.key_ret_illegal_input), ShadowToast.getTextOfLatestToast());
        // Checked without waiting: the connect attempt has already failed when the click returns.
        assertFalse(camera.online);
        assertFalse(wifi.isFinishing());

        type(wifi, R.id.et_wifi_pwd, "wifi-pass-1");
        click(wifi, R.id.btn_connect);
        // With the right password, the camera's state records the network it joined.
        assertEquals("Home", camera.state.getWifiSsid());
        // The Wi-Fi step opens a new status query and closes itself, and the new query finds the
        // camera online.
        DeviceAddStatusQueryActivity again = app.next(wifi, DeviceAddStatusQueryActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> shows(again, R.string.da_device_online)));
        assertTrue(wifi.isFinishing());
    }
}
