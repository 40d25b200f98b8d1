// Stand-in for the maker's SDK: uid helpers.
package com.taltalia.publico.common;

public class SDKUtil {

    /**
     * IP devices added twice under the same uid carry a "_millis" suffix
     * (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP); the device itself only knows the plain uid.
     */
    public static String checkUidNeedSplit(String uid) {
        if (uid == null) {
            return null;
        }
        int index = uid.lastIndexOf('_');
        if (index > 0 && index < uid.length() - 1) {
            String suffix = uid.substring(index + 1);
            for (int i = 0; i < suffix.length(); i++) {
                if (!Character.isDigit(suffix.charAt(i))) {
                    return uid;
                }
            }
            return uid.substring(0, index);
        }
        return uid;
    }
}
