package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvplayer.render.FramePainter;
import com.taltalia.qvweb.publico.entity.QvUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the play and alarm tests share: an empty cloud and device network, the app started as the
 * user starts it (start screen, permissions allowed, main screen), an account holding cameras and
 * signed in as the login screen signs in, and the screens the app opens from there.
 */
public final class PlayTestSupport {
    public static final String ACCOUNT = "viewer@example.com";
    public static final String PASSWORD = "Viewer-pass1";
    public static final String DEVICE_PASSWORD = "Adm1n-pass";

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Nothing from another test: cloud, devices, session and the app's device list are empty. */
    public static void resetAll() throws Exception {
        AppTestSupport.grantAll(RuntimeEnvironment.getApplication());
        // the phone is online: its network reaches the internet
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // the devices first: the cloud's reset hears the devices' alarms again
        DeviceNetwork.clear();
        QvCloudStore.getInstance().reset();
        QvVariates.cleanAll();
        AppVariate.setUser(null);
        AppVariate.setIsLoginSuccess(false);
        AppInfo.getInstance().clearAppInfo();
        DeviceManager.clearDeviceList();
        SpUtil.getInstance().setIsLogin(false);
        SpUtil.getInstance().setNoDisturb(false);
        AppVariate.isFirstLoadPreview = true;
    }

    /** A camera (or recorder, with more channels) switched on, its admin password the auth code. */
    public static DeviceNetwork.Device switchOn(String uid, int channels) {
        return DeviceNetwork.switchOn(uid, "192.0.2." + (10 + DeviceNetwork.all().size()), 0, channels, "admin", DEVICE_PASSWORD);
    }

    /** The account, known to the cloud, holding these switched-on devices (as device-add binds). */
    public static void accountWithDevices(String... uids) {
        QvCloudStore cloud = QvCloudStore.getInstance();
        assertEquals(0, cloud.registerSend(ACCOUNT, false));
        assertEquals(0, cloud.register(null, ACCOUNT, false, cloud.getVerifyCode(ACCOUNT), PASSWORD));
        QvUser user = cloud.login(ACCOUNT, PASSWORD).getResult();
        for (String uid : uids) {
            assertEquals(0, cloud.bind(user.getToken(), uid, "Cam " + uid, DEVICE_PASSWORD).getCode());
        }
        cloud.logout(user.getToken());
    }

    /** The app from its start screen to the main screen, the user allowing what it asks. */
    public MainActivity startApp() throws Exception {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        controllers.add(start);
        ShadowActivity.PermissionsRequest request = shadowOf(start.get()).getLastRequestedPermission();
        if (request != null) {
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            start.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        Intent next = AppTestSupport.waitForNextActivity(start.get());
        assertNotNull("the start screen opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        controllers.add(main);
        idle();
        return main.get();
    }

    /** Signs in as the login screen does; the app then holds the account's devices. */
    public static void signIn() throws InterruptedException {
        int[] code = {Integer.MIN_VALUE};
        UserHelper.getInstance().userLogin(ACCOUNT, PASSWORD, "", false, 0, result -> code[0] = result);
        await(() -> code[0] != Integer.MIN_VALUE);
        assertEquals("sign in", 0, code[0]);
    }

    /** The device's abilities read from it, as the device screens read them. */
    public static void readAbilities(String uid) throws InterruptedException {
        int[] code = {Integer.MIN_VALUE};
        com.taltalia.eye.publico.helper.DeviceHelper.getInstance().getDeviceAllInfo(DeviceManager.getDevice(uid), result -> code[0] = result);
        await(() -> code[0] != Integer.MIN_VALUE);
        assertEquals("device info of " + uid, 0, code[0]);
    }

    /** The device list's tap on channels: live view of them, through the main service. */
    public static void openPreview(String uid, int... channels) {
        ArrayList<ChannelCard> cards = new ArrayList<>();
        for (int channel : channels) {
            cards.add(new ChannelCard(DeviceManager.getSubChannel(uid, channel)));
        }
        AppVariate.isFromAlarmOrDeviceFrg = true;
        RouterService.Main(service -> service.switchPreviewFragment(cards));
        idle();
    }

    public static boolean playing(QvPlayerCore pc) {
        return pc != null && pc.getPlayerState() == QvPlayerCore.STATE_PLAYING;
    }

    /** The playback screen on show. */
    public static PlaybackFragmentQv playbackOf(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlaybackFragmentQv && fragment.isVisible()) {
                return (PlaybackFragmentQv) fragment;
            }
        }
        return null;
    }

    /** The app started and signed in, the channel opened in live view and from there in playback. */
    public PlaybackFragmentQv playbackFromLiveView(String uid, int channel) throws Exception {
        MainActivity main = startApp();
        signIn();
        openPreview(uid, channel);
        PreviewFragmentQv preview = fragment(main, AppVariate.fragmentTagPreview, PreviewFragmentQv.class);
        await(() -> playing(preview.getVideoPlayer().getQvPc(0)));
        tap(preview.getBottomMenu().menuBinding.previewBtnMenuJumpPlayback);
        PlaybackFragmentQv playback = playbackOf(main);
        assertNotNull("no playback screen", playback);
        await(() -> playing(playback.getVideoPlayer().getQvPc(0)));
        return playback;
    }

    public static <T extends Fragment> T fragment(MainActivity main, String tag, Class<T> type) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue("no " + type.getSimpleName() + " shown", type.isInstance(fragment));
        return type.cast(fragment);
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The screen the activity (or fragment's activity) opened last, started as asked. */
    public <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        Intent intent = AppTestSupport.waitForNextActivity(from);
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    public void finishAll() {
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        timers = null;
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        controllers.clear();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the app (main looper and worker threads) until the condition holds, for at most 10 s. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        if (!AppTestSupport.waitFor(condition)) {
            throw new AssertionError("timed out");
        }
    }

    /** Lets the clock run on: play-state watches and frames are timed. */
    public static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The app's timers (RxJava's computation scheduler) once they keep the looper's clock. */
    private static io.reactivex.schedulers.TestScheduler timers;

    /** From here on the app's timers go by the looper's clock, as showFor moves it, not by the wall clock. */
    public static void timersOnTheClock() {
        timers = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
    }

    /**
     * Lets the clock run on for this long while the screen is drawn after every task of the main
     * loop, as the phone's display may draw between any two of them.
     */
    public static void showFor(Activity activity, long millis) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = android.os.SystemClock.uptimeMillis() + millis;
        while (android.os.SystemClock.uptimeMillis() < end) {
            if (looper.isIdle()) {
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10));
                if (timers != null) {
                    timers.advanceTimeBy(10, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                Thread.sleep(4);
            } else {
                looper.runOneTask();
                root.draw(new Canvas(frame));
            }
        }
    }

    /** A tap a while after the last one: the screens drop taps that follow each other fast. */
    public static void tap(View view) {
        view.setTag(com.taltalia.common.R.id.common_record_time, null);
        view.performClick();
        idle();
    }

    /** What the view shows in its middle, drawn as on screen. */
    public static int centerPixel(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(width / 2, height / 2);
    }

    /** The files in a directory (none when it does not exist). */
    public static java.io.File[] files(java.io.File dir) {
        java.io.File[] files = dir.listFiles(java.io.File::isFile);
        return files == null ? new java.io.File[0] : files;
    }

    public static int channelColor(String uid, int channel) {
        return FramePainter.channelColor(uid, channel);
    }

    /** The phone turned as the screen asked: the activity started here hears of the new configuration. */
    public void rotate(Activity activity, boolean landscape) {
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.configurationChange();
            }
        }
        idle();
    }

    /** The view with this id in the popup window shown last. */
    public static View popupView(int id) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        View view = popup.getContentView().findViewById(id);
        assertNotNull("not in the popup: " + id, view);
        return view;
    }

    /** A tap on the view showing this text (or its nearest clickable parent). */
    public static void tapText(View root, String text) {
        View view = shownView(root, v -> v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()));
        if (view == null) {
            StringBuilder texts = new StringBuilder();
            allTexts(root, texts);
            throw new AssertionError("no \"" + text + "\" on screen:" + texts);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static void allTexts(View root, StringBuilder texts) {
        if (root instanceof android.widget.TextView && root.isShown()) {
            texts.append(" \"").append(((android.widget.TextView) root).getText()).append('"');
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                allTexts(((android.view.ViewGroup) root).getChildAt(i), texts);
            }
        }
    }

    /** The first view on show, in drawing order, that passes the test. */
    public static View shownView(View root, java.util.function.Predicate<View> test) {
        if (root.isShown() && test.test(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownView(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A single tap on a window of the play grid (the grid waits to tell it from a double tap). */
    public static void tapWindow(PagedDragDropGrid grid, int globalPos) throws InterruptedException {
        View cell = grid.getChildAtPos(globalPos);
        assertNotNull("no window " + globalPos, cell);
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        int[] origin = new int[2];
        grid.getLocationInWindow(origin);
        float x = at[0] - origin[0] + cell.getWidth() / 2f;
        float y = at[1] - origin[1] + cell.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        runFor(500);
    }

    /** An intent delivered to a running screen (a notification tapped, a screen of the app reused). */
    public void newIntent(Activity activity, Intent intent) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.newIntent(intent);
            }
        }
        idle();
    }

    /** Whether a view on show holds this text. */
    public static boolean shows(View root, String part) {
        return shownView(root, v -> v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(part)) != null;
    }

    /** The result the finished screen set goes back to the screen that asked for it. */
    public static void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }
}
