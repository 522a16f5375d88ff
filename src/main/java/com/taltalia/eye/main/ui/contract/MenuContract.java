/*
 * Declares the menu screen's MVP roles: the model fetches the app notice list asynchronously, the
 * presenter starts that query, and the view only learns whether to show a notice tip.
 */
package com.taltalia.eye.main.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo;

import java.util.List;

public interface MenuContract {
    interface Model extends IModel {
        void queryNoticeList(LoadListener<List<QvAppNoticeInfo>> listener);
    }

    interface View extends IView {
        void showNoticeTip(boolean isTip);
    }

    interface Presenter extends IPresenter {
        void queryNoticeList();
    }
}
