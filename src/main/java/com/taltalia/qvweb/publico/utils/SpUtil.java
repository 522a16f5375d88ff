/*
 * Keeps the SDK's settings as separate keys in the "qv_sdk_config" SharedPreferences file through
 * one shared instance. Getters fall back to "", 0, false or null when a key is missing, and every
 * write goes through apply, so it lands on disk in the background. Beyond storage,
 * isQvAccountLogin reads SDKConfig, and getLoginPasswordHashCheck compares the stored no-login
 * password with the user signed in through QvUserAuthCore.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

/**
 * The SDK's own settings in SharedPreferences: the no-login (visitor) account, the alarm-server
 * login last used, the account-to-region records and the address group.
 */
public class SpUtil {
    private static final String SP_NAME = "qv_sdk_config";
    private static final String KEY_NO_LOGIN_USER_NAME = "no_login_user_name";
    private static final String KEY_NO_LOGIN_PASSWORD = "no_login_password";
    private static final String KEY_ALARM_LOGIN_ADDRESS = "alarm_login_address";
    private static final String KEY_ALARM_LOGIN_ACCOUNT_ID = "alarm_login_account_id";
    private static final String KEY_ALARM_LOGIN_CLIENT = "alarm_login_client";
    private static final String KEY_ALARM_LOGIN_REGION = "alarm_login_region";
    private static final String KEY_ALARM_LOGIN_WITH_CA = "alarm_login_with_ca";
    /**
     * Prefix only: the account name is appended, giving one JSON entry per account.
     */
    private static final String KEY_ACCOUNT_INFO = "account_info_";
    private static final String KEY_ADDRESS_GROUP_ID = "address_group_id";
    private static final String KEY_RECORD_USE_EX = "record_use_ex";

    private static final SpUtil INSTANCE = new SpUtil();
    private final Gson gson = new Gson();

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // Needs SDKVariates.applicationContext to be set before any call.
        return SDKVariates.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** True when the user signs in with an account of this cloud (not no-login / third party). */
    public boolean isQvAccountLogin() {
        return SDKConfig.getLoginMode() == SDKConfig.LOGIN_MODE_ACCOUNT;
    }

    public String getNoLoginUserName() {
        return sp().getString(KEY_NO_LOGIN_USER_NAME, "");
    }

    public void setNoLoginUserName(String userName) {
        // Passing null removes the key, so the getter then returns "".
        sp().edit().putString(KEY_NO_LOGIN_USER_NAME, userName).apply();
    }

    public String getNoLoginPassword() {
        return sp().getString(KEY_NO_LOGIN_PASSWORD, "");
    }

    public void setNoLoginPassword(String password) {
        // As with the user name, null removes the key and the getter falls back to "".
        sp().edit().putString(KEY_NO_LOGIN_PASSWORD, password).apply();
    }

    /** True when the signed-in account's password is the SHA-256 of the stored no-login password (the server knows it hashed). */
    public boolean getLoginPasswordHashCheck() {
        QvUser user = QvUserAuthCore.getInstance().getQvUser();
        String password = getNoLoginPassword();
        // False when no user is signed in or either password is empty; otherwise the hex digest
        // comparison ignores case.
        return user != null && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(user.getPwd())
                && QvEncrypt.sha256(password).equalsIgnoreCase(user.getPwd());
    }

    public void setCurrentAlarmLoginInfo(String address, String accountId, String client, int region, boolean withCA) {
        // All five alarm-login values go into one edit, so they are applied together.
        sp().edit()
                .putString(KEY_ALARM_LOGIN_ADDRESS, address)
                .putString(KEY_ALARM_LOGIN_ACCOUNT_ID, accountId)
                .putString(KEY_ALARM_LOGIN_CLIENT, client)
                .putInt(KEY_ALARM_LOGIN_REGION, region)
                .putBoolean(KEY_ALARM_LOGIN_WITH_CA, withCA)
                .apply();
    }

    public void clearCurrentAlarmLoginInfo() {
        // Removes the same five keys in one edit; afterwards the getters return "", "", "", 0 and
        // false.
        sp().edit()
                .remove(KEY_ALARM_LOGIN_ADDRESS)
                .remove(KEY_ALARM_LOGIN_ACCOUNT_ID)
                .remove(KEY_ALARM_LOGIN_CLIENT)
                .remove(KEY_ALARM_LOGIN_REGION)
                .remove(KEY_ALARM_LOGIN_WITH_CA)
                .apply();
    }

    /**
     * Empty string when no alarm login was stored.
     */
    public String getCurrentAlarmLoginAddress() {
        return sp().getString(KEY_ALARM_LOGIN_ADDRESS, "");
    }

    public String getCurrentAlarmLoginAccountId() {
        return sp().getString(KEY_ALARM_LOGIN_ACCOUNT_ID, "");
    }

    public String getCurrentAlarmLoginClient() {
        return sp().getString(KEY_ALARM_LOGIN_CLIENT, "");
    }

    public int getCurrentAlarmLoginRegion() {
        // 0 when nothing was stored, the same value a stored region 0 gives.
        return sp().getInt(KEY_ALARM_LOGIN_REGION, 0);
    }

    public boolean getCurrentAlarmAddressWithCA() {
        return sp().getBoolean(KEY_ALARM_LOGIN_WITH_CA, false);
    }

    /** Keeps the account's record (region and address group) under its account name. */
    public void setAccountInfo(QvAccountInfo info) {
        // With no account name there is no key to store under, so such a record is dropped without
        // notice.
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return;
        }
        sp().edit().putString(KEY_ACCOUNT_INFO + info.getAccount(), gson.toJson(info)).apply();
    }

    public QvAccountInfo getAccountInfo(String account) {
        // Looked up with the same prefix plus account; missing or empty JSON gives null.
        String json = sp().getString(KEY_ACCOUNT_INFO + account, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, QvAccountInfo.class);
    }

    public int getAddressGroupId() {
        // 0 when no group id was stored.
        return sp().getInt(KEY_ADDRESS_GROUP_ID, 0);
    }

    public void setAddressGroupId(int groupId) {
        sp().edit().putInt(KEY_ADDRESS_GROUP_ID, groupId).apply();
    }

    public boolean isRecordUseEx() {
        // False until the key is written.
        return sp().getBoolean(KEY_RECORD_USE_EX, false);
    }
}
