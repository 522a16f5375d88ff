package com.taltalia.eye.publico.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen and fold state shared across the main, preview and playback screens while the app runs.
 */
public class Constants {

    /** Time ruler unit the playback screen starts in. */
    public static String CURRENT_TIME_RULER = "unit 1 hour";

    public static boolean isTvDevice = false;

    /** True when the device is a foldable screen. */
    public static boolean isFoldingScreen = false;
    public static boolean isFoldingHalfOpen = false;
    /** 0 unknown, 1 folded, 2 unfolded. */
    public static int foldingScreenState = 0;
    public static int isLastFoldingScreenState = 0;
    /** Fold state seen at each window-layout report, by report index. */
    public static final Map<Integer, String> foldMap = new HashMap<>();
    public static int foldNum = 0;
    public static boolean isHorizontalSplitScreen = false;
    public static boolean isActualMiddleOrientation = false;
    private static boolean displayStraightScreen = true;

    /** Fragment tag of the main screen before it was rebuilt. */
    public static String isLaseCurrentFragmentTag = "";

    public static boolean clickRotate = false;
    public static boolean clickAddButton = false;
    public static boolean isPreviewBack = false;
    public static boolean isClickedCancel = false;
    public static boolean isClickedContinue = false;
    public static boolean isClickedContinueInPreview = false;

    public static boolean isDisplayStraightScreen() {
        return displayStraightScreen;
    }

    /** true: folded (straight) screen, false: unfolded. */
    public static void setDisplayStraightScreen(boolean straight) {
        displayStraightScreen = straight;
    }
}
