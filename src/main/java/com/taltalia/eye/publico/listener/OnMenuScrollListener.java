package com.taltalia.eye.publico.listener;

/**
 * Told when a scrolling menu's scroll state changes.
 */
public interface OnMenuScrollListener {

    void onScroll(int scrollState);
}
