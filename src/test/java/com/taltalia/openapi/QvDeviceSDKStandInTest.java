package com.taltalia.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvlib.util.QvBase64;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The device stand-in as the app reaches it: a device switched on in the stand-in network, added
 * the way the app adds it, then driven through QvDeviceSDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvDeviceSDKStandInTest {
    static final String UID = "EYE0000000001A";
    static final String IP = "10.0.0.21";

    @Before
    public void setUp() {
        startSdk();
        DeviceNetwork.switchOn(UID, IP, 2, 4, "admin", "secret");
    }

    @After
    public void tearDown() {
        cleanUp();
    }

    /** As SdkManager.init starts the SDK (the service pointed at this machine). */
    static void startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        String files = app.getFilesDir() + File.separator;
        QvOpenSDK.getInstance().setEncryptKey("0123456789abcdefghijklmnopqrstuv".getBytes(StandardCharsets.UTF_8));
        QvOpenSDK.getInstance().setFilePath(files + "album/", files + "video/", files + "thumbnail/")
                .setService("127.0.0.1", 8080)
                .setKey(QvBase64.encode("12&34&0".getBytes(StandardCharsets.UTF_8)))
                .setAuthMode(0)
                .setAuthVersionCode(2)
                .setP2PManager(QvP2PClientV2.getInstance())
                .setLoginDirectShareMode(true);
        QvOpenSDK.getInstance().start(app);
    }

    static void cleanUp() {
        DeviceNetwork.clear();
        QvVariates.cleanAll();
        NetworkPortUtil.clearAllPort();
    }

    /** The app's IP add: the device is checked and its channels counted before it is kept. */
    static QvDevice addByIp(String ip, String password) {
        AtomicReference<QvResult<QvDevice>> added = new AtomicReference<>();
        QvOpenSDK.getInstance().addDevice(new QvDeviceAddParam.Ip(ip, "Yard", "admin", password, 34567, 80, 443,
                0, false, 0, 0), added::set);
        return await(added).getResult();
    }

    /** Runs the main loop until the SDK has answered (its device work runs on io threads). */
    static <T> T await(AtomicReference<T> answer) {
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            if (answer.get() != null) {
                break;
            }
            if (System.currentTimeMillis() > end) {
                fail("the SDK did not answer");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return answer.get();
    }

    static int code(java.util.function.Consumer<SimpleLoadListener> call) {
        AtomicReference<Integer> code = new AtomicReference<>();
        call.accept(code::set);
        return await(code);
    }

    @Test
    public void channelNameIsSetAndReadBack() {
        addByIp(IP, "secret");
        QvDeviceSDK sdk = QvDeviceSDK.getInstance();

        assertEquals(0, code(l -> sdk.setAlarmChannel(IP, "2", "Garage", l)));
        AtomicReference<QvResult<QvAlarmChannelInfo>> channels = new AtomicReference<>();
        sdk.getAlarmChannel(IP, channels::set);
        List<QvAlarmChannelInfo.Channel> list = await(channels).getResult().getChannelList();
        assertEquals(4, list.size());
        assertEquals("CH1", list.get(0).getName());
        assertEquals("Garage", list.get(1).getName());

        // a channel the recorder does not have
        assertEquals(-10004, code(l -> sdk.setAlarmChannel(IP, "9", "Attic", l)));
    }

    @Test
    public void timeZoneClockAndSummerTimeAreSetAndReadBack() throws Exception {
        addByIp(IP, "secret");
        QvDeviceSDK sdk = QvDeviceSDK.getInstance();

        assertEquals(0, code(l -> sdk.setTimeZone(IP, "GMT+08:00", l)));
        assertEquals(0, code(l -> sdk.setSummerTime(IP, true, l)));
        QvDeviceGeneralSettingInfo info = generalSetting(sdk);
        assertEquals("gmt+08:00", info.timeZone);
        assertTrue(info.dst.isEnabled());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd't'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        assertTrue(Math.abs(format.parse(info.dateTime).getTime() - System.currentTimeMillis()) < 60_000);

        // a time sync gives the device the phone's zone and clock
        assertEquals(0, code(l -> sdk.timeSync(IP, true, l)));
        assertEquals(com.taltalia.publico.utils.QvTimeZone.getCurrentTimeZone().toLowerCase(Locale.US), generalSetting(sdk).timeZone);
    }

    private static QvDeviceGeneralSettingInfo generalSetting(QvDeviceSDK sdk) {
        AtomicReference<QvResult<QvDeviceGeneralSettingInfo>> info = new AtomicReference<>();
        sdk.getDeviceGeneralSettingInfo(IP, info::set);
        QvResult<QvDeviceGeneralSettingInfo> result = await(info);
        assertEquals(0, result.getCode());
        return result.getResult();
    }

    @Test
    public void alarmSettingIsSetAndReadBack() {
        addByIp(IP, "secret");
        QvDeviceSDK sdk = QvDeviceSDK.getInstance();
        assertTrue(motionOn(sdk, 1));

        assertEquals(0, code(l -> sdk.setAlarmEventList(IP, 1,
                Collections.singletonList(new QvAlarmEvent(2, false)), l)));
        assertFalse(motionOn(sdk, 1));
        assertTrue(motionOn(sdk, 2));

        // the detection setting switches the same event and keeps its sensitivity
        assertEquals(0, code(l -> sdk.setMotionDetection(IP, new QvAlarmConfig(true, 5, 60, 0), l)));
        AtomicReference<QvResult<QvAlarmConfig>> config = new AtomicReference<>();
        sdk.getAlarmDetailConfig(IP, 1, config::set);
        QvAlarmConfig read = await(config).getResult();
        assertTrue(read.isEnable());
        assertEquals(Integer.valueOf(5), read.getSensitivity());
        assertTrue(motionOn(sdk, 1));
    }

    private static boolean motionOn(QvDeviceSDK sdk, int channel) {
        AtomicReference<QvResult<List<QvAlarmEvent>>> events = new AtomicReference<>();
        sdk.getAlarmEventList(IP, channel, events::set);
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
        addByIp(IP, "guess");
        assertEquals(401, code(l -> QvDeviceSDK.getInstance().setSummerTime(IP, true, l)));

        // by uid with the auth code, on the LAN or over P2P
        assertEquals(401, resetInfo("guess").getCode());
        QvResult<QvResetInfo> right = resetInfo("secret");
        assertEquals(0, right.getCode());
        assertTrue(right.getResult().getCode().matches("\\d{6}"));
        assertEquals(right.getResult().getCode(), DeviceNetwork.find(UID).resetCode);
    }

    @Test
    public void wrongPasswordIsRefusedOverP2p() {
        DeviceNetwork.find(UID).setOnLan(false);
        assertEquals(401, resetInfo("guess").getCode());
        assertEquals(0, resetInfo("secret").getCode());
    }

    private static QvResult<QvResetInfo> resetInfo(String authCode) {
        AtomicReference<QvResult<QvResetInfo>> info = new AtomicReference<>();
        QvDeviceSDK.getInstance().getResetInfo(UID, authCode, info::set);
        return await(info);
    }

    @Test
    public void onlySwitchedOnDevicesAnswer() {
        AtomicReference<QvResult<List<QvDevice>>> scan = new AtomicReference<>();
        QvDeviceSDK.getInstance().scanDevices(scan::set);
        List<QvDevice> found = await(scan).getResult();
        assertEquals(1, found.size());
        assertEquals(UID, found.get(0).getUmid());
        assertEquals(IP, found.get(0).getIp());

        addByIp(IP, "secret");
        DeviceNetwork.switchOff(UID);
        assertNotEquals(0, code(l -> QvDeviceSDK.getInstance().setSummerTime(IP, true, l)));
    }

    @Test
    public void recordSearchReturnsRecordingsForADay() {
        addByIp(IP, "secret");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        long end = start + 24L * 3600 * 1000 - 1000;

        QvSearchMedia media = search(new QvSearchParam(1, 0, 0, 2, new QvDateTime(start), new QvDateTime(end)));
        List<QvMediaFile> files = media.getFileList();
        assertEquals(48, files.size());
        assertEquals(start, files.get(0).getStartTime().parseTime());
        for (int i = 1; i < files.size(); i++) {
            assertEquals(files.get(i - 1).getEndTime().parseTime(), files.get(i).getStartTime().parseTime());
        }
        assertTrue(files.get(47).getEndTime().parseTime() >= end);
        assertTrue(files.get(0).getFileName().startsWith("/sd/ch02/"));

        // the month search names the day
        AtomicReference<QvResult<String>> days = new AtomicReference<>();
        QvDeviceSDK.getInstance().getRecordSearch(IP, 1L, 0, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, days::set);
        assertTrue(await(days).getResult().matches(".*\"days\":\\[.*\\b" + day.get(Calendar.DAY_OF_MONTH) + "\\b.*"));
    }

    @Test
    public void formatErasesTheCard() {
        addByIp(IP, "secret");
        long end = System.currentTimeMillis();
        long start = end - 24L * 3600 * 1000;
        assertTrue(search(new QvSearchParam(1, 0, 0, 1, new QvDateTime(start), new QvDateTime(end))).getCount() > 0);

        AtomicReference<Boolean> formatted = new AtomicReference<>();
        QvDeviceSDK.getInstance().formatDeviceStorage(IP, 0, new com.taltalia.publico.common.QvProgressCallBack() {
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
        assertEquals(0, search(new QvSearchParam(1, 0, 0, 1, new QvDateTime(start), new QvDateTime(end))).getCount());
    }

    static QvSearchMedia search(QvSearchParam param) {
        AtomicReference<QvResult<QvSearchMedia>> media = new AtomicReference<>();
        QvDeviceSDK.getInstance().getRecord(IP, param, media::set);
        QvResult<QvSearchMedia> result = await(media);
        assertEquals(0, result.getCode());
        assertNotNull(result.getResult());
        return result.getResult();
    }

    @Test
    public void raisedAlarmIsKeptUnlessItsEventIsOff() {
        addByIp(IP, "secret");
        AtomicReference<Integer> heard = new AtomicReference<>();
        DeviceNetwork.setAlarmListener((device, channel, type, time) -> heard.set(type));
        long before = System.currentTimeMillis() - 1000;

        assertTrue(DeviceNetwork.raiseAlarm(UID, 1, 2));
        assertEquals(Integer.valueOf(2), heard.get());
        AtomicReference<QvResult<QvSearchMedia>> clips = new AtomicReference<>();
        QvDeviceSDK.getInstance().getAlarmRecord(IP, new QvSearchParam(1, 0, 0, 1, new QvDateTime(before),
                new QvDateTime(System.currentTimeMillis() + 1000)), clips::set);
        assertEquals(1, await(clips).getResult().getCount());

        assertEquals(0, code(l -> QvDeviceSDK.getInstance().setAlarmEventList(IP, 1,
                Collections.singletonList(new QvAlarmEvent(2, false)), l)));
        heard.set(null);
        assertFalse(DeviceNetwork.raiseAlarm(UID, 1, 2));
        assertEquals(null, heard.get());
    }
}
