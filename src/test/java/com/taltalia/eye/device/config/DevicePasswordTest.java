/*
 * Robolectric test of a device whose admin password was changed on the device after it was bound,
 * so the app's stored password no longer matches. The time screen shows the check-code error
 * toast, reads no settings, and a save leaves summer time off on the device.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A device whose password was changed on it refuses the settings the app sends. */
@RunWith(RobolectricTestRunner.class)
public class DevicePasswordTest {
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    @Test
    public void aChangedDevicePasswordIsRefused() throws Exception {
        // Model type 0 with one channel; the screen is opened directly with the settings page's
        // intent, not through the remote configuration page.
        support.ownDevice(0, 1);
        // Changed after binding, so the app still sends DEVICE_PASSWORD.
        support.device.adminPassword = "Changed-on-device1";
        DeviceTimeConfigVActivity screen = support.open(DeviceTimeConfigVActivity.class,
                ConfigTestSupport.intent(DeviceTimeConfigVActivity.class));
        // nothing read from it
        assertEquals(screen.getString(R.string.key_check_code_code_error), AccountTestSupport.lastToast());
        // Nothing was read from the device, so the time zone sub name stays empty.
        assertEquals("", screen.getBinding().ovTimeZone.getSubName());

        AccountTestSupport.tap(screen.getBinding().ovDstSwitch);
        AccountTestSupport.tap(screen.getBinding().btSave);
        // The expected outcome is no change, so there is no condition to await; the io work is
        // idled through instead.
        ConfigTestSupport.idleUntilDevice();
        assertFalse(support.device.state.isSummerTime());
    }
}
