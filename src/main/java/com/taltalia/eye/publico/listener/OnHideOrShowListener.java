package com.taltalia.eye.publico.listener;

/**
 * A play window's overlay controls that show and hide themselves.
 */
public interface OnHideOrShowListener {

    /** Shows the controls when hidden and hides them when shown. */
    void showOrHide();

    void showOrHide(boolean isShow);

    /**
     * Shows or hides; a shown overlay hides itself again after a while when isAutoHide, and force
     * applies the change even when the state is unchanged.
     */
    void showOrHide(boolean isShow, boolean isAutoHide, boolean force);

    void hideHorizonalView();

    void operatePauseOrResume(boolean isPause);
}
