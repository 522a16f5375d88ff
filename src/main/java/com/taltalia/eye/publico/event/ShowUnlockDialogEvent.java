/*
 * Carries two independent booleans, show-dialog and shake-unlock, set at construction and
 * changeable through setters; with no no-argument constructor, both must always be supplied.
 */
package com.taltalia.eye.publico.event;

public class ShowUnlockDialogEvent {
    private boolean isShowDialog;
    private boolean isShakeUnlock;

    public ShowUnlockDialogEvent(boolean isShowDialog, boolean isShakeUnlock) {
        this.isShakeUnlock = isShakeUnlock;
        this.isShowDialog = isShowDialog;
    }

    public boolean isShakeUnlock() {
        return isShakeUnlock;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShakeUnlock(boolean shakeUnlock) {
        isShakeUnlock = shakeUnlock;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }
}
