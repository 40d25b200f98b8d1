// Stand-in for the native player's decoder output: paints the plain picture a stand-in device sends for a channel.
package com.taltalia.qvplayer.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.taltalia.qvnet.device.DeviceNetwork;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A frame is a solid picture in the channel's colour with the device, the channel and the time on
 * it (and what is going on: live or playback, PTZ position, talk). Main stream 640x360, sub
 * stream 320x180.
 */
public final class FramePainter {
    public static final int MAIN_WIDTH = 640;
    public static final int MAIN_HEIGHT = 360;

    private FramePainter() {
    }

    /** The channel's colour: fixed per device and channel, dark enough for white text. */
    public static int channelColor(String uid, int channel) {
        int hash = (uid + "#" + channel).hashCode();
        return Color.rgb(40 + (hash & 0x7f), 40 + ((hash >> 8) & 0x7f), 40 + ((hash >> 16) & 0x7f));
    }

    /**
     * @param time the time to show, as the device writes it (its clock, or the recording's time)
     */
    public static Bitmap paint(DeviceNetwork.Device device, int channel, int stream, String time, String mode) {
        int width = stream == 1 ? MAIN_WIDTH / 2 : MAIN_WIDTH;
        int height = stream == 1 ? MAIN_HEIGHT / 2 : MAIN_HEIGHT;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(channelColor(device.uid, channel));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 12f);
        float line = height / 9f;
        float y = line;
        for (String text : lines(device, channel, time, mode)) {
            canvas.drawText(text, width / 20f, y, paint);
            y += line;
        }
        return bitmap;
    }

    /** What the picture says. */
    public static List<String> lines(DeviceNetwork.Device device, int channel, String time, String mode) {
        List<String> lines = new ArrayList<>();
        lines.add(device.uid + "  " + device.model());
        String name = device.state.getChannelName(channel);
        lines.add("CH" + channel + (name.equals("CH" + channel) ? "" : "  " + name));
        lines.add(time);
        lines.add(mode);
        int[] ptz = device.state.getPtz(channel);
        lines.add(String.format(Locale.US, "PTZ %d/%d  x%d", ptz[0], ptz[1], ptz[2]));
        return lines;
    }

    public static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
