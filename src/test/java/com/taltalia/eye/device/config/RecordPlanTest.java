/*
 * Checks the recording-plan screen against owned devices. The first test switches a single
 * camera's recording off and saves it. The second copies one channel's plan to the channels ticked
 * in a copy list. Saved plans are read back from the support's device state under
 * "record:<channel>", whose recordControl field holds the mode. A key that is absent means that
 * channel was never written.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recording plan of a channel: always, by plan or off. */
@RunWith(RobolectricTestRunner.class)
public class RecordPlanTest {
    /**
     * JUnit builds a new instance for each test, so the support is not shared.
     */
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    @Test
    public void recordingSwitchedOffIsSavedToTheDevice() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 1);
        DeviceVideoPlanVActivity screen = support.fromPage(page -> page.ovVideoProgram, DeviceVideoPlanVActivity.class);
        // The channel name fills in once the plan has loaded, and only then is the radio group
        // read.
        ConfigTestSupport.await(() -> screen.getBinding().tvChannelName.length() > 0);
        // the camera records all the time out of the box
        assertEquals(R.id.rb_manual, screen.getBinding().rgType.getCheckedRadioButtonId());

        // rb_close is found by id on the activity, not through the binding.
        AccountTestSupport.tap(screen.findViewById(R.id.rb_close));
        assertEquals(R.id.rb_close, screen.getBinding().rgType.getCheckedRadioButtonId());
        // The "record:1" key is awaited only after this save tap.
        AccountTestSupport.tap(screen.getBinding().btSave);
        ConfigTestSupport.await(() -> support.device.state.has("record:1"));
        assertEquals(screen.getString(R.string.sdk_ret_success), AccountTestSupport.lastToast());
        // The closed radio button is stored as "off".
        assertEquals("off", support.device.state.<QvDeviceRecordConfigInfo>get("record:1", QvDeviceRecordConfigInfo.class).recordControl);
    }

    @Test
    public void thePlanIsCopiedToEveryTickedChannel() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 4);
        DeviceVideoPlanVActivity screen = support.fromPage(page -> page.ovVideoProgram, DeviceVideoPlanVActivity.class);
        ConfigTestSupport.await(() -> screen.getBinding().tvChannelName.length() > 0);
        AccountTestSupport.tap(screen.getBinding().rlChannel);
        // Popup index 2 is the third channel, which then shows as "Porch:3".
        ConfigTestSupport.pickInPopup(2);
        ConfigTestSupport.await(() -> "Porch:3".contentEquals(screen.getBinding().tvChannelName.getText()));
        AccountTestSupport.tap(screen.findViewById(R.id.rb_close));

        // channels 1 and 4 ticked in the copy list
        AccountTestSupport.tap(screen.getBinding().btCopy);
        // Lets the device answer before the copy popup's list is read.
        ConfigTestSupport.idleUntilDevice();
        RecyclerView channels = ConfigTestSupport.popup().findViewById(R.id.rv_main);
        // Rows 0 and 3 are channels 1 and 4. Channel 3 is the source, and channel 2 stays
        // unticked.
        ConfigTestSupport.clickRow(channels, 0);
        ConfigTestSupport.clickRow(channels, 3);
        AccountTestSupport.tap(ConfigTestSupport.popup().findViewById(R.id.bt_save));
        // Only "record:4" is awaited. The loop then expects channels 1, 3 and 4 to be stored
        // already.
        ConfigTestSupport.await(() -> support.device.state.has("record:4"));
        for (int channel : new int[] {1, 3, 4}) {
            assertEquals("off", support.device.state.<QvDeviceRecordConfigInfo>get("record:" + channel, QvDeviceRecordConfigInfo.class).recordControl);
        }
        // Channel 2 was not ticked, so no plan is written for it.
        assertFalse(support.device.state.has("record:2"));
    }
}
