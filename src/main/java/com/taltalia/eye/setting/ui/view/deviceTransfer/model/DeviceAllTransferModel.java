/*
 * Data access for the device transfer page. The transfer list is one JSON request through
 * QvAuthManager, built by UserAuthJsonRequestHelper, and its response is handed to the caller's
 * listener. The device list comes from SdkDeviceCoreHelper as an Observable that delivers on the
 * main thread.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.DeviceAllTransferContract;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Device transfers from the account server, and the device list.
 */
public class DeviceAllTransferModel extends BaseModel implements DeviceAllTransferContract.Model {

    @Override
    public void getTransferList(int type, int toIndex, int fromIndex, LoadListener<TransferenceListBeanResp> listener) {
        // type, toIndex and fromIndex go straight into the request. The contract gives type 1 as
        // transfers to the user and 2 as transfers from the user.
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.getTransferenceList(type, toIndex, fromIndex),
                TransferenceListBeanResp.class, listener);
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isQueryNetState) {
        // observeOn the main thread lets subscribers update views directly from the result.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(isQueryNetState)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
