// Stand-in for the maker's SDK: Base64 on the JDK.
package com.taltalia.publico.utils;

import java.nio.charset.StandardCharsets;

public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        return java.util.Base64.getDecoder().decode(data.trim().getBytes(StandardCharsets.UTF_8));
    }
}
