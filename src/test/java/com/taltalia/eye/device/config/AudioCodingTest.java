/*
 * Robolectric test of a channel's audio encode screen against the simulated device. Codecs are
 * picked from the row's popup, and the test checks the value the device stores under the channel's
 * "audioCodec:1" entry and that the row's label follows the device's answer. The screen is then
 * finished and opened again with the intent the settings page gives, to show that the codec is
 * read back from the device.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.DeviceAudioEncodeConfigurationActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Audio coding of a channel: the codec picked from the row's choices. */
@RunWith(RobolectricTestRunner.class)
public class AudioCodingTest {
    /**
     * A new support object per test, holding the bound device whose stored codec is checked.
     */
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    @Test
    public void theCodecPickedIsSavedToTheDeviceAndShown() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 1);
        DeviceAudioEncodeConfigurationActivity screen = support.fromPage(page -> page.ovAudioEncode, DeviceAudioEncodeConfigurationActivity.class);
        // Before any pick the row names the device's starting codec, G.711 A-law.
        assertEquals(screen.getString(R.string.K8776_711A), screen.getBinding().ovAudioCoding.getNameEnd());

        AccountTestSupport.tap(screen.getBinding().ovAudioCoding);
        // G.711 A-law, G.711 u-law, AAC
        ConfigTestSupport.pickInPopup(1);
        // The entry appears only once the device has taken the request sent after the pick.
        ConfigTestSupport.await(() -> support.device.state.has("audioCodec:1"));
        // Popup position 1 is stored as the encode value "g711u".
        assertEquals("g711u", support.device.state.<SetAudioCodecContent.Channel>get("audioCodec:1", SetAudioCodecContent.Channel.class)
                .audioformat.getEncode().getCurrvalue());
        // The label changes after the device answers, so it is awaited rather than asserted at
        // once.
        ConfigTestSupport.await(() -> screen.getString(R.string.K8777_711U).equals(screen.getBinding().ovAudioCoding.getNameEnd()));

        // AAC, shown by its name, is the camera's codec when the screen opens again
        AccountTestSupport.tap(screen.getBinding().ovAudioCoding);
        ConfigTestSupport.pickInPopup(2);
        ConfigTestSupport.await(() -> "aac".equals(support.device.state.<SetAudioCodecContent.Channel>get("audioCodec:1",
                SetAudioCodecContent.Channel.class).audioformat.getEncode().getCurrvalue()));
        // A fresh screen, opened with the device UID in its intent, has to read the codec from the
        // device, not from the earlier screen's state.
        screen.finish();
        DeviceAudioEncodeConfigurationActivity again = support.open(DeviceAudioEncodeConfigurationActivity.class,
                ConfigTestSupport.intent(DeviceAudioEncodeConfigurationActivity.class));
        // Unlike the G.711 labels, which come from string resources, AAC is shown as the device's
        // raw value "aac".
        ConfigTestSupport.await(() -> "aac".equals(again.getBinding().ovAudioCoding.getNameEnd()));
    }
}
