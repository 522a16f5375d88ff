/*
 * Model for adding several devices: it forwards bind-state queries and device adds to shared
 * helpers as RxJava streams. It also turns the SDK's callback-based share-access switch lookup
 * into an Observable, so a presenter can chain all three steps.
 */
package com.taltalia.eye.device.add.ui.model;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.MultipleDeviceAddContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;

import io.reactivex.Observable;

public class MultipleDeviceAddModel extends BaseModel implements MultipleDeviceAddContract.Model {
    @Override
    public Observable<QvDeviceBindInfo> queryDevBindState(@NonNull String devId, boolean isQvCloudDevice, boolean isCloudWorldIp) {
        return DeviceHelper.getInstance().queryDeviceBindState(devId, isQvCloudDevice, isCloudWorldIp);
    }

    @Override
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard){
        return SdkDeviceCoreHelper.getInstance().addDevice(deviceCard);
    }

    @Override
    public Observable<String> queryAccessSwitchStatus(@NonNull String deviceCid) {
        // Observable.create bridges the listener callback: the SDK call starts on subscription,
        // and each branch emits one value and then completes without signalling an error.
        return Observable.create(emitter -> QvOpenSDK.getInstance().getShareAccessDeviceSwitchInfo(deviceCid, new LoadListener<ShareAccessSwitchContent>() {
            @Override
            public void onResult(QvResult<ShareAccessSwitchContent> result) {
                // The switch state is turned into text by string concatenation, so a state of 1 is
                // emitted as "1". A failed call or a null result falls back to "0", so callers see
                // a lookup failure the same way as the value "0".
                if (result.retSuccess() && result.getResult() != null) {
                    emitter.onNext("" + result.getResult().content.state);
                    emitter.onComplete();
                } else {
                    emitter.onNext("0");
                    emitter.onComplete();
                }
            }
        }));
    }
}
