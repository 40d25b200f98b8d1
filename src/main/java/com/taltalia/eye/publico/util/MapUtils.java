/*
 * Turns a string-to-string map into Gson JSON text and back; each direction uses an empty map in
 * place of null.
 */
package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * A string map kept as JSON text (in the settings).
 */
public class MapUtils {
    private static final Gson GSON = new Gson();

    public static String putHashMapToString(Map<String, String> map) {
        return GSON.toJson(map == null ? new HashMap<String, String>() : map);
    }

    public static Map<String, String> getHashMapData(String json) {
        if (TextUtils.isEmpty(json)) return new HashMap<>();
        try {
            // The TypeToken keeps the HashMap<String, String> type for Gson; malformed JSON or
            // JSON of another shape is caught below and read as an empty map.
            Map<String, String> map = GSON.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
            return map == null ? new HashMap<>() : map;
        } catch (Exception e) {
            return new HashMap<>();
        }
    }
}
