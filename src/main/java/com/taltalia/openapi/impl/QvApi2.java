/*
 * Lazily built singleton that asks the account service for the sub devices of given devices and
 * turns the JSON reply into attachment info, or into the reply's code when it failed.
 */
package com.taltalia.openapi.impl;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import java.util.List;

/**
 * Account-service calls sent through {@link QvAuthManager} (request and reply matched by command).
 */
public class QvApi2 {

    /**
     * Volatile, so the double-checked lock below never lets another thread see a half-built
     * instance.
     */
    private static volatile QvApi2 sInstance;

    public static QvApi2 getInstance() {
        if (sInstance == null) {
            synchronized (QvApi2.class) {
                // Checked again under the lock, so two threads that both passed the first check
                // cannot each create an instance.
                if (sInstance == null) {
                    sInstance = new QvApi2();
                }
            }
        }
        return sInstance;
    }

    /** The sub devices of each listed device; cloudTypeList is index-aligned with deviceIdList. */
    public void getSubDeviceList(List<String> deviceIdList, List<Integer> cloudTypeList,
                                 LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        // Sends 1 when SDKConfig.ACCEPT_SUB_SHARE is set, else 0. When retSuccess() is false the
        // listener gets only the code and no list. A send failure, a lost channel or a time-out
        // reaches the listener directly through QvAuthManager and skips this lambda.
        QvAuthManager.getInstance().sendJsonData(UserAuthJsonRequestHelper.getSubDeviceList(deviceIdList,
                        SDKConfig.ACCEPT_SUB_SHARE ? 1 : 0, cloudTypeList), GetSubDeviceListResp.class,
                result -> listener.onResult(result.retSuccess()
                        ? new QvResult<>(QvDeviceHelper.getInstance().getAttachmentInfo(result.getResult()))
                        : new QvResult<>(result.getCode())));
    }
}
