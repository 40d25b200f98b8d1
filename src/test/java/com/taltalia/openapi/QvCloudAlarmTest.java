/*
 * Tests alarm messages raised by devices and the push settings, calling QvOpenSDK the way the app
 * does. setUp registers and signs in one account, then binds two cameras, YARD with two channels
 * and DOOR with one. Tests raise alarms with DeviceNetwork.raiseAlarm(uid, channel, event) and
 * read them back through the list helper, with filters for device, event type, dates and read
 * state. stopSdk clears the cloud and the devices after each test.
 */
package com.taltalia.openapi;

import static com.taltalia.openapi.CloudTestSupport.DEVICE_PASSWORD;
import static com.taltalia.openapi.CloudTestSupport.bind;
import static com.taltalia.openapi.CloudTestSupport.code;
import static com.taltalia.openapi.CloudTestSupport.login;
import static com.taltalia.openapi.CloudTestSupport.logout;
import static com.taltalia.openapi.CloudTestSupport.register;
import static com.taltalia.openapi.CloudTestSupport.switchOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Alarm messages the devices raise and the push settings, through QvOpenSDK as the app calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class QvCloudAlarmTest {
    private static final String YARD = "QV0000000000E1";
    private static final String DOOR = "QV0000000000E2";
    /**
     * Event types passed to raiseAlarm and compared with each message's getEvent.
     */
    private static final int MOTION = 2;
    private static final int PERSON = 40;

    private QvOpenSDK sdk;

    @Before
    public void setUp() {
        sdk = CloudTestSupport.startSdk();
        register("ann@example.com", "secret-1");
        switchOn(YARD, 2);
        switchOn(DOOR, 1);
        login("ann@example.com", "secret-1");
        bind(YARD, "Yard", DEVICE_PASSWORD);
        bind(DOOR, "Door", DEVICE_PASSWORD);
    }

    @After
    public void tearDown() {
        CloudTestSupport.stopSdk();
    }

    /** As the alarm list screen asks: devices, event types, times and the read state (null all, 0 unread). */
    private QvAlarmMsg list(List<String> devices, List<String> types, String begin, String end, Integer msgState) {
        // Asks for page 1 with up to 30 messages; the "token" argument is a fixed string.
        return CloudTestSupport.<QvAlarmMsg>call(l -> sdk.getAlarmList("token", 1, 30, devices, types, begin, end, msgState, l))
                .getResult();
    }

    /**
     * Message ids, in the order the list returned them.
     */
    private static List<String> ids(QvAlarmMsg msg) {
        List<String> ids = new ArrayList<>();
        for (QvAlarmMsgItem item : msg.getList()) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void raisedAlarmsAreListedNewestFirst() {
        DeviceNetwork.raiseAlarm(YARD, 2, MOTION);
        // DOOR's alarm is raised second, so it is expected first.
        DeviceNetwork.raiseAlarm(DOOR, 1, PERSON);
        QvAlarmMsg msg = list(null, null, "", "", null);
        assertEquals(2, msg.getList().size());
        QvAlarmMsgItem newest = msg.getList().get(0);
        assertEquals(DOOR, newest.getDevId());
        assertEquals(PERSON, newest.getEvent());
        // New messages are unread (state 0).
        assertEquals(0, newest.getMsgState());
        // The channel name joins the bound device name with the channel number raised.
        assertEquals("Yard:2", msg.getList().get(1).getChName());
        // The list's max id is the id of its newest message.
        assertEquals(newest.getId(), msg.getMaxId());
        assertEquals(2, msg.getUnreadCnt());
    }

    @Test
    public void messagesAreQueriedByDeviceTypeAndTime() {
        DeviceNetwork.raiseAlarm(YARD, 1, MOTION);
        DeviceNetwork.raiseAlarm(YARD, 1, PERSON);
        DeviceNetwork.raiseAlarm(DOOR, 1, MOTION);
        // Filters combine: YARD has 2 messages and MOTION has 2, but only 1 is both YARD and
        // PERSON.
        assertEquals(2, list(Collections.singletonList(YARD), null, "", "", null).getList().size());
        assertEquals(2, list(null, Collections.singletonList(String.valueOf(MOTION)), "", "", null).getList().size());
        assertEquals(1, list(Collections.singletonList(YARD), Collections.singletonList(String.valueOf(PERSON)), "", "", null)
                .getList().size());

        // Locale.ROOT keeps the date digits and separators fixed whatever the default locale is.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        String today = day.format(new Date());
        String tomorrow = day.format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        // The same day as both begin and end still takes in all three of today's messages.
        assertEquals(3, list(null, null, today, today, null).getList().size());
        QvAlarmMsg later = list(null, null, tomorrow, "", null);
        assertTrue(later.getList().isEmpty());
        // An empty list reports the max id "0".
        assertEquals("0", later.getMaxId());

        // Page 2 holding 1 message, in ascending order: YARD's messages run MOTION then PERSON, so
        // that page holds only PERSON.
        QvAlarmMsg page = CloudTestSupport.<QvAlarmMsg>call(l -> sdk.getAlarmList(YARD, 2, 1, "", "", "ASC", l)).getResult();
        assertEquals(PERSON, page.getList().get(0).getEvent());
    }

    @Test
    public void readStateAndDeletion() {
        DeviceNetwork.raiseAlarm(YARD, 1, MOTION);
        DeviceNetwork.raiseAlarm(YARD, 1, PERSON);
        DeviceNetwork.raiseAlarm(DOOR, 1, MOTION);
        List<String> all = ids(list(null, null, "", "", null));
        // Marks the newest message read, which leaves 2 unread and 1 read.
        assertEquals(0, code(l -> sdk.setAlarmReadList(Collections.singletonList(all.get(0)), l)));
        assertEquals(2, list(null, null, "", "", 0).getList().size());
        assertEquals(Collections.singletonList(all.get(0)), ids(list(null, null, "", "", 1)));

        // Passing the id "0" leaves no unread messages.
        assertEquals(0, code(l -> sdk.setAlarmReadList(Collections.singletonList("0"), l)));
        assertTrue(list(null, null, "", "", 0).getList().isEmpty());

        assertEquals(0, code(l -> sdk.deleteAlarmRecord(Collections.singletonList(all.get(1)), l)));
        // Deleting the middle message keeps the others in their order.
        assertEquals(Arrays.asList(all.get(0), all.get(2)), ids(list(null, null, "", "", null)));
        assertEquals(0, code(l -> sdk.deleteAllAlarmRecord(l)));
        assertTrue(list(null, null, "", "", null).getList().isEmpty());
    }

    @Test
    public void pushSwitchedOffKeepsAlarmsAway() {
        QvAlarmStatus status = CloudTestSupport.<QvAlarmStatus>call(l -> sdk.getAlarmStatus(DOOR, l)).getResult();
        // Push starts enabled for a newly bound device.
        assertTrue(status.isEnable());
        assertEquals(0, code(l -> sdk.setAlarmStatus(DOOR, new QvAlarmStatus(status.getStatus(), false, false), l)));
        assertFalse(CloudTestSupport.<QvAlarmStatus>call(l -> sdk.getAlarmStatus(DOOR, l)).getResult().isEnable());

        // YARD stays enabled, and only MOTION is turned off.
        QvAlarmStatus noMotion = new QvAlarmStatus(-1L, false, true);
        noMotion.setStatus(MOTION, false);
        assertEquals(0, code(l -> sdk.setAlarmStatus(YARD, noMotion, l)));

        DeviceNetwork.raiseAlarm(DOOR, 1, PERSON);
        DeviceNetwork.raiseAlarm(YARD, 1, MOTION);
        DeviceNetwork.raiseAlarm(YARD, 1, PERSON);
        // DOOR is off and YARD's motion is off, so of three alarms only YARD's PERSON alarm is
        // listed.
        QvAlarmMsg msg = list(null, null, "", "", null);
        assertEquals(1, msg.getList().size());
        assertEquals(PERSON, msg.getList().get(0).getEvent());
        assertEquals(YARD, msg.getList().get(0).getDevId());
    }

    @Test
    public void channelPushSwitchesAreSetAndRead() {
        AlarmQueryDeviceContent.Device device = new AlarmQueryDeviceContent.Device();
        device.setDevid(YARD);
        device.setIfpush(1);
        device.setIfdetail(1);
        // Channel 1 gets push on and channel 2 gets push off.
        device.setChannel(Arrays.asList(new AlarmQueryDeviceContent.Channel(1, 1), new AlarmQueryDeviceContent.Channel(2, 0)));
        AlarmQueryDeviceContent content = new AlarmQueryDeviceContent();
        content.setDevice(Collections.singletonList(device));
        // This call answers with an Integer result, which is 0 on success.
        assertEquals(0, (int) CloudTestSupport.<Integer>call(l -> sdk.settingAlarmDeviceOpenStatus(content, l)).getResult());

        QvAlarmQueryDeviceConfig config = CloudTestSupport.<QvAlarmQueryDeviceConfig>call(l ->
                sdk.queryAlarmDeviceOpenStatus(content, l)).getResult();
        // The query reads back the device-level and per-channel switches as they were set.
        assertEquals(1, config.getDeviceList().get(0).getIfpush());
        assertEquals(1, config.getDeviceList().get(0).getChannel().get(0).getIfpush());
        assertEquals(0, config.getDeviceList().get(0).getChannel().get(1).getIfpush());

        DeviceNetwork.raiseAlarm(YARD, 1, MOTION);
        DeviceNetwork.raiseAlarm(YARD, 2, MOTION);
        // channel 1, counted from 0 in the cloud's messages
        assertEquals(0, list(null, null, "", "", null).getList().get(0).getChNum());
        // The alarm on channel 2, whose push is off, is not listed.
        assertEquals(1, list(null, null, "", "", null).getList().size());
    }

    @Test
    public void sharedDeviceAlarmsReachTheAcceptingAccount() {
        register("bob@example.com", "secret-2");
        // Ann signs in again after Bob's account is created, and shares DOOR as its owner.
        login("ann@example.com", "secret-1");
        assertEquals(0, code(l -> QvShareSDK.getInstance().shareDevice(DOOR, "bob@example.com", "0",
                "00:00:00-23:59:59", "0,1,2,3,4,5,6", l)));
        // This alarm is raised before Bob has accepted the share.
        DeviceNetwork.raiseAlarm(DOOR, 1, MOTION);
        logout();
        login("bob@example.com", "secret-2");
        // A share that is not yet accepted gives Bob no messages.
        assertTrue(list(null, null, "", "", null).getList().isEmpty());

        assertEquals(0, code(l -> QvShareSDK.getInstance().deviceAuditShare(DOOR, "", 1, false, l)));
        DeviceNetwork.raiseAlarm(DOOR, 1, PERSON);
        // After Bob accepts, only the alarm raised after that reaches him, so the list holds one
        // of DOOR's two alarms.
        assertEquals(1, list(null, null, "", "", null).getList().size());
    }

    @Test
    public void pushSettingsAreKept() {
        // The default period is the whole day, with seconds.
        assertEquals(Arrays.asList("00:00:00", "23:59:59"), CloudTestSupport.<List<String>>call(l -> sdk.getAlarmPushTime(l)).getResult());
        // An hour of 25 is refused with -10004.
        assertEquals(-10004, code(l -> sdk.setAlarmPushTime("2500", "0800", l)));
        assertEquals(0, code(l -> sdk.setAlarmPushTime("2200", "0800", l)));
        // A time that was set comes back in the same form it was sent, without seconds.
        assertEquals(Arrays.asList("2200", "0800"), CloudTestSupport.<List<String>>call(l -> sdk.getAlarmPushTime(l)).getResult());

        AlarmSetPushConfig config = new AlarmSetPushConfig();
        // A push config with version 1.0 and an empty list is stored, and its version is read
        // back.
        config.setTransData(new AlarmSetPushConfig.TransData("1.0", new ArrayList<>()));
        assertEquals(0, code(l -> sdk.setAlarmPushConfig(config, l)));
        assertEquals("1.0", CloudTestSupport.<AlarmPushResStateResp>call(l -> sdk.getAlarmPushConfig(l)).getResult()
                .getContent().getTransData().getVersion());

        assertEquals(0, code(l -> sdk.setAlarmPushResState(new QvAlarmPushStateInfo(true, null), l)));
        assertTrue(CloudTestSupport.<QvAlarmPushStateInfo>call(l -> sdk.getAlarmPushResState(l)).getResult().isEnable());

        PushRegisterInfoReq client = new PushRegisterInfoReq("client-1", "21", "5", "token-1", "android", "15", "3",
                "1.0", "1", "en", "UTC", "1");
        assertEquals(0, code(l -> QvOpenApiTdkSDK.pushInfo(client, l)));
        PushRegisterInfoReq noClient = new PushRegisterInfoReq("", "21", "5", "token-1", "android", "15", "3",
                "1.0", "1", "en", "UTC", "1");
        // A push registration with an empty first field is refused with -10004, while the same
        // request with "client-1" is accepted.
        assertEquals(-10004, code(l -> QvOpenApiTdkSDK.pushInfo(noClient, l)));
    }
}
