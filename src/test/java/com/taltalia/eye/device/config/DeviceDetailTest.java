/*
 * Robolectric test of the device detail screen and its firmware upgrade against the simulated
 * camera. The device is offered a newer firmware before any screen opens. The detail screen shows
 * the model and the current version, and the upgrade screen names the offered version and installs
 * it after a confirmation dialog. Once the upgrade screen closes, the resumed detail screen shows
 * the new version.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity;
import com.taltalia.eye.publico.entity.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What a camera tells of itself, and its firmware upgraded to the version offered to it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    @Test
    public void theOfferedFirmwareIsInstalledAndShown() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 1);
        // Offered before the screens open, so the upgrade screen's hint can name this version as
        // soon as it appears.
        support.device.state.offerFirmware("V5.2.0 build 231101");
        DeviceDetailVActivity detail = support.fromPage(page -> page.ovDetail, DeviceDetailVActivity.class);
        assertEquals("IPC", detail.getBinding().ovDeviceModel.getSubName());
        // Still the version the simulated device starts with.
        assertEquals("V5.1.0 build 230615", detail.getBinding().ovVersion.getSubName());

        AccountTestSupport.tap(detail.getBinding().ovVersion);
        DeviceUpgradeActivity upgrade = support.next(detail, DeviceUpgradeActivity.class);
        assertTrue(upgrade.binding.tvVersionHint.getText().toString().contains("V5.2.0 build 231101"));
        AccountTestSupport.tap(upgrade.binding.btUpgrade);
        // The confirmation dialog has nothing to type, so null skips its text field and only
        // confirm is tapped.
        ConfigTestSupport.confirmDialog(null);
        // The upgrade has finished when the button reads OK, with progress at 100% and a dialog
        // still showing.
        ConfigTestSupport.await(() -> upgrade.getString(R.string.ok).contentEquals(upgrade.binding.btUpgrade.getText()));
        assertEquals("100%", upgrade.binding.tvProcess.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Tapping OK after the upgrade closes the upgrade screen.
        AccountTestSupport.tap(upgrade.binding.btUpgrade);
        assertTrue(upgrade.isFinishing());
        // Resuming the detail screen and idling lets it read the version from the device again.
        support.app.resume(detail);
        ConfigTestSupport.idleUntilDevice();
        assertEquals("V5.2.0 build 231101", detail.getBinding().ovVersion.getSubName());
    }
}
