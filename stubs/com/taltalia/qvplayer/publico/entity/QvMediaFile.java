// Stand-in for the maker's SDK: a recording or picture file stored on a device.
package com.taltalia.qvplayer.publico.entity;

public class QvMediaFile {
    private final String fileName;
    private final QvDateTime startTime;
    private final QvDateTime endTime;
    private final int streamType;

    public QvMediaFile(String fileName, QvDateTime startTime, QvDateTime endTime, int streamType) {
        this.fileName = fileName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.streamType = streamType;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The name the file is saved under on the phone: the device's path without directories.
     */
    public String getSaveFileName() {
        if (fileName == null) {
            return null;
        }
        int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        return fileName.substring(slash + 1);
    }

    public QvDateTime getStartTime() {
        return startTime;
    }

    public QvDateTime getEndTime() {
        return endTime;
    }

    /**
     * 0 main stream, 1 sub stream.
     */
    public int getStreamType() {
        return streamType;
    }
}
