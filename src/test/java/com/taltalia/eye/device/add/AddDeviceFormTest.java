/*
 * Drives AddDeviceActivity the way the device list opens it after a scan, with a DeviceAddInfo
 * carrying the serial and auth code. Each test taps save and checks where the camera ends up. It
 * can be bound in the cloud and handed to MainActivity, kept only in the phone's database with a
 * bind status, or routed to SendShareApplicationActivity when another account already owns it.
 * AddTestSupport resets the simulated cloud, device network and app singletons around each test,
 * so each case starts with one registered account and nothing bound. Cloud state is read back
 * through the SDK's device list, and phone state through DBManager and DeviceManager.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.SendShareApplicationActivity;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.DeviceCardInfo;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The add form, as the device list opens it with a scanned code: the serial and auth code are
 * filled in, saving binds the camera (or keeps it on the phone with why it was not bound), and a
 * camera another account holds leads to the share application.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceFormTest {
    /**
     * Serial of the one camera every test switches on, scans and saves; all assertions compare
     * against it.
     */
    private static final String UID = "QV0000000000C1";

    /**
     * Per-test helper that records every activity it starts, so tearDown can destroy them.
     */
    private final AddTestSupport app = new AddTestSupport();

    @Before
    public void setUp() throws Exception {
        app.setUp();
        // Only registers. Each test signs in itself, because the share case must let another
        // account bind the camera before this account signs in.
        register(ANN);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        app.tearDown();
    }

    /** The form the device list opens for a scanned device code. */
    private AddDeviceActivity form(String authCode) {
        // Uses the same extra key the device-list scanner returns its result under, so the form
        // receives exactly what a scan would hand it.
        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid(UID);
        info.setAuthCode(authCode);
        Intent intent = new Intent();
        intent.putExtra("deviceBindQrCodeInfo", info);
        return app.start(AddDeviceActivity.class, intent);
    }

    /**
     * Asks the simulated cloud for the signed-in account's devices and returns their umids; a null
     * result yields an empty list. The done list works as a flag that waitFor polls, and if no
     * answer arrives in time the assertion fails rather than returning a partial list.
     */
    private static List<String> cloudDevices() throws InterruptedException {
        List<String> uids = new ArrayList<>();
        List<Boolean> done = new ArrayList<>();
        QvOpenSDK.getInstance().getDeviceList(result -> {
            if (result.getResult() != null) {
                for (QvDevice device : result.getResult()) uids.add(device.getUmid());
            }
            done.add(true);
        });
        assertTrue(AppTestSupport.waitFor(() -> !done.isEmpty()));
        return uids;
    }

    @Test
    public void scannedCameraIsBoundAndHandedToTheDeviceList() throws Exception {
        signIn(ANN);
        // The camera must be on the LAN and online before saving, or the form takes the offline
        // path tested below.
        switchOn(UID, "192.0.2.30");
        AddDeviceActivity form = form(DEVICE_PASSWORD);
        assertEquals(UID, text(form, R.id.et_serial));
        assertEquals(DEVICE_PASSWORD, text(form, R.id.device_et_auth_code));
        // With no name in the scan, the form proposes a default. The test then overwrites it to
        // prove the typed name reaches the card.
        assertEquals("Device1", text(form, R.id.device_et_dev_name));

        type(form, R.id.device_et_dev_name, "Garage");
        // click moves the shadow clock one second first, so ClickFilter does not drop the tap as a
        // repeat.
        click(form, R.id.btn_save);

        // Returns null when no screen was started; a successful bind is expected to leave for
        // MainActivity.
        Intent main = AppTestSupport.waitForNextActivity(form);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The new card travels inside a nested bundle, not as a direct extra.
        Bundle bundle = main.getBundleExtra("bundle_add_device");
        DeviceCard card = (DeviceCard) bundle.getSerializable("deviceCard");
        assertEquals(UID, card.getQvDeviceCid());
        assertEquals("Garage", card.getDevName());
        assertTrue(cloudDevices().contains(UID));
        assertTrue(form.isFinishing());
    }

    @Test
    public void wrongAuthCodeKeepsTheCameraUnbound() throws Exception {
        signIn(ANN);
        switchOn(UID, "192.0.2.31");
        // Any value other than the admin password, which switchOn sets as the camera's auth code.
        AddDeviceActivity form = form("NotTheCode1");
        click(form, R.id.btn_save);

        // kept on the phone with status 4: its auth code was wrong
        assertTrue(AppTestSupport.waitFor(() -> UID.equals(DBManager.getInstance(RuntimeEnvironment.getApplication()).queryForUid(UID).getUId())));
        DeviceCardInfo saved = DBManager.getInstance(RuntimeEnvironment.getApplication()).queryForUid(UID);
        assertEquals(4, saved.getDeviceBindStatus());
        assertTrue(cloudDevices().isEmpty());
        // The camera is not added to the in-memory device list either, and no next screen opens;
        // the form stays and shows the wrong-code toast.
        assertNull(DeviceManager.getDevice(UID));
        assertNull(AppTestSupport.waitForNextActivity(form));
        assertEquals(form.getString(R.string.key_check_code_code_error), ShadowToast.getTextOfLatestToast());
    }

    /** A camera saved on the phone while offline is bound once it comes online, and listed. */
    @Test
    public void cameraSavedOfflineIsBoundOnceOnline() throws Exception {
        signIn(ANN);
        DeviceNetwork.Device camera = switchOn(UID, "192.0.2.33");
        // Still switched on but offline, so the bind cannot reach the camera at save time.
        camera.setOnline(false);
        AddDeviceActivity form = form(DEVICE_PASSWORD);
        click(form, R.id.btn_save);
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        // The save ends with the camera kept on the phone under bind status 3.
        assertTrue(AppTestSupport.waitFor(() -> db.queryForUid(UID).getDeviceBindStatus() == 3));

        // the app opened again, later the camera comes online
        AppStatusManager.getInstance().setAppStatus(0);
        app.start(MainActivity.class, new Intent());
        // The camera comes online only after MainActivity has started, so the bind must be carried
        // out from the main screen.
        camera.setOnline(true);
        assertTrue(AppTestSupport.waitFor(() -> DeviceManager.getDevice(UID) != null));
        assertTrue(cloudDevices().contains(UID));
        // Once the camera is bound, the phone-only row is gone: the lookup again returns a row
        // without a uid.
        assertNull(db.queryForUid(UID).getUId());
    }

    @Test
    public void cameraOfAnotherAccountLeadsToTheShareApplication() throws Exception {
        // Order matters. bindToAnotherAccount registers, signs in and binds as the other account,
        // then signs out, so this account signs in only afterwards.
        switchOn(UID, "192.0.2.32");
        bindToAnotherAccount(UID);
        signIn(ANN);
        AddDeviceActivity form = form(DEVICE_PASSWORD);
        click(form, R.id.btn_save);

        SendShareApplicationActivity apply = app.next(form, SendShareApplicationActivity.class);
        assertEquals(UID, apply.getIntent().getStringExtra("dUid"));
        // The info extra carries the owning account's e-mail, the account the application goes to.
        assertEquals(AddTestSupport.BOB, apply.getIntent().getStringExtra("info"));
        assertEquals("Device1", text(apply, R.id.tv_device_name));
        // The application binds nothing for this account.
        assertTrue(cloudDevices().isEmpty());
    }
}
