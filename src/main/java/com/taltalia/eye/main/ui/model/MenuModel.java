/*
 * Implements the menu model by passing the listener straight to the open-API SDK's notice-list
 * call, so the result reaches the presenter only through that listener.
 */
package com.taltalia.eye.main.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.main.ui.contract.MenuContract;
import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo;

import java.util.List;

public class MenuModel extends BaseModel implements MenuContract.Model{
    @Override
    public void queryNoticeList(LoadListener<List<QvAppNoticeInfo>> listener) {
        QvOpenApiTdkSDK.INSTANCE.getAppNoticeList(listener);
    }
}
