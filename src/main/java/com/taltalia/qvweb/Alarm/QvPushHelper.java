package com.taltalia.qvweb.Alarm;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenV2Req;
import com.taltalia.qvweb.openapitdk.bean.request.ServerTypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps this client's push token and registers it with the cloud.
 */
public class QvPushHelper {
    /** Push type 1: Firebase Cloud Messaging. */
    public static final int PUSH_TYPE_FCM = 1;

    private QvPushHelper() {
    }

    /**
     * A push service handed out a (new) token: keep it as the client's push id and, with token
     * registration v2 and a signed-in account, register it at once.
     */
    public static void PushModeInit(Context context, int pushType, String token) {
        LogUtil.i("push mode " + pushType + ", token: " + token);
        SDKVariates.PUSH_TOKEN_TYPE = pushType;
        SDKVariates.CID = token == null ? "" : token;
        if (SDKConfig.SUPPORT_PUSH_TOKEN_V2 && !TextUtils.isEmpty(SDKVariates.ACCOUNT_ID)) {
            refreshToken(SDKVariates.ACCOUNT_ID);
        }
    }

    /** Registers the kept push token for the account (v2 token registration). */
    public static void refreshToken(String accountId) {
        if (TextUtils.isEmpty(SDKVariates.CID)) {
            LogUtil.i("no push token yet");
            return;
        }
        List<ServerTypeToken> tokens = new ArrayList<>(1);
        tokens.add(new ServerTypeToken(typeName(SDKVariates.PUSH_TOKEN_TYPE), SDKVariates.CID));
        PushRegisterTokenV2Req req = new PushRegisterTokenV2Req(SDKVariates.APP_ID + "",
                SDKVariates.ALARM_CLIENT_ID, accountId, tokens);
        QvOpenApiTdkSDK.INSTANCE.pushTokenV2(req, code -> LogUtil.i("push token v2 result: " + code));
    }

    private static String typeName(int pushType) {
        return pushType == PUSH_TYPE_FCM || pushType == 0 ? "fcm" : String.valueOf(pushType);
    }
}
