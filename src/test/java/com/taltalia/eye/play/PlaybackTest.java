package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Playback from live view: the channel's recordings of the day play in the playback window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackTest {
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

    @Test
    public void todaysRecordingsPlayFromLiveView() throws Exception {
        PlayTestSupport.switchOn("CAM2001", 1);
        PlayTestSupport.accountWithDevices("CAM2001");
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        PlayTestSupport.openPreview("CAM2001", 1);
        PreviewFragmentQv preview = PlayTestSupport.fragment(main, AppVariate.fragmentTagPreview, PreviewFragmentQv.class);
        PlayTestSupport.await(() -> {
            QvPlayerCore pc = preview.getVideoPlayer().getQvPc(0);
            return pc != null && pc.getPlayerState() == QvPlayerCore.STATE_PLAYING;
        });

        PlayTestSupport.tap(preview.getBottomMenu().menuBinding.previewBtnMenuJumpPlayback);
        PlaybackFragmentQv playback = playbackOf(main);
        assertNotNull("no playback screen", playback);
        PlayTestSupport.await(() -> {
            QvPlayerCore pc = playback.getVideoPlayer().getQvPc(0);
            return pc != null && pc.getPlayerState() == QvPlayerCore.STATE_PLAYING;
        });
        PlayTestSupport.runFor(500);
        QvPlayerCore pc = playback.getVideoPlayer().getQvPc(0);
        assertEquals("CAM2001", pc.getCid());
        // a recording of today, from the card
        assertNotNull(pc.getPlaybackList());
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH), pc.getCurrentPlaybackTime().toCalendar().get(java.util.Calendar.DAY_OF_MONTH));
        MyGLSurfaceView window = playback.getPlayWindow().getSvPlayView(0);
        assertNotNull(window);
        assertEquals(PlayTestSupport.channelColor("CAM2001", 1), PlayTestSupport.centerPixel(window));
    }

    private static PlaybackFragmentQv playbackOf(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlaybackFragmentQv && fragment.isVisible()) {
                return (PlaybackFragmentQv) fragment;
            }
        }
        return null;
    }
}
