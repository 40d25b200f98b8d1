// Stand-in for the maker's SDK: the fill light setting sent to a device channel.
package com.taltalia.qvweb.device.bean.requset;

public class DeviceFillLightModeRequest {
    public Channel channel;

    public static class Channel {
        public int id;
        public Ill ill;

        /**
         * lightmode.mode says which light ("led", "ir" or "smart") is set, and that light's mode.
         */
        public static class Ill {
            public LightMode lightmode;
            public Led led;
            public Ir ir;
            public Smart smart;

            public static class LightMode {
                public String mode;
            }

            public static class Led {
                public String mode;
            }

            public static class Ir {
                public String mode;
            }

            public static class Smart {
                public String mode;
            }
        }
    }
}
