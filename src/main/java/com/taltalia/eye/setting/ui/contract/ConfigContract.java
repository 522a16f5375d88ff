/*
 * Declares an empty presenter and model, and a view whose one method shows or hides a notice tip.
 */
package com.taltalia.eye.setting.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

/**
 * MVP contract of the configuration page.
 */
public interface ConfigContract {

    interface Presenter extends IPresenter {
    }

    interface Model extends IModel {
    }

    interface View extends IView {
        void showNoticeTip(boolean isShowTip);
    }
}
