package com.taltalia.eye.publico.util;

/**
 * Lets only one push-message dialog be shown at a time across the app's screens.
 */
public class PushDialogManager {

    private boolean dialogShowing;

    private PushDialogManager() {
    }

    private static class SingletonHolder {
        private static final PushDialogManager INSTANCE = new PushDialogManager();
    }

    public static PushDialogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized boolean isDialogShowing() {
        return dialogShowing;
    }

    /**
     * Claims the slot; false when another dialog holds it.
     */
    public synchronized boolean tryShowDialog() {
        if (dialogShowing) {
            return false;
        }
        dialogShowing = true;
        return true;
    }

    public synchronized void onDialogDismiss() {
        dialogShowing = false;
    }
}
