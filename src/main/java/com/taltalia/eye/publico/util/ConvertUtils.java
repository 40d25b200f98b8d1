package com.taltalia.eye.publico.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConvertUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /** A byte count as B, KB, MB or GB with three decimals. */
    public static String byte2FitSize(long byteNum) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) byteNum);
        } else if (byteNum < 1024L * 1024) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) byteNum / 1024);
        } else if (byteNum < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fMB", (double) byteNum / (1024 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.3fGB", (double) byteNum / (1024L * 1024 * 1024));
        }
    }

    /** The value in binary, left-padded with '0' to at least len digits. */
    public static String int2Binary(int value, int len) {
        StringBuilder sb = new StringBuilder(Integer.toBinaryString(value));
        while (sb.length() < len) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /** The fallback string: len '0' digits. */
    public static String default2Binary(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append('0');
        }
        return sb.toString();
    }

    /**
     * Lays the bits of binary onto the fallback: character i of the result is bit i of binary
     * (counted from the least significant end), or the fallback's character where binary has no
     * such bit. So character i stands for channel i + 1.
     */
    public static String compare2Binary(String binary, String fallback) {
        StringBuilder sb = new StringBuilder(fallback);
        int n = binary == null ? 0 : binary.length();
        for (int i = 0; i < sb.length() && i < n; i++) {
            sb.setCharAt(i, binary.charAt(n - 1 - i));
        }
        return sb.toString();
    }

    /**
     * Decodes Base64 PCM sound into path/fileName on an IO thread; the callback gets the file's
     * path (code 0) or code -1, on the main thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void base64ToPcmFile(String base64, String fileName, String path, LoadListener<String> callback) {
        base64ToFile(base64, fileName, path, callback);
    }

    /**
     * Decodes Base64 data into path/fileName on an IO thread; the callback gets the file's path
     * (code 0) or code -1, on the main thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void base64ToFile(String base64, String fileName, String path, LoadListener<String> callback) {
        Observable.fromCallable(() -> {
                    byte[] data = java.util.Base64.getMimeDecoder().decode(base64);
                    File dir = new File(path);
                    if (!dir.exists()) dir.mkdirs();
                    File file = new File(dir, fileName);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                    return new QvResult<>(0, file.getAbsolutePath());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, throwable -> callback.onResult(new QvResult<>(-1)));
    }
}
