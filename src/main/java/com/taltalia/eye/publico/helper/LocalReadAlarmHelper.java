/*
 * A lazily created singleton that stores read marks in the app database, keyed by the user id from
 * AppVariate and the alarm id. setIsRead saves a LocalReadAlarmInfo record, isRead looks one up,
 * and clearAllReadInfo deletes the current user's records.
 */
package com.taltalia.eye.publico.helper;

import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo;

/**
 * Keeps, per signed-in account, which alarm messages were read on this phone.
 */
public class LocalReadAlarmHelper {

    private LocalReadAlarmHelper() {
    }

    public static LocalReadAlarmHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final LocalReadAlarmHelper instance = new LocalReadAlarmHelper();
    }

    public boolean isRead(String alarmId) {
        // A null or empty id counts as unread, and setIsRead ignores it.
        if (TextUtils.isEmpty(alarmId)) {
            return false;
        }
        return AppDatabase.getReadAlarmInfo(AppVariate.getUserIdAll(), alarmId) != null;
    }

    public void setIsRead(String alarmId) {
        // Checking isRead first keeps a second record for the same alarm from being saved.
        if (TextUtils.isEmpty(alarmId) || isRead(alarmId)) {
            return;
        }
        new LocalReadAlarmInfo(AppVariate.getUserIdAll(), alarmId).save();
    }

    public void clearAllReadInfo() {
        AppDatabase.clearAllReadAlarmInfo(AppVariate.getUserIdAll());
    }
}
