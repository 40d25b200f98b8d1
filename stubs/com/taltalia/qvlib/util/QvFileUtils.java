// Stand-in for the maker's utility library: file helpers.
package com.taltalia.qvlib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class QvFileUtils {

    public static boolean createOrExistsDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean mkdir(String path) {
        return createOrExistsDir(path);
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Deletes everything inside the directory and keeps the directory.
     */
    public static void delAllFile(String path) {
        if (path == null) {
            return;
        }
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                delAllFile(child.getAbsolutePath());
            }
            child.delete();
        }
    }

    public static boolean renameFile(String oldPath, String newPath) {
        if (oldPath == null || newPath == null) {
            return false;
        }
        File target = new File(newPath);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new File(oldPath).renameTo(target);
    }

    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
            return false;
        }
    }
}
