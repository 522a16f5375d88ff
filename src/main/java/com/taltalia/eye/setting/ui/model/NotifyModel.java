/*
 * Supplies notices for the notice-list screen by handing the caller's listener straight to the
 * SDK's app notice request; this class adds no filtering or caching of its own.
 */
package com.taltalia.eye.setting.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.setting.ui.contract.NotifyContract;
import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo;

import java.util.List;

public class NotifyModel extends BaseModel implements NotifyContract.Model {

    @Override
    public void queryNoticeList(LoadListener<List<QvAppNoticeInfo>> listener) {
        QvOpenApiTdkSDK.INSTANCE.getAppNoticeList(listener);
    }
}
