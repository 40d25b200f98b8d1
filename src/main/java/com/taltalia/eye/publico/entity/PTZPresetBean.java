package com.taltalia.eye.publico.entity;

/**
 * A PTZ preset of a device: the device cid, the preset's name and id on the device, and the
 * snapshot kept for it. A preset being added has no cid or id yet.
 */
public class PTZPresetBean {
    private String cid;
    private String presetName;
    private String presetId;
    private String photoPath;

    public PTZPresetBean(String cid, String presetName, String presetId, String photoPath) {
        this.cid = cid;
        this.presetName = presetName;
        this.presetId = presetId;
        this.photoPath = photoPath;
    }

    public String getCid() {
        return cid;
    }

    public String getPresetName() {
        return presetName;
    }

    public String getPresetId() {
        return presetId;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
