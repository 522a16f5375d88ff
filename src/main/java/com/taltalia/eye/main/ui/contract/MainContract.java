/*
 * Declares the three roles of the main screen's MVP triad on top of the mvpart base interfaces.
 * The presenter reads login state and device data through the model, which wraps SDK calls. It
 * pushes results back to the view as guide pages, refreshes, loading state and share dialogs.
 * Share answers take one of two paths: a list of devices from one account answered together, or a
 * single device by cid. Each path reports back through a SimpleLoadListener.
 */
package com.taltalia.eye.main.ui.contract;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.main.entity.MultiShareManager;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.card.DeviceShareCard;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.userauth.bean.json.request.ShareDeviceInfo;

import io.reactivex.Observable;

import java.util.List;

public interface MainContract {
    interface Model extends IModel {
        /**
         * True means the guide should be shown; MainModel returns true when the skip-guide
         * preference is unset.
         */
        boolean isAppIsStarted();

        User getUser();

        Observable<String> addDevice(@NonNull DeviceCard device);

        void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);

        void setDeviceListShareStatus(List<ShareDeviceInfo> shareDeviceInfos, SimpleLoadListener listener);

        /**
         * The boolean is the allow-or-deny answer for the device with that cid.
         */
        void setDeviceShareStatus(String cid, boolean b, SimpleLoadListener listener);
    }

    interface Presenter extends IPresenter {
        void init();

        User getUser();

        /**
         * onLineDevList is split on ';' and each entry after the first must start with a cid
         * followed by ':'; a false first argument rebuilds share groups without opening a dialog.
         */
        void refreshDevListAndCheckNewShare(boolean isCheckNewShare, String onLineDevList);

        void setDeviceListShareStatus(List<Device> deviceList, boolean isAllow);

        void setDeviceShareStatus(String cid, boolean isAllow);
    }

    interface View extends IView {
        void showGuide();
        void showGuidePage();
        void refreshBottomMenu();
        void refresh();

        void showNewDeviceShareDialog (Context context, DeviceShareCard card);

        /**
         * Description: 展示同账号一键共享弹窗
         * @param context
         * @param manager
         */
        void showDeviceListShareDialog (Context context, MultiShareManager manager);
    }
}
