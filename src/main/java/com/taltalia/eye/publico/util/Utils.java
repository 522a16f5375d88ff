package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.window.layout.FoldingFeature;

import com.taltalia.eye.publico.common.AppVariate;

/**
 * Assorted helpers: numbers, networks, screen size, fold postures and sharing.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Whether the text is a (possibly negative) whole number, e.g. an error code.
     */
    public static boolean isNumer(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches("-?\\d+");
    }

    public static boolean isContains(Integer[] array, int value) {
        if (array == null) {
            return false;
        }
        for (Integer item : array) {
            if (item != null && item == value) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isWifiAvailable(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobileAvailable(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    private static boolean hasTransport(Context context, int transport) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(transport);
    }

    /**
     * Keeps the screen size the app lays out with up to date.
     */
    public static void getScreenSize(Context context) {
        AppVariate.setScreenWidth(ScreenUtils.getScreenWidth(context));
        AppVariate.setScreenHeight(ScreenUtils.getScreenHeight(context));
    }

    /**
     * Stores the long and short side of the screen, measured on a view filling it.
     */
    public static void calculateScreenSide(View view) {
        if (view == null) {
            return;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            width = ScreenUtils.getScreenW(view.getContext());
            height = ScreenUtils.getScreenH(view.getContext());
        }
        SpUtil.getInstance().setScreenLongSideLength(Math.max(width, height));
        SpUtil.getInstance().setScreenShortSideLength(Math.min(width, height));
    }

    /**
     * The same for an unfolded screen: the sides are stored as the view measures them now.
     */
    public static void calculateScreenSideOpen(View view) {
        calculateScreenSide(view);
    }

    /**
     * Half open with the hinge horizontal (laptop-like).
     */
    public static boolean isTableTopPosture(FoldingFeature feature) {
        return feature != null && feature.getState() == FoldingFeature.State.HALF_OPENED
                && feature.getOrientation() == FoldingFeature.Orientation.HORIZONTAL;
    }

    /**
     * Half open with the hinge vertical (book-like).
     */
    public static boolean isBookPosture(FoldingFeature feature) {
        return feature != null && feature.getState() == FoldingFeature.State.HALF_OPENED
                && feature.getOrientation() == FoldingFeature.Orientation.VERTICAL;
    }

    /**
     * The MIME type of a file from its extension ("image/*" when unknown).
     */
    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (TextUtils.isEmpty(extension) && path != null && path.lastIndexOf('.') >= 0) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type != null ? type : "image/*";
    }

    /**
     * Whether some app can handle the intent.
     */
    public static boolean hasApplication(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * Keeps the user from typing spaces into the field.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (source == null) {
                return null;
            }
            String text = source.subSequence(start, end).toString();
            return text.contains(" ") ? text.replace(" ", "") : null;
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
