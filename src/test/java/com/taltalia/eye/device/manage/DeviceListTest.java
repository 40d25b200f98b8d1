/*
 * Drives the Devices tab of the main screen end to end with the DeviceAppTestSupport helpers. The
 * main screen starts signed out; an account is then registered and signed in, and devices are
 * switched on and bound. An IP camera reaches the main screen through its intent, as the add
 * screen would hand it over. Resuming the screen makes its page load, after which the rows, online
 * state, name colours and a recorder's channels are checked. A pull to refresh then picks up a
 * device bound later. Each test starts with reset and ends by tearing down the controller, which
 * also clears the shared device state.
 */
package com.taltalia.eye.device.manage;

import static com.taltalia.eye.device.manage.DeviceAppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.adapter.DeviceListConfigAdapter;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Devices tab: the account's devices and the phone's IP devices with their state, a
 * recorder's channels, the pull to refresh; the empty list and the sign-in prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    /**
     * Kept in a field so tearDown can destroy it. The helper skips a null controller when a test
     * fails before starting one.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws ReflectiveOperationException {
        reset();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        DeviceAppTestSupport.tearDown(controller);
    }

    /**
     * This is the tab's list. The same id is looked up again inside each row to find a recorder's
     * channel list.
     */
    private RecyclerView deviceRows(MainActivity main) {
        return main.findViewById(R.id.rv_view);
    }

    private DeviceListConfigAdapter adapter(MainActivity main) {
        return (DeviceListConfigAdapter) deviceRows(main).getAdapter();
    }

    /**
     * Returns the first device in the manager's list whose name matches, or null. It finds the IP
     * camera, which has no cloud uid used here.
     */
    private static Device named(String name) {
        for (Device device : DeviceManager.getDeviceList()) {
            if (name.equals(device.getDeviceName())) {
                return device;
            }
        }
        return null;
    }

    @Test
    public void theAccountsAndThePhonesDevicesShowWithTheirState() throws Exception {
        controller = startMain();
        MainActivity main = controller.get();
        DeviceManageFragment page = page(main, DeviceManageFragment.class);
        // signed out: the page asks to sign in
        assertTrue(visible(main.findViewById(R.id.cl_login_no)));

        // The devices are switched on before they are bound, since binding expects a switched-on
        // device.
        register("owner@example.com");
        switchOn("CAM0000001", 1);
        switchOn("NVR0000001", 4);
        switchOn("CAM0000002", 1);
        login("owner@example.com");
        bind("CAM0000001", "Door");
        bind("NVR0000001", "Yard");
        bind("CAM0000002", "Hall");
        // Set offline after binding, so Hall is bound but shows as offline.
        DeviceNetwork.find("CAM0000002").setOnline(false);
        // an IP camera of the phone, handed over by the add screen
        DeviceNetwork.switchOn("192.0.2.50", "192.0.2.50", 3, 1, "admin", DEVICE_PASSWORD);
        DeviceCard ipCard = new DeviceCard("Garage", "192.0.2.50", "admin", DEVICE_PASSWORD, 1, 1);
        ipCard.setAddType(5);
        ipCard.setStreamPort(DeviceNetwork.STREAM_PORT);
        ipCard.setHttpPort(80);
        // The card goes into a bundle under "deviceCard", and that bundle goes into the main
        // screen's intent under "bundle_add_device".
        Bundle added = new Bundle();
        added.putSerializable("deviceCard", ipCard);
        added.putString("tag_add_device", "AddDeviceActivity");
        main.setIntent(new Intent().putExtra("bundle_add_device", added));

        // The page loads again on resume. Four rows are expected: the three bound devices plus the
        // IP camera.
        resume(controller);
        assertFalse(visible(main.findViewById(R.id.cl_login_no)));
        assertTrue(AppTestSupport.waitFor(() -> adapter(main).getItemCount() == 4));
        // A refresh reports the online state. The wait covers both a bound camera and the IP
        // camera.
        page.refresh();
        assertTrue(AppTestSupport.waitFor(() -> DeviceManager.getDevice("CAM0000001").isShowOnline()
                && named("Garage") != null && named("Garage").isShowOnline()));

        Device door = DeviceManager.getDevice("CAM0000001");
        Device hall = DeviceManager.getDevice("CAM0000002");
        Device garage = named("Garage");
        assertTrue(door.isShowOnline());
        assertFalse(hall.isShowOnline());
        assertTrue(garage.isIpAdd() && garage.isShowOnline());
        assertEquals(4, DeviceManager.getDevice("NVR0000001").getSubChannelList().size());
        // the rows: names, online in black, offline in grey, the recorder's four channels
        RecyclerView rows = deviceRows(main);
        // measure(0, 0) passes unspecified specs both ways, so the list sizes to its content
        // before it is laid out.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        boolean sawHall = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_dev_name);
            RecyclerView channels = rows.getChildAt(i).findViewById(R.id.rv_view);
            // Hall is the camera set offline, so its name must be grey.
            if ("Hall".contentEquals(name.getText())) {
                sawHall = true;
                assertEquals(main.getResources().getColor(R.color.gray), name.getCurrentTextColor());
            }
            // Yard is the four-channel recorder, and its nested list shows one row per channel.
            if ("Yard".contentEquals(name.getText())) {
                assertEquals(4, channels.getAdapter().getItemCount());
            }
        }
        // Makes sure the grey check actually ran and did not pass by missing the row.
        assertTrue(sawHall);

        // a device bound meanwhile (on another phone) comes with a pull to refresh
        switchOn("CAM0000003", 1);
        bind("CAM0000003", "Porch");
        XRefreshView pull = main.findViewById(R.id.xrefreshview);
        // Pulling starts a reload. Five rows are expected once Porch is added.
        pull.startRefresh();
        assertTrue(AppTestSupport.waitFor(() -> adapter(main).getItemCount() == 5));
        assertTrue(named("Porch").isShowOnline());
    }

    @Test
    public void anAccountWithoutDevicesShowsTheEmptyList() throws Exception {
        controller = startMain();
        MainActivity main = controller.get();
        register("empty@example.com");
        login("empty@example.com");
        resume(controller);
        // With no devices, the empty-message view shows the no-device tip.
        assertTrue(AppTestSupport.waitFor(() -> visible(main.findViewById(R.id.rl_no_message_view))));
        TextView tip = main.findViewById(R.id.rl_no_message_view).findViewById(R.id.tv_tip);
        assertEquals(main.getString(R.string.key_ret_no_device), tip.getText().toString());
        assertEquals(0, adapter(main).getItemCount());
        // Signed in, so the sign-in prompt stays hidden.
        assertFalse(visible(main.findViewById(R.id.cl_login_no)));
    }
}
