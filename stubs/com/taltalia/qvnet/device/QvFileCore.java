// Stand-in for the maker's SDK: downloads one file (e.g. an alarm picture) from a device; the camera host is not rebuilt.
package com.taltalia.qvnet.device;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.io.File;

/**
 * The transfer arrives at transfer(): no camera answers in this build, so it fails with -10008
 * ("device offline"); a stand-in device fills transfer() in.
 */
public class QvFileCore {
    public static final int RESULT_DEVICE_OFFLINE = -10008;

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
        return transfer(new File(savePath));
    }

    protected int transfer(File target) {
        LogUtil.d("download " + (file == null ? null : file.getFileName()) + " from " + cid + ": no device answers");
        return RESULT_DEVICE_OFFLINE;
    }

    public boolean isDownloadCompleted() {
        return completed;
    }

    public void stop() {
        stopped = true;
    }
}
