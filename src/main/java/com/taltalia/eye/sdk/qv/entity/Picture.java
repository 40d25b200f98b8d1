package com.taltalia.eye.sdk.qv.entity;

import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

/**
 * The pictures of one playback window (picture playback shows them one after the other).
 */
public class Picture extends MediaSearch {

    public Picture(SearchParam searchParam) {
        super(searchParam);
    }

    public void setQvData(QvSearchMedia qvData) {
        this.qvData = qvData;
    }

    @Override
    int createMode() {
        return 2;
    }
}
