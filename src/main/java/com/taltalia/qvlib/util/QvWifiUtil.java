package com.taltalia.qvlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import com.taltalia.qvlib.base.QvBaseApp;

/** Location-service checks needed before Wi-Fi scans. */
public class QvWifiUtil {

    /** Whether a location provider (GPS or network) is switched on. */
    public static boolean CheckLocationService() {
        LocationManager lm = (LocationManager) QvBaseApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Whether Google Play services are installed and enabled. */
    public static boolean isGooglePlayServiceAvailable(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the system's location settings so the user can switch location on. */
    public static void DisplayLocationSettingsRequest(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }
}
