/*
 * Each test switches on a four-channel recorder under its own uid, binds it to the account, and
 * opens its channel 2 in playback through the live view, using PlayTestSupport. Downloads start
 * from the bottom bar's download view. Success is judged by polling DownloadManager's downloading
 * and downloaded lists together with the files in the app's video folder. The downloads list is a
 * separate activity, started from the intent that playback fires. tearDown closes every screen and
 * deletes the downloaded videos, so the next test's count of files starts at zero.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvnet.device.DeviceNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Downloads from playback: a span of a channel's recordings is downloaded into the videos folder;
 * the download view opens the downloads list, which names the channel; a download that failed is
 * retried there; deleting a finished download deletes its file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest {
    /**
     * Holds the controller of every screen it starts; finishAll closes them newest first and
     * resets the RxJava computation scheduler.
     */
    private final PlayTestSupport app = new PlayTestSupport();
    /**
     * Set by playback() and read by downloadsList(), which waits for the list screen to be started
     * from this activity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Grants permissions, marks the network as online, and empties the device network, cloud,
        // session and device list.
        PlayTestSupport.resetAll();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        app.finishAll();
        // The tests count files in the video folder, so files left by one test would break the
        // next test's count of exactly one.
        for (File video : videos()) {
            video.delete();
        }
        AppTestSupport.stopKoin();
    }

    /** Channel 2 of the recorder in playback, from live view. */
    private PlaybackFragmentQv playback(String uid) throws Exception {
        // Four channels make it a recorder; its address comes from how many devices are already
        // switched on.
        PlayTestSupport.switchOn(uid, 4);
        PlayTestSupport.accountWithDevices(uid);
        PlaybackFragmentQv playback = app.playbackFromLiveView(uid, 2);
        // The playback fragment lives in the main activity, which is kept for opening the
        // downloads list.
        main = (MainActivity) playback.requireActivity();
        return playback;
    }

    /** The bottom bar's download, the span marked around the time shown, downloaded. */
    private static void download(PlaybackFragmentQv playback) {
        // The first tap on menu_down must show the download view; only then is its download button
        // tapped.
        PlayTestSupport.tap(playback.requireView().findViewById(R.id.menu_down));
        View downloadView = playback.requireView().findViewById(R.id.view_download);
        assertEquals(View.VISIBLE, downloadView.getVisibility());
        PlayTestSupport.tap(downloadView.findViewById(R.id.btn_download));
    }

    /** The downloads list, opened from the download view. */
    private FileDownloadListActivity downloadsList(PlaybackFragmentQv playback) throws InterruptedException {
        // The download view is opened again, and its manager entry starts the list activity;
        // runFor gives the list time to load its rows.
        PlayTestSupport.tap(playback.requireView().findViewById(R.id.menu_down));
        PlayTestSupport.tap(playback.requireView().findViewById(R.id.tv_download_manager));
        FileDownloadListActivity list = app.next(main, FileDownloadListActivity.class);
        PlayTestSupport.runFor(300);
        return list;
    }

    private static File[] videos() {
        // An empty array when the folder is missing, so the count is 0 before any download.
        return PlayTestSupport.files(new File(AppVariate.getVideoPath()));
    }

    @Test
    public void downloadIsListedUnderItsChannelAndDeletedWithItsFile() throws Exception {
        PlaybackFragmentQv playback = playback("NVR2101");
        download(playback);
        // Waits, for at most 10 s, until both the file and DownloadManager's record exist, since
        // either may come first.
        PlayTestSupport.await(() -> videos().length == 1 && DownloadManager.INSTANCE.getDownloadedList().size() == 1);
        File video = videos()[0];
        // The file name must hold the device's uid; on failure the name is shown in the message.
        assertTrue(video.getName(), video.getName().contains("NVR2101"));

        FileDownloadListActivity list = downloadsList(playback);
        View screen = list.getWindow().getDecorView();
        // The bound name is "Cam " plus the uid, so the channel label reads "Cam NVR2101:2".
        assertTrue("the list names another channel", PlayTestSupport.shows(screen, "Cam NVR2101:2"));
        // the finished download deleted
        ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.vp_main)).setCurrentItem(1);
        PlayTestSupport.runFor(300);
        View row = PlayTestSupport.shownView(screen, v -> v.getId() == R.id.iv_delete);
        PlayTestSupport.tap(row);
        PlayTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // Deletion is asynchronous, so the test polls until the file is gone before checking that
        // the downloaded list is empty.
        PlayTestSupport.await(() -> !video.exists());
        assertTrue(DownloadManager.INSTANCE.getDownloadedList().isEmpty());
    }

    @Test
    public void failedDownloadIsRetriedWithTheListOpen() throws Exception {
        PlaybackFragmentQv playback = playback("NVR2102");
        DeviceNetwork.Device recorder = DeviceNetwork.find("NVR2102");
        // With the recorder offline, the download cannot complete, and the test waits for its task
        // to reach status 4.
        recorder.setOnline(false);
        download(playback);
        PlayTestSupport.await(() -> !DownloadManager.INSTANCE.getDownloadingList().isEmpty()
                && DownloadManager.INSTANCE.getDownloadingList().get(0).getDownloadStatus() == 4);

        FileDownloadListActivity list = downloadsList(playback);
        // The recorder comes back only after the list is open, so the tap on the row's download
        // icon is what restarts the task.
        recorder.setOnline(true);
        PlayTestSupport.tap(PlayTestSupport.shownView(list.getWindow().getDecorView(), v -> v.getId() == R.id.iv_download));
        PlayTestSupport.await(() -> videos().length == 1 && DownloadManager.INSTANCE.getDownloadedList().size() == 1);
        assertFalse(list.isFinishing());
    }

    @Test
    public void rowScrolledOffAndBackStillShowsItsDownload() throws Exception {
        PlaybackFragmentQv playback = playback("NVR2103");
        DeviceNetwork.Device recorder = DeviceNetwork.find("NVR2103");
        recorder.setOnline(false);
        // more failed downloads than the screen holds
        for (int i = 0; i < 8; i++) {
            download(playback);
        }
        PlayTestSupport.await(() -> DownloadManager.INSTANCE.getDownloadingList().size() == 8
                && DownloadManager.INSTANCE.getDownloadingList().stream().allMatch(task -> task.getDownloadStatus() == 4));

        FileDownloadListActivity list = downloadsList(playback);
        recorder.setOnline(true);
        RecyclerView rows = (RecyclerView) PlayTestSupport.shownView(list.getWindow().getDecorView(), v -> v.getId() == R.id.rv_list);
        // The top row's view object is held, and the later checks are made on that very view.
        View top = rows.getChildAt(0);
        // the top row scrolled briefly off screen and back
        rows.scrollBy(0, top.getHeight() + 10);
        rows.scrollBy(0, -(top.getHeight() + 10));
        PlayTestSupport.idle();
        // The held view must be attached again, or the tap below would go to a view that is not on
        // screen.
        assertTrue(top.isAttachedToWindow());
        PlayTestSupport.tap(top.findViewById(R.id.iv_download));
        // Once tapped, the returned row must show the downloading status at once.
        assertEquals(list.getString(R.string.key_downloading), ((TextView) top.findViewById(R.id.tv_status)).getText().toString());
    }
}
