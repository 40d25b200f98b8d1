// Stand-in for the maker's SDK: a device's answer to the system ability query (which optional functions it has).
package com.taltalia.qvweb.device.bean.respond;

public class DeviceSystemAudioResp {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private Integer error;
        private Content content;

        public Integer getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }
    }

    public static class Content {
        private Sys sys;

        public Sys getSys() {
            return sys;
        }
    }

    public static class Sys {
        private Ability ability;

        public Ability getAbility() {
            return ability;
        }
    }

    public static class Ability {
        private Option option;

        public Option getOption() {
            return option;
        }
    }

    public static class Option {
        private Msk0 msk0;
        private Msk6 msk6;

        public Msk0 getMsk0() {
            return msk0;
        }

        public Msk6 getMsk6() {
            return msk6;
        }
    }

    /**
     * Option mask 0; audioset "1": the device's audio coding can be set.
     */
    public static class Msk0 {
        private String audioset;

        public String getAudioset() {
            return audioset;
        }
    }

    /**
     * Option mask 6; disarm 1: the device has the alarm disarm function.
     */
    public static class Msk6 {
        private Integer disarm;

        public Integer getDisarm() {
            return disarm;
        }
    }
}
