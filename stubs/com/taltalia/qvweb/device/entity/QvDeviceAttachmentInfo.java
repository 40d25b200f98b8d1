// Stand-in for the maker's SDK: sub devices (channels with their own credentials) of a recorder.
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceAttachmentInfo {
    /**
     * The device the sub devices belong to, when the cloud lists several devices' attachments.
     */
    private String uid;
    private List<SubDevice> subDeviceList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public static class SubDevice {
        private String uid;
        private int channelNo;
        private String name;
        private String username;
        private String password;
        private boolean visible;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getChannelNo() {
            return channelNo;
        }

        public void setChannelNo(int channelNo) {
            this.channelNo = channelNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public List<SubDevice> getSubDeviceList() {
        return subDeviceList;
    }

    public void setSubDeviceList(List<SubDevice> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }
}
