// Stand-in for the maker's SDK: feature switches the app sets at start and the SDK reads.
package com.taltalia.publico.common;

public class SDKConfig {
    public static boolean DEV_MODE = false;
    /**
     * The SDK's AES helper may be initialised by the SDK itself from start().
     */
    public static boolean AES_INIT_BY_SELF = true;
    public static boolean AUTH_MANAGER_V2 = false;
    public static boolean SSO_ENABLE = false;
    public static boolean P2P_LOCAL_MODE = false;
    public static boolean DIRECT_SHARE_DEVICE = false;
    public static boolean SUB_DEVICE_ALL = false;
    public static boolean SUPPORT_AUTO_LAN_CONNECT = false;
    public static boolean SUPPORT_BLUETOOTH_TALK = false;
    /** The SDK follows the cloud devices' shadows unless the app turns it off. */
    public static boolean SUPPORT_DEVICE_SHADOW = true;
    public static boolean SUPPORT_EXPAND_ALARM = false;
    public static boolean SUPPORT_IP_DEVICE_DUPLICATE_IP = false;
    /**
     * Seconds to wait for a device port; each second is three 300 ms attempts.
     */
    public static int CONNECT_DEVICE_TIMEOUT = 10;

    /**
     * 0: user login, 1: no-login mode (a visitor account made by the SDK).
     */
    private static int loginMode = 0;

    public static int getLoginMode() {
        return loginMode;
    }

    public static void setLoginMode(int mode) {
        loginMode = mode;
    }

    public static boolean isNoLoginMode() {
        return loginMode == 1;
    }
}
