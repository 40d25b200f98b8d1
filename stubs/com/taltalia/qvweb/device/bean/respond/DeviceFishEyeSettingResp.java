// Stand-in for the maker's SDK: a device's answer about its fisheye setting (fields as the device's JSON names them).
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

public class DeviceFishEyeSettingResp {
    public Body body;

    public static class Body {
        public Integer error;
        public Content content;

        public static class Content {
            public List<Channel> channel;

            public static class Channel {
                public int id;
                public FishEye fishEye;

                public static class FishEye {
                    public MountMode mountMode;
                    public FisheyeMode fisheyeMode;

                    /**
                     * How the lens is mounted (ceiling, wall, desk) and which mounts it supports.
                     */
                    public static class MountMode {
                        public int value;
                        public int support;
                    }

                    /**
                     * How the picture is unwarped, the modes it supports, and whether changing the
                     * mode restarts the device.
                     */
                    public static class FisheyeMode {
                        /** The mode of each channel, comma-separated ("1,0,1"). */
                        public String value;
                        public int support0;
                        public int support1;
                        public int support2;
                        public int support3;
                        public int support4;
                        public int support5;
                        public int FEMReboot;
                    }
                }
            }
        }
    }
}
