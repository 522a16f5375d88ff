/*
 * Answers two startup questions for the start screen from stored preferences and global app state:
 * whether the skip-guide flag is unset, and whether a password prompt must come before startup
 * continues.
 */
package com.taltalia.core.start;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.SpUtil;

public class StartModel extends BaseModel implements StartContract.Model {

    @Override
    public boolean isAppIsStarted() {
        // Returns true while the skip-guide preference is false.
        return !SpUtil.getInstance().getSkipGuide();
    }

    @Override
    public boolean isPwdProtect() {
        String account = AppInfo.getInstance().getAccount();
        String pwd = AppInfo.getInstance().getPassword();
        boolean isHasAccount = !TextUtils.isEmpty(account) && (!TextUtils.isEmpty(pwd)) && !SpUtil.getInstance().isVisitorLogin();
        // A prompt is needed only when all of these hold: biometric protection is enabled, this is
        // the first start, a non-visitor account with a password is stored, and no login has yet
        // succeeded.
        return (SpUtil.getInstance().getBiologicalPasswordProtect() && AppVariate.isFirstStart) && isHasAccount && !AppVariate.isLoginSuccess();
    }
}
