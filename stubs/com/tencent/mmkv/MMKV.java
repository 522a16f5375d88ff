// Stand-in for MMKV (com.tencent.mmkv, Tencent MMKV): its native library cannot load on the JVM.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    private static String rootDir;

    /** Prepares the storage folder, files/mmkv in the app's private folder, and returns its path. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create the MMKV folder " + dir);
        }
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }
}
