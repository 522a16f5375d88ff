/*
 * Keeps one in-memory copy of the sign-in account, its id and its password. The copy is filled
 * from the app_info preferences on the first call to any accessor, and only update and the methods
 * built on it write it back. Every public method is synchronized on the single instance and calls
 * load first, so threads always see one consistent set of the three values.
 */
package com.taltalia.eye.publico.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.qvlib.base.QvBaseApp;

/**
 * The credentials the app signs in with on start: the account, its cloud id and the password,
 * kept in the "app_info" preference file. Setters change the values in memory; update() (and the
 * update/clear methods) write them.
 */
public class AppInfo {

    private static final String FILE_NAME = "app_info";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_PASSWORD = "password";

    /** The single instance, for Kotlin callers (AppInfo.instance). */
    public static final AppInfo instance = new AppInfo();

    /**
     * False until load has copied the stored values. It then stays true for the life of the
     * process, so later changes made to the file by other code are never reread.
     */
    private boolean loaded;
    private String account;
    private String accountId;
    private String password;

    /**
     * Private so that instance is the only object; getInstance and the field both return it.
     */
    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return QvBaseApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as empty strings, so on a fresh install the getters return "" rather than
     * null.
     */
    private synchronized void load() {
        if (loaded) {
            return;
        }
        SharedPreferences sp = preferences();
        account = sp.getString(KEY_ACCOUNT, "");
        accountId = sp.getString(KEY_ACCOUNT_ID, "");
        password = sp.getString(KEY_PASSWORD, "");
        loaded = true;
    }

    public synchronized String getAccount() {
        load();
        return account;
    }

    public synchronized void setAccount(String account) {
        load();
        this.account = account;
    }

    public synchronized String getAccountId() {
        load();
        return accountId;
    }

    public synchronized void setAccountId(String accountId) {
        load();
        this.accountId = accountId;
    }

    public synchronized String getPassword() {
        load();
        return password;
    }

    public synchronized void setPassword(String password) {
        load();
        this.password = password;
    }

    /**
     * Writes the current values.
     */
    public synchronized void update() {
        // Loading first stops an update made before any read from writing the still-null fields
        // over the stored values.
        load();
        preferences().edit()
                .putString(KEY_ACCOUNT, account)
                .putString(KEY_ACCOUNT_ID, accountId)
                .putString(KEY_PASSWORD, password)
                .apply();
    }

    /**
     * The parameters come in this order: id, then account, then password.
     */
    public synchronized void updateAppInfo(String accountId, String account, String password) {
        load();
        this.accountId = accountId;
        this.account = account;
        this.password = password;
        update();
    }

    public synchronized void updatePassword(String password) {
        load();
        this.password = password;
        update();
    }

    public synchronized void clearPassword() {
        updatePassword("");
    }

    /**
     * Forgets account, id and password.
     */
    public synchronized void clearAppInfo() {
        updateAppInfo("", "", "");
    }
}
