/*
 * Robolectric tests of an IoT camera's settings, each reached through iotScreen, which picks an
 * item by its index in the list dialog that device settings shows. The tests cover the device
 * password change (accepted and refused), the speaker volume, cry detection, the talk mode choice
 * and third-party push. Each one binds a fresh IoT camera and checks what the simulated device
 * stores or the password it holds. Before reopening a screen from the same row, the test waits
 * with later(), because quick second taps are dropped.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAdvanceConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAlarmConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceControlActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceDetectionActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceThirdAppPushActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceVolumSettingActivity;
import com.taltalia.eye.device.config.ui.view.DevicePasswordModifyActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings of an IoT camera, from its device settings' list: advanced, control, alarm, push. */
@RunWith(RobolectricTestRunner.class)
public class IotSettingsTest {
    /**
     * Positions of the items in the IoT settings list dialog, passed to iotScreen as the item
     * clicked.
     */
    private static final int CONTROL = 1;
    private static final int ALARM = 2;
    private static final int ADVANCED = 3;
    private static final int PUSH = 4;

    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    /**
     * Binds a fresh IoT camera and opens the password screen from its advanced settings; both
     * password tests start here.
     */
    private DevicePasswordModifyActivity passwordScreen() throws Exception {
        support.ownDevice(Device.MODEL_IOT, 1);
        DeviceAdvanceConfigActivity advanced = support.iotScreen(ADVANCED, DeviceAdvanceConfigActivity.class);
        AccountTestSupport.click(advanced, R.id.ov_modify_password);
        return support.next(advanced, DevicePasswordModifyActivity.class);
    }

    /**
     * Types the new password twice so that the confirmation matches, saves, and idles through the
     * device's answer; the callers check the outcome.
     */
    private static void changePassword(DevicePasswordModifyActivity screen, String oldPassword, String newPassword) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText(newPassword);
        AccountTestSupport.click(screen, R.id.bt_save);
        ConfigTestSupport.idleUntilDevice();
    }

    @Test
    public void theDevicePasswordIsChangedOnTheDevice() throws Exception {
        DevicePasswordModifyActivity screen = passwordScreen();
        changePassword(screen, ConfigTestSupport.DEVICE_PASSWORD, "N3w-device-pass");
        // The screen finishes itself only after a successful change.
        ConfigTestSupport.await(screen::isFinishing);
        assertEquals(screen.getString(R.string.modify_pass_success), AccountTestSupport.lastToast());
        // The simulated device now holds the new password.
        assertEquals("N3w-device-pass", support.device.adminPassword);

        // the app goes on reaching the device with the new password
        DeviceControlActivity control = support.iotScreen(CONTROL, DeviceControlActivity.class);
        // The video row showing is taken as the control screen having reached the device with the
        // new password.
        ConfigTestSupport.await(() -> control.findViewById(R.id.ov_video).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        DevicePasswordModifyActivity screen = passwordScreen();
        changePassword(screen, "Not-the-pass1", "N3w-device-pass");
        // A wrong old password is refused: there is a toast, the screen stays open, and the device
        // keeps its password.
        assertEquals(screen.getString(R.string.dc_password_old_wrong), AccountTestSupport.lastToast());
        assertFalse(screen.isFinishing());
        assertEquals(ConfigTestSupport.DEVICE_PASSWORD, support.device.adminPassword);
    }

    @Test
    public void theVolumeIsSetAndReadBackWithinTheSpeakersRange() throws Exception {
        support.ownDevice(Device.MODEL_IOT, 1);
        DeviceControlActivity control = support.iotScreen(CONTROL, DeviceControlActivity.class);
        AccountTestSupport.click(control, R.id.ov_volume_setting);
        DeviceVolumSettingActivity volume = support.next(control, DeviceVolumSettingActivity.class);
        SeekBar bar = volume.findViewById(R.id.seek_bar);
        // The slider's maximum of 10 is the speaker range the test expects from the device.
        assertEquals(10, bar.getMax());
        bar.setProgress(7);
        // setProgress from code does not end a touch, so the stop-tracking callback is called
        // directly, as a drag ending on 7 would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ConfigTestSupport.await(() -> support.device.state.has("volume"));
        // The level reaches the device as the prompt volume, 7.
        assertEquals(7, support.device.state.<QvDeviceVolumeInfo>get("volume", QvDeviceVolumeInfo.class).prompt.level);

        // Waits a second so that the second tap on the same row is not dropped.
        ConfigTestSupport.later();
        AccountTestSupport.click(control, R.id.ov_volume_setting);
        DeviceVolumSettingActivity again = support.next(control, DeviceVolumSettingActivity.class);
        SeekBar reopened = again.findViewById(R.id.seek_bar);
        assertEquals(10, reopened.getMax());
        // The reopened slider reads 7 back from the device, and its minimum label reads 0.
        assertEquals(7, reopened.getProgress());
        assertEquals("0", ((TextView) again.findViewById(R.id.tv_voice_min)).getText().toString());
    }

    @Test
    public void cryDetectionIsOfferedAndSwitchedOn() throws Exception {
        support.ownDevice(Device.MODEL_IOT, 1);
        DeviceAlarmConfigActivity alarms = support.iotScreen(ALARM, DeviceAlarmConfigActivity.class);
        // All four detection rows are shown for this camera.
        for (int id : new int[]{R.id.ov_motion_detection, R.id.ov_cry_detection, R.id.ov_human_detection, R.id.ov_pir_detection}) {
            assertEquals(View.VISIBLE, alarms.findViewById(id).getVisibility());
        }
        AccountTestSupport.click(alarms, R.id.ov_cry_detection);
        DeviceDetectionActivity cry = support.next(alarms, DeviceDetectionActivity.class);
        MyOptionView row = cry.findViewById(R.id.ov_detection);
        assertEquals(cry.getString(R.string.key_cry_detection), row.getName());
        // Off at first; the tap switches it, and the switch is awaited until the device answers.
        assertFalse(row.getSwitchStatus());

        AccountTestSupport.tap(row);
        ConfigTestSupport.await(row::getSwitchStatus);
        assertTrue(support.device.state.<QvAlarmConfig>get("cry", QvAlarmConfig.class).isEnable());
        // Only the cry entry was written, and the device holds no human detection entry.
        assertFalse(support.device.state.has("human"));
    }

    @Test
    public void theTalkModeRowOffersItsChoice() throws Exception {
        support.ownDevice(Device.MODEL_IOT, 1);
        DeviceAdvanceConfigActivity advanced = support.iotScreen(ADVANCED, DeviceAdvanceConfigActivity.class);
        MyOptionView row = advanced.findViewById(R.id.ov_select_voice_model);
        assertEquals(advanced.getString(R.string.key_hold_talk), row.getNameEnd());
        AccountTestSupport.tap(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The radio button with view id 2 is the one the test treats as full duplex; the label
        // updates after idling, with no device round trip awaited.
        RadioButton fullDuplex = dialog.findViewById(2);
        fullDuplex.performClick();
        AccountTestSupport.idle();
        assertEquals(advanced.getString(R.string.key_full_duplex_speech), row.getNameEnd());
    }

    @Test
    public void thirdPartyPushIsOfferedAndSwitchedOn() throws Exception {
        support.ownDevice(Device.MODEL_IOT, 1);
        DeviceThirdAppPushActivity push = support.iotScreen(PUSH, DeviceThirdAppPushActivity.class);
        CheckBox enable = push.findViewById(R.id.cb_push_switch);
        assertFalse(enable.isChecked());
        // Marked as pressed before the click, as it would be during a touch.
        enable.setPressed(true);
        enable.performClick();
        ConfigTestSupport.await(() -> support.device.state.has("thirdPush"));
        // Push enabled is stored as pushenable 1.
        assertEquals(1, support.device.state.<QvAlarmQueryThirdPushInfo>get("thirdPush", QvAlarmQueryThirdPushInfo.class).pushenable);
    }
}
