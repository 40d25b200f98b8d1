/*
 * Drives adding devices by IP address through two screens. The add form is reached from the kind
 * list or started directly with "device_add_type_ip"; it saves the address, ports and login and
 * returns to MainActivity with the new card. The IoT input, switched to address entry, asks for
 * the auth code in a dialog. Each test registers and signs in, switches on a device with its own
 * serial at the one address, and checks the outcome in DBManager, DeviceManager's list, the intent
 * back to the main screen or the latest toast. Refused credentials must leave no device and open
 * no next screen.
 */
package com.taltalia.eye.device.add;

import static com.taltalia.eye.device.add.AddTestSupport.ANN;
import static com.taltalia.eye.device.add.AddTestSupport.DEVICE_PASSWORD;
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

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddTypeSelectActivity;
import com.taltalia.eye.device.add.ui.view.DeviceInfoInputActivity;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.DeviceCardInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DeviceTypeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a device by its IP address, kept on the phone: a device with its login through the add
 * form, and an IoT camera that must take its auth code at that address.
 */
@RunWith(RobolectricTestRunner.class)
public class AddByIpTest {
    /**
     * Every test uses this one address, and DBManager's row and ipDevice both look devices up by
     * it.
     */
    private static final String IP = "192.0.2.40";

    private final AddTestSupport app = new AddTestSupport();

    @Before
    public void setUp() throws Exception {
        app.setUp();
        register(ANN);
        signIn(ANN);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        app.tearDown();
    }

    @Test
    public void deviceWithItsLoginIsKeptOnThePhone() throws Exception {
        switchOn("QV0000000000D1", IP);
        DeviceAddTypeSelectActivity select = app.start(DeviceAddTypeSelectActivity.class, new Intent());
        ListView kinds = select.findViewById(R.id.lv_category);
        // Position 2, the third of the three kinds, opens the IP add form.
        kinds.performItemClick(null, 2, 2);
        AddDeviceActivity form = app.next(select, AddDeviceActivity.class);

        // the IP mode's defaults
        assertEquals("admin", text(form, R.id.et_uname));
        // The form fills in both ports itself; only the address and password are typed.
        assertEquals("9000", text(form, R.id.et_port));
        assertEquals("80", text(form, R.id.et_http_port));
        type(form, R.id.et_ip, IP);
        type(form, R.id.et_pwd, DEVICE_PASSWORD);
        click(form, R.id.btn_save);

        // For an IP add the stored row's uid is the address itself, and the add type stored must
        // be 5.
        DeviceCardInfo saved = DBManager.getInstance(RuntimeEnvironment.getApplication()).queryForUid(IP);
        assertEquals(IP, saved.getUId());
        assertEquals(5, saved.getAddType());
        assertEquals("admin", saved.getUsername());
        Intent main = AppTestSupport.waitForNextActivity(form);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen gets the new card in a bundle under "bundle_add_device", carrying the
        // password exactly as typed.
        DeviceCard card = (DeviceCard) main.getBundleExtra("bundle_add_device").getSerializable("deviceCard");
        assertTrue(card.isIpAdd());
        assertEquals(DEVICE_PASSWORD, card.getPassword());
    }

    /** The add form's IP camera, saved with this password, and the device list it returns to. */
    private MainActivity addByIp(String password) throws Exception {
        // The IP flag and the category of config info 2 open the form as an IP camera without
        // going through the kind list.
        Intent intent = new Intent().putExtra("device_add_type_ip", true)
                .putExtra("device_type", DeviceTypeUtil.getInstance().getDeviceConfigInfo(2).getCategory());
        AddDeviceActivity form = app.start(AddDeviceActivity.class, intent);
        type(form, R.id.et_ip, IP);
        type(form, R.id.et_pwd, password);
        click(form, R.id.btn_save);
        // next waits for the main screen the form opens after saving.
        return app.next(form, MainActivity.class);
    }

    /** On the device list the camera is a camera: its refresh asks it nothing of a fisheye. */
    @Test
    public void cameraAddedByIpIsListedAsACamera() throws Exception {
        switchOn("QV0000000000D4", IP);
        MainActivity main = addByIp(DEVICE_PASSWORD);
        // The device shows up only after the add finishes, so the fragment's refresh is called
        // once it is listed.
        assertTrue(AppTestSupport.waitFor(() -> ipDevice(IP) != null));
        ((com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment) main.getSupportFragmentManager()
                .findFragmentByTag("DeviceManageFragment")).refresh();
        // A size of 1 means the list holds only this camera; a device kept from an earlier test
        // would make it 2.
        assertTrue(AppTestSupport.waitFor(() -> DeviceManager.getDeviceList().size() == 1));
        Device camera = ipDevice(IP);
        assertEquals(Device.CATEGORY_IPC, camera.getDeviceCategory());
        // Category IPC and no fisheye flag show the refresh read the camera as a plain camera.
        assertFalse(camera.isFishDevice());
    }

    /** A camera refusing the password it was added with: the device list says so. */
    @Test
    public void cameraRefusingItsPasswordIsToldOnTheDeviceList() throws Exception {
        switchOn("QV0000000000D5", IP);
        MainActivity main = addByIp("Wrong-pass1");
        // A refused password is only reported by toast once the device answers, so the latest
        // toast text is polled.
        assertTrue(AppTestSupport.waitFor(() -> main.getString(R.string.key_check_code_code_error)
                .equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void formRefusesAnAddressThatIsNone() throws Exception {
        // The intent carries no device type, and the address is still checked before anything is
        // saved.
        Intent intent = new Intent().putExtra("device_add_type_ip", true);
        AddDeviceActivity form = app.start(AddDeviceActivity.class, intent);
        // "192.0.2." has an empty fourth part, so the form shows the IP format toast instead of
        // saving.
        type(form, R.id.et_ip, "192.0.2.");
        click(form, R.id.btn_save);
        assertEquals(form.getString(R.string.key_ip_format_error), ShadowToast.getTextOfLatestToast());
        // For an address never stored the lookup is expected to return a row whose uid is null,
        // not a null row.
        assertNull(DBManager.getInstance(RuntimeEnvironment.getApplication()).queryForUid("192.0.2.").getUId());
        // A null result means no screen opened within 10 s, so this check always takes that long.
        assertNull(AppTestSupport.waitForNextActivity(form));
    }

    /** The IoT camera's input, switched to its address, then its auth code in the dialog. */
    private DeviceInfoInputActivity iotByIp(String ip, String authCode) {
        Intent intent = new Intent().putExtra("device_config_info", DeviceTypeUtil.getInstance().getDeviceConfigInfo(0));
        DeviceInfoInputActivity input = app.start(DeviceInfoInputActivity.class, intent);
        // Switching to address entry changes the tip to the IP hint, checked before the address is
        // typed.
        click(input, R.id.tv_device_ip_add);
        assertEquals(input.getString(R.string.da_input_ip_tip), text(input, R.id.device_tv_add_dev_tip));
        type(input, R.id.device_et_uid, ip);
        click(input, R.id.device_bt_next);
        // The auth code is asked in a dialog; its edit field is filled and the dialog confirmed
        // through AddTestSupport.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(com.taltalia.core.R.id.my_dialog_edit)).setText(authCode);
        AddTestSupport.confirmDialog();
        return input;
    }

    /**
     * Only devices added by IP count; null when none matches, which the tests use both to wait for
     * a device and to check none was kept.
     */
    private static Device ipDevice(String ip) {
        for (Device device : DeviceManager.getDeviceList()) {
            if (device.isIpAdd() && ip.equals(device.getIp())) return device;
        }
        return null;
    }

    @Test
    public void iotCameraTakingItsAuthCodeIsKeptOnThePhone() throws Exception {
        switchOn("QV0000000000D2", IP);
        DeviceInfoInputActivity input = iotByIp(IP, DEVICE_PASSWORD);

        assertTrue(AppTestSupport.waitFor(() -> ipDevice(IP) != null));
        Intent main = AppTestSupport.waitForNextActivity(input);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The kept device must have the IoT model, not that of a plain camera.
        assertEquals(Device.MODEL_IOT, ipDevice(IP).getDeviceModel());
    }

    @Test
    public void iotCameraRefusingTheAuthCodeIsNotKept() throws Exception {
        switchOn("QV0000000000D3", IP);
        DeviceInfoInputActivity input = iotByIp(IP, "Wrong1Code");
        assertTrue(AppTestSupport.waitFor(() -> input.getString(R.string.key_check_code_code_error)
                .equals(ShadowToast.getTextOfLatestToast())));
        // The refused code leaves no device at the address in DeviceManager's list.
        assertNull(ipDevice(IP));
        assertNull(AppTestSupport.waitForNextActivity(input));
    }
}
