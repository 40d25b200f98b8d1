// Stand-in for the maker's utility library: the shared Gson instance.
package com.taltalia.qvlib.util;

import com.google.gson.Gson;

public class QvGsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
