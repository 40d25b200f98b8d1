/*
 * Drives the light-setting screens of a four-channel recorder through the app's own UI and checks
 * what the support's device state then holds. Each test owns a device through ConfigTestSupport
 * and opens a screen, either from the config page or directly by intent. It waits on conditions
 * instead of fixed delays, then reads saved settings back under keys such as "fillLight:2".
 * tearDown finishes the support after every test.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Light settings: the fill light of a recorder's channels, each in its mode. */
@RunWith(RobolectricTestRunner.class)
public class LightSettingTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own support.
     */
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    @Test
    public void aRecorderChannelGetsManualFullColourLight() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 4);
        // Ability 16 is added after the device is owned, so the reload below is what lets the app
        // see it. The await then holds until the reloaded device reports light setting.
        support.device.abilities.add(16);
        support.main.getP().refreshDevListAndCheckNewShare();
        ConfigTestSupport.await(() -> DeviceManager.getDevice(ConfigTestSupport.UID).getDeviceAbility().isSupportLightSetting());
        DeviceLightSettingControlNvrActivity channels = support.fromPage(page -> page.ovLightSetting, DeviceLightSettingControlNvrActivity.class);
        RecyclerView list = channels.getBinding().deviceElvChannelList;
        // Four channels were owned, so the list must show four rows before a row can be clicked.
        ConfigTestSupport.await(() -> list.getAdapter().getItemCount() == 4);
        // Row index 1 is the second channel. The saved key "fillLight:2" shows that channels are
        // numbered from 1.
        ConfigTestSupport.clickRow(list, 1);
        DeviceLightSettingControlActivity second = support.next(channels, DeviceLightSettingControlActivity.class);
        // out of the box: infrared, by the light level
        String infrared = second.getString(R.string.dc_light_mode_ir) + " · " + second.getString(R.string.key_automatic);
        assertEquals(infrared, second.getBinding().ovSettingLight.getNameEnd());

        AccountTestSupport.tap(second.getBinding().ovSettingLight);
        // There are two picks: the light mode first, then the LED's own mode.
        ConfigTestSupport.pickInMenu(second.getString(R.string.dc_light_mode_led));
        ConfigTestSupport.pickInMenu(second.getString(R.string.alarm_out_manual));
        // The device state gains the key only once the app has sent the setting, so this await is
        // the save.
        ConfigTestSupport.await(() -> support.device.state.has("fillLight:2"));
        DeviceFillLightModeResp.Body.Content.Channel light = support.device.state.get("fillLight:2", DeviceFillLightModeResp.Body.Content.Channel.class);
        assertEquals("led", light.ill.lightmode.mode);
        assertEquals("manual", light.ill.led.mode);
        assertEquals(second.getString(R.string.dc_light_mode_led) + " · " + second.getString(R.string.alarm_out_manual),
                second.getBinding().ovSettingLight.getNameEnd());
        // channel 1 keeps its light
        assertEquals(false, support.device.state.has("fillLight:1"));
    }

    @Test
    public void aRecorderWithoutFillLightShowsThatNoChannelHasOne() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 4);
        // No ability 16 is added and the screen is opened straight from an intent, so the device
        // offers no fill light.
        DeviceLightSettingControlNvrActivity channels = support.open(DeviceLightSettingControlNvrActivity.class,
                ConfigTestSupport.intent(DeviceLightSettingControlNvrActivity.class));
        // The error view turns visible, and the channel list stays empty.
        ConfigTestSupport.await(() -> channels.getBinding().error.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(0, channels.getBinding().deviceElvChannelList.getAdapter().getItemCount());
    }
}
