// Stand-in for the maker's SDK: the files a device found for a record search.
package com.taltalia.qvplayer.publico.entity;

import java.util.ArrayList;
import java.util.List;

public class QvSearchMedia {
    private final List<QvMediaFile> fileList;

    public QvSearchMedia(List<QvMediaFile> fileList) {
        this.fileList = fileList != null ? fileList : new ArrayList<>();
    }

    public List<QvMediaFile> getFileList() {
        return fileList;
    }

    public int getCount() {
        return fileList.size();
    }

    public int getMainStreamCount() {
        int count = 0;
        for (QvMediaFile file : fileList) {
            if (file.getStreamType() == 0) {
                count++;
            }
        }
        return count;
    }

    public int getSubStreamCount() {
        return getCount() - getMainStreamCount();
    }

    /**
     * Whether the records exist in both streams, so the user can choose one.
     */
    public boolean isHaveMultipleStreams() {
        return getMainStreamCount() > 0 && getSubStreamCount() > 0;
    }
}
