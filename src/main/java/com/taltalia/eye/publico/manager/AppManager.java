package com.taltalia.eye.publico.manager;

import android.text.TextUtils;

import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.SpUtil;

/**
 * App-level housekeeping across versions.
 */
public class AppManager {

    private AppManager() {
    }

    private static class SingletonHolder {
        private static final AppManager INSTANCE = new AppManager();
    }

    public static AppManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * After installing over an older version: takes the account the older version kept in its
     * preferences over as the sign-in credentials, unless credentials are already stored.
     */
    public void migrationAccountInfo() {
        AppInfo appInfo = AppInfo.getInstance();
        if (!TextUtils.isEmpty(appInfo.getAccount())) {
            return;
        }
        String account = SpUtil.getInstance().getAccount();
        if (TextUtils.isEmpty(account)) {
            return;
        }
        appInfo.updateAppInfo(SpUtil.getInstance().getCurrentLoginAccountId(), account, SpUtil.getInstance().getPassword());
    }
}
