// Stand-in for the maker's utility library: copies snapshots and recordings into the phone's gallery.
package com.taltalia.qvlib.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class QvMediaStoreUtil {
    /**
     * The gallery folder the files go to (the app's name).
     */
    private static String folder = "";

    public static void setPath(String appName) {
        folder = appName == null ? "" : appName;
    }

    /**
     * Adds the picture or video to the gallery under Pictures/<app> or Movies/<app>; true when it
     * was copied.
     */
    public static boolean SaveFile(Context context, File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        String name = file.getName();
        boolean video = name.toLowerCase(Locale.US).matches(".*\\.(mp4|avi|h264|h265)$");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String base = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder.isEmpty() ? base : base + File.separator + folder);
        }
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            LogUtil.e("save to gallery fail: " + e);
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
