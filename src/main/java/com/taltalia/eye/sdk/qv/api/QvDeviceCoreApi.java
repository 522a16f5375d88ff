package com.taltalia.eye.sdk.qv.api;

import android.text.TextUtils;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.base.entity.SdkComResult;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Public entry to the cloud SDK's device functions for the other SDK-layer packages.
 */
public class QvDeviceCoreApi {

    private QvDeviceCoreApi() {
    }

    private static class SingletonHolder {
        private static final QvDeviceCoreApi INSTANCE = new QvDeviceCoreApi();
    }

    public static QvDeviceCoreApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The SDK adapter.
     */
    public IQvSdkApi getSdkApi() {
        return QvSdkApi.getInstance();
    }

    /**
     * Rewrites share-access devices of a loaded list with their current state.
     */
    public Observable<SdkComResult<List<Device>>> analysisDeviceList(SdkComResult<List<Device>> result) {
        return QvSdkApi.getInstance().analysisDeviceList(result);
    }

    /**
     * Asks the channel's player which kind of channel it is (0 when no player is open for it).
     */
    public Observable<Integer> getChannelType(String cid, int channelNo) {
        return Observable.<Integer>create(emitter -> {
            int channelType = 0;
            if (AppVariate.getQvPlayerCoreMap() != null) {
                for (QvPlayerCore playerCore : AppVariate.getQvPlayerCoreMap().values()) {
                    if (playerCore != null && TextUtils.equals(playerCore.getCid(), cid)) {
                        channelType = playerCore.queryChannelType(channelNo);
                        break;
                    }
                }
            }
            emitter.onNext(channelType);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The device part of a channel name as devices send it ("device name:channel name").
     */
    public String parseDeviceName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int index = name.indexOf(':');
        return index > 0 ? name.substring(0, index) : name;
    }
}
