// Stand-in for the maker's SDK: hashes and the device password encoding, on the JDK.
package com.taltalia.publico.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QvEncrypt {

    /**
     * Lower-case hex SHA-256 of the UTF-8 text; null stays null.
     */
    public static String sha256(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The form a device password travels in: Base64 of its SHA-256 digest. Null or empty stays as
     * it is (a device without a password).
     */
    public static String EncodeDevicePassword(String password) {
        if (password == null || password.isEmpty()) {
            return password;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return Base64.encode(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lower-case hex HMAC-SHA1 of data under key.
     */
    public static String HmacSHA1Encrypt(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
