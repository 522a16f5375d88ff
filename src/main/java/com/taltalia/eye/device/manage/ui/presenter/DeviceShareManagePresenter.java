/*
 * Drives the share-management screen: it loads the users a device is shared with, edits a
 * recipient's memo name and revokes a share. The alias and remark edits both write the memo name
 * through the model's setAlias and differ only in the success message they show. A successful
 * revoke reloads the list, so the removed user drops out of it.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

public class DeviceShareManagePresenter extends BaseDevicePresenter<DeviceShareManageContract.Model, DeviceShareManageContract.View> implements DeviceShareManageContract.Presenter {

    public DeviceShareManagePresenter(DeviceShareManageContract.Model model, DeviceShareManageContract.View view) {
        super(model, view);
    }

    @Override
    public void getShareList(String cid) {
        // The refresh spinner is turned on here and turned off in the callback for every outcome,
        // before the result is shown.
        getV().showRefresh(true);
        getM().getShareList(cid, result -> {
            if (!isViewAttached()) return;
            getV().showRefresh(false);
            if (result.retSuccess()) {
                getV().showShareList(result.getResult());
            } else if (result.getCode() == 100100001 && AppVariate.getUser().getMfaTtlState() == 1) {
                getV().showMFADialog();
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
            }
        });
    }

    @Override
    public void setAlias(User user, String alias) {
        getV().showLoading();
        getM().setAlias(user, alias, getSimpleLoadListener(code -> {
            if (code == 0) {
                // The User is changed in place only after the server returns 0, so showShareInfo
                // displays the new memo name.
                user.setMemoName(alias);
                getV().showShareInfo(user);
                getV().showModifyAliasSuccess();
            } else {
                getV().showResult(code);
            }
        }));
    }

    @Override
    public void modifyRemark(String cid, User user, String remark) {
        getV().showLoading();
        getM().setAlias(user, remark, getSimpleLoadListener(code -> {
            if (code == 0) {
                user.setMemoName(remark);
                getV().showShareInfo(user);
                getV().showRemarkModifySuccess();
            } else {
                getV().showResult(code);
            }
        }));
    }

    @Override
    public void removeDeviceShare(String cid, User user) {
        getV().showLoading();
        getM().removeDeviceShare(cid, user, getSimpleLoadListener(code -> {
            // The SDK message is shown for every code; on 0 the list is fetched again, which turns
            // the refresh spinner back on.
            getV().showMessage(QvSdkErrorUtil.getSdkResult(code));
            if (code == 0) {
                getShareList(cid);
            }
        }));
    }
}
