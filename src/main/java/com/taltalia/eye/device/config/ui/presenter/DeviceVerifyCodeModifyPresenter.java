/*
 * Changes a device password through the model, picking the call by modifyType. setDevice must run
 * first: it stores the type and tells the view whether to ask for the old password. modify then
 * reports success or the SDK message.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.taltalia.eye.device.config.ui.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceVerifyCodeModifyPresenter extends BaseDevicePresenter<DeviceVerificationCodeModifyContract.Model, DeviceVerificationCodeModifyContract.View>
        implements DeviceVerificationCodeModifyContract.Presenter {
    /**
     * Zero until setDevice runs, which sends modify down the plain path.
     */
    private int modifyType;

    public DeviceVerifyCodeModifyPresenter(DeviceVerificationCodeModifyContract.Model model, DeviceVerificationCodeModifyContract.View view) {
        super(model, view);
    }

    @Override
    public void setDevice(int modifyType) {
        this.modifyType = modifyType;
        getDevice();
        // Only type 3 hides the old-password field.
        getV().showOrHideOldPassword(modifyType != 3);
    }

    @Override
    public void modify(String original, String newPassword) {
        getV().showLoading();
        SimpleLoadListener listener = getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showModifySuccess();
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(code));
            }
        });
        // Type 1 uses modifyUnlock; every other value uses modify.
        if (modifyType == 1) {
            getM().modifyUnlock(original, newPassword, listener);
        } else {
            getM().modify(original, newPassword, listener);
        }
    }
}
