/*
 * Supplies the data side of a status-query step in device adding by delegating to device helpers
 * and the open SDKs, with no logic of its own. Most calls read the pending device's details from
 * getDeviceAddInfo() in the base model, so that info must be set before they are made. Results
 * come back either as RxJava streams or through LoadListener callbacks, depending on the method.
 */
package com.taltalia.eye.device.add.ui.model;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;

import io.reactivex.Observable;

public class DeviceAddStatusQueryModel extends BaseDeviceAddModel implements DeviceAddStatusQueryContract.Model {
    @Override
    public Observable<DeviceQueryInfo> queryDeviceState() {
        return DeviceHelper.getInstance().queryDeviceState(getDeviceAddInfo());
    }

    @Override
    public Observable<QvDeviceBindInfo> queryDeviceBindState(){
        return DeviceHelper.getInstance().queryDeviceBindState(getDeviceAddInfo());
    }

    @Override
    public void getDeviceSfaSetupState(String deviceCid, LoadListener<ShareAccessSwitchContent> listener) {
        QvOpenSDK.getInstance().getShareAccessDeviceSwitchInfo(deviceCid, listener);
    }

    @Override
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard){
        return SdkDeviceCoreHelper.getInstance().addDevice(deviceCard);
    }

    @Override
    public void bindDevice(LoadListener<DeviceHelper.BindRet> listener) {
        // The false argument is passed unchanged to bindDevice, and the outcome arrives only on
        // the listener as a DeviceHelper.BindRet.
        DeviceHelper.getInstance().bindDevice(getDeviceAddInfo(),false,listener);
    }

    @Override
    public void getResetCode(LoadListener<QvResetInfo> listener) {
        // Both the uid and the auth code come from the same stored add info, so the reset lookup
        // always targets the device currently being added.
        QvDeviceSDK.getInstance().getResetInfo(getDeviceAddInfo().getUid(), getDeviceAddInfo().getAuthCode(), listener);
    }
}
