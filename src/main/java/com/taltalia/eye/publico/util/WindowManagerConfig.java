package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.graphics.Rect;

import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.taltalia.eye.publico.common.Constants;

/**
 * Keeps track of a foldable phone's window: whether it is unfolded and how the hinge lies.
 */
public class WindowManagerConfig {

    private Rect windowBounds = new Rect();

    private WindowManagerConfig() {
    }

    private static class SingletonHolder {
        private static final WindowManagerConfig INSTANCE = new WindowManagerConfig();
    }

    public static WindowManagerConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Reads the activity's window size and marks the app as running on a foldable screen.
     */
    public void register(Activity activity) {
        WindowMetrics metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity);
        windowBounds = metrics.getBounds();
        Constants.isFoldingScreen = true;
    }

    public Rect getWindowBounds() {
        return windowBounds;
    }

    /**
     * Whether the screen is to be used as one straight screen after a posture change: a separating
     * hinge lying horizontally splits it into top and bottom halves (not straight); a vertical or
     * no hinge leaves it straight. Without a folding feature the current choice is kept.
     */
    public boolean isLandPosture(WindowLayoutInfo info, boolean displayStraightScreen) {
        if (info == null) {
            return displayStraightScreen;
        }
        for (DisplayFeature feature : info.getDisplayFeatures()) {
            if (feature instanceof FoldingFeature) {
                FoldingFeature folding = (FoldingFeature) feature;
                boolean horizontal = folding.getOrientation() == FoldingFeature.Orientation.HORIZONTAL;
                Constants.isHorizontalSplitScreen = folding.isSeparating() && horizontal;
                return !Constants.isHorizontalSplitScreen;
            }
        }
        return displayStraightScreen;
    }
}
