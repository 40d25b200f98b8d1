// Stand-in for the maker's utility library: Base64 on the JDK.
package com.taltalia.qvlib.util;

import java.util.Base64;

public class QvBase64 {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
