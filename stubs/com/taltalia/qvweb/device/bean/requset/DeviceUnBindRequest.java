// Stand-in for the maker's SDK: the request that tells a device on the LAN to drop its cloud binding.
package com.taltalia.qvweb.device.bean.requset;

public class DeviceUnBindRequest {
    public Unbinding unbinding;

    /**
     * The device's address and login; the password is encrypted with the nonce nc.
     */
    public static class Unbinding {
        public String ip;
        public String username;
        public String password;
        public String nc;
    }
}
