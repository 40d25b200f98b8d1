// Stand-in for the maker's utility library: zips files.
package com.taltalia.qvlib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class QvZipUtil {

    /**
     * Puts the files (and the contents of directories, under their name) into one zip.
     */
    public static void zipFolder(String zipPath, String[] files) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String path : files) {
                File file = new File(path);
                if (file.exists()) {
                    add(zip, file, file.getName());
                }
            }
        }
    }

    private static void add(ZipOutputStream zip, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(zip, child, name + "/" + child.getName());
                }
            }
            return;
        }
        zip.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                zip.write(buffer, 0, n);
            }
        }
        zip.closeEntry();
    }
}
