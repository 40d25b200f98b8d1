/*
 * Robolectric test of a camera's time settings, reached through the control screen. The simulated
 * device's zone is set before the screens open. The test checks the zone and clock the screen
 * shows against the device, then switches summer time on, saves, and waits until the device holds
 * it and the success toast appears.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity;
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity;
import com.taltalia.eye.publico.entity.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Time zone, device time and summer time of a camera. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTimeConfigTest {
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    @Test
    public void summerTimeSwitchedOnIsSavedToTheDevice() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 1);
        // Set before the screen opens, so the screen reads this zone from the device.
        support.device.state.setTimeZone("GMT+02:00");
        DeviceControlVActivity control = support.fromPage(page -> page.ovControl, DeviceControlVActivity.class);
        AccountTestSupport.tap(control.getBinding().ovTimeConfig);
        DeviceTimeConfigVActivity screen = support.next(control, DeviceTimeConfigVActivity.class);

        // the device's zone and clock as read from it
        assertTrue(screen.getBinding().ovTimeZone.getSubName().startsWith("(GMT+02:00)"));
        // The device time is shown to the minute, so it is parsed with the same pattern and in the
        // device's zone to get an epoch value.
        SimpleDateFormat shown = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        shown.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
        long deviceTime = shown.parse(screen.getBinding().ovDeviceTime.getSubName()).getTime();
        // The 120 000 ms bound is two minutes; it allows for seconds cut off by the minute format
        // and time passing while the screens open. For example, 12:03:59 on the device is shown as
        // 12:03, which is only 59 s apart.
        assertTrue(Math.abs(deviceTime - support.device.state.now()) < 120_000);

        assertFalse(support.device.state.isSummerTime());
        // The switch alone changes nothing on the device; the save sends it, and the device then
        // reports summer time.
        AccountTestSupport.tap(screen.getBinding().ovDstSwitch);
        AccountTestSupport.tap(screen.getBinding().btSave);
        ConfigTestSupport.await(() -> support.device.state.isSummerTime());
        assertEquals(screen.getString(R.string.general_setup_succeed), AccountTestSupport.lastToast());
    }
}
