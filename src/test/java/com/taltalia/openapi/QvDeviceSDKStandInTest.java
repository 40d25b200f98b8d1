/*
 * Drives one device on DeviceNetwork through QvDeviceSDK as the app does: the device is switched
 * on with an address and credentials, added by IP, and calls then use the uid addByIp returns. The
 * tests cover alarm channel names, time zone and clock, alarm events and motion detection,
 * password checks over the LAN and P2P, scanning, record search, storage format and raised alarms.
 * Replies arrive through callbacks, which the tests store in AtomicReference holders and read with
 * await, or reduce to a bare code with code.
 */
package com.taltalia.openapi;

import static com.taltalia.openapi.CloudTestSupport.addByIp;
import static com.taltalia.openapi.CloudTestSupport.await;
import static com.taltalia.openapi.CloudTestSupport.code;
import static com.taltalia.openapi.CloudTestSupport.startSdk;
import static com.taltalia.openapi.CloudTestSupport.stopSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The device stand-in as the app reaches it: a device switched on in the stand-in network, added
 * the way the app adds it, then driven through QvDeviceSDK under the uid the SDK gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class QvDeviceSDKStandInTest {
    /**
     * The device's own uid, used for DeviceNetwork and for getResetInfo; calls made after addByIp
     * use the uid it returned instead.
     */
    static final String UID = "EYE0000000001A";
    static final String IP = "10.0.0.21";

    @Before
    public void setUp() {
        startSdk();
        // The password given here is the one addByIp and getResetInfo must match; any other gets
        // 401.
        DeviceNetwork.switchOn(UID, IP, 2, 4, "admin", "secret");
    }

    @After
    public void tearDown() {
        stopSdk();
    }

    @Test
    public void channelNameIsSetAndReadBack() {
        // getUmid of the added device is the uid the SDK gave it, and every QvDeviceSDK call in
        // the test passes that.
        String ipUid = addByIp(IP, "secret").getUmid();
        QvDeviceSDK sdk = QvDeviceSDK.getInstance();

        // Channel "2" is named; reading back gives 4 channels where the first keeps CH1 and the
        // second, index 1, carries the new name.
        assertEquals(0, code(l -> sdk.setAlarmChannel(ipUid, "2", "Garage", l)));
        AtomicReference<QvResult<QvAlarmChannelInfo>> channels = new AtomicReference<>();
        // The getter replies through a callback, so the result is stored in the holder and await
        // waits for it before it is read.
        sdk.getAlarmChannel(ipUid, channels::set);
        List<QvAlarmChannelInfo.Channel> list = await(channels).getResult().getChannelList();
        assertEquals(4, list.size());
        assertEquals("CH1", list.get(0).getName());
        assertEquals("Garage", list.get(1).getName());

        // a channel the recorder does not have
        assertEquals(-10004, code(l -> sdk.setAlarmChannel(ipUid, "9", "Attic", l)));
    }

    @Test
    public void timeZoneClockAndSummerTimeAreSetAndReadBack() throws Exception {
        String ipUid = addByIp(IP, "secret").getUmid();
        QvDeviceSDK sdk = QvDeviceSDK.getInstance();

        // The zone is sent upper case and read back lower case; enabling summer time shows up as
        // dst enabled.
        assertEquals(0, code(l -> sdk.setTimeZone(ipUid, "GMT+08:00", l)));
        assertEquals(0, code(l -> sdk.setSummerTime(ipUid, true, l)));
        QvDeviceGeneralSettingInfo info = generalSetting(sdk, ipUid);
        assertEquals("gmt+08:00", info.timeZone);
        assertTrue(info.dst.isEnabled());
        // The device reports its clock in the set zone with a lower-case t separator, so it is
        // parsed in that zone and must lie within 60 seconds of the phone's clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd't'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        assertTrue(Math.abs(format.parse(info.dateTime).getTime() - System.currentTimeMillis()) < 60_000);

        // a time sync gives the device the phone's zone and clock
        assertEquals(0, code(l -> sdk.timeSync(ipUid, true, l)));
        // After timeSync the device's zone is QvTimeZone's current zone, compared in lower case
        // since the device reports zones that way.
        assertEquals(com.taltalia.publico.utils.QvTimeZone.getCurrentTimeZone().toLowerCase(Locale.US), generalSetting(sdk, ipUid).timeZone);
    }

    /**
     * Reads the general settings and fails the test on a non-zero code, so callers get only a
     * successful result.
     */
    private static QvDeviceGeneralSettingInfo generalSetting(QvDeviceSDK sdk, String ipUid) {
        AtomicReference<QvResult<QvDeviceGeneralSettingInfo>> info = new AtomicReference<>();
        sdk.getDeviceGeneralSettingInfo(ipUid, info::set);
        QvResult<QvDeviceGeneralSettingInfo> result = await(info);
        assertEquals(0, result.getCode());
        return result.getResult();
    }

    @Test
    public void alarmSettingIsSetAndReadBack() {
        String ipUid = addByIp(IP, "secret").getUmid();
        QvDeviceSDK sdk = QvDeviceSDK.getInstance();
        // Event type 2 is on for channel 1 before anything is set.
        assertTrue(motionOn(sdk, ipUid, 1));

        // Turning event type 2 off on channel 1 changes only that channel; channel 2 keeps it on.
        assertEquals(0, code(l -> sdk.setAlarmEventList(ipUid, 1,
                Collections.singletonList(new QvAlarmEvent(2, false)), l)));
        assertFalse(motionOn(sdk, ipUid, 1));
        assertTrue(motionOn(sdk, ipUid, 2));

        // the detection setting switches the same event and keeps its sensitivity
        assertEquals(0, code(l -> sdk.setMotionDetection(ipUid, new QvAlarmConfig(true, 5, 60, 0), l)));
        AtomicReference<QvResult<QvAlarmConfig>> config = new AtomicReference<>();
        sdk.getAlarmDetailConfig(ipUid, 1, config::set);
        QvAlarmConfig read = await(config).getResult();
        assertTrue(read.isEnable());
        assertEquals(Integer.valueOf(5), read.getSensitivity());
        assertTrue(motionOn(sdk, ipUid, 1));
    }

    /**
     * Returns whether event type 2 is enabled on the channel; the first event of that type
     * decides, a list without it fails the test, and the return after fail is never reached
     * because fail throws.
     */
    private static boolean motionOn(QvDeviceSDK sdk, String ipUid, int channel) {
        AtomicReference<QvResult<List<QvAlarmEvent>>> events = new AtomicReference<>();
        sdk.getAlarmEventList(ipUid, channel, events::set);
        for (QvAlarmEvent event : await(events).getResult()) {
            if (event.getEventType() == 2) {
                return event.isEnable();
            }
        }
        fail("no motion event");
        return false;
    }

    @Test
    public void wrongPasswordIsRefused() {
        // added by IP with a wrong password: the device refuses every request
        String ipUid = addByIp(IP, "guess").getUmid();
        // With the wrong password given at add time the device refuses the request and 401 reaches
        // the listener as it is.
        assertEquals(401, code(l -> QvDeviceSDK.getInstance().setSummerTime(ipUid, true, l)));

        // by uid with the auth code, on the LAN or over P2P
        assertEquals(401, resetInfo("guess").getCode());
        QvResult<QvResetInfo> right = resetInfo("secret");
        assertEquals(0, right.getCode());
        assertTrue(right.getResult().getCode().matches("\\d{6}"));
        assertEquals(right.getResult().getCode(), DeviceNetwork.find(UID).resetCode);
    }

    @Test
    public void wrongPasswordIsRefusedOverP2p() {
        // setOnLan(false) leaves only the P2P path, where the same check holds: 401 for the wrong
        // code, 0 for the right one.
        DeviceNetwork.find(UID).setOnLan(false);
        assertEquals(401, resetInfo("guess").getCode());
        assertEquals(0, resetInfo("secret").getCode());
    }

    /**
     * Asks by the device's own uid rather than an added one, so no addByIp is needed first.
     */
    private static QvResult<QvResetInfo> resetInfo(String authCode) {
        AtomicReference<QvResult<QvResetInfo>> info = new AtomicReference<>();
        QvDeviceSDK.getInstance().getResetInfo(UID, authCode, info::set);
        return await(info);
    }

    @Test
    public void onlySwitchedOnDevicesAnswer() {
        AtomicReference<QvResult<List<QvDevice>>> scan = new AtomicReference<>();
        // The scan finds only the one switched-on device, with the uid and address it was switched
        // on with.
        QvDeviceSDK.getInstance().scanDevices(scan::set);
        List<QvDevice> found = await(scan).getResult();
        assertEquals(1, found.size());
        assertEquals(UID, found.get(0).getUmid());
        assertEquals(IP, found.get(0).getIp());

        String ipUid = addByIp(IP, "secret").getUmid();
        // After switchOff, a call on the already added device fails with a non-zero code; which
        // code is not checked.
        DeviceNetwork.switchOff(UID);
        assertNotEquals(0, code(l -> QvDeviceSDK.getInstance().setSummerTime(ipUid, true, l)));
    }

    @Test
    public void recordSearchReturnsRecordingsForADay() {
        String ipUid = addByIp(IP, "secret").getUmid();
        // The range is yesterday from midnight to one second before the next midnight, 86,399
        // seconds in all.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        long end = start + 24L * 3600 * 1000 - 1000;

        QvSearchMedia media = search(ipUid, new QvSearchParam(1, 0, 0, 2, new QvDateTime(start), new QvDateTime(end)));
        List<QvMediaFile> files = media.getFileList();
        // The day's search returns 48 files, the first starting exactly at midnight and the last
        // ending at or after the range end.
        assertEquals(48, files.size());
        assertEquals(start, files.get(0).getStartTime().parseTime());
        // Each file starts where the one before ended, so the recordings cover the day with no
        // gap.
        for (int i = 1; i < files.size(); i++) {
            assertEquals(files.get(i - 1).getEndTime().parseTime(), files.get(i).getStartTime().parseTime());
        }
        assertTrue(files.get(47).getEndTime().parseTime() >= end);
        assertTrue(files.get(0).getFileName().startsWith("/sd/ch02/"));

        // the month search names the day
        AtomicReference<QvResult<String>> days = new AtomicReference<>();
        // The month is passed as 1 to 12, hence MONTH plus 1 since Calendar counts months from 0;
        // the reply is a JSON string whose days array must hold yesterday's day number as a whole
        // word.
        QvDeviceSDK.getInstance().getRecordSearch(ipUid, 1L, 0, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, days::set);
        assertTrue(await(days).getResult().matches(".*\"days\":\\[.*\\b" + day.get(Calendar.DAY_OF_MONTH) + "\\b.*"));
    }

    @Test
    public void formatErasesTheCard() {
        String ipUid = addByIp(IP, "secret").getUmid();
        long end = System.currentTimeMillis();
        long start = end - 24L * 3600 * 1000;
        // The last 24 hours must hold recordings before formatting, so the zero count after it
        // shows the format erased them.
        assertTrue(search(ipUid, new QvSearchParam(1, 0, 0, 1, new QvDateTime(start), new QvDateTime(end))).getCount() > 0);

        AtomicReference<Boolean> formatted = new AtomicReference<>();
        // Only onProgressResult is used: the holder is set to true when progress reaches 100 and
        // false for any other value.
        QvDeviceSDK.getInstance().formatDeviceStorage(ipUid, 0, new com.taltalia.publico.common.QvProgressCallBack() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int code) {
            }

            @Override
            public void onProgressResult(int progress) {
                formatted.set(progress == 100);
            }
        });
        assertTrue(await(formatted));
        // The same 24-hour search after the format returns a count of 0.
        assertEquals(0, search(ipUid, new QvSearchParam(1, 0, 0, 1, new QvDateTime(start), new QvDateTime(end))).getCount());
    }

    /**
     * Runs getRecord and fails the test on a non-zero code or a null result, so callers read the
     * media directly.
     */
    static QvSearchMedia search(String ipUid, QvSearchParam param) {
        AtomicReference<QvResult<QvSearchMedia>> media = new AtomicReference<>();
        QvDeviceSDK.getInstance().getRecord(ipUid, param, media::set);
        QvResult<QvSearchMedia> result = await(media);
        assertEquals(0, result.getCode());
        assertNotNull(result.getResult());
        return result.getResult();
    }

    @Test
    public void raisedAlarmIsKeptUnlessItsEventIsOff() {
        String ipUid = addByIp(IP, "secret").getUmid();
        AtomicReference<Integer> heard = new AtomicReference<>();
        // The listener keeps the alarm type DeviceNetwork delivers, showing whether a raised alarm
        // got through.
        DeviceNetwork.setAlarmListener((device, channel, type, time) -> heard.set(type));
        // The search window opens a second before the alarm and closes a second after it, so the
        // one alarm clip falls inside.
        long before = System.currentTimeMillis() - 1000;

        // raiseAlarm returns true when the alarm is taken, and one alarm record is then found in
        // the window.
        assertTrue(DeviceNetwork.raiseAlarm(UID, 1, 2));
        assertEquals(Integer.valueOf(2), heard.get());
        AtomicReference<QvResult<QvSearchMedia>> clips = new AtomicReference<>();
        QvDeviceSDK.getInstance().getAlarmRecord(ipUid, new QvSearchParam(1, 0, 0, 1, new QvDateTime(before),
                new QvDateTime(System.currentTimeMillis() + 1000)), clips::set);
        assertEquals(1, await(clips).getResult().getCount());

        assertEquals(0, code(l -> QvDeviceSDK.getInstance().setAlarmEventList(ipUid, 1,
                Collections.singletonList(new QvAlarmEvent(2, false)), l)));
        // heard is cleared so the first alarm's value cannot pass the check; with event type 2 off
        // on channel 1, raiseAlarm returns false and the listener is not called.
        heard.set(null);
        assertFalse(DeviceNetwork.raiseAlarm(UID, 1, 2));
        assertEquals(null, heard.get());
    }
}
