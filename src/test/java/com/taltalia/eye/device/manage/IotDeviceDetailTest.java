/*
 * Robolectric tests of the settings screens for an IoT camera bound under a fixed id. setUp
 * switches the camera on through DeviceNetwork directly, keeping its handle so the reported model
 * and version can be compared later. It then binds the camera as Nursery and opens the Devices
 * tab. One test follows the settings screen's version row to the IoT details and checks each
 * field. The other follows the device settings row to its list dialog and checks the screen that a
 * choice starts.
 */
package com.taltalia.eye.device.manage;

import static com.taltalia.eye.device.manage.DeviceAppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.config.iot.ui.view.DeviceControlActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceDetailActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceSettingActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings of an IoT camera (not one of the maker's type-3 devices): its details opened from
 * the version row as the app routes it, the IoT settings offered by the device settings row.
 */
@RunWith(RobolectricTestRunner.class)
public class IotDeviceDetailTest {
    /**
     * Used to switch the camera on, bind it, and check both the id shown and the id passed to the
     * next screen.
     */
    private static final String UID = "IOT0000001";
    /**
     * The switched-on camera, whose reported model and version the details screen must match.
     */
    private DeviceNetwork.Device camera;
    private ActivityController<MainActivity> controller;
    private ActivityController<DeviceSettingActivity> settings;
    /**
     * Set only in the version-row test; stays null otherwise.
     */
    private ActivityController<DeviceDetailActivity> detail;

    @Before
    public void setUp() throws Exception {
        reset();
        register("owner@example.com");
        // Switched on with its address, credentials and numbers given in full instead of through
        // switchOn, so the device handle is returned and kept.
        camera = DeviceNetwork.switchOn(UID, "192.0.2.30", 0, 1, "admin", DEVICE_PASSWORD);
        login("owner@example.com");
        bind(UID, "Nursery");
        // The 1 matches the single bound device.
        controller = startMainWith(1);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Newest screen first; detail and settings may still be null.
        DeviceAppTestSupport.tearDown(detail, settings, controller);
    }

    private void openSettings() throws Exception {
        MainActivity main = controller.get();
        deviceRow(main, "Nursery").findViewById(R.id.iv_setting).performClick();
        settings = startNext(main, DeviceSettingActivity.class);
    }

    @Test
    public void theVersionRowOpensTheIotDetails() throws Exception {
        openSettings();
        settings.get().findViewById(R.id.tv_device_version).performClick();
        detail = startNext(settings.get(), DeviceDetailActivity.class);
        // idle lets the details screen load before its fields are read.
        idle();

        DeviceDetailActivity screen = detail.get();
        MyOptionView uid = screen.findViewById(R.id.ov_uid);
        MyOptionView version = screen.findViewById(R.id.ov_version);
        MyOptionView battery = screen.findViewById(R.id.ov_batter);
        // The uid row shows DeviceManager's display form of the id, which must still contain the
        // raw id.
        assertEquals(DeviceManager.getDevice(UID).getShowCid(), uid.getSubName());
        assertTrue(uid.getSubName().contains(UID));
        MyOptionView model = screen.findViewById(R.id.ov_device_model);
        // model and version as the camera reports them
        assertEquals(camera.model(), model.getSubName());
        assertEquals(camera.state.getVersion(), version.getSubName());
        // no battery level comes from the camera
        assertFalse(visible(battery));
    }

    @Test
    public void deviceSettingsOfferTheIotScreens() throws Exception {
        openSettings();
        settings.get().findViewById(R.id.tv_device_setting).performClick();
        idle();
        ListView choices = ((AlertDialog) latestDialog()).getListView();
        // The dialog must offer exactly five choices.
        assertEquals(5, choices.getAdapter().getCount());
        // The item at position 1, the second choice, should start the control screen.
        choices.performItemClick(null, 1, 1);
        // Only the started intent is read, so the check covers its target class and the uid extra;
        // the control screen is not created.
        Intent next = AppTestSupport.waitForNextActivity(settings.get());
        assertEquals(DeviceControlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UID, next.getStringExtra("intent_device_uid"));
    }
}
