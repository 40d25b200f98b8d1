/*
 * Drives device binding on the cloud through QvOpenSDK the way the app does, covering online
 * status, bind results, the device list, renaming, deleting, channel visibility and IP devices
 * kept on the phone. Each test starts a fresh SDK, registers two accounts and logs the first one
 * in, so every test begins signed in as that account with nothing bound; tearDown stops the SDK so
 * no state carries into the next test. A device answers only after switchOn puts it on
 * DeviceNetwork, and the CloudTestSupport helpers turn the SDK's listener callbacks into returned
 * results or codes.
 */
package com.taltalia.openapi;

import static com.taltalia.openapi.CloudTestSupport.DEVICE_PASSWORD;
import static com.taltalia.openapi.CloudTestSupport.bind;
import static com.taltalia.openapi.CloudTestSupport.call;
import static com.taltalia.openapi.CloudTestSupport.code;
import static com.taltalia.openapi.CloudTestSupport.deviceList;
import static com.taltalia.openapi.CloudTestSupport.find;
import static com.taltalia.openapi.CloudTestSupport.login;
import static com.taltalia.openapi.CloudTestSupport.logout;
import static com.taltalia.openapi.CloudTestSupport.register;
import static com.taltalia.openapi.CloudTestSupport.switchOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * Binding and keeping devices on the cloud, through QvOpenSDK as the app calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class QvCloudDeviceTest {
    /**
     * Uid of the one device each test switches on and binds; the same value is the key for
     * getDevice and for find in the cloud list.
     */
    private static final String UID = "QV0000000000D1";

    private QvOpenSDK sdk;

    @Before
    public void setUp() {
        // Kept in a field because the tests call the SDK directly alongside the static helpers.
        sdk = CloudTestSupport.startSdk();
        register("ann@example.com", "secret-1");
        register("bob@example.com", "secret-2");
        // Both accounts are registered before the login, so the second one exists for the test
        // that switches to it; only the first is signed in at the start.
        login("ann@example.com", "secret-1");
    }

    @After
    public void tearDown() {
        CloudTestSupport.stopSdk();
    }

    @Test
    public void switchedOnDeviceIsBoundAndListed() {
        // Switched on with 4 channels; the listed device later reports that channel count and one
        // channel entry per channel.
        switchOn(UID, 4);
        // getDeviceOnlineStatusDirect returns a plain int rather than going through a listener: 1
        // here after switchOn, 0 in the next test where nothing was switched on.
        assertEquals(1, sdk.getDeviceOnlineStatusDirect(UID));
        QvResult<QvDevice> bound = bind(UID, "Yard", DEVICE_PASSWORD);
        assertEquals(0, bound.getCode());
        assertEquals(QvDevice.CLOUD_TYPE_QV, bound.getResult().getCloudType());
        assertNotNull(sdk.getDevice(UID));

        // find looks the uid up in the cloud list, so these checks cover what the list call
        // returned, not only the SDK's own device read by getDevice.
        QvDevice listed = find(deviceList(), UID);
        assertEquals("Yard", listed.getDevName());
        assertEquals(4, listed.getChannelNum());
        assertEquals(4, listed.getChannelList().size());
        assertEquals(DEVICE_PASSWORD, listed.getAuthCode());
        assertFalse(listed.isShareDevice());
    }

    @Test
    public void deviceThatDoesNotAnswerIsNotBound() {
        // Nothing is switched on yet, so the status is 0 and the bind fails with 100152005.
        assertEquals(0, sdk.getDeviceOnlineStatusDirect(UID));
        assertEquals(100152005, bind(UID, "Yard", DEVICE_PASSWORD).getCode());
        // A bind status query for a device that never answered carries no weak-bind flag, so
        // getSupportWeakBind is null rather than false.
        QvResult<QvDeviceBindInfo> status = call(l -> sdk.getDeviceBindStatusEx(UID, 1, l));
        assertNull(status.getResult().getSupportWeakBind());

        switchOn(UID, 1);
        // Clearing online on the device found in DeviceNetwork takes it off the network without
        // switching it off; the listener status drops to 0 and a bind returns -10008, a different
        // code from the never-switched-on case.
        DeviceNetwork.find(UID).online = false;
        assertEquals(0, code(l -> sdk.getDeviceOnlineStatus(UID, l)));
        assertEquals(-10008, bind(UID, "Yard", DEVICE_PASSWORD).getCode());
        DeviceNetwork.find(UID).online = true;
        assertEquals(1, code(l -> sdk.getDeviceOnlineStatus(UID, l)));
        // With the device back online only the password is wrong, giving 100152003; after all
        // three failed binds the account's list is still empty.
        assertEquals(100152003, bind(UID, "Yard", "not-the-password").getCode());
        assertTrue(deviceList().isEmpty());
    }

    @Test
    public void deviceBoundToAnotherAccountIsRefused() {
        switchOn(UID, 1);
        assertEquals(0, bind(UID, "Yard", DEVICE_PASSWORD).getCode());
        // The first account's id is read while it is still signed in, since after logout the user
        // info belongs to whoever logs in next.
        String annId = sdk.getUserInfo().getId();
        logout();

        login("bob@example.com", "secret-2");
        // Seen from the second account the bind status reports the upper limit and names the first
        // account as owner; getDeviceBindStatus gives 1 for the same state, and binding is refused
        // with 100152002.
        QvResult<QvDeviceBindInfo> status = call(l -> sdk.getDeviceBindStatusEx(UID, 1, l));
        assertTrue(status.getResult().isUpperLimit());
        assertEquals(annId, status.getResult().getOwnerId());
        assertEquals("ann@example.com", status.getResult().getBindingAccount());
        assertEquals(1, (int) CloudTestSupport.<Integer>call(l -> sdk.getDeviceBindStatus(UID, l)).getResult());
        assertEquals(100152002, bind(UID, "Mine", DEVICE_PASSWORD).getCode());
    }

    @Test
    public void renamedAndDeletedDevice() {
        switchOn(UID, 1);
        bind(UID, "Yard", DEVICE_PASSWORD);
        // Renaming updates both the SDK's device and the cloud list; an empty name is rejected
        // with -10004.
        assertEquals(0, code(l -> sdk.deviceModifyName(UID, "Front yard", l)));
        assertEquals("Front yard", sdk.getDevice(UID).getDevName());
        assertEquals("Front yard", find(deviceList(), UID).getDevName());
        assertEquals(-10004, code(l -> sdk.deviceModifyName(UID, "", l)));

        // After deletion the device is gone from getDevice and the list, and its bind status no
        // longer reports the upper limit.
        assertEquals(0, code(l -> sdk.deleteDevice(UID, l)));
        assertNull(sdk.getDevice(UID));
        assertTrue(deviceList().isEmpty());
        assertFalse(CloudTestSupport.<QvDeviceBindInfo>call(l -> sdk.getDeviceBindStatusEx(UID, 1, l)).getResult().isUpperLimit());
    }

    @Test
    public void channelVisibilityOfARecorder() {
        // Two channels are switched on so one can be hidden; setChannelNo(2) hides the second
        // entry, index 1, so channel numbers start at 1.
        switchOn(UID, 2);
        bind(UID, "Recorder", DEVICE_PASSWORD);
        QvDeviceAttachmentInfo.SubDevice second = new QvDeviceAttachmentInfo.SubDevice();
        second.setChannelNo(2);
        second.setVisible(false);
        assertEquals(0, code(l -> sdk.setSubDeviceVisibility(UID, Collections.singletonList(second), l)));

        // getSubDeviceList takes a list of uids and returns one info per uid; the hidden channel
        // shows as not visible there and drops out of the listed device's channel list, leaving 1
        // of 2.
        List<QvDeviceAttachmentInfo> infos = CloudTestSupport.<List<QvDeviceAttachmentInfo>>call(l ->
                sdk.getSubDeviceList(Collections.singletonList(UID), l)).getResult();
        assertEquals(UID, infos.get(0).getUid());
        assertTrue(infos.get(0).getSubDeviceList().get(0).isVisible());
        assertFalse(infos.get(0).getSubDeviceList().get(1).isVisible());
        assertEquals(1, find(deviceList(), UID).getChannelList().size());
    }

    @Test
    public void ipDeviceStaysOnThePhone() {
        switchOn(UID, 1);
        bind(UID, "Yard", DEVICE_PASSWORD);
        // setLocalDevice adds a device kept on the phone under its address as uid; it is found
        // through getDevice and getIpAddDeviceList as well as in the merged list.
        sdk.setLocalDevice("192.0.2.50", "192.0.2.50", "pass-1");
        // the list gets the phone's IP device appended to the cloud's one
        List<QvDevice> listed = deviceList();
        assertNotNull(find(listed, "192.0.2.50"));
        // Two entries: the cloud-bound device plus the single local one.
        assertEquals(2, listed.size());
        assertNotNull(sdk.getDevice("192.0.2.50"));
        assertEquals(1, sdk.getIpAddDeviceList().size());
    }
}
