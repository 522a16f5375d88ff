/*
 * Forwards alarm push queries and changes to QvAlarmCore and returns its observables. start and
 * end cache the push time range: queryAlarmTime refreshes them from the returned list, and
 * setAlarmTime combines the changed bound with the cached other one. The cache is updated only
 * when that call returns 0. Until a query succeeds, the defaults cover the whole day.
 */
package com.taltalia.eye.setting.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.eye.setting.ui.contract.AlarmNotificationContract;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;

import io.reactivex.Observable;

/**
 * Alarm push settings on the alarm cloud. Keeps the last push time range so one bound can be
 * changed at a time.
 */
public class AlarmNotificationModel extends BaseModel implements AlarmNotificationContract.Model {

    public static final String START = "start";
    private String start = "00:00:00";
    private String end = "23:59:59";

    @Override
    public Observable<QvAlarmPushStateInfo> queryNotificationConfig() {
        return QvAlarmCore.getInstance().getAlarmPushResState();
    }

    @Override
    public Observable<String> queryAlarmTime() {
        return QvAlarmCore.getInstance().getAlarmPushTime().map(times -> {
            // Fewer than two entries leave the cache untouched, so the caller gets the previous
            // range or the default 00:00:00-23:59:59.
            if (times.size() >= 2) {
                start = times.get(0);
                end = times.get(1);
            }
            return start + "-" + end;
        });
    }

    @Override
    public Observable<Integer> switchNotificationConfig(QvAlarmPushStateInfo qvAlarmPushStateInfo) {
        return QvAlarmCore.getInstance().setAlarmPushResState(qvAlarmPushStateInfo);
    }

    @Override
    public Observable<Integer> setAlarmTime(String time, String startOrEnd) {
        // Any value other than START, including "end" or null, replaces the end bound.
        boolean isStart = START.equals(startOrEnd);
        String newStart = isStart ? time : start;
        String newEnd = isStart ? end : time;
        return QvAlarmCore.getInstance().setAlarmPushTime(newStart, newEnd).doOnNext(ret -> {
            if (ret == 0) {
                start = newStart;
                end = newEnd;
            }
        });
    }

    @Override
    public Observable<Integer> setUpDateToken(boolean isForce) {
        return QvAlarmCore.getInstance().setUpdateToken(isForce);
    }
}
