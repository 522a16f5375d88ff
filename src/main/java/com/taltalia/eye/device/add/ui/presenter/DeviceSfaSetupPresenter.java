/*
 * Reads and writes a device's SFA share-access switch through the model. Each call shows a loading
 * indicator first and hides it when the callback arrives, then reports the outcome to the view.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.taltalia.eye.device.add.ui.contract.DeviceSfaSetupContract;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;

public class DeviceSfaSetupPresenter extends QvBasePresenter<DeviceSfaSetupContract.Model,DeviceSfaSetupContract.View>
        implements DeviceSfaSetupContract.Presenter  {

    public DeviceSfaSetupPresenter(DeviceSfaSetupContract.Model model, DeviceSfaSetupContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void getDeviceSfaSetupState(String uid) {
        getV().showLoading();
        getM().getDeviceSfaSetupState(uid, (QvResult<ShareAccessSwitchContent> result) -> {
            getV().hideLoading();
            if (result.retSuccess()){
                // A successful reply with a null result or null content hides the loader and shows
                // nothing else.
                if (result.getResult() != null && result.getResult().content != null)
                    getV().showDeviceMfaStateSuccessView(result.getResult().content.state);
            }else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
            }

        });
    }

    @Override
    public void setDeviceSfaSetupState(String uid, int state) {
        getV().showLoading(true);
        // Logs the uid and the requested state before the request is sent.
        LogUtil.e("qvdebug","====40========uid======="+ uid+"==state="+state);
        getM().setDeviceSfaSetupState(uid, state, code -> {
            getV().hideLoading();
            // The message for the code is shown on every outcome, including success; the success
            // view is added only for code 0.
            if(code == 0){
                getV().setDeviceMfaSuccess();
            }
            getV().showMessage(QvSdkErrorUtil.getSdkResult(code));
        });
    }
}
