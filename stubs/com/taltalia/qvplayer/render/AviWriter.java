// Stand-in for the native player's recorder: writes frames as an AVI file with Motion-JPEG video (one JPEG per frame).
package com.taltalia.qvplayer.render;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * RIFF AVI, one video stream "MJPG", frames in the movi list as "00dc" chunks, an idx1 index; the
 * frame count and sizes are filled in when the file is closed.
 */
public final class AviWriter implements Closeable {
    private static final int AVIF_HASINDEX = 0x10;
    private static final int AVIIF_KEYFRAME = 0x10;

    private final RandomAccessFile file;
    private final ByteArrayOutputStream index = new ByteArrayOutputStream();
    private final long moviListStart;
    private final long avihFramesAt;
    private final long strhLengthAt;
    private int frames;
    private int maxFrameSize;

    /**
     * @param rate  frames per {@code scale} seconds, e.g. 5 and 1 for 5 fps, 1 and 10 for one
     *              frame every ten seconds
     */
    public AviWriter(File target, int width, int height, int rate, int scale) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        file = new RandomAccessFile(target, "rw");
        file.setLength(0);
        fourcc("RIFF");
        int32(0);
        fourcc("AVI ");

        fourcc("LIST");
        int32(4 + 8 + 56 + 12 + 8 + 56 + 8 + 40);
        fourcc("hdrl");
        fourcc("avih");
        int32(56);
        int32((int) (1_000_000L * scale / rate));
        int32(0);
        int32(0);
        int32(AVIF_HASINDEX);
        avihFramesAt = file.getFilePointer();
        int32(0);
        int32(0);
        int32(1);
        int32(0);
        int32(width);
        int32(height);
        for (int i = 0; i < 4; i++) {
            int32(0);
        }

        fourcc("LIST");
        int32(4 + 8 + 56 + 8 + 40);
        fourcc("strl");
        fourcc("strh");
        int32(56);
        fourcc("vids");
        fourcc("MJPG");
        int32(0);
        int32(0);
        int32(0);
        int32(scale);
        int32(rate);
        int32(0);
        strhLengthAt = file.getFilePointer();
        int32(0);
        int32(0);
        int32(-1);
        int32(0);
        int16(0);
        int16(0);
        int16(width);
        int16(height);
        fourcc("strf");
        int32(40);
        int32(40);
        int32(width);
        int32(height);
        int16(1);
        int16(24);
        fourcc("MJPG");
        int32(width * height * 3);
        for (int i = 0; i < 4; i++) {
            int32(0);
        }

        moviListStart = file.getFilePointer();
        fourcc("LIST");
        int32(0);
        fourcc("movi");
    }

    public synchronized void addFrame(byte[] jpeg) throws IOException {
        long offset = file.getFilePointer() - (moviListStart + 8);
        fourcc("00dc");
        int32(jpeg.length);
        file.write(jpeg);
        if ((jpeg.length & 1) != 0) {
            file.write(0);
        }
        indexEntry(offset, jpeg.length);
        frames++;
        maxFrameSize = Math.max(maxFrameSize, jpeg.length);
    }

    public synchronized int getFrames() {
        return frames;
    }

    @Override
    public synchronized void close() throws IOException {
        long moviEnd = file.getFilePointer();
        fourcc("idx1");
        int32(index.size());
        file.write(index.toByteArray());
        long end = file.getFilePointer();
        file.seek(4);
        int32((int) (end - 8));
        file.seek(moviListStart + 4);
        int32((int) (moviEnd - moviListStart - 8));
        file.seek(avihFramesAt);
        int32(frames);
        file.seek(avihFramesAt + 12);
        int32(maxFrameSize);
        file.seek(strhLengthAt);
        int32(frames);
        int32(maxFrameSize);
        file.close();
    }

    private void indexEntry(long offset, int size) {
        byte[] entry = new byte[16];
        System.arraycopy("00dc".getBytes(StandardCharsets.US_ASCII), 0, entry, 0, 4);
        put32(entry, 4, AVIIF_KEYFRAME);
        put32(entry, 8, (int) offset);
        put32(entry, 12, size);
        index.write(entry, 0, entry.length);
    }

    private void fourcc(String code) throws IOException {
        file.write(code.getBytes(StandardCharsets.US_ASCII));
    }

    private void int32(int value) throws IOException {
        byte[] b = new byte[4];
        put32(b, 0, value);
        file.write(b);
    }

    private void int16(int value) throws IOException {
        file.write(value & 0xff);
        file.write((value >> 8) & 0xff);
    }

    private static void put32(byte[] b, int at, int value) {
        b[at] = (byte) value;
        b[at + 1] = (byte) (value >> 8);
        b[at + 2] = (byte) (value >> 16);
        b[at + 3] = (byte) (value >> 24);
    }
}
