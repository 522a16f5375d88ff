/*
 * Tells whether the phone currently has a usable network, through ConnectivityManager. A null
 * context or a missing service counts as no network.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Network state.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether the phone has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // When capabilities are known, only the INTERNET capability decides. It marks a network
        // meant to reach the internet, not one proven to reach it.
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (capabilities != null) {
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // Falls back to the older NetworkInfo state when no capabilities are reported for the
        // active network.
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
