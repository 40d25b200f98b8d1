package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What a playback window searches for: the span from searchDate ("yyyy-MM-dd HH:mm") to endTime
 * ("yyyy-MM-dd HH:mm:ss"), the file type, the stream (1 main, 2 sub) and, for a sub-device, its
 * code.
 */
public class SearchParam implements Serializable {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private String devUid;
    private String searchDate;
    private String endTime;
    /** 0 every recording, 1 alarm recordings, 2 pictures. */
    private int fileType;
    private int stream = 1;
    private String subCode;

    /** Today, from midnight to the last second, every recording, main stream. */
    public static SearchParam getDefaultInstance() {
        SearchParam param = new SearchParam();
        String today = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(new Date());
        param.searchDate = today + " 00:00";
        param.endTime = today + " 23:59:59";
        return param;
    }

    public String getDevUid() {
        return devUid;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    /** The start of the span with seconds: searchDate + ":00". */
    public String getStartTime() {
        if (searchDate != null && searchDate.length() == 16) {
            return searchDate + ":00";
        }
        return searchDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getStream() {
        return stream;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    /** Both ends are full times and the start is not after the end. */
    public boolean checkParamValid() {
        if (TextUtils.isEmpty(getStartTime()) || TextUtils.isEmpty(endTime)) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date start = format.parse(getStartTime());
            Date end = format.parse(endTime);
            return start != null && end != null && !start.after(end);
        } catch (ParseException e) {
            return false;
        }
    }
}
