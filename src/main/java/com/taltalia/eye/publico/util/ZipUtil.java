/*
 * Writes a zip archive by walking the source recursively. zipFolder opens the output stream and
 * hands the root to add, which calls itself for each directory child. Entry names are paths joined
 * by "/" under the source's own name. Files are copied through an 8 KB buffer.
 */
package com.taltalia.eye.publico.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * Zips a file, or a folder with everything below it, into zipFilePath.
     */
    public static void zipFolder(String srcFilePath, String zipFilePath) throws IOException {
        File src = new File(srcFilePath);
        File out = new File(zipFilePath);
        // Parent folders of the archive are created first so the FileOutputStream can open it; a
        // bare file name has no parent and skips this.
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out))) {
            // Entry names start with the source's name, so zipping a folder logs holding a.txt
            // yields the entry logs/a.txt.
            add(zip, src, src.getName());
        }
    }

    private static void add(ZipOutputStream zip, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when the folder can't be listed; both null and empty still get
            // a trailing-slash entry, so the folder shows up in the archive.
            if (children == null || children.length == 0) {
                zip.putNextEntry(new ZipEntry(name + "/"));
                zip.closeEntry();
                return;
            }
            for (File child : children) {
                add(zip, child, name + "/" + child.getName());
            }
            return;
        }
        zip.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                zip.write(buffer, 0, len);
            }
        }
        zip.closeEntry();
    }
}
