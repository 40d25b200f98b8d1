// Stand-in for the maker's utility library: the app's secret key (database cipher, SDK AES key), made once per installation.
package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.qvlib.base.QvBaseApp;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * The maker keeps the key in the Android keystore; here it is 32 random letters and digits kept
 * in the app's private preferences, so it is the same on every launch.
 */
public class QvEncryptKeyStoreUtil {
    private static final String PREFS = "qv_key_store";
    private static final String KEY = "secret";
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static synchronized byte[] get() {
        SharedPreferences sp = QvBaseApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String secret = sp.getString(KEY, null);
        if (secret == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder(32);
            for (int i = 0; i < 32; i++) {
                sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
            }
            secret = sb.toString();
            sp.edit().putString(KEY, secret).commit();
        }
        return secret.getBytes(StandardCharsets.UTF_8);
    }
}
