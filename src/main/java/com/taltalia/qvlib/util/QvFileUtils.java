package com.taltalia.qvlib.util;

import java.io.File;
import java.io.IOException;

/** File helpers. */
public class QvFileUtils {

    /** Creates the directory and its parents when missing. */
    public static boolean mkdir(String path) {
        return createOrExistsDir(path);
    }

    public static boolean createOrExistsDir(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File dir = new File(path);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
            return false;
        }
    }

    /** Deletes everything inside the directory; the directory itself stays. */
    public static void delAllFile(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteRecursively(f);
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean renameFile(String oldPath, String newPath) {
        if (oldPath == null || newPath == null) {
            return false;
        }
        File from = new File(oldPath);
        File to = new File(newPath);
        if (!from.exists()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return from.renameTo(to);
    }

    private static void deleteRecursively(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteRecursively(c);
            }
        }
        f.delete();
    }
}
