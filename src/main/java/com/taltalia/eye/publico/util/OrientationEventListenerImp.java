package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Follows the phone's physical rotation on the play screens: when the user allows auto-rotation,
 * turning the phone sideways switches the screen to landscape and turning it upright back to
 * portrait (also after the screen was switched by a button).
 */
public class OrientationEventListenerImp extends OrientationEventListener {

    private final Activity activity;
    private int lastOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public OrientationEventListenerImp(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN || activity == null || activity.isFinishing()) {
            return;
        }
        if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
            return;
        }
        int orientation;
        if (degrees > 340 || degrees < 20) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees > 70 && degrees < 110) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees > 250 && degrees < 290) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        if (orientation != lastOrientation) {
            lastOrientation = orientation;
            activity.setRequestedOrientation(orientation);
        }
    }
}
