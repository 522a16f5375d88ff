/*
 * Lists a user's shares and removes or renames them, in one of two directions chosen by setMode:
 * manager mode works on the share-to list and the other mode on the share-from list. getShareList
 * loads the list for the current direction, and removeShare and modifyRemark call it again after a
 * successful change so the screen refreshes.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.publico.common.LoadListener;

import java.util.List;

public class FriendsAllSharePresenter extends QvBasePresenter<FriendsAllShareContract.Model,FriendsAllShareContract.View> implements FriendsAllShareContract.Presenter {
    /**
     * Stays false until setMode runs, so getShareList and removeShare take the non-manager paths
     * (getShareFormList, deleteDevice) until then.
     */
    private boolean isManager;

    public FriendsAllSharePresenter(FriendsAllShareContract.Model model, FriendsAllShareContract.View view) {
        super(model, view);
    }

    @Override
    public void setMode(boolean isManager) {
        this.isManager = isManager;
    }

    @Override
    public void getShareList() {
        getV().showRefresh(true);
        LoadListener<List<ShareInfo>> listener = qvResult -> {
            if (!isViewAttached()) return;
            getV().showRefresh(false);
            if (!qvResult.retSuccess()) {
                // A 100100001 failure while the current user's getMfaTtlState() returns 1 ends
                // silently, with no message.
                if(AppVariate.getUser().getMfaTtlState() == 1 && qvResult.getCode() == 100100001){
                    return;
                }
                String display = QvSdkErrorUtil.getSdkResult(qvResult.getCode());
                getV().showMessage(display);
            } else {
                getV().showShareList(qvResult.getResult());
            }
        };

        if (isManager) {
            getM().getShareToList(listener);
        } else {
            getM().getShareFormList(listener);
        }
    }

    @Override
    public void removeShare(ShareInfo shareInfo) {
        getV().showLoading();
        if (isManager) {
            // With sub-share support on, every manager removal goes through removeDeviceShare.
            // Otherwise a non-empty share mode other than "whole" picks removeAllSubDeviceShare,
            // and an empty or "whole" mode picks removeDeviceShare.
            if (AppConfig.IS_SUPPORT_SUB_SHARE) {
                getM().removeDeviceShare(shareInfo,getSimpleLoadListener(resultCode -> {
                    // Each removal shows the message mapped from its code and reloads the list
                    // only on 0.
                    String display = QvSdkErrorUtil.getSdkResult(resultCode);
                    getV().showMessage(display);
                    if (resultCode == 0) {
                        getShareList();
                    }
                }));
            } else {
                String shareMode = shareInfo.getUser().getShareMode();
                if (!TextUtils.isEmpty(shareMode) && !"whole".equals(shareMode)) {
                    getM().removeAllSubDeviceShare(shareInfo,getSimpleLoadListener(resultCode -> {
                        String display = QvSdkErrorUtil.getSdkResult(resultCode);
                        getV().showMessage(display);
                        if (resultCode == 0) {
                            getShareList();
                        }
                    }));
                } else {
                    getM().removeDeviceShare(shareInfo,getSimpleLoadListener(resultCode -> {
                        String display = QvSdkErrorUtil.getSdkResult(resultCode);
                        getV().showMessage(display);
                        if (resultCode == 0) {
                            getShareList();
                        }
                    }));
                }
            }
        } else {
            // Outside manager mode the share is removed by deleting the device through a
            // DeviceCard, and the result's message is shown whatever the outcome.
            getM().deleteDevice(new DeviceCard(shareInfo.getDevice())).subscribe(new CustomObserver<AppComResult>(this) {
                @Override
                public void onCustomNext(AppComResult result) {
                    if (!isViewAttached()) return;
                    getV().showMessage(result.getRetMsg());
                    if (result.bRetSuccess()) {
                        getShareList();
                    }
                }
            });
        }
    }

    @Override
    public void modifyRemark(User user, String alias) {
        getV().showLoading();
        getM().modifyRemark(user, alias, getSimpleLoadListener(resultCode -> {
            // The mapped message is shown for every code, including success; only code 0 also
            // reports success and reloads the list.
            String display = QvSdkErrorUtil.getSdkResult(resultCode);
            getV().showMessage(display);
            if (resultCode == 0) {
                getV().showRemarkModifySuccess();
                getShareList();
            }
        }));
    }
}
