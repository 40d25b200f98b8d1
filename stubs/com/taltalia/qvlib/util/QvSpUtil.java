// Stand-in for the maker's utility library: base of preference stores whose values are kept encrypted.
package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.qvlib.base.QvBaseApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Values are AES/CBC encrypted with a key from the app's secret (QvEncryptKeyStoreUtil), a random
 * IV in front, Base64 in the preferences.
 */
public abstract class QvSpUtil {

    protected abstract String getSharePreferencesName();

    private SharedPreferences prefs() {
        return QvBaseApp.getInstance().getSharedPreferences(getSharePreferencesName(), Context.MODE_PRIVATE);
    }

    private static SecretKeySpec key() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(QvEncryptKeyStoreUtil.get());
        return new SecretKeySpec(digest, "AES");
    }

    protected void setEncryptValue(String key, String value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
            return;
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            prefs().edit().putString(key, Base64.getEncoder().encodeToString(out)).apply();
        } catch (Exception e) {
            LogUtil.e("encrypt " + key + " fail: " + e);
        }
    }

    /**
     * Null when nothing is stored.
     */
    protected String getEncryptValue(String key) throws Exception {
        String stored = prefs().getString(key, null);
        if (stored == null) {
            return null;
        }
        byte[] in = Base64.getDecoder().decode(stored);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    /**
     * A serializable object as Base64 text.
     */
    protected String serialize(Object object) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
            out.flush();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            LogUtil.e("serialize fail: " + e);
            return null;
        }
    }

    protected Object deSerialize(String text) throws IOException, ClassNotFoundException {
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
            return in.readObject();
        }
    }
}
