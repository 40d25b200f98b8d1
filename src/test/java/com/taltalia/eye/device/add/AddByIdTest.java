/*
 * Drives adding a cloud camera by its serial number through the real screens: the devices tab's
 * add menu, the scanner's manual entry, the kind list, the id input, the status query and the
 * naming screen. Each test registers and signs in ANN through AddTestSupport, whose start and next
 * calls open the first screen and follow each screen the previous one starts. The main test checks
 * the result in three places: the status text, DeviceManager, and the SDK's own device list with
 * the new name. A second test only checks that the add menu's other entries open their screens.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddTypeSelectActivity;
import com.taltalia.eye.device.add.ui.view.DeviceInfoInputActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.add.ui.view.SearchOnlineDeviceActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a camera by its serial number and the auth code on its label: from the scanner's manual
 * add, through the kind of device and the id, to the status query that binds it to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AddByIdTest {
    /**
     * The serial typed into the id field; the device is then looked up by it in DeviceManager and
     * in the SDK's list.
     */
    private static final String UID = "QV0000000000A1";

    /**
     * One helper per test instance; setUp and tearDown hand over to it, so the process statics are
     * reset after each test.
     */
    private final AddTestSupport app = new AddTestSupport();

    @Before
    public void setUp() throws Exception {
        app.setUp();
        // The account must exist and be signed in before any add screen opens.
        register(ANN);
        signIn(ANN);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        app.tearDown();
    }

    /**
     * The devices tab's add button, then the scanner in its menu; the id is entered by hand from
     * there.
     */
    private DeviceAddStatusQueryActivity queryBySerial(String uid) throws InterruptedException {
        AppStatusManager.getInstance().setAppStatus(0);
        MainActivity main = app.start(MainActivity.class, new Intent());
        click(main, com.taltalia.eye.device.manage.R.id.titlebar_iv_right_second);
        // The add menu is a PopupWindow, not an activity, so it is fetched from the application's
        // shadow; assertNotNull fails plainly if the button opened none.
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        menu.getContentView().findViewById(com.taltalia.eye.device.manage.R.id.tv_scanner_name).performClick();
        QrCodeScanActivity scanner = app.next(main, QrCodeScanActivity.class);
        // The scanner's right title-bar button is its manual entry, which skips the camera scan.
        scanner.binding.publicoTitlebar.publicoTitlebar.getRightImageButton().performClick();
        DeviceAddTypeSelectActivity select = app.next(scanner, DeviceAddTypeSelectActivity.class);

        ListView kinds = select.findViewById(R.id.lv_category);
        // The label at position 1 is checked before that position is clicked, so a change in the
        // list's order fails here and not as a wrong screen later.
        assertEquals("Cloud device", ((android.widget.TextView) kinds.getAdapter().getView(1, null, kinds)
                .findViewById(R.id.tv_name)).getText().toString());
        // With no view passed, position 1 and id 1 choose the cloud device row.
        kinds.performItemClick(null, 1, 1);
        DeviceInfoInputActivity input = app.next(select, DeviceInfoInputActivity.class);

        type(input, R.id.device_et_uid, uid);
        click(input, R.id.device_bt_next);
        return app.next(input, DeviceAddStatusQueryActivity.class);
    }

    @Test
    public void cameraIsBoundWithTheAuthCodeOnItsLabel() throws Exception {
        switchOn(UID, "192.0.2.10");
        DeviceAddStatusQueryActivity query = queryBySerial(UID);

        // The auth code field only shows once the query has found the device addable; waitFor
        // idles the main looper for up to 20 s while that happens.
        assertTrue(AppTestSupport.waitFor(() -> query.findViewById(R.id.et_auth_code).getVisibility() == View.VISIBLE));
        assertEquals(query.getString(R.string.da_device_addable), text(query, R.id.tv_status));
        type(query, R.id.et_auth_code, DEVICE_PASSWORD);
        // The action button sends the typed auth code to bind the device.
        click(query, R.id.btn_action);

        // bound on the cloud and in the app's device list, then the device is named (the add
        // module's last step)
        assertTrue(AppTestSupport.waitFor(() -> DeviceManager.getDevice(UID) != null));
        // The success text is read after the device is listed, so the query has finished by then.
        assertEquals(query.getString(R.string.device_add_device_success), text(query, R.id.tv_status));
        DeviceAddConfigActivity naming = app.next(query, DeviceAddConfigActivity.class);
        // The uid text is matched by its end, so any label before the serial doesn't matter.
        assertTrue(text(naming, R.id.tv_uid).endsWith(UID));
        type(naming, R.id.et_device_name, "Front door");
        click(naming, R.id.btn_finish);
        // waitForNextActivity passes over permission requests, so the intent it returns is the
        // app's next screen.
        Intent main = AppTestSupport.waitForNextActivity(naming);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("Front door", DeviceManager.getDevice(UID).getDeviceName());
        List<String> names = new ArrayList<>();
        // The SDK answers through a callback, so the names are gathered into a list and waitFor
        // polls until an entry like "QV0000000000A1=Front door" appears, showing the name reached
        // the SDK's list too.
        QvOpenSDK.getInstance().getDeviceList(result -> {
            for (QvDevice device : result.getResult()) names.add(device.getUmid() + "=" + device.getDevName());
        });
        assertTrue(AppTestSupport.waitFor(() -> names.contains(UID + "=Front door")));
    }

    /** The devices tab's add menu: "Add manually" opens the kind of device, "LAN search" the search. */
    @Test
    public void addMenuOpensTheManualAddAndTheLanSearch() throws Exception {
        AppStatusManager.getInstance().setAppStatus(0);
        MainActivity main = app.start(MainActivity.class, new Intent());
        click(main, com.taltalia.eye.device.manage.R.id.titlebar_iv_right_second);
        View menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(com.taltalia.eye.device.manage.R.id.tv_manual_add).performClick();
        DeviceAddTypeSelectActivity select = app.next(main, DeviceAddTypeSelectActivity.class);
        // Three kinds are offered; the cloud device sits at position 1 and the IP add form at
        // position 2.
        assertEquals(3, ((ListView) select.findViewById(R.id.lv_category)).getAdapter().getCount());

        // The add button is clicked again to show the menu before its LAN search entry is clicked.
        click(main, com.taltalia.eye.device.manage.R.id.titlebar_iv_right_second);
        menu.findViewById(com.taltalia.eye.device.manage.R.id.tv_online).performClick();
        app.next(main, SearchOnlineDeviceActivity.class);
    }
}
