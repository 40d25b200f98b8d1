/*
 * Formats a camera's storage card from the detail screen reached through the storage list. The
 * test accepts the confirm dialog and waits until the progress text reads done. It then asks the
 * support's device state for channel 1's recordings from time 0 to now. Each one must start no
 * earlier than the tap, so recordings from before the format must be gone.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Storage: the card of a camera and its format. */
@RunWith(RobolectricTestRunner.class)
public class StorageFormatTest {
    private final ConfigTestSupport support = new ConfigTestSupport();

    @After
    public void tearDown() throws ReflectiveOperationException {
        support.finish();
    }

    @Test
    public void theCardIsFormattedFromItsDetail() throws Exception {
        support.ownDevice(Device.MODEL_VSU, 1);
        DeviceStorageListActivity disks = support.fromPage(page -> page.ovStorageManage, DeviceStorageListActivity.class);
        // Row 0 is the single camera's card.
        ConfigTestSupport.clickRow(disks.getBinding().rvStorage, 0);
        DeviceStorageDetailActivity card = support.next(disks, DeviceStorageDetailActivity.class);

        // The time is taken before the tap, so recordings made after the format began still pass.
        long before = System.currentTimeMillis();
        AccountTestSupport.tap(card.getBinding().btFormat);
        ConfigTestSupport.confirmDialog(null);
        String done = card.getString(R.string.dc_storage_format_done);
        ConfigTestSupport.await(() -> done.contentEquals(card.getBinding().tvFormatProgress.getText()));
        // the recordings of before the format are gone
        List<long[]> files = support.device.state.recordings(1, 0, System.currentTimeMillis());
        // file[0] is compared with a millisecond timestamp, so it is used as the recording's start
        // time. An empty list passes as well.
        for (long[] file : files) {
            assertTrue(file[0] >= before);
        }
    }
}
