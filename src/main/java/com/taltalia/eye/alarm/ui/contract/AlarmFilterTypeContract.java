/*
 * Declares the presenter, model and view roles for choosing alarm event types to filter by. The
 * presenter is asked by channel id, device or channel count. The model answers either through a
 * LoadListener or with RxJava Observables wrapping QvResult, and the view receives the final event
 * list.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import java.util.List;

import io.reactivex.Observable;

/**
 * MVP contract of the alarm type filter: the event types a device can report.
 */
public interface AlarmFilterTypeContract {

    interface Presenter extends IPresenter {
        void queryAlarmSwitchState(String cid);

        void queryAlarmEventList(Device device);

        void queryHsAlarmEventList(int channelCount);

        void querySupportEventList(Device device);
    }

    interface Model extends IModel {
        /**
         * The one callback-style query; the other two return Observables.
         */
        void queryAlarmSwitchStatus(AlarmQueryDeviceContent deviceContent, LoadListener<List<AlarmEvent>> listener);

        Observable<QvResult<List<AlarmEvent>>> queryHsSupportAlarmEventList(int channelCount);

        Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device device);
    }

    interface View extends IView {
        void showAlarmTypeView(List<AlarmEvent> filterAlarmEventList);

        /** Shows the error of errorCode with the message of a string resource. */
        default void showError(int errorCode, int messageRes) {
            // With no attached activity the resource can't be resolved, so the code goes out with
            // an empty message.
            showError(errorCode, getActivity() == null ? "" : getActivity().getString(messageRes));
        }
    }
}
