/*
 * Robolectric test of the Wi-Fi screen under a camera's advanced settings. A network is added to
 * the simulated network, the camera's list row is tapped, and the password is typed into the
 * dialog. The test then waits until the device stores that SSID and password and the screen names
 * it as the current network.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigWifiActivity;
import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.eye.publico.entity.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Advanced settings: the Wi-Fi networks a camera sees, and joining one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceWifiTest {
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    @Test
    public void theCameraJoinsANetworkWithItsPassword() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 1);
        // Added before the screens open, so the camera's list of networks includes it.
        DeviceNetwork.addWifiNetwork("Garden-5G", "leafy-pass");
        DeviceAdvanceConfigActivity advanced = support.fromPage(page -> page.ovAdvanceSettings, DeviceAdvanceConfigActivity.class);
        AccountTestSupport.tap(advanced.getBinding().ovWifi);
        DeviceConfigWifiActivity wifi = support.next(advanced, DeviceConfigWifiActivity.class);

        // The test expects the added network at row 0 and taps it, which opens the password
        // dialog.
        ConfigTestSupport.clickRow(wifi.getBinding().rvWifi, 0);
        ConfigTestSupport.confirmDialog("leafy-pass");
        // The SSID changes once the device has joined, and the password is then checked as stored
        // exactly as typed.
        ConfigTestSupport.await(() -> "Garden-5G".equals(support.device.state.getWifiSsid()));
        assertEquals("leafy-pass", support.device.state.getWifiPassword());
        // The current-network text is the format string filled with the SSID, and it is awaited
        // because it updates after the device answers.
        ConfigTestSupport.await(() -> wifi.getString(com.taltalia.eye.device.config.iot.R.string.dc_wifi_current, "Garden-5G")
                .contentEquals(wifi.getBinding().tvWifiCurrent.getText()));
    }
}
