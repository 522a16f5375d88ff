/*
 * Implements the main screen's model by handing each call to a process-wide singleton. App info
 * and preferences supply login and guide state, and the device core helper adds devices. The core
 * registers online listeners, and the open and share SDKs record share decisions. It holds no
 * state of its own, so results reach the presenter only as return values, an Observable or
 * listener callbacks.
 */
package com.taltalia.eye.main.ui.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.core.QvCore;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.main.ui.contract.MainContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.userauth.bean.json.request.ShareDeviceInfo;

import io.reactivex.Observable;

import java.util.List;

public class MainModel extends BaseModel implements MainContract.Model{
    public MainModel() {
    }

    @Override
    public User getUser() {
        String account = AppInfo.getInstance().getAccount();
        String password = AppInfo.getInstance().getPassword();
        // A user is built only when both the stored account and password are non-empty; otherwise
        // null is returned and callers must handle it.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return null;
        } else {
            User user = new User();
            user.setAccount(account);
            // The stored password is the credential; the auth code is left empty and the type is
            // fixed at 0.
            user.setAuthCode("");
            user.setPwd(password);
            user.setType(0);
            return user;
        }
    }

    @Override
    public Observable<String> addDevice(@NonNull DeviceCard device) {
        return SdkDeviceCoreHelper.getInstance().addDevice(device);
    }

    @Override
    public void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvCore.getInstance().addOnlineListener(listener);
    }

    @Override
    public void setDeviceListShareStatus (List<ShareDeviceInfo> shareDeviceInfos, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setMultiShareDeviceInfoContent(shareDeviceInfos,listener);
    }

    @Override
    public void setDeviceShareStatus (String cid, boolean isAllow, SimpleLoadListener listener) {
        // Maps the flag to audit code 1 for allow and 2 for deny, passing an empty string as the
        // second argument.
        QvShareSDK.getInstance().deviceAuditShare(cid, "", isAllow ? 1 : 2, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, listener );
    }

    @Override
    public boolean isAppIsStarted() {
        // Inverted on purpose: true when the skip-guide preference is false, which makes the
        // presenter show the guide.
        return !SpUtil.getInstance().getSkipGuide();
    }

}
