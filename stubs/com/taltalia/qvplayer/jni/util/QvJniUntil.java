// Stand-in for the maker's SDK: native crypto helpers (here on the JDK).
package com.taltalia.qvplayer.jni.util;

import com.taltalia.publico.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class QvJniUntil {

    /**
     * Decrypts the first dataLen characters of data (Base64 of AES-256/ECB/PKCS5 cipher text) with
     * the key SHA-256(allKey). Unreadable data gives an empty text.
     */
    public static String sslAes256DecryptForVSU(String data, int dataLen, String allKey) {
        if (data == null || allKey == null) {
            return "";
        }
        try {
            String cipherText = data.substring(0, Math.min(Math.max(dataLen, 0), data.length()));
            byte[] key = MessageDigest.getInstance("SHA-256").digest(allKey.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e("vsu retrieve decrypt fail: " + e);
            return "";
        }
    }

    /**
     * The six-digit code a device shows for password recovery: SHA-256 of random, sn and password,
     * taken modulo 10^6.
     */
    public static String MakeSecurityCode(int random, String sn, String password) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((random + ":" + sn + ":" + password).getBytes(StandardCharsets.UTF_8));
            long value = 0;
            for (int i = 0; i < 8; i++) {
                value = (value << 8) | (hash[i] & 0xFF);
            }
            return String.format(Locale.US, "%06d", Math.floorMod(value, 1000000L));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
