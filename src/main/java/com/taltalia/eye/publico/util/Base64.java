package com.taltalia.eye.publico.util;

public class Base64 {

    /** Decodes standard Base64 text; null or empty gives an empty array. */
    public static byte[] decode(String text) {
        if (text == null || text.isEmpty()) return new byte[0];
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
