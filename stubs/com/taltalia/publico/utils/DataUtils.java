// Stand-in for the maker's SDK: bit and id helpers.
package com.taltalia.publico.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DataUtils {
    private static final String PREFS = "qv_sdk_data";
    private static final String KEY_UNIQUE_ID = "unique_id";

    public static boolean bitGet(long value, int bit) {
        return bit >= 0 && bit < 64 && ((value >> bit) & 1L) == 1L;
    }

    /**
     * A random id made on first use and kept in the app's preferences, so it lasts as long as the
     * installation.
     */
    public static synchronized String getUniqueId(Application application) {
        SharedPreferences sp = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UNIQUE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }
}
