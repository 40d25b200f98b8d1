// Stand-in for the files a device sends from its card: recordings as AVI (Motion-JPEG), pictures as JPEG, painted like its stream.
package com.taltalia.qvplayer.render;

import android.graphics.Bitmap;

import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvplayer.publico.entity.QvDateTime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A recording travels as one frame per ten seconds of it (the file plays as long as the
 * recording); a picture is the channel's frame at its time.
 */
public final class RecordFiles {
    /** A result code: the device has no such recording. */
    public static final int NO_RECORD = -10033;
    private static final long SECONDS_PER_FRAME = 10;
    private static final Pattern CHANNEL = Pattern.compile("/ch(\\d+)/");

    /** Progress of a transfer and whether to go on. */
    public interface Progress {
        /** @return false to stop */
        boolean onProgress(int current, int max);
    }

    private RecordFiles() {
    }

    /** The channel a card file belongs to ("/sd/ch02/..."), 1 when the name does not say. */
    public static int channelOf(String fileName) {
        Matcher m = fileName == null ? null : CHANNEL.matcher(fileName);
        return m != null && m.find() ? Integer.parseInt(m.group(1)) : 1;
    }

    /**
     * Writes the channel's recording over [start, end] to target; 0, NO_RECORD when the card has
     * nothing there, -1 when stopped or the file cannot be written.
     */
    public static int writeRecording(DeviceNetwork.Device device, int channel, int stream, long start, long end,
                                     File target, Progress progress) {
        List<long[]> spans = device.state.recordings(channel, start, end);
        if (spans.isEmpty()) {
            return NO_RECORD;
        }
        long from = spans.get(0)[0];
        long to = spans.get(spans.size() - 1)[1];
        int max = (int) Math.max(1, (to - from) / (SECONDS_PER_FRAME * 1000));
        try (AviWriter writer = new AviWriter(target, stream == 1 ? FramePainter.MAIN_WIDTH / 2 : FramePainter.MAIN_WIDTH,
                stream == 1 ? FramePainter.MAIN_HEIGHT / 2 : FramePainter.MAIN_HEIGHT, 1, (int) SECONDS_PER_FRAME)) {
            for (int i = 0; i < max; i++) {
                long time = from + i * SECONDS_PER_FRAME * 1000;
                Bitmap frame = FramePainter.paint(device, channel, stream, new QvDateTime(time).toStandardFormat(), "RECORDING");
                writer.addFrame(FramePainter.jpeg(frame));
                frame.recycle();
                if (progress != null && !progress.onProgress(i + 1, max)) {
                    return -1;
                }
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The channel's picture at a time, as a JPEG file. */
    public static int writePicture(DeviceNetwork.Device device, int channel, long time, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return -1;
        }
        Bitmap frame = FramePainter.paint(device, channel, 0, new QvDateTime(time).toStandardFormat(), "ALARM");
        try (OutputStream out = new FileOutputStream(target)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            frame.recycle();
        }
    }
}
