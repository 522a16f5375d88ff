package com.taltalia.eye.setting.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * MVP contract of the alarm push settings: push switch, push time range and token refresh.
 */
public interface AlarmNotificationContract {

    interface Presenter extends IPresenter {
        void queryNotificationConfig();

        void queryAlarmTime();

        void switchNotificationConfig(QvAlarmPushStateInfo qvAlarmPushStateInfo);

        /** startOrEnd is "start" or "end": which bound of the push time range time replaces. */
        void setAlarmTime(String time, String startOrEnd);

        void setUpDateToken(boolean isForce);

        ArrayList<Integer> getAllPushType();
    }

    interface Model extends IModel {
        Observable<QvAlarmPushStateInfo> queryNotificationConfig();

        /** The push time range as "start-end" (HH:mm:ss). */
        Observable<String> queryAlarmTime();

        Observable<Integer> switchNotificationConfig(QvAlarmPushStateInfo qvAlarmPushStateInfo);

        Observable<Integer> setAlarmTime(String time, String startOrEnd);

        Observable<Integer> setUpDateToken(boolean isForce);
    }

    interface View extends IView {
        void showNotificationState(QvAlarmPushStateInfo qvAlarmPushStateInfo);

        void showAlarmTime(String time);
    }
}
