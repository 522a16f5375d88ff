package com.taltalia.compat;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvPushInfo;

/**
 * Bridge for pushes of the LT cloud: the push client identity sent with the alarm login, the
 * mapping of LT alarm types and the filter of LT pushes.
 */
public class QvCompatManager2 {

    private static volatile QvCompatManager2 sInstance;

    public static QvCompatManager2 getInstance() {
        if (sInstance == null) {
            synchronized (QvCompatManager2.class) {
                if (sInstance == null) {
                    sInstance = new QvCompatManager2();
                }
            }
        }
        return sInstance;
    }

    /** The push client as the alarm server registers it: account, client id, app, language. */
    public static class PushClientInfo {
        private final String accountId;
        private final String clientId;
        private final int appId;
        private final int clientType;
        private final int tokenType;
        private final String language;

        public PushClientInfo(String accountId, String clientId, int appId, int clientType, int tokenType, String language) {
            this.accountId = accountId;
            this.clientId = clientId;
            this.appId = appId;
            this.clientType = clientType;
            this.tokenType = tokenType;
            this.language = language;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getClientId() {
            return clientId;
        }

        public int getAppId() {
            return appId;
        }

        public int getClientType() {
            return clientType;
        }

        public int getTokenType() {
            return tokenType;
        }

        public String getLanguage() {
            return language;
        }
    }

    public PushClientInfo getClientInfo(String accountId) {
        return new PushClientInfo(accountId, SDKVariates.ALARM_CLIENT_ID, SDKVariates.APP_ID,
                SDKVariates.CLIENT_TYPE, SDKVariates.PUSH_TOKEN_TYPE, SDKVariates.NOTIFY_LANGUAGE);
    }

    /**
     * The app's alarm event for an LT alarm type. The LT type table is not part of this code base,
     * so the number is passed on unchanged.
     */
    public int ltAlarmTypeToQv(int ltAlarmType) {
        return ltAlarmType;
    }

    /** Whether an LT push is delivered: one without a device id cannot be shown and is dropped. */
    public boolean handlePush(QvPushInfo pushInfo) {
        return pushInfo != null && pushInfo.getCid() != null && !pushInfo.getCid().isEmpty();
    }
}
