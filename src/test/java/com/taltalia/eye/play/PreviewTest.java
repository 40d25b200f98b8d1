package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Live view from the app's start: a channel tapped in the device list plays in its window; the
 * bottom menu takes a snapshot, records the window and turns the camera's lens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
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

    /** The app started, signed in, the device's channel 1 opened in live view and playing. */
    private PreviewFragmentQv playing(String uid) throws Exception {
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        PlayTestSupport.openPreview(uid, 1);
        PreviewFragmentQv preview = PlayTestSupport.fragment(main, AppVariate.fragmentTagPreview, PreviewFragmentQv.class);
        PlayTestSupport.await(() -> {
            QvPlayerCore pc = preview.getVideoPlayer().getQvPc(0);
            return pc != null && pc.getPlayerState() == QvPlayerCore.STATE_PLAYING;
        });
        PlayTestSupport.runFor(500);
        return preview;
    }

    @Test
    public void channelPlaysInItsWindow() throws Exception {
        PlayTestSupport.switchOn("CAM1001", 1);
        PlayTestSupport.accountWithDevices("CAM1001");
        PreviewFragmentQv preview = playing("CAM1001");

        MyGLSurfaceView window = preview.getPlayWindow().getSvPlayView(0);
        assertNotNull(window);
        assertEquals(PlayTestSupport.channelColor("CAM1001", 1), PlayTestSupport.centerPixel(window));
        assertTrue(preview.isVisible());
    }

    @Test
    public void snapshotIsSavedToTheAlbum() throws Exception {
        PlayTestSupport.switchOn("CAM1002", 1);
        PlayTestSupport.accountWithDevices("CAM1002");
        PreviewFragmentQv preview = playing("CAM1002");

        PlayTestSupport.tap(preview.getBottomMenu().menuBinding.menuCapture);
        File album = new File(AppVariate.getAlbumPath());
        PlayTestSupport.await(() -> PlayTestSupport.files(album).length == 1);
        File picture = PlayTestSupport.files(album)[0];
        assertTrue(picture.getName(), picture.getName().contains("CAM1002"));
        assertTrue(picture.length() > 0);
    }

    @Test
    public void recordingIsWrittenUntilStopped() throws Exception {
        PlayTestSupport.switchOn("CAM1003", 1);
        PlayTestSupport.accountWithDevices("CAM1003");
        PreviewFragmentQv preview = playing("CAM1003");

        View record = preview.getBottomMenu().menuBinding.menuRecord;
        PlayTestSupport.tap(record);
        PlayTestSupport.await(() -> preview.getVideoPlayer().getQvPc(0).isRecording());
        PlayTestSupport.runFor(1500);
        PlayTestSupport.tap(record);
        PlayTestSupport.await(() -> !preview.getVideoPlayer().getQvPc(0).isRecording());

        File[] videos = PlayTestSupport.files(new File(AppVariate.getVideoPath()));
        assertEquals(1, videos.length);
        assertTrue(videos[0].getName(), videos[0].getName().contains("CAM1003"));
        assertTrue(videos[0].length() > 0);
    }

    @Test
    public void ptzWheelTurnsTheLens() throws Exception {
        DeviceNetwork.Device camera = DeviceNetwork.switchOn("CAM1004", "192.0.2.40", 2, 1, "admin", PlayTestSupport.DEVICE_PASSWORD);
        camera.abilities.add(DeviceAbility.ABILITY_PTZ);
        PlayTestSupport.accountWithDevices("CAM1004");
        PreviewFragmentQv preview = playing("CAM1004");
        PlayTestSupport.readAbilities("CAM1004");

        PlayTestSupport.tap(preview.getBottomMenu().menuBinding.menuPtz1);
        assertTrue("PTZ mode", preview.getPlayWindow().isPtzMode());
        CircleWheelView wheel = find(preview.getView(), CircleWheelView.class);
        assertNotNull("no PTZ wheel", wheel);
        int[] before = camera.state.getPtz(1);
        // the upper part of the wheel, pressed and let go
        press(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 6f);
        PlayTestSupport.runFor(300);
        int[] after = camera.state.getPtz(1);
        assertEquals(before[0], after[0]);
        assertTrue("tilted up: " + before[1] + " -> " + after[1], after[1] > before[1]);
    }

    private static void press(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        PlayTestSupport.idle();
        view.dispatchTouchEvent(up);
        PlayTestSupport.idle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
