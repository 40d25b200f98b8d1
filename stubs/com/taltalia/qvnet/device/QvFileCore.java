// Stand-in for the maker's SDK: downloads one file (e.g. an alarm picture or a recording) from a device's card; the camera host is not rebuilt.
package com.taltalia.qvnet.device;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.render.RecordFiles;
import com.taltalia.qvplayer.render.StreamLink;

import java.io.File;

/**
 * The transfer arrives at transfer(): the file core connects to the device the SDK knows by cid,
 * and the device sends the file from its card into savePath (a folder), under the file's own
 * name.
 */
public class QvFileCore {
    protected final String cid;
    protected final QvMediaFile file;
    protected final String savePath;
    protected volatile boolean completed;
    protected volatile boolean stopped;

    public QvFileCore(String cid, QvMediaFile file, String savePath) {
        this.cid = cid;
        this.file = file;
        this.savePath = savePath;
    }

    /**
     * Starts the download; 0 when it started, and isDownloadCompleted() tells when the file is
     * written.
     */
    public int syncStartDownloadFile() {
        stopped = false;
        completed = false;
        if (file == null) {
            return -1;
        }
        return transfer(new File(savePath, file.getSaveFileName()));
    }

    protected int transfer(File target) {
        int channel = RecordFiles.channelOf(file.getFileName());
        StreamLink link = StreamLink.connect(cid, channel);
        if (link.device == null) {
            LogUtil.d("download " + file.getFileName() + " from " + cid + ": " + link.code);
            return link.code;
        }
        long start = file.getStartTime().parseTime();
        long end = file.getEndTime().parseTime();
        int ret;
        if (file.getSaveFileName().toLowerCase(java.util.Locale.US).endsWith(".jpg")) {
            ret = link.device.state.getAlarms(channel, start, end).isEmpty() ? RecordFiles.NO_RECORD
                    : RecordFiles.writePicture(link.device, channel, start, target);
        } else {
            ret = RecordFiles.writeRecording(link.device, channel, file.getStreamType(), start, end, target,
                    (current, max) -> !stopped);
        }
        completed = ret == 0;
        return ret;
    }

    public boolean isDownloadCompleted() {
        return completed;
    }

    public void stop() {
        stopped = true;
    }
}
