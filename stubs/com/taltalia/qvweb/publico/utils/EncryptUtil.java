// Stand-in for the maker's SDK: the SDK's AES key and cipher for what it keeps or sends encrypted (on the JDK).
package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.publico.common.SDKVariates;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    private static final String PREFS = "qv_sdk_encrypt";
    private static final String KEY_AES = "aes_key";
    private static volatile SecretKeySpec aesKey;

    public static boolean isIsInit() {
        return aesKey != null;
    }

    /**
     * The SDK makes its own key: a random 256-bit key made once and kept in the app's preferences.
     */
    public static synchronized void initAes() {
        Context context = SDKVariates.applicationContext;
        SharedPreferences sp = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = sp == null ? null : sp.getString(KEY_AES, null);
        byte[] key;
        if (stored != null) {
            key = Base64.getDecoder().decode(stored);
        } else {
            key = new byte[32];
            new SecureRandom().nextBytes(key);
            if (sp != null) {
                sp.edit().putString(KEY_AES, Base64.getEncoder().encodeToString(key)).apply();
            }
        }
        aesKey = new SecretKeySpec(key, "AES");
    }

    /**
     * The app's key (16, 24 or 32 bytes; others are cut or zero-filled to 32).
     */
    public static synchronized void initAes(byte[] key) {
        if (key == null) {
            return;
        }
        byte[] k = key.length == 16 || key.length == 24 || key.length == 32 ? key.clone() : Arrays.copyOf(key, 32);
        aesKey = new SecretKeySpec(k, "AES");
    }

    /**
     * AES/CBC/PKCS5 with a random IV in front, as Base64.
     */
    public static String encrypt(String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, requireKey(), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String data) throws Exception {
        byte[] in = Base64.getDecoder().decode(data);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, requireKey(), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec requireKey() {
        SecretKeySpec key = aesKey;
        if (key == null) {
            throw new IllegalStateException("encrypt util is not initialized");
        }
        return key;
    }
}
