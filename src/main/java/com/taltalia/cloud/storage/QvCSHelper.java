package com.taltalia.cloud.storage;

import android.net.Uri;

/** Cloud-storage resource addresses. */
public class QvCSHelper {

    private static volatile QvCSHelper sInstance;

    public static QvCSHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvCSHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvCSHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The resource id in a cloud resource URL: its "resId" query value when there is one, else the
     * last path segment without extension.
     */
    public String getCloudResId(String resUrl) {
        if (resUrl == null || resUrl.isEmpty()) {
            return "";
        }
        Uri uri = Uri.parse(resUrl);
        String id = uri.isHierarchical() ? uri.getQueryParameter("resId") : null;
        if (id != null && !id.isEmpty()) {
            return id;
        }
        String last = uri.getLastPathSegment();
        if (last == null) {
            return resUrl;
        }
        int dot = last.lastIndexOf('.');
        return dot > 0 ? last.substring(0, dot) : last;
    }
}
