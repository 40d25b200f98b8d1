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
                        /** The shown mode, per channel a comma list ("1,0"); null: none. */
                        public String value;
                        public String support0;
                        public String support1;
                        public String support2;
                        public String support3;
                        public String support4;
                        public String support5;
                        public int FEMReboot;
                    }
                }
            }
        }
    }
}
