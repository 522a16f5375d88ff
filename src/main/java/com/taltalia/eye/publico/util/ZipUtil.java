/*
 * zipFolder opens one ZipOutputStream on the target path and hands the source to add, which
 * recurses into folders so every entry name starts with the source's own name. The
 * try-with-resources closes the archive even when a read or write fails.
 */
package com.taltalia.eye.publico.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into zip archives.
 */
public final class ZipUtil {

    private ZipUtil() {
    }

    /**
     * Zips a file, or a folder with everything in it, into zipPath.
     */
    public static void zipFolder(String srcPath, String zipPath) throws IOException {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            add(out, src, src.getName());
        }
    }

    private static void add(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // A folder gets its own entry ending in a slash, so empty folders are kept in the
            // archive.
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            // listFiles returns null when the folder can't be read; only the folder entry is
            // written then.
            if (children != null) {
                for (File child : children) {
                    // For a source folder photos holding a.jpg, the entry name is photos/a.jpg.
                    add(out, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which stops the copy.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
