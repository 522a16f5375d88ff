package com.taltalia.eye.publico.widget.timeRuler;

/**
 * Hears the time range selected on the ruler in zone-select mode.
 */
public interface OnSelectedTimeListener {
    /** The selection now spans startTime to endTime (epoch milliseconds). */
    void onDragging(long startTime, long endTime);

    /** The left handle was pushed past its earliest position. */
    void onMinTime();

    /** The right handle was pushed past its latest position. */
    void onMaxTime();
}
