// Stand-in for the maker's SDK: a device's full information (ability data and sub devices).
package com.taltalia.qvweb.device.entity;

public class QvDeviceAllInfo {
    private String devAbility;
    private QvDeviceAttachmentInfo attachmentInfo;

    public QvDeviceAllInfo(String devAbility, QvDeviceAttachmentInfo attachmentInfo) {
        this.devAbility = devAbility;
        this.attachmentInfo = attachmentInfo;
    }

    public String getDevAbility() {
        return devAbility;
    }

    public QvDeviceAttachmentInfo getAttachmentInfo() {
        return attachmentInfo;
    }
}
