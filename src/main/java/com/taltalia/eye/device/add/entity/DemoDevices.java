/*
 * Holds the list of demo devices read from a source that fills the fields directly, since there
 * are only getters. Each entry gives a device's id, name, login, stream, HTTP and HTTPS ports and
 * channel count.
 */
package com.taltalia.eye.device.add.entity;

import java.util.List;

/**
 * The demo devices bundled with the app (assets/demo/demo_device.json), added as IP devices on the
 * first start.
 */
public class DemoDevices {
    /**
     * Null until the parser sets it; getDeviceList hands back this list itself, so a source
     * without a list gives callers null.
     */
    private List<DeviceListBean> deviceList;

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    /**
     * One demo device; each getter returns its field unchanged.
     */
    public static class DeviceListBean {
        private String uid;
        private String deviceName;
        private String devUserName;
        private String devPassword;
        /**
         * Ports and channel count are plain ints, so any the source leaves out stay 0.
         */
        private int streamPort;
        private int httpPort;
        private int httpsPort;
        private int channelNum;

        public String getUid() {
            return uid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDevUserName() {
            return devUserName;
        }

        public String getDevPassword() {
            return devPassword;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public int getHttpPort() {
            return httpPort;
        }

        public int getHttpsPort() {
            return httpsPort;
        }

        public int getChannelNum() {
            return channelNum;
        }
    }
}
