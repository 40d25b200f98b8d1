// Stand-in for the maker's SDK: a device's answer to the new (encrypted) CGI ability query.
package com.taltalia.qvweb.device.bean.respond;

public class SystemNewAbilityInfoResp {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        /**
         * 0 or absent: done; otherwise the device's error code.
         */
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
        private System system;

        public System getSystem() {
            return system;
        }
    }

    public static class System {
        /**
         * The device's ability bitmap (hexadecimal).
         */
        private String ability;

        public String getAbility() {
            return ability;
        }
    }
}
