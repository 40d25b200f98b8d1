/*
 * Tests player cores made by QvOpenSDK.createPlayCore against a device that DeviceNetwork
 * simulates, under Robolectric with native graphics so the view can be drawn into a real bitmap.
 * setUp starts the SDK, switches the device on at IP and adds it by IP, and the umid it gets back
 * is what the player tests open. Time passes only through run, which advances the main looper, so
 * each state or play position checked after a start is read after a run call. The checks cover
 * frames in the view, refused connections, talk, listen and PTZ state held by the device, snapshot
 * and recording files identified by their leading bytes, and playback timing at normal speed, at
 * four times speed, and while paused.
 */
package com.taltalia.openapi;

import static com.taltalia.openapi.QvDeviceSDKStandInTest.IP;
import static com.taltalia.openapi.QvDeviceSDKStandInTest.UID;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvnet.device.QvFileCore;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvplayer.render.FramePainter;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Player cores made as the app makes them (QvOpenSDK.createPlayCore) for a stand-in device: the
 * frames in the view, captures written as files, playback of the device's recordings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QvPlayerCoreStandInTest {
    private File dir;
    private String ipUid;

    @Before
    public void setUp() {
        CloudTestSupport.startSdk();
        // "secret" here matches the password addByIp passes next, so this device accepts the
        // login; the refused-player test relies on a mismatch between the two.
        DeviceNetwork.switchOn(UID, IP, 2, 4, "admin", "secret");
        ipUid = CloudTestSupport.addByIp(IP, "secret").getUmid();
        // Snapshots, the recording and the downloaded file are all written under this folder.
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "captures");
    }

    @After
    public void tearDown() {
        CloudTestSupport.stopSdk();
    }

    private static void run(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due in that
        // span; for example, run(1000) lets one second of scheduled player work happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MyGLSurfaceView view() {
        MyGLSurfaceView view = new MyGLSurfaceView(RuntimeEnvironment.getApplication());
        // Measured and laid out at exactly 320 by 180, so draw fills the same size as the bitmap
        // in shownColor.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 180);
        return view;
    }

    /** What the view shows: its corner (the picture's colour, no text there). */
    private static int shownColor(MyGLSurfaceView view) {
        Bitmap screen = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // The pixel is 4 px in from the right edge (320 - 4) and 4 px up from the bottom (180 -
        // 4).
        return screen.getPixel(316, 176);
    }

    @Test
    public void liveViewDrawsTheChannelsFramesIntoTheView() {
        QvPlayerCore pc = QvOpenSDK.getInstance().createPlayCore(ipUid, 3);
        MyGLSurfaceView view = view();
        pc.setPlayView(view, QvPlayParams.PLAYTYPEOFCOMMON);
        // Read before playing, so the later assertNotEquals shows that the frame changed the
        // pixel, not only that channelColor happens to match an empty view.
        int blank = shownColor(view);

        pc.startPreviewPlay();
        assertEquals(2, pc.getPlayerState());
        // The state moves from 2 to 4 only after run, so the player's progress depends on the
        // looper advancing.
        run(1000);
        assertEquals(4, pc.getPlayerState());
        // The colour is tied to both the device UID and channel 3, so a frame from another channel
        // or device fails this check.
        assertEquals(FramePainter.channelColor(UID, 3), shownColor(view));
        assertNotEquals(blank, shownColor(view));

        pc.stop();
        assertEquals(5, pc.getPlayerState());
    }

    @Test
    public void playerIsRefusedAWrongPasswordAndAMissingChannel() {
        // A second device with password "other" is added with "guess", so its login is expected to
        // fail with 401.
        DeviceNetwork.switchOn("EYE0000000002B", "10.0.0.22", 1, 1, "admin", "other");
        String other = CloudTestSupport.addByIp("10.0.0.22", "guess").getUmid();
        QvPlayerCore refused = QvOpenSDK.getInstance().createPlayCore(other, 1);
        refused.startPreviewPlay();
        run(500);
        assertEquals(401, refused.getPlayerState());

        QvPlayerCore noChannel = QvOpenSDK.getInstance().createPlayCore(ipUid, 9);
        noChannel.startPreviewPlay();
        run(500);
        assertEquals(-41, noChannel.getPlayerState());
    }

    @Test
    public void talkSoundPtzAndZoomReachTheDevice() {
        QvPlayerCore pc = QvOpenSDK.getInstance().createPlayCore(ipUid, 1);
        pc.startPreviewPlay();
        run(500);

        int[] talk = new int[]{-1};
        // A one-slot array lets the lambda write the result; it starts at -1, and reading 0 with
        // no run in between shows that the callback ran during the call.
        pc.startSendTalkData(code -> talk[0] = code);
        pc.startListen();
        assertEquals(0, talk[0]);
        assertTrue(pc.isTalking() && pc.isListening());
        DeviceNetwork.Device device = DeviceNetwork.find(UID);
        assertEquals(Boolean.TRUE, device.state.get("talk:1", Boolean.class));
        assertEquals(Boolean.TRUE, device.state.get("listen:1", Boolean.class));

        pc.ptzControl(3, 2);
        pc.ptzControl(0, 1);
        pc.ptzControl(12, 1);
        assertArrayEquals(new int[]{2, 1, 2}, device.state.getPtz(1));

        pc.stopSendTalkData(false);
        assertEquals(Boolean.FALSE, device.state.get("talk:1", Boolean.class));
    }

    @Test
    public void snapshotsAndRecordingsAreWrittenAsFiles() throws IOException {
        QvPlayerCore pc = QvOpenSDK.getInstance().createPlayCore(ipUid, 1);
        pc.startPreviewPlay();
        run(500);

        // Each format is checked by its signature: PNG files begin 0x89 'P' 'N' 'G' and JPEG files
        // begin 0xFF 0xD8, so the file name's extension chooses the encoder.
        assertEquals(0, pc.snapShot(dir.getPath(), "shot.png"));
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head(new File(dir, "shot.png"), 4));
        assertEquals(0, pc.snapShot(dir.getPath(), "shot.jpg"));
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head(new File(dir, "shot.jpg"), 2));

        assertEquals(0, pc.startRecordVideo(dir.getPath(), "rec.avi"));
        assertTrue(pc.isRecording());
        run(1000);
        assertEquals(0, pc.stopRecordVideo());
        byte[] avi = head(new File(dir, "rec.avi"), 12);
        // An AVI file is a RIFF container: bytes 0 to 3 read "RIFF" and bytes 8 to 11 read "AVI ".
        assertEquals("RIFF", new String(avi, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("AVI ", new String(avi, 8, 4, StandardCharsets.US_ASCII));
        assertTrue(new File(dir, "rec.avi").length() > 5 * 1000);
    }

    @Test
    public void playbackPlaysTheRecordingsWithTheTimeMoving() throws IOException {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // start is midnight at the beginning of yesterday in the default time zone, and the search
        // runs to start + 86,399,000 ms, which is 23:59:59.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        QvSearchMedia media = QvDeviceSDKStandInTest.search(ipUid, new QvSearchParam(1, 0, 0, 1, new QvDateTime(start),
                new QvDateTime(start + 24L * 3600 * 1000 - 1000)));

        QvPlayerCore pc = QvOpenSDK.getInstance().createPlayCore(ipUid, 1);
        pc.setPlayView(view(), QvPlayParams.PLAYTYPEOFCOMMON);
        pc.setPlaybackList(media);
        // 10 * 3600 * 1000 = 36,000,000 ms, so playback starts at 10:00 on that day.
        long from = start + 10 * 3600 * 1000;
        pc.startPlay(new QvDateTime(from));
        run(2000);
        assertEquals(4, pc.getPlayerState());
        long played = pc.getCurrentPlayTime().parseTime() - from;
        // After 2000 ms of looper time, the position should have moved about 2000 ms, with a 20%
        // margin either way.
        assertTrue("played " + played, played >= 1600 && played <= 2400);

        pc.setPlaybackSpeed(1, 4);
        run(1000);
        // Only the gain since the previous check counts: 1000 ms at four times speed is about 4000
        // ms, so the range is 3200 to 4800.
        long fast = pc.getCurrentPlayTime().parseTime() - from - played;
        assertTrue("played " + fast, fast >= 3200 && fast <= 4800);

        pc.pausePlaybackVideo();
        assertEquals(6, pc.getPlayerState());
        long paused = pc.getCurrentPlayTime().parseTime();
        run(1000);
        assertEquals(paused, pc.getCurrentPlayTime().parseTime());

        // a recording downloaded from the card
        QvMediaFile file = media.getFileList().get(20);
        QvFileCore download = new QvFileCore(ipUid, file, dir.getPath());
        // No run precedes the check, so the download is expected to have finished by the time the
        // call returns.
        assertEquals(0, download.syncStartDownloadFile());
        assertTrue(download.isDownloadCompleted());
        File saved = new File(dir, file.getSaveFileName());
        assertEquals("RIFF", new String(head(saved, 4), StandardCharsets.US_ASCII));
    }

    private static byte[] head(File file, int count) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[count];
            // A single read takes up to count bytes. For an empty file it gives -1, which Math.max
            // turns into an empty array, and a short file gives fewer bytes, so the array
            // comparisons fail instead of throwing.
            int read = in.read(bytes);
            return Arrays.copyOf(bytes, Math.max(read, 0));
        }
    }
}
