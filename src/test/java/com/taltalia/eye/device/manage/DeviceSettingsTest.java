/*
 * Robolectric tests that work the device settings screens by tapping views. Each test starts from
 * a reset state with one registered account and two single-channel cameras bound as Door and Hall,
 * opens the Devices tab, and taps a row's settings icon to reach DeviceSettingActivity and then
 * the details screen. Each change is checked in the local DeviceManager and also in the cloud
 * store's device list. The settings and details controllers are kept in fields so tearDown can
 * close them along with the main screen.
 */
package com.taltalia.eye.device.manage;

import static com.taltalia.eye.device.manage.DeviceAppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.ui.adapter.AddDevDialogAdapter;
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceSettingActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A device's settings from its row on the Devices tab: renamed on its details screen, deleted
 * from the account.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    /**
     * Created in setUp for every test and closed last in tearDown.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Set only by openSettings, so it stays null in a test that never opens settings.
     */
    private ActivityController<DeviceSettingActivity> settings;
    /**
     * Holds only the newest details screen, because openDetails destroys the previous one before
     * it replaces it.
     */
    private ActivityController<DeviceInfoActivity> info;

    @Before
    public void setUp() throws Exception {
        // Clears what an earlier test left before any account or device is made. The cameras are
        // switched on before login and bound after it, so they are bound to the signed-in account.
        reset();
        register("owner@example.com");
        switchOn("CAM0000001", 1);
        switchOn("CAM0000002", 1);
        login("owner@example.com");
        bind("CAM0000001", "Door");
        bind("CAM0000002", "Hall");
        // The 2 matches the two devices bound just above.
        controller = startMainWith(2);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Screens are passed newest first. info and settings are still null here when a test did
        // not open them.
        DeviceAppTestSupport.tearDown(info, settings, controller);
    }

    /**
     * Finds the row by its shown name, taps its settings icon, and takes the activity that the tap
     * started. The controller is stored so tearDown can close it.
     */
    private DeviceSettingActivity openSettings(String name) throws InterruptedException {
        MainActivity main = controller.get();
        deviceRow(main, name).findViewById(R.id.iv_setting).performClick();
        settings = startNext(main, DeviceSettingActivity.class);
        return settings.get();
    }

    /**
     * Because the previous details screen is destroyed first, each call returns a newly created
     * screen. That screen shows the values saved so far, which the reopen checks in the stream and
     * access-code tests depend on.
     */
    private DeviceInfoActivity openDetails(DeviceSettingActivity setting) throws InterruptedException {
        if (info != null) info.pause().stop().destroy();
        setting.findViewById(R.id.tv_device_details).performClick();
        info = startNext(setting, DeviceInfoActivity.class);
        return info.get();
    }

    @Test
    public void renameADeviceOnItsDetails() throws Exception {
        DeviceInfoActivity details = openDetails(openSettings("Door"));
        CommonTitleBar titleBar = details.findViewById(R.id.publico_titlebar);
        TextView name = details.findViewById(R.id.device_tv_dev_name);
        // The name shown is the one given when the device was bound.
        assertEquals("Door", name.getText().toString());
        // a device bound on the account has the default streams
        assertEquals(details.getResources().getStringArray(R.array.maliu_playback)[0],
                ((TextView) details.findViewById(R.id.device_tv_playback_stream)).getText().toString());

        // edit, type, save
        titleBar.getRightImageButton().performClick();
        name.setText("Front door");
        // The same button both starts editing and saves, so the new name must be typed between the
        // two taps.
        titleBar.getRightImageButton().performClick();
        // Saving finishes after the tap returns, so the local copy and the cloud list are polled
        // with waitFor instead of being checked at once.
        assertTrue(AppTestSupport.waitFor(() -> "Front door".equals(DeviceManager.getDevice("CAM0000001").getDeviceName())));
        // The cloud entry is matched by umid, and its devName must carry the new name.
        assertTrue(AppTestSupport.waitFor(() -> QvCloudStore.getInstance().deviceList(QvApi.token()).getResult().stream()
                .anyMatch(d -> "CAM0000001".equals(d.getUmid()) && "Front door".equals(d.getDevName()))));

        // an empty name is refused
        titleBar.getRightImageButton().performClick();
        name.setText("");
        titleBar.getRightImageButton().performClick();
        // The refusal shows as a toast with the input_device_name string.
        assertEquals(details.getString(R.string.input_device_name), lastToast());
        // The name from the first save is kept, so the empty name never reached the local device.
        assertEquals("Front door", DeviceManager.getDevice("CAM0000001").getDeviceName());
    }

    @Test
    public void liveViewStreamPickedIsShownOnReopen() throws Exception {
        // The settings screen is kept so the details can be reopened from it.
        DeviceSettingActivity setting = openSettings("Door");
        DeviceInfoActivity details = openDetails(setting);
        String[] streams = details.getResources().getStringArray(R.array.maliu);
        // a device bound on the account views its sub stream
        assertEquals(streams[1], AccountTestSupport.text(details, R.id.device_tv_preview_stream));
        details.findViewById(R.id.device_tv_preview_stream).performClick();
        ((ListView) latestDialog().findViewById(R.id.lv_adddev)).performItemClick(null, 0, 0);
        // Picking dialog row 0 stores previewStream 1 on the device, yet the reopened screen shows
        // streams[0]. The stored number and the list position therefore differ by one in this
        // case.
        assertEquals(1, DeviceManager.getDevice("CAM0000001").getPreviewStream());

        // The old details screen is destroyed here, so the label below is read from the saved
        // device.
        details = openDetails(setting);
        assertEquals(streams[0], AccountTestSupport.text(details, R.id.device_tv_preview_stream));
        details.findViewById(R.id.device_tv_preview_stream).performClick();
        ListView rows = latestDialog().findViewById(R.id.lv_adddev);
        // The adapter marks row 0 as selected, which matches the choice saved above.
        assertEquals(0, ((AddDevDialogAdapter) rows.getAdapter()).getSelectedPosition());
    }

    /** A camera kept on the phone by its address and access code: the code changed on its details. */
    @Test
    public void accessCodeChangedOnTheDetailsOfADeviceKeptByAddress() throws Exception {
        // This third camera is not bound to the account. Its address comes from switchOn's result,
        // and it is added on the LAN with that address and the access code.
        String ip = switchOn("CAM0000003", 1).ip;
        DeviceAddInfo lan = new DeviceAddInfo();
        lan.setIp(ip);
        lan.setDeviceName("Gate");
        lan.setAuthCode(DEVICE_PASSWORD);
        // The device is added through DeviceHelper and not through the screens, so the main screen
        // is resumed and its Gate row is waited for before settings are opened.
        DeviceHelper.getInstance().bindDeviceOnLan(lan);
        resume(controller);
        assertTrue(AppTestSupport.waitFor(() -> deviceRow(controller.get(), "Gate") != null));
        DeviceSettingActivity setting = openSettings("Gate");
        DeviceInfoActivity details = openDetails(setting);
        assertEquals(DEVICE_PASSWORD, AccountTestSupport.text(details, R.id.device_tv_auth_code));

        // Tapping the access-code row opens an edit dialog, and the new code is confirmed with its
        // yes button.
        details.findViewById(R.id.device_ll_auth_code).performClick();
        ((EditText) latestDialog().findViewById(com.taltalia.core.R.id.my_dialog_edit)).setText("N3w-code");
        latestDialog().findViewById(com.taltalia.core.R.id.yes).performClick();
        // The label changes only after the save completes, so it is polled.
        assertTrue(AppTestSupport.waitFor(() -> "N3w-code".equals(AccountTestSupport.text(details, R.id.device_tv_auth_code))));
        // The LAN-added device is found by isIpAdd, and its cid is the key used to read the local
        // database row.
        String uid = DeviceManager.getDeviceList().stream().filter(Device::isIpAdd).findFirst().get().getCid();
        // The stored access code changed, not only the label on screen.
        assertEquals("N3w-code", QvDeviceBean_Table.query(uid, 5).getAuthCode());
        // A newly opened details screen also reads the saved code.
        assertEquals("N3w-code", AccountTestSupport.text(openDetails(setting), R.id.device_tv_auth_code));
    }

    @Test
    public void deleteADeviceFromTheAccount() throws Exception {
        // Hall is deleted and Door is kept, so the test can show that only one row goes.
        DeviceSettingActivity setting = openSettings("Hall");
        setting.findViewById(R.id.bt_device_delete).performClick();
        // The confirm dialog must be accepted before anything is deleted.
        latestDialog().findViewById(com.taltalia.core.R.id.yes).performClick();
        // The deletion is checked in the cloud first, then locally, then by the settings screen
        // finishing itself with the success toast.
        assertTrue(AppTestSupport.waitFor(() -> QvCloudStore.getInstance().deviceList(QvApi.token()).getResult().stream()
                .noneMatch(d -> "CAM0000002".equals(d.getUmid()))));
        assertNull(DeviceManager.getDevice("CAM0000002"));
        assertTrue(AppTestSupport.waitFor(setting::isFinishing));
        assertEquals(setting.getString(R.string.delete_succeed), ShadowToast.getTextOfLatestToast());
        // The main screen is paused and resumed before its rows are checked.
        controller.pause().resume();
        // Hall's row must be gone while Door's row stays, which shows the list was not simply
        // emptied.
        assertTrue(AppTestSupport.waitFor(() -> deviceRow(controller.get(), "Hall") == null
                && deviceRow(controller.get(), "Door") != null));
    }
}
