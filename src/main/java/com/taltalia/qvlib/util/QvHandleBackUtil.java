package com.taltalia.qvlib.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Back press for activities holding fragments: a visible fragment's own back stack is popped first
 * (deepest first), then the activity's fragment back stack. True when a pop used the press.
 */
public class QvHandleBackUtil {

    public static boolean handleBackPress(FragmentActivity activity) {
        return activity != null && handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.isAdded() && f.isVisible() && handleBackPress(f.getChildFragmentManager())) {
                return true;
            }
        }
        if (fm.getBackStackEntryCount() > 0 && !fm.isStateSaved()) {
            fm.popBackStack();
            return true;
        }
        return false;
    }
}
