/*
 * Wraps SDK and helper calls for the manual add screen as Observables. Some methods pass through
 * observables that the helpers already build. Channel count and reset info wrap callback APIs with
 * Observable.create, which emits one value and then completes.
 */
package com.taltalia.eye.device.add.ui.model;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvDeviceHelper;

import io.reactivex.Observable;

/**
 * Model of the manual add screen: bind state, reset code and the add itself go to the SDK.
 */
public class AddDeviceModel extends BaseModel implements AddDeviceContract.Model {

    @Override
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        return SdkDeviceCoreHelper.getInstance().addDevice(deviceCard);
    }

    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard card) {
        // The card is emitted even when the channel query fails, and it then keeps whatever
        // channel count it already had. The same card object is changed and returned, not a copy.
        return Observable.create(emitter -> QvDeviceHelper.getInstance().getChannelNum(card.getuId(), result -> {
            if (result.retSuccess() && result.getResult() != null) {
                card.setChannelNum(result.getResult());
            }
            emitter.onNext(card);
            emitter.onComplete();
        }));
    }

    @Override
    public Observable<QvResult<QvResetInfo>> getResetCode(String deviceId, String authCode) {
        // The result is passed on as it is, success or failure, so the subscriber must check it;
        // this stream itself emits no error.
        return Observable.create(emitter -> QvDeviceSDK.getInstance().getResetInfo(deviceId, authCode, result -> {
            emitter.onNext(result);
            emitter.onComplete();
        }));
    }

    @Override
    public Observable<Integer> queryDevOnlineState(@NonNull String deviceID) {
        return DeviceHelper.getInstance().getDeviceStatus(deviceID, "");
    }

    @Override
    public Observable<QvDeviceBindInfo> queryDevBindState(@NonNull String deviceID, boolean hsDevice, boolean noCloudBinding) {
        return DeviceHelper.getInstance().queryDeviceBindState(deviceID, hsDevice, noCloudBinding);
    }

    @Override
    public Observable<Boolean> queryServerDeviceList() {
        // Only the success flag reaches the caller, and the list returned by the query is dropped
        // here.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(true).map(result -> result.bRetSuccess());
    }
}
