package com.taltalia.eye.sdk.qv.entity;

import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.Calendar;
import java.util.List;

/**
 * The recordings of one playback window and where its playback stands: the time last played, a
 * seek waiting to be sent, and the span the recordings cover.
 */
public class Video extends MediaSearch {
    private Calendar currentPlayCalendar;
    private Calendar seekCalendar;
    private boolean needSeekToStart;
    private boolean needSendSeekCmd;

    public Video(SearchParam searchParam) {
        super(searchParam);
    }

    public void setQvData(QvSearchMedia qvData) {
        this.qvData = qvData;
    }

    /** The device's record type searched: 0 every recording, 1 alarm recordings. */
    public int getRecordType() {
        return searchParam.getFileType() == 1 ? 1 : 0;
    }

    @Override
    int createMode() {
        return getRecordType();
    }

    /** The start of the first recording (null before the search answered). */
    public Calendar getPlayBeginCalendar() {
        List<QvMediaFile> files = getFileList();
        return files.isEmpty() ? null : files.get(0).getStartTime().toCalendar();
    }

    /** The end of the last recording (null before the search answered). */
    public Calendar getPlayEndCalendar() {
        List<QvMediaFile> files = getFileList();
        return files.isEmpty() ? null : files.get(files.size() - 1).getEndTime().toCalendar();
    }

    public Calendar getCurrentPlayCalendar() {
        return currentPlayCalendar;
    }

    public void setCurrentPlayCalendar(Calendar currentPlayCalendar) {
        this.currentPlayCalendar = currentPlayCalendar;
    }

    public Calendar getSeekCalendar() {
        return seekCalendar;
    }

    public void setSeekCalendar(Calendar seekCalendar) {
        this.seekCalendar = seekCalendar;
    }

    public boolean isNeedSeekToStart() {
        return needSeekToStart;
    }

    public void setNeedSeekToStart(boolean needSeekToStart) {
        this.needSeekToStart = needSeekToStart;
    }

    public boolean isNeedSendSeekCmd() {
        return needSendSeekCmd;
    }

    public void setNeedSendSeekCmd(boolean needSendSeekCmd) {
        this.needSendSeekCmd = needSendSeekCmd;
    }
}
