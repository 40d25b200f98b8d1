/*
 * Covers sharing a bound device between accounts through QvShareSDK and QvOpenSDK: sending a
 * share, the receiver accepting or refusing it, the owner cancelling it, a receiver asking the
 * owner for a share, and a receiver deleting a shared device. setUp registers both accounts,
 * switches the device on and binds it to the owner, so every test begins signed in as the owner
 * with the device bound. Tests change sides by logout then login, and each side's view is read
 * back from deviceList or the share lists after every step.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Sharing a device between accounts, through QvOpenSDK and QvShareSDK as the app calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class QvCloudShareTest {
    /**
     * Owner and receiver accounts; their passwords are repeated at each login in the tests.
     */
    private static final String OWNER = "owner@example.com";
    private static final String FRIEND = "friend@example.com";
    private static final String UID = "QV0000000000A1";
    /**
     * A period covering the whole day and weekdays 0 to 6, which the share checks accept; weekday
     * 7 is refused in shareRulesAreChecked.
     */
    private static final String ALL_DAY = "00:00:00-23:59:59";
    private static final String WEEK = "0,1,2,3,4,5,6";

    private QvOpenSDK sdk;

    @Before
    public void setUp() {
        sdk = CloudTestSupport.startSdk();
        register(OWNER, "owner-pass1");
        register(FRIEND, "friend-pass1");
        switchOn(UID, 1);
        login(OWNER, "owner-pass1");
        // The bind is asserted here so a failure in setup stops the test before any share call is
        // tried.
        assertEquals(0, bind(UID, "Garden", DEVICE_PASSWORD).getCode());
    }

    @After
    public void tearDown() {
        CloudTestSupport.stopSdk();
    }

    /**
     * Shares the one bound device with the given account and returns only the result code;
     * permissions, periods and weekdays go through as the strings given.
     */
    private int share(String account, String powers, String periods, String weekdays) {
        return code(l -> QvShareSDK.getInstance().shareDevice(UID, account, powers, periods, weekdays, l));
    }

    @Test
    public void sharedDeviceReachesTheOtherAccountWhichAcceptsIt() {
        QvDevice own = find(deviceList(), UID);
        assertEquals("Garden", own.getDevName());
        // Permissions "0,1,3" with a weekday schedule; the receiver later sees exactly those
        // permissions and the owner sees the period.
        assertEquals(0, share(FRIEND, "0,1,3", "08:00:00-18:00:00", "1,2,3,4,5"));
        // With a null second argument getAllDeviceShareTo returns the shares sent from this
        // device, here one to the receiver whose device cid equals the uid.
        List<ShareInfo> sharedTo = CloudTestSupport.<List<ShareInfo>>call(l ->
                QvShareSDK.getInstance().getAllDeviceShareTo(UID, null, l)).getResult();
        assertEquals(1, sharedTo.size());
        assertEquals(FRIEND, sharedTo.get(0).getUser().getAccount());
        assertEquals(UID, sharedTo.get(0).getDevice().getCid());
        logout();

        login(FRIEND, "friend-pass1");
        QvDevice shared = find(deviceList(), UID);
        assertNotNull(shared);
        assertTrue(shared.isShareDevice());
        // A share not yet answered has status 0; the receiver's list marks it as a share device
        // with the owner account as its source.
        assertEquals(0, shared.getShareStatus());
        assertEquals("0,1,3", shared.getPermission());
        assertEquals(OWNER, shared.getSrcName());

        // Audit action 1 accepts, so status becomes 1 both in the receiver's list and in the
        // owner's share list; action 2 in the next test refuses and leaves status 2.
        assertEquals(0, code(l -> QvShareSDK.getInstance().deviceAuditShare(UID, "", 1, false, l)));
        assertEquals(1, find(deviceList(), UID).getShareStatus());
        logout();

        login(OWNER, "owner-pass1");
        List<QvDeviceShareInfo> shares = CloudTestSupport.<List<QvDeviceShareInfo>>call(l ->
                QvShareSDK.getInstance().getDeviceShareList(UID, l)).getResult();
        assertEquals(1, shares.size());
        assertEquals(FRIEND, shares.get(0).getAccount());
        assertEquals(1, shares.get(0).getStatus());
        assertEquals("08:00:00-18:00:00", shares.get(0).getPeriods());
    }

    @Test
    public void refusedShareStaysRefusedAndCancelledShareIsGone() {
        assertEquals(0, share(FRIEND, "0", ALL_DAY, WEEK));
        logout();
        login(FRIEND, "friend-pass1");
        assertEquals(0, code(l -> QvShareSDK.getInstance().deviceAuditShare(UID, "", 2, false, l)));
        // The refused share stays in the receiver's list with status 2 instead of being removed.
        assertEquals(2, find(deviceList(), UID).getShareStatus());
        logout();

        login(OWNER, "owner-pass1");
        // Cancelling removes the share entirely: even the refused entry is gone from the
        // receiver's list, so find returns null.
        assertEquals(0, code(l -> QvShareSDK.getInstance().cancelDeviceShare(UID, FRIEND, l)));
        logout();
        login(FRIEND, "friend-pass1");
        assertNull(find(deviceList(), UID));
    }

    @Test
    public void shareRulesAreChecked() {
        // The rules are tried in turn: an unregistered account gives -10009, sharing to oneself
        // -10004, empty permissions -45, a period whose start equals its end -46, a weekday of 7
        // -46.
        assertEquals(-10009, share("nobody@example.com", "0", ALL_DAY, WEEK));
        assertEquals(-10004, share(OWNER, "0", ALL_DAY, WEEK));
        assertEquals(-45, share(FRIEND, "", ALL_DAY, WEEK));
        assertEquals(-46, share(FRIEND, "0", "08:00:00-08:00:00", WEEK));
        assertEquals(-46, share(FRIEND, "0", ALL_DAY, "7"));
        // The first valid share succeeds and sending the same share again returns 100151013.
        assertEquals(0, share(FRIEND, "0", ALL_DAY, WEEK));
        assertEquals(100151013, share(FRIEND, "0", ALL_DAY, WEEK));
    }

    @Test
    public void onlyTheOwnerSharesADevice() {
        assertEquals(0, share(FRIEND, "0", ALL_DAY, WEEK));
        logout();
        login(FRIEND, "friend-pass1");
        // The receiver, holding only a share, gets -10006 when it tries to share the device
        // onward, even to its owner.
        assertEquals(-10006, share(OWNER, "0", ALL_DAY, WEEK));
    }

    @Test
    public void askingTheOwnerForAShare() {
        logout();
        login(FRIEND, "friend-pass1");
        // A request with permissions "0,1" does not put the device in the requester's list until
        // the owner answers.
        assertEquals(0, code(l -> sdk.sendShareRequest(UID, "0,1", 0, l)));
        assertNull(find(deviceList(), UID));
        logout();

        login(OWNER, "owner-pass1");
        // The owner's apply list holds one entry naming the requesting account; its duid and
        // fromuuid are copied into the accept request.
        QvResult<List<GetShareApplyDeviceListResp.Content.DataBean>> applies = call(l -> sdk.getShareApplyList(l));
        assertEquals(1, applies.getResult().size());
        GetShareApplyDeviceListResp.Content.DataBean apply = applies.getResult().get(0);
        assertEquals(FRIEND, apply.getFromaccount());

        IsAcceptShareRepContent content = new IsAcceptShareRepContent();
        content.setDuid(apply.getDuid());
        content.setFromuuid(apply.getFromuuid());
        content.setAction("accept");
        // Accepting with action "accept" empties the apply list, and the requester then holds the
        // device with status 1 and the permissions it asked for.
        assertEquals(0, code(l -> sdk.isApplyShare(content, null, l)));
        assertTrue(CloudTestSupport.<List<GetShareApplyDeviceListResp.Content.DataBean>>call(l -> sdk.getShareApplyList(l))
                .getResult().isEmpty());
        logout();

        login(FRIEND, "friend-pass1");
        QvDevice shared = find(deviceList(), UID);
        assertEquals(1, shared.getShareStatus());
        assertEquals("0,1", shared.getPermission());
    }

    @Test
    public void receiverGivesTheShareBack() {
        assertEquals(0, share(FRIEND, "0", ALL_DAY, WEEK));
        logout();
        login(FRIEND, "friend-pass1");
        // The receiver's list is loaded first; deleteDevice on the shared uid then returns 0 and
        // the device no longer appears in the receiver's list.
        deviceList();
        assertEquals(0, code(l -> sdk.deleteDevice(UID, l)));
        assertNull(find(deviceList(), UID));
    }
}
