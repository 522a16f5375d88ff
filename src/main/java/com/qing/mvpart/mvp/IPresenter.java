package com.qing.mvpart.mvp;

/**
 * An MVP presenter: started once its view is ready and destroyed with it.
 */
public interface IPresenter {

    void onStart();

    void onDestroy();
}
