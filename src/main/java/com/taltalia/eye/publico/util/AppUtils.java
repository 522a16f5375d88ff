package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * Facts about the app and the phone it runs on.
 */
public final class AppUtils {

    /** Model prefixes of foldable phones (book-style ones first, then flip phones). */
    private static final String[] FOLD_BOOK_MODELS = {"SM-F9", "TAH-", "TET-", "PAL-", "ALT-", "MGI-", "V2178A", "V2229A",
            "22061218C", "2308CPXD0C", "PGU110", "PHN110", "PEUM00"};
    private static final String[] FOLD_FLIP_MODELS = {"SM-F7", "BAL-", "LLY-", "V2256A", "PGT-AN"};

    private AppUtils() {
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.getLongVersionCode();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether the phone is a foldable model.
     */
    public static boolean isFoldScreenModel() {
        return matches(FOLD_BOOK_MODELS) || matches(FOLD_FLIP_MODELS);
    }

    /**
     * Whether the phone folds like a book, so the unfolded screen can be split in two.
     */
    public static boolean isFoldScreenSupportSplitScreen() {
        return matches(FOLD_BOOK_MODELS);
    }

    private static boolean matches(String[] prefixes) {
        String model = Build.MODEL == null ? "" : Build.MODEL.toUpperCase(Locale.US);
        for (String prefix : prefixes) {
            if (model.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
