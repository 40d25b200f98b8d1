/*
 * Covers the sound-and-light screens: whether the config page offers them once the device list
 * reloads with abilities 16 and 17, switching a single camera's siren, and switching one recorder
 * channel while leaving the others alone. Each test calls ownDeviceWithLights first, because it
 * adds the abilities and reloads the list before any screen opens. Switches are stored in the
 * support's device state under "soundLight:<channel>" as an Integer, where 1 means on.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity;
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlNvrActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceSettingActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sound and light: the one-key siren and light of a camera or of each channel of a recorder. */
@RunWith(RobolectricTestRunner.class)
public class SoundLightTest {
    /**
     * A new support is made for each test instance, so device state does not carry over between
     * tests.
     */
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    /** A device with sound and light (ability 17) and light settings (16), bound to the owner. */
    private void ownDeviceWithLights(int channels) throws Exception {
        // The abilities are added after the device is owned, so the reload below is what makes the
        // app read them.
        support.ownDevice(Device.MODEL_VSU, channels);
        support.device.abilities.add(16);
        support.device.abilities.add(17);
        // the Devices tab loads the list again
        support.main.getP().refreshDevListAndCheckNewShare();
        // Returns only once the reloaded device reports sound-and-light control, so callers can
        // open the screens at once.
        ConfigTestSupport.await(() -> DeviceManager.getDevice(ConfigTestSupport.UID).getDeviceAbility().isSupportSoundAndLightControl());
    }

    @Test
    public void theSettingsOfferWhatTheCameraReportsAfterTheListReloads() throws Exception {
        ownDeviceWithLights(1);
        DeviceSettingActivity settings = support.deviceSettings();
        AccountTestSupport.tap(settings.binding.tvDeviceSetting);
        DeviceConfigVActivity page = support.next(settings, DeviceConfigVActivity.class);
        // Both entries show: sound and light from ability 17, light setting from ability 16.
        assertEquals(View.VISIBLE, page.binding.ovSoundLightSettings.getVisibility());
        assertEquals(View.VISIBLE, page.binding.ovLightSetting.getVisibility());

        // live view reads the same abilities, also after the next reload
        support.main.getP().refreshDevListAndCheckNewShare();
        // Waits for the second reload to settle before the ability is read again.
        ConfigTestSupport.idleUntilDevice();
        assertTrue(DeviceManager.getDevice(ConfigTestSupport.UID).getDeviceAbility().isSupportLightSetting());
    }

    @Test
    public void aCameraSwitchesItsSirenAndOffersItsAlarmSound() throws Exception {
        ownDeviceWithLights(1);
        DeviceSoundAndLightControlActivity screen = support.fromPage(page -> page.ovSoundLightSettings, DeviceSoundAndLightControlActivity.class);
        // The siren starts off.
        assertFalse(screen.getBinding().cbSoundLightControl.isChecked());
        // the camera can play an alarm sound of its own (ability 15)
        assertEquals(View.VISIBLE, screen.getBinding().tvAlarmVoiceSetting.getVisibility());

        // The box is marked pressed before the click, as a finger would leave it.
        screen.getBinding().cbSoundLightControl.setPressed(true);
        screen.getBinding().cbSoundLightControl.performClick();
        ConfigTestSupport.await(() -> support.device.state.has("soundLight:1"));
        // The stored 1 is the "on" that the click sent.
        assertEquals(1, (int) support.device.state.<Integer>get("soundLight:1", Integer.class));
    }

    @Test
    public void aRecorderChannelIsSwitchedAloneAndReadBack() throws Exception {
        ownDeviceWithLights(4);
        DeviceSoundAndLightControlNvrActivity channels = support.fromPage(page -> page.ovSoundLightSettings, DeviceSoundAndLightControlNvrActivity.class);
        RecyclerView list = channels.getBinding().deviceElvChannelList;
        // The adapter may still be unset just after the screen opens, hence the null check before
        // the count.
        ConfigTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // Row 1 is the second channel, which is stored under "soundLight:2".
        ConfigTestSupport.clickRow(list, 1);
        DeviceSoundAndLightControlActivity second = support.next(channels, DeviceSoundAndLightControlActivity.class);
        assertFalse(second.getBinding().cbSoundLightControl.isChecked());
        second.getBinding().cbSoundLightControl.setPressed(true);
        second.getBinding().cbSoundLightControl.performClick();
        ConfigTestSupport.await(() -> support.device.state.has("soundLight:2"));
        assertEquals(1, (int) support.device.state.<Integer>get("soundLight:2", Integer.class));
        // Only channel 2 was written; channel 1 has no key.
        assertFalse(support.device.state.has("soundLight:1"));

        // opened again, channel 2 reads on
        ConfigTestSupport.later();
        // The same row is clicked again, and the new screen must read the stored state back.
        ConfigTestSupport.clickRow(list, 1);
        DeviceSoundAndLightControlActivity again = support.next(channels, DeviceSoundAndLightControlActivity.class);
        // It shows checked because channel 2 was stored as 1.
        assertTrue(again.getBinding().cbSoundLightControl.isChecked());
    }
}
