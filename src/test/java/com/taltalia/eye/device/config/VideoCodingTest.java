/*
 * Edits a channel's video coding on the video configuration screen and checks what reaches the
 * device. The first test reads the single camera's main stream as shown, turns its audio off and
 * saves. The second test first picks a recorder's second channel. Saved settings are read from the
 * support's device state under "video:<channel>", whose stream list holds the main stream at index
 * 0.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Video coding of the streams of a channel. */
@RunWith(RobolectricTestRunner.class)
public class VideoCodingTest {
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    @Test
    public void theMainStreamWithoutAudioIsSavedToTheDevice() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 1);
        DeviceVideoConfigurationActivity screen = support.fromPage(page -> page.ovVideoEncode, DeviceVideoConfigurationActivity.class);
        // the main stream as the camera has it
        assertEquals("H264", screen.getBinding().ovVideoEncodeCompression.getNameEnd());
        // These are the values the screen shows before any change.
        assertEquals("1920x1080", screen.getBinding().ovVideoEncodeResolution.getNameEnd());
        // Audio starts on, so one tap turns it off.
        assertTrue(screen.getBinding().ovVideoAudioformat.getSwitchStatus());

        AccountTestSupport.tap(screen.getBinding().ovVideoAudioformat);
        // The switch changes on screen right away, before anything is saved.
        assertFalse(screen.getBinding().ovVideoAudioformat.getSwitchStatus());
        AccountTestSupport.tap(screen.getBinding().btnSave);
        // The key appears only after the save tap sends the settings.
        ConfigTestSupport.await(() -> support.device.state.has("video:1"));
        // Index 0 of the stream list is the main stream.
        QvVideoConfigInfo.Stream main = support.device.state.<QvVideoConfigInfo.Channel>get("video:1", QvVideoConfigInfo.Channel.class).stream.get(0);
        assertFalse(main.audioformat);
        // The resolution the screen showed is sent back unchanged.
        assertEquals("1920x1080", main.resolution);
    }

    @Test
    public void aRecordersSecondChannelIsChosenReadAndSaved() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 4);
        DeviceVideoConfigurationActivity screen = support.fromPage(page -> page.ovVideoEncode, DeviceVideoConfigurationActivity.class);
        AccountTestSupport.tap(screen.getBinding().ovVideoChannel);
        // Popup index 1 is the second channel, which is saved as "video:2".
        ConfigTestSupport.pickInPopup(1);
        ConfigTestSupport.later();
        // The second channel also starts with audio on once its settings have loaded.
        assertTrue(screen.getBinding().ovVideoAudioformat.getSwitchStatus());
        AccountTestSupport.tap(screen.getBinding().ovVideoAudioformat);
        AccountTestSupport.tap(screen.getBinding().btnSave);
        ConfigTestSupport.await(() -> support.device.state.has("video:2"));
        assertFalse(support.device.state.<QvVideoConfigInfo.Channel>get("video:2", QvVideoConfigInfo.Channel.class).stream.get(0).audioformat);
        // Channel 1 was not saved, so it has no key.
        assertFalse(support.device.state.has("video:1"));
    }
}
