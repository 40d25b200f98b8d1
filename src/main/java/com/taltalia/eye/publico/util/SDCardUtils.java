/*
 * Static helpers that report whether external storage is mounted, build directory strings under
 * external and app-internal storage, and read StatFs figures. Most external-storage helpers first
 * check the mount state and return the literal text "sdcard unable!" in place of a path, so
 * callers get a string either way and must compare against that text. Returned directories end
 * with a file separator, so names can be appended directly. getSDCardPath looks for the card's
 * mount point in the mount table, and getFreeSpace measures the path it returns.
 */
package com.taltalia.eye.publico.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvCloseUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class SDCardUtils {

    private SDCardUtils() {
        // All members are static; throwing here stops even reflective construction from producing
        // an instance.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断SDCard是否可用
     *
     * @return true : 可用<br>false : 不可用
     */
    public static boolean isSDCardEnable() {
        // Only the fully mounted state counts, so a read-only mount is reported as unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSdCardAbsolutePath() {
        if (!isSDCardEnable()) return "sdcard unable!";
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 获取SD卡路径
     *
     * @return SD卡路径
     */
    public static String getSDCardPath() {
        if (!isSDCardEnable()) return "sdcard unable!";
        BufferedReader bufferedReader = null;
        String line = "";
        Process process;
        try {
            try {
                // Reads the kernel mount table through a shell command.
                process = Runtime.getRuntime().exec("cat /proc/mounts");
                bufferedReader = new BufferedReader(new InputStreamReader(new BufferedInputStream(process.getInputStream())));
                while ((line = bufferedReader.readLine()) != null) {
                    // Takes a line only if it mentions both "sdcard" and ".android_secure". For
                    // "/dev/block/vold/179:1 /mnt/sdcard/.android_secure vfat rw 0 0", field 1 is
                    // "/mnt/sdcard/.android_secure", and stripping the suffix gives
                    // "/mnt/sdcard/".
                    if (line.contains("sdcard") && line.contains(".android_secure")) {
                        String[] strArray = line.split(" ");
                        if (strArray.length >= 5) {
                            return strArray[1].replace("/.android_secure", "") + File.separator;
                        }
                    }
                    // 判断命令是否执行失败
                    if (process.waitFor() != 0 && process.exitValue() == 1) {
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure is printed, and the method falls back to the default directory
                // below.
                e.printStackTrace();
            }
        } finally {
            // Runs on every exit path, including the early return of a matched mount point.
            QvCloseUtils.closeIO(bufferedReader);
        }
        // Used when no mount line matched.
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    /**
     * 获取SD卡data路径
     *
     * @return SD卡data路径
     */
    public static String getDataPath() {
        if (!isSDCardEnable()) return "sdcard unable!";
        // A "data" folder directly under the external storage root.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "data" + File.separator;
    }

    /**
     * 获取Android自带的缓存路径
     *
     * @return 缓存路径
     */
    public static String getInternalCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    /**
     * 获取Android自带的文件路径
     *
     * @return 文件路径
     */
    public static String getInternalFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * 获取SD卡剩余空间
     *
     * @return SD卡剩余空间
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getFreeSpace() {
        if (!isSDCardEnable()) return "sdcard unable!";
        // Measures the path from getSDCardPath, which may come from the mount table instead of the
        // default directory.
        StatFs statFs = new StatFs(getSDCardPath());
        long availableBytes;
        long blockByteSize;
        availableBytes = statFs.getAvailableBlocksLong();
        blockByteSize = statFs.getBlockSizeLong();
        // Bytes are available blocks times block size; 1000 blocks of 4096 bytes give 4,096,000
        // bytes, which byte2FitSize turns into readable text.
        return ConvertUtils.byte2FitSize(availableBytes * blockByteSize);
    }

    /**
     * 获取SD卡信息
     *
     * @return SD卡信息
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getSDCardInfo() {
        // Built before the check, but when storage is unavailable the text message is returned and
        // this object is unused.
        SDCardInfo sd = new SDCardInfo();
        if (!isSDCardEnable()) return "sdcard unable!";
        sd.isExist = true;
        // Unlike getFreeSpace, this always measures the default external storage directory.
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        sd.totalBlocks = sf.getBlockCountLong();
        sd.blockByteSize = sf.getBlockSizeLong();
        sd.availableBlocks = sf.getAvailableBlocksLong();
        sd.availableBytes = sf.getAvailableBytes();
        sd.freeBlocks = sf.getFreeBlocksLong();
        sd.freeBytes = sf.getFreeBytes();
        sd.totalBytes = sf.getTotalBytes();
        return sd.toString();
    }

    /**
     * 保存至本地的缩略图路径
     *
     * @param picName 图片名称
     * @return              保存路径
     */
    public static String getSdCardThumbnailPath(String picName) {
        if (!isSDCardEnable()) return "sdcard unable!";
        String packageName = QvBaseApp.getInstance().getPackageName();
        // getSdCardAbsolutePath already ends with a separator, so picName "cam1" gives
        // ".../Android/data/<package>/files/Pictures/cam1.jpg".
        return getSdCardAbsolutePath() + "Android/data/" + packageName + "/files/Pictures/" + picName + ".jpg";
    }

    /**
     * Fields are package-private and filled by getSDCardInfo; toString prints one name=value pair
     * per line.
     */
    public static class SDCardInfo {
        boolean isExist;
        long totalBlocks;
        long freeBlocks;
        long availableBlocks;
        long blockByteSize;
        long totalBytes;
        long freeBytes;
        long availableBytes;

        @Override
        public String toString() {
            return "isExist=" + isExist +
                    "\ntotalBlocks=" + totalBlocks +
                    "\nfreeBlocks=" + freeBlocks +
                    "\navailableBlocks=" + availableBlocks +
                    "\nblockByteSize=" + blockByteSize +
                    "\ntotalBytes=" + totalBytes +
                    "\nfreeBytes=" + freeBytes +
                    "\navailableBytes=" + availableBytes;
        }
    }
}
