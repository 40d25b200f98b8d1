/*
 * Drives the playback screen end to end under Robolectric with native graphics. Each test switches
 * on simulated devices, builds an account that holds them, and reaches a PlaybackFragmentQv,
 * either from live view or through the main screen's router call. It then checks window 0's player
 * core, the pixels its GL view drew, the time shaft, or the last toast. Two tests hand the main
 * activity a push bundle built by alarmNotificationTapped as a new intent, and one sends raw touch
 * events through touch, so the landscape menu's views receive them as they would a finger.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;


import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Playback: a channel's recordings of the day from live view, a channel picked from the device
 * list's playback, the alarm pictures, a notification's alarm time, the landscape menu, and a lost
 * network, and a day without recordings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackTest {
    /**
     * JUnit builds a new PlaybackTest for every test method, so this helper, and whatever it
     * starts, belongs to one test alone.
     */
    private final PlayTestSupport app = new PlayTestSupport();

    @Before
    public void setUp() throws Exception {
        // resetAll is static, so the state it clears is shared across the whole run; it has to run
        // before each test so nothing from the previous test leaks in.
        PlayTestSupport.resetAll();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // The screens are finished first; stopping Koin afterwards tears down the global
        // dependency container, which the closing screens may still use.
        app.finishAll();
        AppTestSupport.stopKoin();
    }

    @Test
    public void todaysRecordingsPlayFromLiveView() throws Exception {
        // The second argument matches the channels the tests later use: one here, four for the
        // device whose channel 2 is picked.
        PlayTestSupport.switchOn("CAM2001", 1);
        PlayTestSupport.accountWithDevices("CAM2001");
        // Opens live view on channel 1 and goes on to playback from there, so that channel is the
        // one in the first window.
        PlaybackFragmentQv playback = app.playbackFromLiveView("CAM2001", 1);
        PlayTestSupport.runFor(500);
        // Window 0's core; every check in this class reads position 0, the window the channel
        // lands in.
        QvPlayerCore pc = playback.getVideoPlayer().getQvPc(0);
        assertEquals("CAM2001", pc.getCid());
        // a recording of today, from the card
        assertNotNull(pc.getPlaybackList());
        // Only the day of month is compared, so the check accepts any hour the player starts at
        // but fails a recording found on another day.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH), pc.getCurrentPlaybackTime().toCalendar().get(java.util.Calendar.DAY_OF_MONTH));
        MyGLSurfaceView window = playback.getPlayWindow().getSvPlayView(0);
        assertNotNull(window);
        // Matching the center pixel against the channel's own color proves a decoded frame reached
        // the GL view, not just that the core is in a playing state.
        assertEquals(PlayTestSupport.channelColor("CAM2001", 1), PlayTestSupport.centerPixel(window));
    }

    @Test
    public void channelPickedIntoPlaybackFromTheDeviceListPlays() throws Exception {
        PlayTestSupport.switchOn("NVR2002", 4);
        PlayTestSupport.accountWithDevices("NVR2002");
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        // the device list's title bar button: playback with no channel yet
        RouterService.Main(service -> service.switchPlaybackFragment());
        // Lets the work the switch queued run before playbackOf looks the fragment up; without it
        // the lookup can come back empty.
        PlayTestSupport.idle();
        PlaybackFragmentQv playback = PlayTestSupport.playbackOf(main);
        assertNotNull("no playback screen", playback);

        // The add view is looked up inside the grid cell at position 0, the empty first window;
        // tapping it opens the channel picker.
        PlayTestSupport.tap(playback.getPagedGrid().getChildAtPos(0).findViewById(R.id.adddeviceid));
        // next returns the activity the main screen started, so the test can drive the picker's
        // views.
        SelectDeviceChannelActivity picker = app.next(main, SelectDeviceChannelActivity.class);
        View screen = picker.getWindow().getDecorView();
        // The device row is tapped first; the pause lets its channel rows show before channel 2 is
        // tapped by its label.
        PlayTestSupport.tapText(screen, "Cam NVR2002");
        PlayTestSupport.runFor(300);
        PlayTestSupport.tapText(screen, "Cam NVR2002:2");
        // Delivers the picker's result back to main, which is how the chosen channel reaches the
        // playback fragment.
        PlayTestSupport.returnResult(picker, main);
        PlayTestSupport.await(() -> PlayTestSupport.playing(playback.getVideoPlayer().getQvPc(0)));
        PlayTestSupport.runFor(500);
        // Channel 2 is the one picked, so both the core's channel number and the drawn color must
        // name 2 and not the default first channel.
        assertEquals(2, playback.getVideoPlayer().getQvPc(0).getChannelNo());
        assertEquals(PlayTestSupport.channelColor("NVR2002", 2), PlayTestSupport.centerPixel(playback.getPlayWindow().getSvPlayView(0)));
    }

    @Test
    public void picturesTabShowsTheAlarmPictures() throws Exception {
        PlayTestSupport.switchOn("CAM2003", 1);
        PlayTestSupport.accountWithDevices("CAM2003");
        // raiseAlarm must report success, otherwise the picture tab below would have nothing to
        // load.
        assertTrue(DeviceNetwork.raiseAlarm("CAM2003", 1, 2));
        PlaybackFragmentQv playback = app.playbackFromLiveView("CAM2003", 1);

        // Switching to the photo tab must put the screen in picture mode before any picture loads.
        PlayTestSupport.tap(playback.requireView().findViewById(R.id.playback_rb_photo));
        assertTrue(playback.getP().isPictureMode());
        // An ImageView alone is not enough: it also needs a drawable, meaning a picture actually
        // loaded into window 0.
        PlayTestSupport.await(() -> {
            ImageView picture = playback.getPlayWindow().getIvPlayView(0);
            return picture != null && picture.getDrawable() != null;
        });
        // Picture mode must stop the video; a core still playing means the recording runs
        // underneath the picture.
        assertFalse("the recording still plays", PlayTestSupport.playing(playback.getVideoPlayer().getQvPc(0)));
    }

    @Test
    public void playbackFromANotificationStaysAtTheAlarm() throws Exception {
        PlayTestSupport.switchOn("CAM2004", 1);
        PlayTestSupport.accountWithDevices("CAM2004");
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        // playback opened and left: the notification shows that page again
        RouterService.Main(service -> service.switchPlaybackFragment());
        PlayTestSupport.idle();
        // The title bar's left button leaves playback, so the notification has to bring the page
        // back instead of finding it already in front.
        PlayTestSupport.tap(PlayTestSupport.playbackOf(main).getTitlebar().getLeftImageButton());
        Calendar alarm = Calendar.getInstance();
        // Twenty minutes back from now: a playback left at the present time misses the 60 000 ms
        // margin checked below by a wide gap.
        alarm.add(Calendar.MINUTE, -20);
        // the push's replay of the shaft's time, a second after the search, keeps the looper's clock
        PlayTestSupport.timersOnTheClock();
        // newIntent hands the push bundle to the running main activity, as tapping a notification
        // does while the app is open.
        app.newIntent(main, alarmNotificationTapped(main, "CAM2004", alarm));
        // Looked up again after the intent, because the screen the notification brings up is what
        // the checks concern.
        PlaybackFragmentQv playback = PlayTestSupport.playbackOf(main);
        assertNotNull("no playback screen", playback);

        // the screen is drawn all the while, as on the phone
        for (int i = 0; i < 100 && !(PlayTestSupport.playing(playback.getVideoPlayer().getQvPc(0))
                && Math.abs(playback.getVideoPlayer().getQvPc(0).getCurrentPlaybackTime().parseTime() - alarm.getTimeInMillis()) < 60_000); i++) {
            // Up to 100 rounds of 100 ms of drawing. The loop stops early once the core plays
            // within a minute of the alarm; if that never happens, the assertions after the
            // rotation report the failure.
            PlayTestSupport.showFor(main, 100);
        }
        // turned before the replay: the landscape menu's time shaft is drawn as well
        app.rotate(main, true);
        // The 2.5 s after the turn covers the push's replay a second after the search, so the
        // position read next is the one left after that replay.
        PlayTestSupport.showFor(main, 2500);
        long at = playback.getVideoPlayer().getQvPc(0).getCurrentPlaybackTime().parseTime();
        // Within 60 000 ms either side of the alarm; new QvDateTime(at) only formats the failing
        // position for the message.
        assertTrue("playback left the alarm for " + new QvDateTime(at).toStandardFormat(), Math.abs(at - alarm.getTimeInMillis()) < 60_000);
        Calendar bar = ((TimeScaleShaft) playback.requireView().findViewById(R.id.scalePanel)).getCurrentCalendar();
        // The shaft's calendar is checked apart from the player, so a bar showing another time
        // fails even while the video sits at the alarm.
        assertTrue("the time bar reads " + bar.getTime(), Math.abs(bar.getTimeInMillis() - alarm.getTimeInMillis()) < 60_000);
    }

    @Test
    public void aNotificationTappedOnThePlaybackPageOpensItsAlarm() throws Exception {
        PlayTestSupport.switchOn("CAM2008", 1);
        PlayTestSupport.switchOn("CAM2009", 1);
        // Two cameras: playback starts on the first and the notification names the second, so the
        // checks prove the page switched device as well as time.
        PlayTestSupport.accountWithDevices("CAM2008", "CAM2009");
        PlaybackFragmentQv playback = app.playbackFromLiveView("CAM2008", 1);
        MainActivity main = (MainActivity) playback.requireActivity();
        Calendar alarm = Calendar.getInstance();
        alarm.add(Calendar.MINUTE, -20);
        // Unlike the previous test, the playback page is already in front when the intent arrives.
        app.newIntent(main, alarmNotificationTapped(main, "CAM2009", alarm));

        // Both conditions at once: window 0's core must carry the second camera's id and be
        // playing.
        PlayTestSupport.await(() -> "CAM2009".equals(playback.getVideoPlayer().getQvPc(0).getCid())
                && PlayTestSupport.playing(playback.getVideoPlayer().getQvPc(0)));
        // Running on for 1.5 s catches a seek away from the alarm that happens after playback
        // starts.
        PlayTestSupport.runFor(1500);
        long at = playback.getVideoPlayer().getQvPc(0).getCurrentPlaybackTime().parseTime();
        assertTrue("playback is at " + new QvDateTime(at).toStandardFormat(), Math.abs(at - alarm.getTimeInMillis()) < 60_000);
    }

    /** What a playback notification for an alarm of this camera's channel 1 hands the main screen. */
    private static Intent alarmNotificationTapped(MainActivity main, String uid, Calendar alarm) {
        // Everything the notification passes rides in one Bundle under the push_bundle extra.
        Bundle push = new Bundle();
        push.putString("push_channel_id", "channel_alarm_playback1");
        push.putString("push_c_id", uid);
        // The alarm is written in QvDateTime's standard format, the same class the assertions use
        // to print positions.
        push.putString("push_alarm_time", new QvDateTime(alarm).toStandardFormat());
        // Fixed to channel 1: each camera passed here is switched on with a single channel.
        push.putInt("push_channel_no", 1);
        return new Intent(main, MainActivity.class).putExtra("push_bundle", push);
    }

    @Test
    public void theLandscapeMenuSeeksAndPauses() throws Exception {
        PlayTestSupport.switchOn("CAM2006", 1);
        PlayTestSupport.accountWithDevices("CAM2006");
        PlaybackFragmentQv playback = app.playbackFromLiveView("CAM2006", 1);
        MainActivity main = (MainActivity) playback.requireActivity();
        // Turned to landscape before any checks, so the vertical menu and its shaft are laid out.
        app.rotate(main, true);
        PlayTestSupport.runFor(500);
        // one time shaft on screen: the portrait one makes way for the landscape menu's
        assertFalse(playback.requireView().findViewById(R.id.playback_fl_timer_shaft).findViewById(R.id.scalePanel).isShown());
        QvPlayerCore pc = playback.getVideoPlayer().getQvPc(0);
        // The drag's effect is measured from this position.
        long before = pc.getCurrentPlaybackTime().parseTime();

        // the landscape menu's shaft dragged half an hour (24 dp) on, on the screen as a finger does
        View menu = playback.requireView().findViewById(R.id.menu_vertical);
        View shaft = menu.findViewById(R.id.scalePanel);
        // 24 dp converted to pixels by the display density, so the drag covers the same span of
        // the shaft at any density; at density 2 that is 48 px.
        float dx = 24 * main.getResources().getDisplayMetrics().density;
        // All three events share this one down time, as the events of a single gesture must; only
        // the event time grows.
        long now = SystemClock.uptimeMillis();
        touch(main, shaft, now, now, MotionEvent.ACTION_DOWN, 0);
        touch(main, shaft, now, now + 500, MotionEvent.ACTION_MOVE, dx);
        // drawn, the shaft reads its new time
        PlayTestSupport.showFor(main, 100);
        touch(main, shaft, now, now + 1000, MotionEvent.ACTION_UP, dx);
        // The wait needs more than 25 minutes of movement and the assert below caps it at 35, a
        // band around the half hour that 24 dp stands for. A drag read in the wrong direction or
        // at the wrong scale fails one side of the band.
        PlayTestSupport.await(() -> pc.getCurrentPlaybackTime() != null && pc.getCurrentPlaybackTime().parseTime() - before > 25 * 60_000);
        assertTrue(pc.getCurrentPlaybackTime().parseTime() - before < 35 * 60_000);

        // the menu's buttons take their taps
        now = SystemClock.uptimeMillis();
        // Down and then up 50 ms later, at the pause button's center, sent through the decor view
        // so the button takes them as a tap.
        touch(main, menu.findViewById(R.id.menu_pause), now, now, MotionEvent.ACTION_DOWN, 0);
        touch(main, menu.findViewById(R.id.menu_pause), now, now + 50, MotionEvent.ACTION_UP, 0);
        PlayTestSupport.idle();
        assertEquals(QvPlayerCore.STATE_PAUSE, pc.getPlayerState());
    }

    @Test
    public void theLandscapeWindowMenuClosesTheSpeedMenu() throws Exception {
        // switchOn returns the simulated device; adding playback speed to its abilities makes the
        // landscape menu offer the speed button.
        PlayTestSupport.switchOn("CAM2008", 1).abilities.add(DeviceAbility.ABILITY_PLAYBACK_SPEED);
        PlayTestSupport.accountWithDevices("CAM2008");
        PlaybackFragmentQv playback = app.playbackFromLiveView("CAM2008", 1);
        app.rotate((MainActivity) playback.requireActivity(), true);
        PlayTestSupport.runFor(500);
        View menu = playback.requireView().findViewById(R.id.menu_vertical);
        PlayTestSupport.tap(menu.findViewById(R.id.playback_iv_menu_forward_speed));
        // Robolectric's shadow of the application remembers the last popup shown, which right
        // after the tap is the speed menu.
        PopupWindow speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(speeds.isShowing());
        PlayTestSupport.tap(menu.findViewById(R.id.menu_switch_window));
        // Tapping the window switch must dismiss the speed popup, and the newest popup, the window
        // menu, must be showing: one menu at a time.
        assertFalse(speeds.isShowing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** A touch given to the screen at the middle of the view, moved dx to the left. */
    private static void touch(MainActivity main, View view, long down, long time, int action, float dx) {
        // Location in the window, not on the screen, because the event goes to the decor view,
        // which uses window coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For a view at x 40 that is 100 px wide, with dx 30, the event lands at 40 + 50 - 30 =
        // 60; the meta state is 0, and each call obtains its own event.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, time, action, at[0] + view.getWidth() / 2f - dx, at[1] + view.getHeight() / 2f, 0));
    }

    @Test
    public void aDayWithoutRecordingsShowsNoResultsAndTheAppGoesOn() throws Exception {
        PlayTestSupport.switchOn("CAM2007", 1);
        PlayTestSupport.accountWithDevices("CAM2007");
        PlaybackFragmentQv playback = app.playbackFromLiveView("CAM2007", 1);
        QvPlayerCore pc = playback.getVideoPlayer().getQvPc(0);
        // an error no one takes stops the app on a phone
        List<Throwable> uncaught = new ArrayList<>();
        // The thread's own handler is kept so finally can put it back for the tests that follow.
        Thread.UncaughtExceptionHandler phone = Thread.currentThread().getUncaughtExceptionHandler();
        // Errors that would reach the handler are collected instead, and the test asserts that the
        // list stays empty.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            // the day bar stepped back past the card's seven days
            for (int day = 0; day < 8; day++) {
                // Eight taps of the left arrow, each followed by 300 ms; the last one lands on a
                // day with no recordings.
                PlayTestSupport.tap(playback.requireView().findViewById(R.id.iv_left));
                PlayTestSupport.runFor(300);
            }
            // Compared through getString, so the check holds in any language the resources resolve
            // to.
            PlayTestSupport.await(() -> playback.getString(R.string.no_result).equals(AccountTestSupport.lastToast()));
            PlayTestSupport.runFor(1000);
            assertFalse(PlayTestSupport.playing(pc));
            // Compared as the printed list, so a failing run names the errors it caught.
            assertEquals("[]", uncaught.toString());

            // and on again, to a day the card holds
            PlayTestSupport.tap(playback.requireView().findViewById(R.id.iv_right));
            PlayTestSupport.runFor(300);
            PlayTestSupport.tap(playback.requireView().findViewById(R.id.iv_right));
            PlayTestSupport.await(() -> PlayTestSupport.playing(pc));
            assertEquals("[]", uncaught.toString());
        } finally {
            // Restored even when an assertion above fails.
            Thread.currentThread().setUncaughtExceptionHandler(phone);
        }
    }

    @Test
    public void lostNetworkStopsPlayback() throws Exception {
        PlayTestSupport.switchOn("CAM2005", 1);
        PlayTestSupport.accountWithDevices("CAM2005");
        PlaybackFragmentQv playback = app.playbackFromLiveView("CAM2005", 1);

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The shadow now reports no active network, and the connectivity broadcast tells any
        // registered receiver to check again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        PlayTestSupport.idle();
        PlayTestSupport.await(() -> !PlayTestSupport.playing(playback.getVideoPlayer().getQvPc(0)));
        // Besides stopping, the player must drop every channel from its map.
        assertTrue(playback.getVideoPlayer().getChannelMap().isEmpty());
    }
}
