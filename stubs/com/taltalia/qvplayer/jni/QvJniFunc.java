// Stand-in for the maker's SDK: native player switches and device password encryption (here on the JDK).
package com.taltalia.qvplayer.jni;

import com.taltalia.publico.utils.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class QvJniFunc {
    private static volatile boolean hwDecode;

    public static void openHwdecode(boolean open) {
        hwDecode = open;
    }


    /**
     * The password as a device checks it against a nonce it handed out:
     * Base64(SHA-256("user:nonce:password")).
     */
    public static String getEncryptPassword(String user, String password, String nonce) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((user + ":" + nonce + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.encode(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
