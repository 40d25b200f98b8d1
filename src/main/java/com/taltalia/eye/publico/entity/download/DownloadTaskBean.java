package com.taltalia.eye.publico.entity.download;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A download task as stored, so the list survives a restart. The int and string args hold what
 * the task kind needs to rebuild its request (RemoteVideoDownloadTask: media, record and stream
 * type, channel, start and end time).
 */
@Table
public class DownloadTaskBean extends BaseModel {
    private Long id;
    /** 0 for a recording downloaded from a device. */
    private int type;
    private String uid;
    private String subCode;
    private String name;
    private String fileName;
    /** The folder, ending in a separator; the file is path + fileName. */
    private String path;
    /** Start of the recording, epoch milliseconds. */
    private long fileTime;
    /** 3 once done, 4 after a failure. */
    private int downloadStatus;
    private int intArg1;
    private int intArg2;
    private int intArg3;
    private int intArg4;
    private String stringArg1;
    private String stringArg2;

    public DownloadTaskBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileTime() {
        return fileTime;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getIntArg1() {
        return intArg1;
    }

    public void setIntArg1(int intArg1) {
        this.intArg1 = intArg1;
    }

    public int getIntArg2() {
        return intArg2;
    }

    public void setIntArg2(int intArg2) {
        this.intArg2 = intArg2;
    }

    public int getIntArg3() {
        return intArg3;
    }

    public void setIntArg3(int intArg3) {
        this.intArg3 = intArg3;
    }

    public int getIntArg4() {
        return intArg4;
    }

    public void setIntArg4(int intArg4) {
        this.intArg4 = intArg4;
    }

    public String getStringArg1() {
        return stringArg1;
    }

    public void setStringArg1(String stringArg1) {
        this.stringArg1 = stringArg1;
    }

    public String getStringArg2() {
        return stringArg2;
    }

    public void setStringArg2(String stringArg2) {
        this.stringArg2 = stringArg2;
    }
}
