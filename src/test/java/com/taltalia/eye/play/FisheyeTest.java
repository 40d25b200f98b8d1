package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Live view of a cloud-bound fisheye camera: its windows show the views (channels) the camera
 * reports through the cloud's device shadow, and follow a change of them; its mount mode is set
 * from the bottom bar's fisheye menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FisheyeTest {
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

    /** A fisheye camera with four views, bound to the account as a fisheye camera. */
    private static DeviceNetwork.Device fisheye(String uid) {
        DeviceNetwork.Device camera = PlayTestSupport.switchOn(uid, 4);
        camera.category = Device.CATEGORY_FISHEYE;
        PlayTestSupport.accountWithDevices(uid);
        return camera;
    }

    /** Live view of all the camera's channels, the drop-down row of the bottom bar open. */
    private PreviewFragmentQv liveView(String uid) throws Exception {
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        PlayTestSupport.openPreview(uid, 1, 2, 3, 4);
        PreviewFragmentQv preview = PlayTestSupport.fragment(main, AppVariate.fragmentTagPreview, PreviewFragmentQv.class);
        PlayTestSupport.tap(preview.getBottomMenu().menuBinding.imgDropDown);
        PlayTestSupport.await(() -> {
            QvPlayerCore pc = preview.getVideoPlayer().getQvPc(0);
            return pc != null && pc.getPlayerState() == QvPlayerCore.STATE_PLAYING;
        });
        return preview;
    }

    /** The channel numbers in the windows, window by window. */
    private static List<Integer> windows(PreviewFragmentQv preview) {
        List<Integer> channels = new ArrayList<>();
        for (SubChannel channel : new TreeMap<>(preview.getVideoPlayer().getChannelMap()).values()) {
            channels.add(channel.getId());
        }
        return channels;
    }

    @Test
    public void windowsFollowTheViewsTheCameraReports() throws Exception {
        DeviceNetwork.Device camera = fisheye("FISH001");
        PreviewFragmentQv preview = liveView("FISH001");
        // out of the box the camera shows the whole picture alone, on channel 1
        PlayTestSupport.await(() -> windows(preview).equals(List.of(1)));

        // the camera's own setting changes to its three unwarped views
        camera.state.setFisheye("1", "1", "0,1,1,1");
        PlayTestSupport.tap(preview.getBottomMenu().binding.menuPause);
        PlayTestSupport.runFor(500);
        PlayTestSupport.tap(preview.getBottomMenu().binding.menuPause);
        PlayTestSupport.await(() -> windows(preview).equals(List.of(2, 3, 4)));
    }

    @Test
    public void mountModeIsSetOnTheCamera() throws Exception {
        DeviceNetwork.Device camera = fisheye("FISH002");
        PreviewFragmentQv preview = liveView("FISH002");
        View fisheyeItem = preview.getBottomMenu().menuBinding.menuFishEye;
        PlayTestSupport.await(() -> fisheyeItem.getVisibility() == View.VISIBLE);

        PlayTestSupport.tap(fisheyeItem);
        PlayTestSupport.await(() -> {
            PlayTestSupport.idle();
            return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PlayTestSupport.tap(PlayTestSupport.popupView(R.id.iv_preview_fisheye_mount_mode2));
        PlayTestSupport.await(() -> "2".equals(camera.state.getFisheye()[1]));
        // the windows are laid out anew from the views the camera shows
        PlayTestSupport.await(() -> windows(preview).equals(List.of(1)));
    }
}
