/*
 * Declares the model, view and presenter roles for alarm notification settings: which alarm events
 * a device supports, and the push and switch state per device, channel or sub-device. Most
 * operations come in a plain form and a V2 form. The V2 Model methods take a single
 * AlarmQueryDeviceContent in place of separate ids. Model results come back through LoadListener
 * or SimpleLoadListener callbacks, except querySupportAlarmEventList, which returns an Observable.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.Observable;

import java.util.List;

public interface MessageReminderContract {
    interface Model extends IModel {

        Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device d);

        void queryAlarmPushState(String sdID, Integer ch, LoadListener<QvAlarmStatus> loadListener);

        /**
         * The sub-device form addresses subDevId under parentDevId on channel ch, and the result
         * arrives as a QvAlarmStatus through loadListener.
         */
        void querySubDeviceAlarmPushState(String parentDevId, Integer ch, String subDevId, LoadListener<QvAlarmStatus> loadListener);
        void setAlarmPushState(String sdID, Integer ch, QvAlarmStatus alarmStatus, SimpleLoadListener loadListener);

        void setSubDeviceAlarmPushState(String parentDevId, Integer ch, String subDevId,QvAlarmStatus alarmStatus, SimpleLoadListener loadListener);

        void updateAlarmSwitchStatus(AlarmQueryDeviceContent content, SimpleLoadListener loadListener);
        void updateAlarmSwitchStatusV2(AlarmQueryDeviceContent device, SimpleLoadListener simpleLoadListener);

        void queryAlarmPushStateV2(AlarmQueryDeviceContent content, LoadListener<QvAlarmStatus> simpleLoadListener) ;

        void queryAlarmSwitchStatus(AlarmQueryDeviceContent content, LoadListener<QvAlarmStatus> loadListener);
        void queryAlarmSwitchStatusV2(AlarmQueryDeviceContent content, LoadListener<QvAlarmStatus> simpleLoadListener);

        void setAlarmPushStateV2(AlarmQueryDeviceContent content, SimpleLoadListener simpleLoadListener);

    }

    interface View extends IView {
        void showAlarmStateView(List<AlarmEvent> alarmEventList);

        void showAlarmDeviceSuccessView(boolean success);

        void isSupportDeviceCall(boolean isSupport);

        /**
         * Resolves messageRes to text through the view's activity and forwards it to IView's
         * showError(int, String). When getActivity() returns null the message becomes an empty
         * string, so a detached view still receives the error code and getString is never called
         * on null.
         */
        default void showError(int errorCode, int messageRes) {
            showError(errorCode, getActivity() == null ? "" : getActivity().getString(messageRes));
        }
    }

    interface Presenter extends IPresenter {
        /**
         * The three check methods take no arguments and return a boolean directly, without a
         * listener.
         */
        boolean checkMessageState();

        boolean checkCallState();

        boolean checkAccessState();

        void getAlarmPushState(String deviceId, Integer channel);

        void getSubDeviceAlarmPushState(String parentDevId, Integer ch, String subDevId);

        /**
         * isAlarm and subID arrive as plain values, while Model.setAlarmPushState expects a
         * QvAlarmStatus, so the Presenter needs such an object before it can call the Model.
         */
        void setAlarmPushState(String deviceId, Integer channel,boolean isAlarm,int subID);

        void setSubDeviceAlarmPushState(String parentDevId, Integer ch, String subDevId, boolean isAlarm, int subID);

        void querySupportEventList(Device device);

        void queryAlarmEventList(Device device);//已添加 设备告警

        void updateAlarmSwitchStatus(Device dev, boolean isAnswer, int switchID);
        /**
         * The V2 form has the same parameters as the plain form. The difference shows in the
         * Model, whose V2 methods take an AlarmQueryDeviceContent.
         */
        void updateAlarmSwitchStatusV2(Device dev, boolean isAnswer, int switchID);

        void queryAlarmSwitchState(String id);
        void queryAlarmSwitchStateV2(String fId);

        void getAlarmPushStateV2(Integer ch, Device d);

        void setAlarmPushStateV2(Integer ch, boolean isAlarm, int subId, Device device);

    }
}
