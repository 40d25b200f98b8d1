/*
 * Drives the Alarms tab of MainActivity against simulated cameras and the in-process cloud store.
 * signedInWith switches a camera on, gives the account that camera and signs the app in.
 * DeviceNetwork.raiseAlarm then makes the camera report an alarm, which the tab lists once its
 * adapter holds the expected count. Title-bar actions go through the popup menu, found as
 * Robolectric's latest popup window, and confirmations through the latest dialog. Picture checks
 * run in native graphics mode and compare a corner pixel of the row's image with
 * PlayTestSupport.channelColor; pushOf and alarmCount read the cloud's side directly with a fresh
 * login token.
 */
package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.PlayTestSupport;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.push.fcm.FcmPushMessageService;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Map;

/**
 * The Alarms tab: an alarm the camera raises is listed with the camera's picture; a tap marks it
 * read, a long press deletes it once confirmed, edit mode selects and deletes all. A pushed alarm
 * marks the tab until the list is read. The alarm settings turn a device's alarm push off and on
 * at the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMsgListTest {
    /**
     * Starts and advances the activities of each test; tearDown finishes them and stops Koin.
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

    /** The app started and signed in to the account holding this switched-on camera. */
    private MainActivity signedInWith(String uid) throws Exception {
        // The camera is on and tied to the account before the app starts, and the sign-in comes
        // after startApp.
        PlayTestSupport.switchOn(uid, 1);
        PlayTestSupport.accountWithDevices(uid);
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        return main;
    }

    /** The Alarms tab, opened. */
    private static AlarmMsgListFragment alarmsTab(MainActivity main) {
        // Taps the call-log radio button, then looks up the fragment under the alarm list's tag.
        PlayTestSupport.tap(main.findViewById(com.taltalia.eye.main.R.id.main_iv_callLog));
        return PlayTestSupport.fragment(main, AppVariate.fragmentTagAlarmList, AlarmMsgListFragment.class);
    }

    /** An item of the title bar's menu, tapped. */
    private static void titleBarMenu(AlarmMsgListFragment alarms, int item) {
        // The title bar's right button opens a PopupWindow; the latest one Robolectric recorded is
        // taken as the menu, and item is a view id inside it.
        PlayTestSupport.tap(alarms.getTitlebar().getRightImageButton());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PlayTestSupport.tap(menu.getContentView().findViewById(item));
    }

    /** The tab's list, once it shows this many messages. */
    private static ListView listShowing(AlarmMsgListFragment alarms, int count) throws InterruptedException {
        // the sticky-header list shows its rows in a list view inside
        ListView list = listIn(alarms.getView().findViewById(R.id.lv_alarm));
        // The adapter is null until the list is filled; the wait ends only when the row count
        // equals count exactly.
        PlayTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void raisedAlarmIsListedReadAndDeleted() throws Exception {
        MainActivity main = signedInWith("CAM3001");
        // motion on channel 1 (motion detection is on out of the box)
        assertTrue(DeviceNetwork.raiseAlarm("CAM3001", 1, 2));

        AlarmMsgListFragment alarms = alarmsTab(main);
        // The fragment is visible and its list holds the one raised alarm.
        assertTrue(alarms.isVisible());
        ListView list = listShowing(alarms, 1);
        // The row's AlarmInfo carries the camera id, channel 1 and event 2 passed to raiseAlarm,
        // and it starts unread.
        AlarmInfo info = (AlarmInfo) list.getAdapter().getItem(0);
        assertEquals("CAM3001", info.getDevId());
        assertEquals(1, info.getChNum());
        assertEquals(2, info.getEvent());
        assertTrue(info.getMsgState() != AlarmInfo.MSG_STATE_READ);

        // Clicks row 0; the wait re-reads the adapter item until its state turns read.
        list.performItemClick(list.getChildAt(0), 0, 0);
        PlayTestSupport.await(() -> ((AlarmInfo) list.getAdapter().getItem(0)).getMsgState() == AlarmInfo.MSG_STATE_READ);

        // Calls the long-click listener directly for row 0, as a long press would; idle lets the
        // confirm dialog show before it is read.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        PlayTestSupport.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.taltalia.core.R.id.yes).performClick();
        // Confirming empties the list.
        PlayTestSupport.await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void editModeSelectsAllAndDeletesAll() throws Exception {
        MainActivity main = signedInWith("CAM3003");
        // Two alarms, so select-all has more than one to count.
        assertTrue(DeviceNetwork.raiseAlarm("CAM3003", 1, 2));
        assertTrue(DeviceNetwork.raiseAlarm("CAM3003", 1, 2));

        AlarmMsgListFragment alarms = alarmsTab(main);
        ListView list = listShowing(alarms, 2);
        // Edit mode comes from the title-bar menu and shows the delete bar.
        titleBarMenu(alarms, R.id.tv_edit);
        TextView selectAll = alarms.getView().findViewById(R.id.tv_select_all);
        TextView delete = alarms.getView().findViewById(R.id.delete);
        assertTrue(delete.isShown());

        // Select-all toggles: the first tap selects both, and delete reads alarm_delete_number
        // with 2.
        PlayTestSupport.tap(selectAll);
        PlayTestSupport.await(() -> main.getString(R.string.alarm_delete_number, 2).contentEquals(delete.getText()));
        // The second tap clears the selection, and delete falls back to alarm_all_delete_new.
        PlayTestSupport.tap(selectAll);
        PlayTestSupport.await(() -> main.getString(R.string.alarm_all_delete_new).contentEquals(delete.getText()));
        // Delete with nothing selected removes every alarm once confirmed; the wait checks both
        // the cloud and the list.
        PlayTestSupport.tap(delete);
        ShadowDialog.getLatestDialog().findViewById(com.taltalia.core.R.id.yes).performClick();
        PlayTestSupport.await(() -> alarmCount() == 0 && list.getAdapter().getCount() == 0);
    }

    @Test
    public void selectAllSelectsAgainAfterEditModeWasLeft() throws Exception {
        MainActivity main = signedInWith("CAM3005");
        assertTrue(DeviceNetwork.raiseAlarm("CAM3005", 1, 2));
        assertTrue(DeviceNetwork.raiseAlarm("CAM3005", 1, 2));

        AlarmMsgListFragment alarms = alarmsTab(main);
        listShowing(alarms, 2);
        titleBarMenu(alarms, R.id.tv_edit);
        TextView selectAll = alarms.getView().findViewById(R.id.tv_select_all);
        TextView delete = alarms.getView().findViewById(R.id.delete);
        PlayTestSupport.tap(selectAll);
        PlayTestSupport.await(() -> main.getString(R.string.alarm_delete_number, 2).contentEquals(delete.getText()));
        // Leaves edit mode with both alarms still selected.
        PlayTestSupport.tap(alarms.getView().findViewById(R.id.edit_cancel));

        // Back in edit mode, a single select-all tap must select both again rather than clear a
        // selection left from before.
        titleBarMenu(alarms, R.id.tv_edit);
        PlayTestSupport.tap(selectAll);
        PlayTestSupport.await(() -> main.getString(R.string.alarm_delete_number, 2).contentEquals(delete.getText()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pushedAlarmMarksTheTabAndIsListedWithTheDevicesPicture() throws Exception {
        MainActivity main = signedInWith("CAM3004");
        assertTrue(DeviceNetwork.raiseAlarm("CAM3004", 1, 2));
        // the push host hands the phone the alarm
        Robolectric.setupService(FcmPushMessageService.class).onMessageReceived(Map.of("type", "alarm",
                "payload", "{\"cid\":\"CAM3004\",\"channelNo\":1,\"alarmEvent\":2,\"alarmTime\":\"2024-03-01 08:30:00\"}"));
        // A foreground drawable on this radio button is the mark of an unread pushed alarm.
        RadioButton tab = main.findViewById(com.taltalia.eye.main.R.id.main_iv_callLog);
        PlayTestSupport.await(() -> tab.getForeground() != null);

        // Opening the tab lists the alarm and clears the mark.
        ListView list = listShowing(alarmsTab(main), 1);
        // the list was read: no red dot
        PlayTestSupport.await(() -> tab.getForeground() == null);
        // the row shows the camera's picture of the alarm: the channel's frame
        ImageView picture = list.getChildAt(0).findViewById(R.id.image);
        // The colour the simulated camera gives channel 1's frame; near allows for JPEG shifts,
        // and the await covers the picture loading after the row appears.
        int expected = PlayTestSupport.channelColor("CAM3004", 1);
        PlayTestSupport.await(() -> near(expected, cornerPixel(picture)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void alarmPictureThatFailedToLoadOnceIsLoadedAgain() throws Exception {
        MainActivity main = signedInWith("CAM3006");
        assertTrue(DeviceNetwork.raiseAlarm("CAM3006", 1, 2));
        // the cloud's picture of the alarm comes through a pipe: the first read of it gets nothing,
        // the reads after it the picture
        File picture = PlayTestSupport.files(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cloud-alarm-pictures"))[0];
        // The picture is moved aside and a named pipe made under its name with mkfifo; a waitFor
        // result of 0 means the pipe was created, so mkfifo must be on the path.
        File held = new File(picture.getPath() + ".held");
        assertTrue(picture.renameTo(held));
        assertEquals(0, new ProcessBuilder("mkfifo", picture.getPath()).start().waitFor());
        Thread firstRead = new Thread(() -> {
            // Opening the pipe for writing blocks until the app opens it for reading; the rename
            // then puts the real picture back under the name, and closing without writing gives
            // that first read no bytes.
            try (FileOutputStream pipe = new FileOutputStream(picture)) {
                assertTrue(held.renameTo(picture));
            } catch (IOException e) {
                // Wrapped because the lambda cannot throw a checked IOException.
                throw new UncheckedIOException(e);
            }
        });
        // A daemon thread, so a pipe nobody opens does not keep the JVM from exiting.
        firstRead.setDaemon(true);
        firstRead.start();

        ListView list = listShowing(alarmsTab(main), 1);
        // Waits for the row and for the writer thread to end, so the empty first read has happened
        // before the picture is checked.
        PlayTestSupport.await(() -> list.getChildCount() == 1 && !firstRead.isAlive());
        ImageView image = list.getChildAt(0).findViewById(R.id.image);
        int expected = PlayTestSupport.channelColor("CAM3006", 1);
        // The right colour now means the picture was read again after the empty read.
        PlayTestSupport.await(() -> near(expected, cornerPixel(image)));
    }

    /** The bottom right corner of the picture the view shows (the placeholder's before it loads). */
    private static int cornerPixel(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A TransitionDrawable is a cross-fade; its last layer is the picture faded in.
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable fade = (TransitionDrawable) drawable;
            drawable = fade.getDrawable(fade.getNumberOfLayers() - 1);
        }
        // Anything but a bitmap gives 0, which compares as black in near, since near ignores
        // alpha.
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Samples 4 px in from the bottom right; a bitmap under 4 px wide or high makes getPixel
        // throw.
        return bitmap.getPixel(bitmap.getWidth() - 4, bitmap.getHeight() - 4);
    }

    /** The same colour but for what JPEG shifts. */
    private static boolean near(int expected, int color) {
        // Sums the absolute red, green and blue differences, ignoring alpha: expected (200,40,40)
        // against (190,45,42) gives 10+5+2 = 17, under 24, so it matches.
        return Math.abs(Color.red(color) - Color.red(expected)) + Math.abs(Color.green(color) - Color.green(expected))
                + Math.abs(Color.blue(color) - Color.blue(expected)) < 24;
    }

    @Test
    public void devicePushTurnedOffAndOnInTheAlarmSettings() throws Exception {
        MainActivity main = signedInWith("CAM3002");
        // Push starts on for the account's camera.
        assertEquals(1, pushOf("CAM3002"));

        AlarmMsgListFragment alarms = alarmsTab(main);
        // the title bar menu's alarm settings item
        titleBarMenu(alarms, R.id.iv_alarm_setting);
        // Takes the settings screen the menu item started from MainActivity.
        SelectAlarmSettingChannelActivity settings = app.next(main, SelectAlarmSettingChannelActivity.class);
        ExpandableListView devices = settings.findViewById(R.id.device_elv_channel_list);
        // Waits for exactly one device group with rows laid out, then idles so pending work ends
        // before the switch is tapped.
        PlayTestSupport.await(() -> devices.getExpandableListAdapter() != null
                && devices.getExpandableListAdapter().getGroupCount() == 1 && devices.getChildCount() > 0);
        PlayTestSupport.idle();

        // the device row's switch
        PlayTestSupport.tap(devices.getChildAt(0).findViewById(com.taltalia.core.R.id.cb_item_close_device));
        // The switch turns push off at the cloud, and the settings screen shows
        // device_alarm_close.
        PlayTestSupport.await(() -> pushOf("CAM3002") == 0);
        assertEquals(settings.getString(R.string.device_alarm_close), ShadowToast.getTextOfLatestToast());
        // the cloud keeps the device's alarms from the account now
        assertTrue(DeviceNetwork.raiseAlarm("CAM3002", 1, 2));
        // An alarm raised while push is off adds nothing to the account's cloud list.
        assertEquals(0, alarmCount());

        // and back on
        PlayTestSupport.idle();
        // The same row's switch tapped again turns push back on.
        PlayTestSupport.tap(devices.getChildAt(0).findViewById(com.taltalia.core.R.id.cb_item_close_device));
        PlayTestSupport.await(() -> pushOf("CAM3002") == 1);
        assertEquals(settings.getString(R.string.device_alarm_open), ShadowToast.getTextOfLatestToast());
        // With push on, the next alarm is stored: the count is 1 because the earlier alarm never
        // was.
        assertTrue(DeviceNetwork.raiseAlarm("CAM3002", 1, 2));
        assertEquals(1, alarmCount());
    }

    /** The device's push switch as the cloud keeps it for the account. */
    private static int pushOf(String uid) {
        QvCloudStore cloud = QvCloudStore.getInstance();
        // A fresh login gives a token for querying the cloud apart from the app's session.
        String token = cloud.login(PlayTestSupport.ACCOUNT, PlayTestSupport.PASSWORD).getResult().getToken();
        AlarmQueryDeviceContent.Device device = new AlarmQueryDeviceContent.Device();
        device.setDevid(uid);
        AlarmQueryDeviceContent content = new AlarmQueryDeviceContent();
        content.setDevice(Collections.singletonList(device));
        // Asks only for this device's settings, and get(0) takes the single entry the reply is
        // expected to hold.
        return cloud.queryPushDevices(token, content).getResult().getDeviceList().get(0).getIfpush();
    }

    private static int alarmCount() {
        QvCloudStore cloud = QvCloudStore.getInstance();
        String token = cloud.login(PlayTestSupport.ACCOUNT, PlayTestSupport.PASSWORD).getResult().getToken();
        // A default AlarmQuery lists the account's alarms in the cloud; only their number is used.
        return cloud.alarmList(token, new QvCloudStore.AlarmQuery()).getResult().getList().size();
    }

    /**
     * Accepts either the ListView itself or a ViewGroup holding one as a direct child; only one
     * level is searched, and a non-group view that is not a list fails the cast before the
     * AssertionError.
     */
    private static ListView listIn(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ListView) {
                return (ListView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no list view in " + view);
    }
}
