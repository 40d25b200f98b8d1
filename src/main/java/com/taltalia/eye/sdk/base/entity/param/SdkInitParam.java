package com.taltalia.eye.sdk.base.entity.param;

/**
 * Where the SDK keeps what it saves: snapshots and recordings.
 */
public class SdkInitParam {
    private String albumPath;
    private String videoPath;

    public SdkInitParam(String albumPath, String videoPath) {
        this.albumPath = albumPath;
        this.videoPath = videoPath;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
