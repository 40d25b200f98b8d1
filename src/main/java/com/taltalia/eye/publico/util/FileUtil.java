/*
 * Manages a picture directory: clears its files, tests whether it is empty, creates it, and packs
 * images into a zip named with a timestamp. Each zip method first writes every bitmap as a JPEG on
 * the calling thread. It then returns an Observable that, once subscribed on the io scheduler,
 * zips the selected entries, deletes every other entry and emits the zip's file name. The JPEGs
 * are written even if nobody subscribes, but zipping happens only on subscription.
 */
package com.taltalia.eye.publico.util;

import android.graphics.Bitmap;

import com.taltalia.qvlib.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvZipUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileUtil {

    public final static String FILE_NAME = "file_name";
    public final static String FILE_PATH = "file_path";

    /**
     * Deletes only the plain files directly inside path and leaves subdirectories untouched.
     * Returns false if path is missing or is not a directory, and true for an empty directory.
     * Otherwise it returns true if at least one entry was a file, whether or not the delete
     * succeeded.
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        if (tempList == null || tempList.length == 0) {
            return true;
        }
        for (String s : tempList) {
            // Avoids a doubled separator when path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + s);
            } else {
                temp = new File(path + File.separator + s);
            }
            if (temp.isFile()) {
                temp.delete();
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns true for a missing path, for a plain file and for an empty directory, and false only
     * for a directory that has entries.
     */
    public static boolean isEmpty(String path) {
        File file = new File(path);
        if (file.isDirectory() && file.list().length > 0) {
            return false;
        }
        return true;
    }

    public static void mkdir(String path) {
        File file = new File(path);
        // Also creates missing parent directories. The result is ignored, so an existing directory
        // and a failure both pass silently.
        file.mkdirs();
    }

    public static Observable<String> generateSaveZIPBitmapFile(List<Bitmap> bitmaps, String outPath) {
        // Runs at once on the caller's thread, before any subscriber exists.
        bitmapToSaveFile(bitmaps, outPath);

        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Locale.US keeps the digits ASCII. Names have one-second resolution, so two zips
                // made in the same second share a name.
                String zipFileName = "PIC_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".zip";

                File fileDir = new File(outPath);
                if (!fileDir.isDirectory()) {
                    EmitterUtils.onError(emitter,"this file not directory");
                } else {
                    // Matches any name containing "PIC", which covers the JPEGs from
                    // bitmapToSaveFile and any earlier PIC_ zips left in the folder.
                    String[] fileList = fileDir.list((dir, name) -> name.contains("PIC"));

                    for (int i = 0; i < fileList.length; i++) {
                        LogUtil.i("file", "file: " + fileList[i]);
                        fileList[i] = outPath + File.separator + fileList[i];
                    }

                    try {
                        QvZipUtil.zipFolder(outPath + File.separator + zipFileName, fileList);
                    }catch (Exception ex){
                        EmitterUtils.onError(emitter,ex);
                        return;
                    }

                    // Every entry except the new zip is removed, including files that were not
                    // zipped. File.delete fails on a directory that has entries, and that failure
                    // is only logged.
                    fileList = fileDir.list((dir, name) -> name.equals(zipFileName) == false);

                    for (String file : fileList) {
                        LogUtil.i("file", "delete file: " + file);
                        File temp = new File(outPath + File.separator + file);
                        if (temp.exists()) {
                            boolean ret = temp.delete();
                            LogUtil.i("file", "delete file " + file + " ret: " + ret);
                        }
                    }

                    // Emits the bare file name, not a full path, so subscribers must join it with
                    // outPath.
                    emitter.onNext(zipFileName);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Observable<String> generateSaveZIPBitmapAndReportFile(List<Bitmap> bitmaps, String outPath) {
        bitmapToSaveFile(bitmaps, outPath);

        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String zipFileName = "FeedBack_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".zip";

                File fileDir = new File(outPath);
                if (!fileDir.isDirectory()) {
                    EmitterUtils.onError(emitter,"this file not directory");
                } else {
                    // Zips every entry whose name lacks "FeedBack", so earlier feedback zips stay
                    // out of the archive, though the cleanup below still deletes them.
                    String[] fileList = fileDir.list((dir, name) -> name.contains("FeedBack") == false);

                    for (int i = 0; i < fileList.length; i++) {
                        LogUtil.i("file", "file: " + fileList[i]);
                        fileList[i] = outPath + File.separator + fileList[i];
                    }

                    try {
                        QvZipUtil.zipFolder(outPath + File.separator + zipFileName, fileList);
                    }catch (Exception ex){
                        EmitterUtils.onError(emitter,ex);
                        return;
                    }

                    fileList = fileDir.list((dir, name) -> name.equals(zipFileName) == false);

                    for (String file : fileList) {
                        LogUtil.i("file", "delete file: " + file);
                        File temp = new File(outPath + File.separator + file);
                        if (temp.exists()) {
                            boolean ret = temp.delete();
                            LogUtil.i("file", "delete file " + file + " ret: " + ret);
                        }
                    }

                    emitter.onNext(zipFileName);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Names each file after the bitmap's hashCode, so the same bitmap passed twice overwrites one
     * file. The directory is not created here: if it is missing, opening the stream throws an
     * IOException, which is printed, and the loop moves on to the next bitmap.
     */
    private static void bitmapToSaveFile(List<Bitmap> bitmaps, String outPath) {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);

            File file = new File(outPath + "/PIC" + bitmap.hashCode() + ".jpg");
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                // Quality 100 is the highest JPEG quality, which keeps the most detail at the
                // largest file size.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
