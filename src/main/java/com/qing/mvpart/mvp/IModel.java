package com.qing.mvpart.mvp;

/**
 * Marker for MVP models; onDestroy releases whatever the model holds.
 */
public interface IModel {

    void onDestroy();
}
