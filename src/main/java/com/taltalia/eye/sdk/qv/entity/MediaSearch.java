package com.taltalia.eye.sdk.qv.entity;

import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A playback search of one window (recordings or pictures) and the file list the device answered.
 */
abstract class MediaSearch {
    protected final SearchParam searchParam;
    protected QvSearchMedia qvData;

    MediaSearch(SearchParam searchParam) {
        this.searchParam = searchParam;
    }

    public SearchParam getSearchParam() {
        return searchParam;
    }

    public QvSearchMedia getQvData() {
        return qvData;
    }

    public int getStream() {
        return searchParam.getStream();
    }

    public QvDateTime getSearchStartTime() {
        return new QvDateTime(searchParam.getStartTime());
    }

    public QvDateTime getSearchEndTime() {
        return new QvDateTime(searchParam.getEndTime());
    }

    /** The day the search starts, where the time shaft begins. */
    public Date getStartDate() {
        return new Date(getSearchStartTime().parseTime());
    }

    public int getCount() {
        return qvData == null ? 0 : qvData.getCount();
    }

    public List<QvMediaFile> getFileList() {
        return qvData == null ? new ArrayList<>() : qvData.getFileList();
    }

    public QvMediaFile getQvMediaFile(int index) {
        List<QvMediaFile> files = getFileList();
        return index >= 0 && index < files.size() ? files.get(index) : null;
    }

    /**
     * The stretches of the file list on the time axis, in time order; files that meet or overlap
     * make one stretch.
     */
    public List<TimeShaftRegionItem> getTimeShaftData() {
        List<TimeShaftRegionItem> items = new ArrayList<>();
        TimeShaftRegionItem last = null;
        for (QvMediaFile file : getFileList()) {
            if (file == null || file.getStartTime() == null || file.getEndTime() == null) {
                continue;
            }
            Calendar begin = file.getStartTime().toCalendar();
            Calendar end = file.getEndTime().toCalendar();
            if (last != null && !begin.after(last.getEndCalendar())) {
                if (end.after(last.getEndCalendar())) {
                    last.setEndCalendar(end);
                }
                continue;
            }
            last = new TimeShaftRegionItem();
            last.setBeginCalendar(begin);
            last.setEndCalendar(end);
            last.setiCreateMode(createMode());
            items.add(last);
        }
        return items;
    }

    /** How the stretches of this search are drawn. */
    abstract int createMode();

    /**
     * The device's login changed. The files of this SDK's lists carry no login of their own, so
     * the list stays as it is and the player logs in anew.
     */
    public void updateQvSearchMedia(String userName, String password) {
    }
}
