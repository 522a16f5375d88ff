package com.taltalia.eye.sdk.core.util;

import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

/**
 * Turns the local result codes of the SDK layer into the message shown to the user. A positive
 * code is a success (200100 a deleted device), its negative the failure of the same operation;
 * on failure the SDK's own error code says why.
 */
public final class SdkLocalRetUtil {

    public static final int RET_NETWORK_UNAVAILABLE = -100001;
    public static final int RET_DELETE_DEVICE = 200100;

    private SdkLocalRetUtil() {
    }

    public static String getRetMsgFromSdkComResult(int localRet, SdkComResult<?> result) {
        if (localRet >= 0) {
            if (localRet == RET_DELETE_DEVICE) {
                return QvSdkErrorUtil.getDeleteSuccessResult();
            }
            return QvSdkErrorUtil.getOperationSuccessResult();
        }
        if (localRet == RET_NETWORK_UNAVAILABLE) {
            return QvSdkErrorUtil.getSdkResult(-28);
        }
        int code = result != null && result.getQvErrorResp() != 0 ? result.getQvErrorResp() : -1;
        return QvSdkErrorUtil.getSdkResult(code);
    }
}
