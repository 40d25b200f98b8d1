/*
 * Drives the FCM message service directly with type and payload maps, runs the main looper, then
 * inspects the notifications Robolectric's notification manager holds and follows a notification's
 * tap through the activities it starts. Each test arranges its state in order before any push
 * arrives: a device switched on and put on the account, the app started, then sign-in.
 * PlayTestSupport resets its shared state before each test. After each test, the activities it
 * started are finished and Koin is stopped. One test watches the cloud store until the phone's
 * push token shows up there.
 */
package com.taltalia.eye.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.taltalia.core.ui.activity.CacheActivity;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.PlayTestSupport;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.fcm.FcmPushMessageService;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.publico.common.SDKVariates;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pushes as the push host hands them to the phone: each share push is one notification of its
 * own, whose tap opens the share page; the phone's push token reaches the cloud at sign-in and
 * when it changes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Keeps the activities it starts so tearDown can finish them all.
     */
    private final PlayTestSupport app = new PlayTestSupport();

    @Before
    public void setUp() throws Exception {
        PlayTestSupport.resetAll();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        app.finishAll();
        AppTestSupport.stopKoin();
    }

    private static void push(String type, String payload) {
        // A fresh service is set up for each push, and the map carries the same two keys the push
        // host sends.
        Robolectric.setupService(FcmPushMessageService.class).onMessageReceived(Map.of("type", type, "payload", payload));
        // Runs the work the service posted, so the notification exists before the caller asserts
        // on it.
        PlayTestSupport.idle();
    }

    /** The notifications shown with this title. */
    private static List<Notification> shown(String title) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> list = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // A notification without a title yields null here, and equals(null) is false, so such
            // notifications are skipped rather than failing.
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                list.add(notification);
            }
        }
        return list;
    }

    @Test
    public void aSharePushIsOneNotificationWhoseTapOpensTheSharePage() throws Exception {
        PlayTestSupport.switchOn("CAM3101", 1);
        PlayTestSupport.accountWithDevices("CAM3101");
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        // The alarm comes first so the test can show that the later share push adds a notification
        // rather than replacing this one.
        push("alarm", "{\"cid\":\"CAM3101\",\"channelNo\":1,\"alarmEvent\":2,\"alarmTime\":\"2024-03-01 08:30:00\"}");
        push("share", "{\"destName\":\"" + PlayTestSupport.ACCOUNT + "\",\"srcName\":\"owner@example.com\","
                + "\"requestType\":1,\"devInfo\":\"CAM9999\",\"requestTime\":\"2024-03-01 08:31:00\"}");
        // the alarm's notification (titled with the camera's name) stays beside the share's
        assertEquals(1, shown("Cam CAM3101").size());
        // The share notification's title is the key_share_device string, read through the activity
        // so it matches the current locale.
        List<Notification> shares = shown(main.getString(com.taltalia.core.R.string.key_share_device));
        assertEquals(1, shares.size());

        // a tap: the notification's screen hands the push to the main screen
        Intent tap = shadowOf(shares.get(0).contentIntent).getSavedIntent();
        CacheActivity cache = app.start(CacheActivity.class, tap);
        // CacheActivity only passes the push on, so the test follows the activity it starts next
        // instead of checking its own view.
        Intent toMain = shadowOf(cache).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity shown = app.start(MainActivity.class, toMain);
        // The share page is looked up by the fragment tag the main screen uses for it.
        Fragment page = shown.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagShareList);
        assertNotNull("the share page shows", page);
        assertTrue(page.isVisible());
    }

    /** An app upgraded from a build that set up its channels under other ids. */
    @Test
    public void anAlarmPushAfterAnUpgradeIsPostedToAChannelThatExists() throws Exception {
        // Marks the notification channels as already set up, as an upgraded install would have it,
        // so the app does not treat this as a first run.
        SpUtil.getInstance().setHasInitNotificationChannel(true);
        PlayTestSupport.switchOn("CAM3102", 1);
        PlayTestSupport.accountWithDevices("CAM3102");
        app.startApp();
        PlayTestSupport.signIn();
        push("alarm", "{\"cid\":\"CAM3102\",\"channelNo\":1,\"alarmEvent\":2,\"alarmTime\":\"2024-03-01 08:30:00\"}");
        List<Notification> alarms = shown("Cam CAM3102");
        assertEquals(1, alarms.size());
        // the system drops a notification whose channel does not exist
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // getNotificationChannel returns null for an id that has no channel, so a non-null result
        // means the alarm went to a real channel.
        assertNotNull(manager.getNotificationChannel(alarms.get(0).getChannelId()));
    }

    @Test
    public void thePushTokenReachesTheCloudAtSignInAndWhenItChanges() throws Exception {
        PlayTestSupport.accountWithDevices();
        app.startApp();
        PlayTestSupport.signIn();
        QvCloudStore cloud = QvCloudStore.getInstance();
        // Sign-in hands the token over asynchronously, so the test polls until a token is stored
        // under the alarm client id.
        PlayTestSupport.await(() -> cloud.getPushToken(SDKVariates.ALARM_CLIENT_ID) != null);

        // Called directly, the way FCM reports a rotated token.
        Robolectric.setupService(FcmPushMessageService.class).onNewToken("phone-token-2");
        PlayTestSupport.await(() -> "phone-token-2".equals(cloud.getPushToken(SDKVariates.ALARM_CLIENT_ID)));
    }
}
