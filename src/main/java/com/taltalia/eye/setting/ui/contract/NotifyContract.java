/*
 * Declares the MVP contract for the notice list: the presenter asks for notices, the model fetches
 * them through a callback listener, and the view receives the resulting list to display.
 */
package com.taltalia.eye.setting.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo;

import java.util.List;

public interface NotifyContract {

    interface Presenter extends IPresenter {
        void queryNoticeList();
    }

    interface Model extends IModel {
        void queryNoticeList(LoadListener<List<QvAppNoticeInfo>> listener);
    }

    interface View extends IView {
        void showNoticeTip(List<QvAppNoticeInfo> noticeInfoList);
    }
}
