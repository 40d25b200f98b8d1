/*
 * Walks the LAN-search path of the add flow. The type selection opens SearchOnlineDeviceActivity,
 * which lists the switched-on devices flagged as on the LAN, and a tapped row opens a detail
 * screen. The IP button leads to DeviceInfoInputActivity with the address and a password dialog,
 * ending with an IP-added device in DeviceManager and MainActivity next. The id button leads to
 * the status query, which reports the device addable. The search helper waits for the loading
 * dialog to close before any list is read.
 */
package com.taltalia.eye.device.add;

import static com.taltalia.eye.device.add.AddTestSupport.ANN;
import static com.taltalia.eye.device.add.AddTestSupport.DEVICE_PASSWORD;
import static com.taltalia.eye.device.add.AddTestSupport.click;
import static com.taltalia.eye.device.add.AddTestSupport.register;
import static com.taltalia.eye.device.add.AddTestSupport.signIn;
import static com.taltalia.eye.device.add.AddTestSupport.switchOn;
import static com.taltalia.eye.device.add.AddTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddTypeSelectActivity;
import com.taltalia.eye.device.add.ui.view.DeviceInfoInputActivity;
import com.taltalia.eye.device.add.ui.view.SearchOnlineDeviceActivity;
import com.taltalia.eye.device.add.ui.view.SearchOnlineDeviceDetailActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The LAN search lists the switched-on devices that answer on the phone's LAN; one picked is
 * shown in detail and added by IP (kept on the phone) or by id (bound to the account).
 */
@RunWith(RobolectricTestRunner.class)
public class LanSearchTest {
    /**
     * Three serials, each switched on at its own address; AWAY is the one taken off the LAN.
     */
    private static final String YARD = "QV0000000000E1";
    private static final String HALL = "QV0000000000E2";
    private static final String AWAY = "QV0000000000E3";

    private final AddTestSupport app = new AddTestSupport();

    @Before
    public void setUp() throws Exception {
        app.setUp();
        register(ANN);
        // Signed in for every test, since each add needs an account.
        signIn(ANN);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        app.tearDown();
    }

    /** The type selection's LAN search, once its rounds have answered. */
    private SearchOnlineDeviceActivity search() throws InterruptedException {
        DeviceAddTypeSelectActivity select = app.start(DeviceAddTypeSelectActivity.class, new Intent());
        click(select, R.id.tv_lan_search);
        // next asserts the tap opened the search screen, then starts it from that intent.
        SearchOnlineDeviceActivity search = app.next(select, SearchOnlineDeviceActivity.class);
        // the search shows its loading until the last round answered
        assertTrue(AppTestSupport.waitFor(() -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            return loading != null && !loading.isShowing();
        }));
        return search;
    }

    private static String uidAt(ListView list, int position) {
        // Builds a fresh row view through the adapter, with a null convert view, and reads the
        // serial shown in it, so rows can be read without laying out the ListView.
        return ((android.widget.TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_uid)).getText().toString();
    }

    /** The row of the device is tapped. */
    private SearchOnlineDeviceDetailActivity pick(SearchOnlineDeviceActivity search, String uid) throws InterruptedException {
        ListView list = search.findViewById(R.id.lv_device);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (uid.equals(uidAt(list, i))) {
                // The click listener sits on the row's rl_main view, not on the ListView item, so
                // the tap goes there.
                list.getAdapter().getView(i, null, list).findViewById(R.id.rl_main).performClick();
                return app.next(search, SearchOnlineDeviceDetailActivity.class);
            }
        }
        // Reached only when no row shows the serial.
        throw new AssertionError(uid + " not listed");
    }

    @Test
    public void devicesOnTheLanAreListedAndOneIsKeptByItsAddress() throws Exception {
        switchOn(YARD, "192.0.2.51");
        switchOn(HALL, "192.0.2.52");
        // Switched on but off the LAN, so the search must not list it: the count below is 2, not
        // 3.
        switchOn(AWAY, "192.0.2.53").setOnLan(false);
        SearchOnlineDeviceActivity search = search();

        ListView list = search.findViewById(R.id.lv_device);
        assertEquals(2, list.getAdapter().getCount());
        // Rows keep the order in which the devices were switched on.
        assertEquals(YARD, uidAt(list, 0));
        assertEquals(HALL, uidAt(list, 1));
        // When there are results, the nothing-found text stays hidden.
        assertEquals(View.GONE, search.findViewById(R.id.tv_nothing).getVisibility());

        SearchOnlineDeviceDetailActivity detail = pick(search, HALL);
        assertEquals(HALL, text(detail, R.id.tv_uid));
        assertEquals("192.0.2.52", text(detail, R.id.tv_ip));
        assertEquals("IPC", text(detail, R.id.tv_model));

        click(detail, R.id.tv_ip_add);
        DeviceInfoInputActivity input = app.next(detail, DeviceInfoInputActivity.class);
        // For an IP add, the id field holds the address rather than the serial.
        assertEquals("192.0.2.52", text(input, R.id.device_et_uid));
        click(input, R.id.device_bt_next);
        // Next asks for the device password in the app's edit dialog; the test types the admin
        // password and confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.taltalia.core.R.id.my_dialog_edit)).setText(DEVICE_PASSWORD);
        AddTestSupport.confirmDialog();

        // The add finishes asynchronously. The wait passes only once an IP-added device with that
        // address is in the in-memory list.
        assertTrue(AppTestSupport.waitFor(() -> {
            for (Device device : DeviceManager.getDeviceList()) {
                if (device.isIpAdd() && "192.0.2.52".equals(device.getIp())) return true;
            }
            return false;
        }));
        Intent main = AppTestSupport.waitForNextActivity(input);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void devicePickedIsAddedByItsId() throws Exception {
        switchOn(YARD, "192.0.2.54");
        SearchOnlineDeviceDetailActivity detail = pick(search(), YARD);
        click(detail, R.id.bt_id_add);
        DeviceInfoInputActivity input = app.next(detail, DeviceInfoInputActivity.class);
        // For an id add, the same field holds the serial instead.
        assertEquals(YARD, text(input, R.id.device_et_uid));

        click(input, R.id.device_bt_next);
        DeviceAddStatusQueryActivity query = app.next(input, DeviceAddStatusQueryActivity.class);
        // The status is fetched asynchronously, so the text is polled until it reads addable.
        assertTrue(AppTestSupport.waitFor(() -> query.getString(R.string.da_device_addable).equals(text(query, R.id.tv_status))));
    }

    @Test
    public void emptyLanShowsNothingFound() throws Exception {
        switchOn(AWAY, "192.0.2.55").setOnLan(false);
        SearchOnlineDeviceActivity search = search();
        assertEquals(0, ((ListView) search.findViewById(R.id.lv_device)).getAdapter().getCount());
        // With no row, the nothing-found text is visible.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_nothing).getVisibility());

        // the device joins the LAN: searching again finds it
        com.taltalia.qvnet.device.DeviceNetwork.find(AWAY).setOnLan(true);
        click(search, R.id.btn_refresh);
        assertTrue(AppTestSupport.waitFor(() -> ((ListView) search.findViewById(R.id.lv_device)).getAdapter().getCount() == 1));
        assertEquals(View.VISIBLE, search.findViewById(R.id.lv_device).getVisibility());
    }
}
