package com.taltalia.eye.sdk.qv.api;

import android.content.Context;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.common.AppVariate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Player state checks and the names of the files the players write (snapshots, recordings,
 * thumbnails). States: 0 ready, 2 connecting, 4 playing, 5 stopped, 6 paused, 19 buffering; a
 * negative state is a failure.
 */
public class QvPlayerCoreApi {
    private static final int STATE_READY = 0;
    private static final int STATE_PLAYING = 4;
    private static final int STATE_STOP = 5;
    private static final int STATE_PAUSE = 6;
    private static final int STATE_BUFFERING = 19;

    private QvPlayerCoreApi() {
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(new Date());
    }

    /**
     * A snapshot of the device: "&lt;id&gt;_&lt;time&gt;.jpg".
     */
    public static String getImageFileName(String deviceId) {
        return deviceId + "_" + timeStamp() + ".jpg";
    }

    /**
     * A local recording of the device: "&lt;id&gt;_&lt;time&gt;.avi" (.mp4 for players that do not write
     * AVI).
     */
    public static String getVideoFileName(String deviceId, boolean isAvi) {
        return deviceId + "_" + timeStamp() + (isAvi ? ".avi" : ".mp4");
    }

    /**
     * The window thumbnail of a channel, named after its key.
     */
    public static String getThumbnailFileName(String key) {
        return key + ".png";
    }

    /**
     * The thumbnail folder of one device (made when missing).
     */
    public static String getThumbnailPath(Context context, String cid) {
        String base = AppVariate.getThumbnailPath();
        if (base == null) {
            base = context.getCacheDir().getAbsolutePath() + File.separator + "thumbnail" + File.separator;
        }
        String dir = base + cid + File.separator;
        File file = new File(dir);
        if (!file.exists() && !file.mkdirs()) {
            return base;
        }
        return dir;
    }

    public static boolean isIdle(QvPlayerCore pc) {
        return pc == null || pc.getPlayerState() == STATE_READY || pc.getPlayerState() == STATE_STOP;
    }

    public static boolean isPlaying(QvPlayerCore pc) {
        return pc != null && pc.getPlayerState() == STATE_PLAYING;
    }

    public static boolean isPause(QvPlayerCore pc) {
        return pc != null && pc.getPlayerState() == STATE_PAUSE;
    }

    public static boolean isStop(QvPlayerCore pc) {
        return pc != null && pc.getPlayerState() == STATE_STOP;
    }

    public static boolean isBuffering(QvPlayerCore pc) {
        return pc != null && pc.getPlayerState() == STATE_BUFFERING;
    }

    public static boolean isRecording(QvPlayerCore pc) {
        return pc != null && pc.isRecording();
    }

    /**
     * The stream of a channel can be changed only while it plays.
     */
    public static boolean isEnableStreamSwitch(QvPlayerCore pc) {
        return isPlaying(pc);
    }

    public static void stopPlayerCore(QvPlayerCore pc) {
        stopPlayerCore(pc, false);
    }

    /**
     * Stops the player (its recording and talk end with it); closeAudio also stops the listening
     * first.
     */
    public static void stopPlayerCore(QvPlayerCore pc, boolean closeAudio) {
        if (pc == null) {
            return;
        }
        if (closeAudio && pc.isListening()) {
            pc.stopListen();
        }
        if (pc.isRecording()) {
            pc.stopRecordVideo();
        }
        pc.stop();
    }
}
