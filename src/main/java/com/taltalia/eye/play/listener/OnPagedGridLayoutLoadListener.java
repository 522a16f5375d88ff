/*
 * Two callbacks that mark the start of a grid page load and its completion.
 */
package com.taltalia.eye.play.listener;

public interface OnPagedGridLayoutLoadListener {
    void onStartLoadPagedGrid(int page);

    void onCompleteLoadPagedGrid(boolean isPlay);
}
